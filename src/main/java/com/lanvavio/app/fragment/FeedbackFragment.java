/*
 * Lets the user send feedback text with up to nine attached pictures. Grid item 0 is a fixed
 * add-picture tile, and tapping it opens the system picker. onActivityResult saves the chosen file
 * path, and onResume then appends a grid item, rebuilds the adapter and uploads the file. Each
 * successful upload adds the returned imgurl to piclist and to that grid item's map, so a
 * long-press removal can drop both together. Sending requires text, then posts it with the piclist
 * entries joined by '*'. The success reply shows a dialog whose OK closes the activity.
 */
package com.lanvavio.app.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.YujingListEntity;
import com.lanvavio.app.util.CommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class FeedbackFragment extends Activity implements View.OnClickListener {
	private GridView gridView1;
	private LinearLayout backlayout;
	private LinearLayout sendLinearlayout;
	private Button sendButton;
	private Context context;
	/**
	 * One map per grid cell. Key itemImage holds the Bitmap, and key imgurl is added once that
	 * picture's upload succeeds.
	 */
	private ArrayList<HashMap<String, Object>> imageItem;

	private SimpleAdapter simpleAdapter;// 适配器
	private Bitmap bmp;
	private String pathImage;
	private TextView titletext;
	private View view;
	private AlertDialog.Builder builder;
	private String et_String;
	private EditText yijian_et;
	private final static int YIJIAN = 290;
	protected final static int SAVE = 0;
	private ProgressDialog prodil;
	/**
	 * URLs of the successfully uploaded pictures, in upload order, used to build the picture
	 * parameter.
	 */
	private ArrayList<String> piclist = new ArrayList<String>();
	protected void onCreate(Bundle bundle) { 
		super.onCreate(bundle); 
		setContentView(R.layout.fragment_feedback); 
		context = this;
		// Pans the window instead of resizing it when the keyboard opens over the text field.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// 资源
		gridView1 = (GridView) findViewById(R.id.gridView1);
		yijian_et = (EditText) findViewById(R.id.yijian_et);
		backlayout = (LinearLayout) findViewById(R.id.backlayout6);
		titletext = (TextView) findViewById(R.id.titletext6);
		sendLinearlayout = (LinearLayout) findViewById(R.id.sendLinearlayout);
		sendButton = (Button) findViewById(R.id.sendButton);
		sendButton.setOnClickListener(this);
		titletext.setText("意见反馈");
		backlayout.setOnClickListener(this);
		sendLinearlayout.setOnClickListener(this);
		// 图片
		bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.addimage);
		imageItem = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("itemImage", bmp);
		imageItem.add(map);

		// SimpleAdapter by itself binds ImageViews only from resource IDs or strings. The
		// ViewBinder therefore sets Bitmap values directly and returns true to skip the default
		// binding.
		simpleAdapter = new SimpleAdapter(this,
				imageItem,// 数据来源
				R.layout.griditem_addpic,
		new String[] { "itemImage" },// 要映射的内容标识名添加到ImageView
		new int[] { R.id.imageView1 }); // 对应ImageView的ID
		// 添加并且显示
		simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {

			@Override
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

		// 添加点击事件
		gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// A size of 10 means the add tile plus nine pictures. This check runs before the
				// position check, so a full grid ignores even the add tile. Taps on picture cells
				// do nothing.
				if(imageItem.size()==10)
					Toast.makeText(FeedbackFragment.this, "图片数9张已满", Toast.LENGTH_SHORT).show();
				else if (position==0){
					Toast.makeText(FeedbackFragment.this, "添加图片", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent( Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
					startActivityForResult( intent, IMAGE_OPEN );
				}
			}
		});

		gridView1.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View v,
					int position, long id) {
				// Position 0 is the add tile and can never be removed. Every other cell asks for
				// confirmation first.
				if (position==0) {
					Toast.makeText(FeedbackFragment.this, "本图片不可删除！", Toast.LENGTH_SHORT).show(); 
	                 }else
					dialog(position);
				return true;
			}
		});
	}
	
	
	/**
	 * Request code for the picker, matched again in onActivityResult.
	 */
	private final int IMAGE_OPEN = 1;	//打开图片标记
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, another request code or a URI with an empty authority leaves pathImage
		// unchanged, so onResume adds nothing.
		if( resultCode == RESULT_OK ) {
			if( requestCode == IMAGE_OPEN ) {
				Uri uri = data.getData();
				if( TextUtils.isEmpty(uri.getAuthority()) )	{
					return;
				}
				
				//查询选择图片
				Cursor cursor = getContentResolver().query( uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null );
				//返回 没找到选择图片
				if( null == cursor ) {
					return;
				}
				//光标移动至开头 获取图片路径
				cursor.moveToFirst();
				// Only the file path is stored here. Android calls onResume after
				// onActivityResult, and that is where the picture is added and uploaded.
				pathImage = cursor.getString( cursor.getColumnIndex( MediaStore.Images.Media.DATA ) );
				cursor.close();
			
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A non-empty path means a pick is waiting. It is cleared after the upload starts, so
		// later resumes do not add the picture again.
		if( !TextUtils.isEmpty(pathImage) ) {
			Bitmap addbmp = BitmapFactory.decodeFile( pathImage ); 
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage", addbmp);
			
			imageItem.add(map);
			// A fresh adapter needs the same Bitmap binder, or the new cell would not show its
			// image.
			simpleAdapter = new SimpleAdapter(this, imageItem,
					R.layout.griditem_addpic,
					new String[] { "itemImage"}, new int[] { R.id.imageView1 });
			simpleAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
				
				@Override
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
			uplodeImage("http://upload.example:8888/service/main.ashx?type=data&postType=exec&handler=ai_upload_perm&result=0&debug=1", pathImage);
			pathImage = null;
		}
	}
	
	public void getWarnList2() {
		Message msg = new Message();
		msg.arg1 = YIJIAN;
		msg.setTarget(mHandler);
		API.getAddNewQuestion(msg,"Android意见反馈",yijian_et.getText().toString(),getPicParams());
		
	}
	
	/**
	 * Joins the URLs with '*' and then deletes the trailing separator. For example, ["a","b"]
	 * becomes "a*b*" and then "a*b". An empty list returns "" before deleteCharAt runs, so an
	 * empty builder is never trimmed.
	 */
	private String getPicParams(){
		StringBuilder pic=new StringBuilder();
		if(piclist.isEmpty()){
			return pic.toString();
		}
		for(String items:piclist){
				pic.append(items);
				pic.append("*");
		}
		pic.deleteCharAt(pic.length()-1);
		return pic.toString();
		
	}
	
	public void onClick(View v) {
		
		if (v == backlayout) {
			FeedbackFragment.this.finish();
		}else if(v==sendButton){
			// Only empty text is refused, so whitespace alone counts as content.
			if(yijian_et.length() == 0){
				Toast.makeText(context, "请填写意见内容", Toast.LENGTH_LONG).show();
			} else{
				// The success dialog waits for the reply.
				getWarnList2();	
			}
		}
	}
	
	protected void dialog(final int position) {

		builder = new AlertDialog.Builder(this);
		builder.setMessage("确认移除已添加图片吗？");
		builder.setTitle("                       提示");

		builder.setPositiveButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// remove(position) returns the removed cell's map, and its imgurl is then
						// dropped from piclist. If that upload never succeeded, the map has no
						// imgurl and piclist stays unchanged.
						piclist.remove(imageItem.remove(position).get("imgurl"));
						simpleAdapter.notifyDataSetChanged();
					}
				});

		builder.setNegativeButton("取消",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();

	}
	
	/**
    * 上传
    * @param url  路径
    * @param pathImage 图片路径
    */
	public void uplodeImage(String url,String pathImage){
		prodil = new ProgressDialog(this);
		prodil.show();
		// The caller adds the picture's grid item just before the upload starts.
		final HashMap<String, Object> item = imageItem.get(imageItem.size() - 1);
		 AsyncHttpClient client = new AsyncHttpClient();
		    final RequestParams params = new RequestParams();
		     try {
	            params.put("FileData",new File(pathImage));
	            params.put("data", "{fucid:'RequestHandler',data:''}");
		        } catch (FileNotFoundException e1) {
		            // File not found
		            e1.printStackTrace();
		        } 
		     client.post(url, params,
		                new JsonHttpResponseHandler() {
					        @Override
					        public void onSuccess(int statusCode, Header[] headers,
					                JSONObject response) {
				            Log.e("AAAAAA", "返回数据： "+response);
					            // Only ret equal to 1 counts as success. A missing ret reads as -1
					            // and is treated as a failure.
					            int ref =response.optInt("ret",-1);
					            if(ref==1){
					            	piclist.add(response.optString("imgurl", ""));
					            	// Records the URL on the cell so that removing the cell also
					            	// removes the URL from piclist.
					            	item.put("imgurl", piclist.get(piclist.size() - 1));
					            }else{
					            	Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
					            }
					            prodil.dismiss();
					  }
					  // The two onFailure overloads cover a JSON body and a plain-text body, and
					  // both close the progress dialog and show the same toast.
					  @Override
					  public void onFailure(int statusCode, Header[] headers,
					                Throwable error, JSONObject response) {
					      prodil.dismiss();
					      Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
					            error.printStackTrace();
					        }
					  @Override
					  public void onFailure(int statusCode, Header[] headers,
					                String responseString,  
					                Throwable error) {
					            prodil.dismiss();
					            Toast.makeText(getApplicationContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
					            error.printStackTrace();
					        }
					  });
		
	}
	
	// what: 1 请求成功, 2 请求失败, 3 开始请求, 4 请求完成
	Handler mHandler=new Handler(){ 
		 public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 3:
					break;
				case 4:

					break;
				// Without a BaseEntity reply, a failed request with arg1 SAVE gets a save-failed
				// message, and any other request keeps the network message.
				case 2:
					String tip ="网络请求失败，请重试";
					if (msg.obj != null  &&
							msg.obj instanceof BaseEntity) {
						if ( !TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
							tip = ((BaseEntity) msg.obj).error;
						}else{
							tip = ((BaseEntity) msg.obj).msg;
						}
					}else{
						if ( msg.arg1 == SAVE) {
							tip = "保存失败";
						}
					}
					CommonUtils.showToast(tip);
					break;
				case 1:
					// Only the reply to the feedback request, marked with YIJIAN, opens the result
					// dialog.
					if(msg.obj != null&& msg.arg1 ==  YIJIAN ){
						final YujingListEntity yj =(YujingListEntity)msg.obj;
						builder = new AlertDialog.Builder(FeedbackFragment.this);
						builder.setMessage("发送成功");
						builder.setTitle("                       提示");

						builder.setPositiveButton("确认",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										// Confirming closes the activity, while cancel only
										// dismisses the dialog and keeps the screen open.
										FeedbackFragment.this.finish();
									}
								});

						builder.setNegativeButton("取消",
								new android.content.DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {								
										dialog.dismiss();
									}
								});
						builder.create().show();
						}
					break;
				default:
					break;
				}
	 }

	
	};
}
