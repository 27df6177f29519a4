/*
 * Shows team groups as rows of a name plus a user grid. A tap on a user fetches that person's
 * details from the server and shows them in a full-width dialog. The click passes the user's UID
 * to `getTeamGroupPersonInfo`, which posts to `Constant.BASEURL` on a shared Volley queue. On a
 * reply with `ret` equal to "1`, `showDialog` fills the dialog from the first returned
 * `PersonInfo`. `showDialog` also starts `getImageUrlVolley`, which loads the head picture into
 * the dialog asynchronously. Its success callback also stores the bitmap in the static field
 * `TeamWorkFragment.bmp`.
 */
package com.lanvavio.app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lanvavio.app.util.CommonUtils;
import com.brarefen.websocket.R;
import com.lanvavio.app.activity.BigImageActivity;
import com.lanvavio.app.constant.Constant;
import com.lanvavio.app.fragment.TeamWorkFragment;
import com.lanvavio.app.mode.GetTUserInfo;
import com.lanvavio.app.mode.PersonInfo;
import com.lanvavio.app.mode.TeamKaifashangEntity;
import com.lanvavio.app.util.JsonUtil;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.view.MyProductGridView;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.util.TextUtils;
import org.json.JSONObject;

public class TeamListViewAdapterTwo extends BaseAdapter{

	private Context context;
	private ArrayList<TeamKaifashangEntity> list;
	private LayoutInflater mInflater;
	/**
	 * One queue is shared by every instance of this adapter, because the field is static.
	 */
	private static RequestQueue sQueue;

	private RequestQueue getQueue() {
		if (sQueue == null) {
			// The queue is built lazily on first use from the application context, not the
			// activity context, so it is not tied to one screen.
			sQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sQueue;
	}
	
	public TeamListViewAdapterTwo(Context context, ArrayList<TeamKaifashangEntity> list) {
		this.context = context;
		this.list = list;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public void setData(ArrayList<TeamKaifashangEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list yields 0, so the list view shows no rows instead of failing.
		if (list != null && list.size() > 0) return list.size();
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		TeamViewHolder holder = new TeamViewHolder();
		// Declared final so the grid click listener below can read this row's `UserList` when it
		// is tapped.
		final TeamKaifashangEntity teamKaifashangEntity=list.get(position);
		String tag=teamKaifashangEntity.tag;

		// Only the tags "1", "2" and "3" choose a layout; for any other tag the incoming
		// `convertView` is used as it stands.
		if(tag.equals("1")){
			convertView=mInflater.inflate(R.layout.item_team_one,null);
		}else if(tag.equals("2")){
			convertView=mInflater.inflate(R.layout.item_team_two,null);
		}else if(tag.equals("3")){
			convertView=mInflater.inflate(R.layout.item_team_three,null);
		}

		holder.textView =(TextView) convertView.findViewById(R.id.textview_name);
		holder.gridView=(MyProductGridView) convertView.findViewById(R.id.myGridView);

		holder.textView.setText(teamKaifashangEntity.JobName);
		holder.gridView.setAdapter(new GridViewTeamAdapter2(context,teamKaifashangEntity.UserList));
		holder.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));//设置单击色为透明色
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			// Here `position` is the user's index within this row's grid, and it shadows the outer
			// row position.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				
				String uid=teamKaifashangEntity.UserList.get(position).getUID();//得到对方用户的id
				getTeamGroupPersonInfo(uid);
			}
		});
		return convertView;
	}
	
    /**
     * Because the parameter is variadic, one call can ask for one or several users; the ids are
     * joined into a single request parameter by `getParams`.
     */
    private void getTeamGroupPersonInfo(final String... uid) {
		
		RequestQueue queue = getQueue();
		StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, Constant.BASEURL,
				new Response.Listener<String>() {
					public void onResponse(final String response) {
						
						try {
							JSONObject	json = new JSONObject(response);
							// Only a `ret` of "1" counts as success. Any other value shows the
							// failure toast, and a parse failure is printed and otherwise ignored.
							if ("1".equals(json.getString("ret"))) {
								GetTUserInfo getTUserInfo = JsonUtil.fromJson(response, GetTUserInfo.class);
								showDialog(getTUserInfo.Data);
							} else {
								Toast.makeText(context, "请求失败,稍后再试", Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
							
					}
				}, 
				new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(context, "请求失败,稍后再试", Toast.LENGTH_LONG).show();
					}
				}) {
			// Volley calls this when the request body is built, so `uid` is read at send time.
			protected HashMap<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> params = new HashMap<String, String>();
				
				// The ids are joined with commas and wrapped in single quotes. For example, ids
				// "12" and "34" give `'12,34'`, and one id "12" gives `'12'`.
				StringBuffer buffer=new StringBuffer();
				buffer.append("'");
				for (int i=0;i<uid.length;i++) {
					if (i != uid.length-1) {
						buffer.append(uid[i]+",");
				    } else {
						buffer.append(uid[i]);//uid可以是单个id，也可以是多个id的集合
					}
				}
				buffer.append("'");
				params.put("postType", "exec");
				params.put("handler", "ai_perm");
				// With one id "12" this produces `{fucid:'getTUserInfo',data:'12'}`.
				params.put("data", "{fucid:'getTUserInfo',data:"+buffer.toString()+"}");
				params.put("result", "0");
				params.put("debug", "0");
				return params;
			}
			public HashMap<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				// The stored cookie is sent as a `cookieid` header only when it is non-empty.
				if (!TextUtils.isEmpty(PreferencesUtils.getString("brarefenUserCookies"))) {
					headers.put("cookieid",
							PreferencesUtils.getString("brarefenUserCookies"));
				}
				// Reuses the platform's default HTTP agent string so the request identifies the
				// device's browser stack.
				headers.put("User-Agent", System.getProperty("http.agent"));
				return headers;
			}
		};
		queue.add(request);
	}
    
	@SuppressWarnings("deprecation")
	private void showDialog(final ArrayList<PersonInfo> tList){

		final Dialog dialog = new Dialog(context, R.style.comm_alertdialog);
		// Only the first person in the reply is shown, so `tList` must hold at least one entry.
		final PersonInfo personInfo = tList.get(0);

		//获取自定义View
		View view = LayoutInflater.from(context).inflate(R.layout.commalertdialogtrem, null);
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		dialog.setContentView(view);
		dialog.setCancelable(true);			
		//初始化自定义View的控件	
		
		TextView tv_name=(TextView) view.findViewById(R.id.trem_dialog_name);
		TextView tv_company_name=(TextView) view.findViewById(R.id.trem_dialog_company_name);
		TextView tv_project_name=(TextView) view.findViewById(R.id.tv_project_name);
		TextView tv_trem_name=(TextView) view.findViewById(R.id.tv_trem_name);
		TextView tv_phone_num=(TextView) view.findViewById(R.id.tv_phone_num);
		TextView tv_lastlogin_time=(TextView) view.findViewById(R.id.tv_lastlogin_time);
		ImageView iv_head_camera=(ImageView) view.findViewById(R.id.im_trem_idcard);
		LinearLayout lin_call_mobile=(LinearLayout) view.findViewById(R.id.lin_call_mobile);
		LinearLayout lin_message_mobile=(LinearLayout) view.findViewById(R.id.lin_message_mobile);
		LinearLayout lin_sms_info=(LinearLayout) view.findViewById(R.id.lin_sms_info);
		Button button_into_user=(Button) view.findViewById(R.id.buttom_into_user);
	    ImageView closebtn=(ImageView) view.findViewById(R.id.closebtn) ;

	    //数据赋予和显示
		tv_name.setText(personInfo.getName());
		tv_company_name.setText(personInfo.getAgentName());
		tv_project_name.setText(personInfo.getProName());
		tv_trem_name.setText(personInfo.getUnitName());
		tv_phone_num.setText(personInfo.getMobile());
		// The last-login value goes through `CommonUtils.getFormatTime` with the pattern
		// `yyyy-MM-dd HH:mm`.
		tv_lastlogin_time.setText(CommonUtils.getFormatTime("yyyy-MM-dd HH:mm", personInfo.getLastloginDt()));
		
		// Without a picture URL, a fixed image address is requested instead; either way the
		// picture arrives later through `getImageUrlVolley`.
		if(!android.text.TextUtils.isEmpty(personInfo.getPicUrl())){
			getImageUrlVolley(iv_head_camera,personInfo.getPicUrl());
		}else{
			getImageUrlVolley(iv_head_camera,"http://img01.store.sogou.com/net/a/04/link?appid=APP_ID_PLACEHOLDER&url=http://mmbiz.qpic.cn/mmbiz/9bDTsvtp5Yfaj3QMMAZ19fzBdqOBPkpsyQmibto1Q4cqhogUSWG9fZZAicsxDxjGm9Izoak5oLRp9nicLNrDQX4nQ/640");
		}
		
		
		//按钮监听事件
		lin_call_mobile.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// `ACTION_CALL` places the call directly. If the app lacks the call permission,
				// `startActivity` throws `SecurityException`, and the same tel: URI is reopened
				// with `ACTION_DIAL`, which only fills in the dialer.
				Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+personInfo.getMobile()));  
				try {
					context.startActivity(intent);
				} catch (SecurityException e) {
					context.startActivity(new Intent(Intent.ACTION_DIAL, intent.getData()));
				}
			}
		});
		
		lin_message_mobile.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
			}
		});
		lin_sms_info.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The smsto: URI makes `ACTION_SENDTO` open a messaging app addressed to the
				// person's mobile number.
				Intent intent = new Intent();    
				       intent.setAction(Intent.ACTION_SENDTO);    
				       intent.setData(Uri.parse("smsto:"+personInfo.getMobile()));    
				       context.startActivity(intent);    
			}
		});
		button_into_user.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				
			}
		});
		
		iv_head_camera.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The intent carries no extras; the most recently loaded head bitmap sits in
				// `TeamWorkFragment.bmp`.
				Intent intent = new Intent(context,BigImageActivity.class);
				context.startActivity(intent);
			}
		});
		
		closebtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				dialog.dismiss();
				
			}
		});
		
		//展示dialog
		Window dialogWindow = dialog.getWindow();
		Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值 

		dialogWindow.setGravity(Gravity.CENTER);//居中

		// A factor of 1.0 makes the dialog as wide as the default display, for example 1080 px on
		// a 1080-px-wide screen.
		p.width = (int) (d.getWidth()*1.0);    // 宽度
		p.alpha = 1.0f;      // 透明度
		dialogWindow.setAttributes(p);

		dialog.show();

	}


	/**
	 * The bitmap is set as the view's background, not its image source, on both the success and
	 * the error path.
	 */
	private void getImageUrlVolley(final ImageView iv_head_camera,String imageUrl) {

		RequestQueue queue = getQueue();
		final ImageRequest request=new ImageRequest(imageUrl,new Response.Listener<Bitmap>() {

			@Override
			public void onResponse(Bitmap bmp) {

				if (bmp != null) {
					// Only a non-null bitmap is stored and shown, so a null result leaves the view
					// unchanged.
					TeamWorkFragment.bmp = bmp;
					Drawable drawable=new BitmapDrawable(context.getResources(),bmp);
					iv_head_camera.setBackgroundDrawable(drawable);
				}

			}
		}, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				// On any load failure the view falls back to the bundled `sfz` drawable.
				iv_head_camera.setBackgroundResource(R.drawable.sfz);

			}
		});
		queue.add(request) ;

	}

	static class TeamViewHolder {
		public TextView textView;
		public MyProductGridView gridView;
	}
}
