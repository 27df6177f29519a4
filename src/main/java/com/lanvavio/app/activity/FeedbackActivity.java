/*
 * Collects a written opinion plus up to nine gallery pictures and submits them. Picking a picture
 * goes through the gallery intent, then onActivityResult, which resolves the file path into
 * pathImage, then onResume, which shows the thumbnail and uploads the file at once. Each upload
 * reply appends one entry to piclist, so entry i belongs to grid cell i+1, behind the fixed plus
 * cell at 0. Long-pressing a cell removes both entries together. The send button passes the text
 * and the star-joined URLs to API.getAddNewQuestion with a message aimed at mHandler, which shows
 * a success dialog or an error toast.
 */
package com.lanvavio.app.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.brarefen.websocket.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.lanvavio.app.base.BaseActivity;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.YujingListEntity;
import com.lanvavio.app.mode.bean.DateBean;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.widget.CustomToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener{

	private Context mContext;
	private GridView gridView1;// 网格显示缩略图
	private SimpleAdapter simpleAdapter;// 适配器
	/**
	 * Grid rows, each a map whose "itemImage" key holds a Bitmap; row 0 stays the plus image
	 * because it can't be removed, and picked pictures are appended after it.
	 */
	private ArrayList<HashMap<String, Object>> imageItem;
	private Bitmap bmp;
	private LinearLayout backlayout;
	private LinearLayout sendLinearlayout;
	private TextView titletext;
	private Button sendButton;
	
	private AlertDialog.Builder builder ;
	/**
	 * 图片的本地路径
	 */
	private String pathImage;
	/**
	 * 提交数据列表
	 */
	private ArrayList<String> piclist=new ArrayList<>();
	
	private EditText yijian_et;
	private String et_String;
	
	private Context context;
	
	/**
	 * Set only by the date-result branch of onActivityResult and not read anywhere else in this
	 * activity.
	 */
	private DateBean resultDateDay;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_feedback);
		mContext = this;
		// ADJUST_PAN pans the window to keep the focused text field visible when the keyboard
		// opens, instead of resizing the layout.
		getWindow().setSoftInputMode(
		WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		
		gridView1 = (GridView) findViewById(R.id.gridView1);
		gridView1.setSelector(new ColorDrawable(Color.TRANSPARENT));
		yijian_et=(EditText) findViewById(R.id.yijian_et);
		
		/**
		 * 控件绑定les
		 */
		backlayout = (LinearLayout) findViewById(R.id.backlayout6);
		titletext = (TextView) findViewById(R.id.titletext6);
		sendLinearlayout = (LinearLayout) findViewById(R.id.sendLinearlayout);
		
		//发送的button
		sendButton=(Button) findViewById(R.id.sendButton);
		sendButton.setOnClickListener(this);
		/**
		 * 绑定结束
		 * 
		 */
		titletext.setText("意见反馈");
		backlayout.setOnClickListener(this);
		
		sendLinearlayout.setOnClickListener(this);
		// The plus image becomes row 0 before the adapter exists, so the grid opens showing only
		// the add cell.
		bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.addimage);// 加号图片
		imageItem = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("itemImage", bmp);
		imageItem.add(map);
		simpleAdapter = new SimpleAdapter(this, imageItem,
				R.layout.griditem_addpic,
				new String[] { "itemImage" }, new int[] { R.id.imageView1 });
		/**
		 * HashMap载入bmp图片在GridView中不显示,但是如果载入的是R.drawable.ico
		 * 。png
		 * 时 候就显示 。
		 * 原因是：適配器簡單地綁定資料，在他在綁定資料時會檢查資料是否為view.textview如果是他會直接加入資料
		 * 如果不是則會檢查是否是string，如果是則會呼叫settext（）方法，如果不是則會拋出異常，所以說必須自定義一個viewbiner
		 * ，讓適配器在綁定資料時去呼叫本方法。
		 */
		simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
			// Returning true tells SimpleAdapter the view is already bound; for anything other
			// than an ImageView with a Bitmap, false leaves the adapter's default binding.
			public boolean setViewValue(View view, Object data,
					String textRepresentation) {
				if (view instanceof ImageView && data instanceof Bitmap) {
					ImageView i = (ImageView) view;
					i.setImageBitmap((Bitmap) data);
					return true;
				}
				return false;
			}
		});

		gridView1.setAdapter(simpleAdapter);
		gridView1
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent,
							final View view, int position, long id) {
						// Ten rows means the plus cell and nine pictures, so any tap then only
						// shows the full message; below that, only the plus cell at position 0
						// opens the gallery and taps on picture cells do nothing.
						if (imageItem.size() >= 10) { // 第一张为默认图片
							Toast.makeText(FeedbackActivity.this, "图片数9张已满",
									Toast.LENGTH_SHORT).show();
						} else if (position == 0) { // 点击图片位置为+ 0对应0张图片
							Toast.makeText(FeedbackActivity.this, "添加图片",
									Toast.LENGTH_SHORT).show();
							// 选择进入手机相册
							Intent intent = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							// The picked image comes back in onActivityResult under request code
							// IMAGE_OPEN.
							startActivityForResult(intent, IMAGE_OPEN);
							
						}
					}
				});
		// 长按删除照片
		gridView1
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							final View view, final int position, long id) {
						// Position 0 is the plus cell and can't be removed; returning true
						// consumes the long press so no ordinary click follows it.
						if (position == 0) {
							Toast.makeText(FeedbackActivity.this, "本图片不可删除！",
									Toast.LENGTH_SHORT).show();
						} else {
							dialog(position);
						}
						return true;
					}
				});

	}
	/**
	 * 处理接口请求的结果
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// what 1 is a successful reply and 2 a failure; only a reply carrying arg1 YIJIAN, as
			// set by getWarnList2, opens the success dialog.
			switch (msg.what) {
			case 1:
				if (msg.obj != null && msg.arg1 == YIJIAN) {
					YujingListEntity entity = (YujingListEntity) msg.obj;
					builder=new AlertDialog.Builder(FeedbackActivity.this);
					builder.setMessage("发送成功");
					builder.setTitle("                       提示");
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// Confirming the success dialog also closes the activity, which ends
							// the feedback flow.
							FeedbackActivity.this.finish();
						}
					} );
					builder.setNegativeButton("", new DialogInterface.OnClickListener() {
								@Override
						           public void onClick(DialogInterface dialog, int which) {
						               dialog.dismiss();
						           }
						       }  );  
					builder.create().show();
				}
				break;
			case 2: {
				String text;
				// Uses the entity's error text, falling back to its msg when error is empty;
				// without an entity, arg1 0 picks the save-failure text and any other value picks
				// the network-failure text.
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					BaseEntity entity = (BaseEntity) msg.obj;
					text = !TextUtils.isEmpty(entity.error) ? entity.error : entity.msg;
				} else {
					text = msg.arg1 == 0 ? "保存失败" : "网络请求失败，请重试";
				}
				CommonUtils.showToast(text);
				break;
			}
			default:
				break;
			}
		}


	};
	/**
	 * Tag placed in arg1 by getWarnList2 and checked in mHandler to recognise the feedback reply.
	 */
	private static final int YIJIAN = 290;
	/**
	 * Request code that pairs the gallery intent with its result.
	 */
	private final int IMAGE_OPEN=1;
	private View view;
	/**
	 * Same value as the arg1 of 0 that selects the save-failure text in case 2 of mHandler.
	 */
	protected static final int SAVE = 0;

	
	/**
	 * 相册选择回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the gallery branch stores a path; Android calls onResume after this result, and
		// onResume turns the path into a thumbnail and an upload.
		if(resultCode==RESULT_OK){
			if (requestCode==IMAGE_OPEN) { // 如果是直接从相册获取
				Uri uri=data.getData();
				// A URI with no authority is skipped, so pathImage stays unchanged and no picture
				// is added.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
					// With no cursor the method returns, so nothing is added.
					if (null == cursor) {
						return;
					}
					cursor.moveToFirst();
					pathImage = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					cursor.close();
				}
			}
		}else if (resultCode == 10086 && requestCode == 10086){
			resultDateDay = (DateBean) data.getSerializableExtra("resultDate");
			String month = String.valueOf(resultDateDay.getMonth());
			// A month or day below 10 gets a leading zero, e.g. month 3 and day 12 give "03" and
			// "12", while result keeps the unpadded 3; both strings are only logged.
			if (resultDateDay.getMonth()<10){
				month ="0"+resultDateDay.getMonth() ;
			}
			String day = String.valueOf(resultDateDay.getDay());

			if (resultDateDay.getDay()<10){
				day = "0"+ resultDateDay.getDay();
			}

			String result = resultDateDay.getYear() +"-"+resultDateDay.getMonth()+"-"+resultDateDay.getDay();
			String result2 = resultDateDay.getYear() +"-"+ month +"-"+ day;
			//获取到的值是calendar格式的日期  下面转换为“yy-MM-dd”的格式

			Log.d("resultDayDate", "原来calendar格式的:" + result + "\n转换为yy-MM-dd格式后的 is:"+ result2);
		}
	}
	
	

	@Override
	protected void onResume() {
		super.onResume();
		//检测图片全局地址集合有无 返回结果的路径 有进行 添加图片处理
		if (!TextUtils.isEmpty(pathImage)) {
			Bitmap addbmp=BitmapFactory.decodeFile(pathImage);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage", addbmp);
			imageItem.add(map);
			// A new adapter with the same row list and the same binder is built and set, rather
			// than only notifying the old one.
			simpleAdapter = new SimpleAdapter(this, imageItem,
					R.layout.griditem_addpic,
					new String[] { "itemImage" }, new int[] { R.id.imageView1 });
			simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
				public boolean setViewValue(View view, Object data,
						String textRepresentation) {
					if (view instanceof ImageView && data instanceof Bitmap) {
						ImageView i = (ImageView) view;
						i.setImageBitmap((Bitmap) data);
						return true;
					}
					return false;
				}
			});

			gridView1.setAdapter(simpleAdapter);
			simpleAdapter.notifyDataSetChanged();
			//上传选择的图片
			uplodeImage("http://saleapp.example/service/main.ashx?type=data&postType=exec&handler=ai_upload_perm&result=0&debug=1",pathImage);
			pathImage = null;
			
		} 
		// Paired with MobclickAgent.onPause in onPause for analytics session tracking.
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	/**
	 * 提交意见反馈
	 */
	public void getWarnList2() {
		// arg1 tags the reply for mHandler, and the message's target is how the API result gets
		// back to that handler.
		Message message = new Message();
		message.arg1 = YIJIAN;
		message.setTarget(mHandler);
		API.getAddNewQuestion(message,"Android意见反馈", yijian_et.getText().toString(),getPicParams());
	}
	/**
	 * 获取上传图片的参数urls
	 * @return 返回字符串类型的imgurls 用*分割
	 */
	private String getPicParams() {
		// Joins the non-empty URLs with '*' and then drops the trailing separator, e.g. ["a", "",
		// "b"] gives "a*b"; an empty list, or one holding only failed uploads, gives an empty
		// string.
		StringBuilder sb=new StringBuilder();
		for (String string : piclist) {
			if (!TextUtils.isEmpty(string)) {
				sb.append(string+"*");
			}
		}
		if (sb.length()<=0) {
			return "";
		}
		sb.deleteCharAt(sb.length()-1);
		return sb.toString();
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		if(view==backlayout){
			this.finish();
		}
		else if(view==sendButton){
			// Only the text field is required; pictures are optional, and their URLs are read from
			// piclist at send time, so only uploads that have already replied are included.
			et_String=yijian_et.getText().toString();
			
			if(yijian_et.length()==0){
				CustomToast.showToast(mContext, "请填写意见内容", 1000);
			}else{
				Log.d(TAG, "onClick: "+getPicParams());
				getWarnList2();
				
			}
		}
	}
	/**
	 * 长按时候的dialog
	 */
	protected void dialog(final int position) {
		builder=new AlertDialog.Builder(this);
		builder.setMessage("确认移除已添加图片吗？");
		builder.setTitle("                       提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The grid row is removed by position, and its piclist entry sits one lower
				// because of the plus cell, e.g. position 2 maps to index 1; the bounds check
				// covers a picture whose upload hasn't replied yet.
				imageItem.remove(position);
				// 第0项是加号图片，上传地址的下标比图片位置少1
				if (position - 1 < piclist.size()) {
					piclist.remove(position - 1);
				}
				simpleAdapter.notifyDataSetChanged();
			}
		} );
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int which) {
		               dialog.dismiss();
		           }
		       }  );  
		builder.create().show();
		
	}

	
	public void uplodeImage(String url,String path) {

		// The progress dialog stays up until one of the callbacks below dismisses it.
		prodil=new ProgressDialog(this);
		prodil.show();
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		File imgFile;
		// A missing file is only logged, and the request is still posted without FileData.
		try {
			imgFile = new File(path);
			params.put("FileData", imgFile);
			params.put("data", "{fucid:'RequestHandler',data:''}");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// 提交
		client.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					final JSONObject response) {
				Log.e("AAAAAA", "返回数据： " + response);
				int ret = response.optInt("ret", -1);
				// ret 1 marks a successful upload, and its imgurl is kept; any other value, or a
				// missing ret (read as -1), counts as a failure.
				if (ret == 1) {
					piclist.add(response.optString("imgurl", ""));
				} else {
					piclist.add("");
					Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
				}
				prodil.dismiss();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				prodil.dismiss();
				piclist.add("");
				Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
				throwable.printStackTrace();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				prodil.dismiss();
				piclist.add("");
				Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
				throwable.printStackTrace();
			}
		});
	}

	private ProgressDialog prodil;
	

}
