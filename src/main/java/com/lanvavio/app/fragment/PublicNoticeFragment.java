/*
 * Shows one notice's title and content and then reports it as read. setViews calls getData, which
 * requests the notice by NOTICEID when the isFragment argument is true, else by ID. mHandler shows
 * the first entry of the response and calls sethaveread with its ID and the content argument. Both
 * requests use mHandler and are told apart by arg1.
 */
package com.lanvavio.app.fragment;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.NoticeDetailList;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;

/**
 * 类的描述:公共通知详情页面
 */
public class PublicNoticeFragment extends BaseFragment {
	private static final int GETDATA = 18;
	private TextView noticeTitle;
	private TextView noticeContent;
	private static final int HAVEREAD =19;

	@Override
	public void initViews(ViewGroup rootView) {
		initView();
		setTitle("通知详情");
		noticeTitle = (TextView) rootView.findViewById(R.id.noticetittle);
		noticeContent = (TextView) rootView.findViewById(R.id.notice_content);
	}

	@Override
	public void setViews(ViewGroup rootView) {
		getData();
	}

	/**
	 * 获取公共通知信息
	 */
	private void getData() {
		Message msg = new Message();
		msg.arg1 = GETDATA;
		msg.setTarget(mHandler);
		String value;
		// getBoolean returns false when isFragment is absent, so ID is used by default.
		if(getArguments().getBoolean("isFragment")){
			 value=getArguments().getString("NOTICEID");
			 Log.d("id", "=================================="+value);
		}else {
			value=getArguments().getString("ID");
		}
		API.GetSysNoticeDetail(msg,value );

	}

	/**
	 * 更新已读状态
	 */
	public  void sethaveread(String Id,String style) {
		Message msg = new Message();
		msg.setTarget(mHandler);
		msg.arg1 = HAVEREAD;
		API.setPublicNoticeReaded(msg, Id,style);

	}
	/**
	 * 数据回调
	 */
	Handler mHandler = new Handler() {

		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				PublicNoticeFragment.this.showWaiting();
				break;
			case 1:// 获取数据成功
				clearWaiting();
				if (msg.obj != null) {
					if (msg.arg1 == GETDATA) {
						NoticeDetailList dataList = (NoticeDetailList) msg.obj;
						// Only the first notice in the response is shown; an empty or null list
						// leaves the views blank.
						if (dataList.Notice != null&& ListUtils.getListSize(dataList.Notice) > 0) {
							NoticeDetailList.NoticeDetail noticeDetail = dataList.Notice.get(0);
							if(noticeDetail!=null){
								noticeTitle.setText(noticeDetail.NoticeTitle);
								// The content is URL-decoded twice before HTML parsing, so text
								// that was encoded twice arrives plain: %253C becomes %3C, then <.
								noticeContent.setText(Html.fromHtml(Uri.decode(Uri.decode(noticeDetail.NoticeContent))));
								// Read status is sent only after a notice is displayed, and its
								// response needs no handling.
								sethaveread(noticeDetail.ID,getArguments().getString("content"));
							}
						}	
					}else if (msg.arg1==HAVEREAD) {
						
					}
				}
				break;
			case 2:// 失败
				clearWaiting();
				String errorStr = "网络请求失败，请重试";
				// The same error choice: error if non-empty, then msg, else the default text.
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
						errorStr = ((BaseEntity) msg.obj).error;
					} else {
						errorStr = ((BaseEntity) msg.obj).msg;
					}
				}
				CommonUtils.showToast(errorStr);
				break;
			case 4:
				clearWaiting();
				break;
			}
		}
	};

	@Override
	public int getLayoutId() {

		return R.layout.fragment_public_notice;
	}

}
