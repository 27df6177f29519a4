/*
 * Shows one group notice and marks it read. setViews starts the chain by requesting the notice
 * tagged TONGZHIINFO. mHandler receives the reply, fills the four text views from the first Data
 * entry, and then sends the mark-read request tagged TONGZHIYD, so the read call is made only
 * after a non-empty notice has been shown. Both requests take their id from the fragment arguments
 * in the same way, and the waiting indicator and error toasts follow the msg.what codes 1 to 4.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.SelectuserinfoEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.widget.CustomToast;

public class InformFragment extends BaseFragment {

	private TextView texttitle, sendname, texttime, mContent;
	/**
	 * Request tags carried in arg1 let mHandler tell the notice reply (291) from the mark-read
	 * reply (293), so the two values must stay distinct.
	 */
	private static final int TONGZHIINFO = 291;
	protected static final int GETDATA = 292;
	private SelectuserinfoEntity userinfoEntity;
	private static final int TONGZHIYD = 293;
	/**
	 * 简单的说一下这个函数 他的用处 就是初始化控件 设置主界面 title 设置 其他所有的控件都从这里
	 * 获得到所在的控件 然后供数据 添加监听器
	 */
	@Override
	public void initViews(ViewGroup rootView) {
		initView();
		this.setTitle("通知内容");
		texttitle = (TextView) rootView.findViewById(R.id.texttitle);
		sendname = (TextView) rootView.findViewById(R.id.sendname);
		texttime = (TextView) rootView.findViewById(R.id.texttime);
		mContent = (TextView) rootView.findViewById(R.id.mContent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_infrofragment;
	}

	/**
	 * Reads only element 0 of Data, so callers must first check that Data is non-null and
	 * non-empty, as mHandler does.
	 */
	public void setDatainfo() {
		texttitle.setText(userinfoEntity.Data.get(0).Title);
		sendname.setText(userinfoEntity.Data.get(0).StartUserName);
		texttime.setText(userinfoEntity.Data.get(0).StartDatetime);
		mContent.setText(userinfoEntity.Data.get(0).Content);
	}

	/**
	 * 填充数据 你可以吧你的一些操作 放在这里 比如说 网络请求 加载本地数据 ...
	 */
	@Override
	public void setViews(ViewGroup rootView) {
		getGroupNoticeInfo();
	}

	/**
	 * 获取通知信息
	 */
	public void getGroupNoticeInfo() {
		Message msg = new Message();
		msg.setTarget(mHandler);
		msg.arg1 = TONGZHIINFO;
		// When the "isFragment" argument is true the notice id comes from "sourceid", otherwise
		// from "ID"; "2" is passed through unchanged.
		API.getGroupNoticeInfo(msg, getArguments().getBoolean("isFragment") ? getArguments().getString("sourceid") : getArguments().getString("ID"), "2");
	}

	/**
	 * 设置通知已读
	 */
	public void setGroupNoticeReaded() {
		Message msg = new Message();
		msg.setTarget(mHandler);
		msg.arg1 = TONGZHIYD;
		API.setGroupNoticeReaded(msg, getArguments().getBoolean("isFragment") ? getArguments().getString("sourceid") : getArguments().getString("ID"));

	}

	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {

			case 1: // 请求成功
				if (msg.obj != null) {
					if (msg.arg1 == TONGZHIINFO) {
						userinfoEntity = (SelectuserinfoEntity) msg.obj;
						// A missing or empty Data list gets a one-second toast and skips both the
						// display and the mark-read request.
						if (userinfoEntity.Data == null || userinfoEntity.Data.isEmpty()) {
							CustomToast.showToast(context, "没有通知内容", 1000);
						} else {
							setDatainfo();
							setGroupNoticeReaded();
						}
					}
					if (msg.arg1 == TONGZHIYD) {
						userinfoEntity = (SelectuserinfoEntity) msg.obj;
					}
				}
				clearWaiting();
				break;

			case 3: // 显示等待
				showWaiting();
				break;

			case 2: // 请求失败
				clearWaiting();

				String error;
				// Server text wins: the entity's error field if it is non-empty, else its msg
				// field; a reply without a BaseEntity falls back to a fixed message.
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					if (!TextUtils.isEmpty(((BaseEntity)msg.obj).error)) {
						error = ((BaseEntity)msg.obj).error;
					} else {
						error = ((BaseEntity)msg.obj).msg;
					}
				} else if (msg.arg1 == GETDATA) {
					error = "获取通知失败";
				} else {
					error = "网络请求失败，请重试";
				}
				CommonUtils.showToast(error);
				break;

			case 4: // 隐藏等待
				clearWaiting();
				break;

			default:
				break;
			}
		};
	};

}
