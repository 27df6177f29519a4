/*
 * Binds a CkehudataItem into a row showing the customer and the referrer with avatars, the
 * employee name and two times. The call icon opens TelDialog. The message icon sends a notice
 * through API.sendCstComeNotice, using a Message aimed at mHandler. mHandler handles what values 1
 * and 2 by showing a toast. The view fields are reassigned on every bind, so they only hold the
 * views of the row bound most recently.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.CkehudataItem;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.widget.TelDialog;

import java.util.List;

public class CKehudataAdapter extends BaseAdapter {
	private ImageView mImage, mImage2;
	private TextView kName, kIphone, gName;
	private ImageView gIphone, gMessage;
	private TextView mBaobeitime, mJiedaitime;
	/**
	 * Put in arg1 of the request message. handleMessage switches on what and never reads arg1.
	 */
	private final static int SENDMESSAGE = 19;
	private TextView ReferName;
	/**
	 * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
	 * creates the adapter. That thread must have a Looper.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// A success with a null obj shows no toast at all.
			case 1: // 成功
				if (msg.obj != null) {
					CommonUtils.showToast("发送提醒消息成功");
				} 
				break;
			// The text comes from error if that is non-empty, and otherwise from msg even when msg
			// is empty. For example, error "" with msg "x" shows "x". The default text remains
			// only when obj is not a BaseEntity.
			case 2: // 失败
				String err = "网络请求失败，请重试";
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
						err = ((BaseEntity) msg.obj).error;
					} else {
						err = ((BaseEntity) msg.obj).msg;
					}
				}
				CommonUtils.showToast(err);
				break;
			default:
				break;
			}
		}
	};
	public CKehudataAdapter(Context context, List<?> entitys) {
		super(context, entitys);
	}

	@Override
	public int[] getConvertItemIds() {
		return new int[] { R.id.kName, R.id.kIphone, R.id.gName, R.id.mImage,
				R.id.mImage2, R.id.gIphone, R.id.gMessage, R.id.mBaobeitime,
				R.id.mJiedaitime, R.id.ReferName };
	}
	
	@Override
	public void initViews(ViewHolder holder, final int position) {
		final CkehudataItem ckehu = (CkehudataItem) entitys.get(position);
		mImage = (ImageView) holder.getView(R.id.mImage);
		mImage2 = (ImageView) holder.getView(R.id.mImage2);
		kName = (TextView) holder.getView(R.id.kName);
		kIphone = (TextView) holder.getView(R.id.kIphone);
		gName = (TextView) holder.getView(R.id.gName);
		gIphone = (ImageView)holder.getView(R.id.gIphone);
		gMessage = (ImageView)holder.getView(R.id.gMessage);
		mBaobeitime = (TextView)holder.getView(R.id.mBaobeitime);
		mJiedaitime = (TextView)holder.getView(R.id.mJiedaitime);
		ReferName = (TextView)holder.getView(R.id.ReferName);
		
		// Calling trim makes a non-null name a precondition. A null mobile would be shown as
		// "(null)" by the string concatenation.
		kName.setText(ckehu.name.trim());
		kIphone.setText("(" + ckehu.mobile + ")");
		gName.setText(ckehu.EmployeeName);
		mBaobeitime.setText(ckehu.CreateTime);
		mJiedaitime.setText(ckehu.JdDatetime);
		ReferName.setText(ckehu.ReferName);
		// Only "1" selects baobei_icon_peo2. Every other value, including null, selects peo_wmen.
		// The same rule applies to the referrer below.
		if ("1".equals(ckehu.userGender)) {
			mImage.setImageResource(R.drawable.baobei_icon_peo2);
		} else {
			mImage.setImageResource(R.drawable.peo_wmen);
		}

		if ("1".equals(ckehu.ReferGender)) { 
			mImage2.setImageResource(R.drawable.baobei_icon_peo2);
		} else {
			mImage2.setImageResource(R.drawable.peo_wmen);
		}
		
		// The listeners capture the final ckehu and are replaced on each bind, so a tap always
		// uses the row's current item.
		gIphone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TelDialog.showDialog(context, 0,
						ckehu.name, ckehu.mobile);
			}
		});
		
		gMessage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendMessage(ckehu.PICID,ckehu.userId);
			}
		});
	}
	
	/**
	 * Each call builds a new Message aimed at mHandler and tags it with SENDMESSAGE. It then
	 * passes it to API.sendCstComeNotice together with the PICID and user id.
	 */
	private void sendMessage(String PICID,String UserId)
	{
		Message msg = new Message();
		msg.setTarget(mHandler);
		msg.arg1 = SENDMESSAGE;
		API.sendCstComeNotice(msg,PICID,UserId);
	}

	@Override
	public int getLayoutId() {
		return R.layout.ckehudata_item;
	}
	
}
