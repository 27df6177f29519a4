/*
 * Shows a customer record and lets the user choose whether its phone number is shown. setViews
 * requests the record tagged GETKEHUINFO, and the handler takes the first entry of the returned
 * list, fills the text views and sets up the switch. Toggling the switch sends a show-mobile
 * update tagged 1102; if that request fails, the handler flips the switch back. Every request uses
 * the same id, taken from "sourceid" when the "isFragment" argument is true and from "ID"
 * otherwise.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.KehuInfoEitity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.BrarefenUtil;

import java.util.ArrayList;

/**
 * 客户信息
 *
 */
public class KehuInfoFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener {
	private KehuInfoEitity detail;
	private TextView khname, khipone, khqd, khxm, khsf, khsfh, khbz;
	private static final int GETKEHUINFO = 291;
	protected static final int SAVE = 0;
	private boolean isFragment;

	@Override
	public void initViews(ViewGroup rootView) {
		initView();
		setTitle("客户信息");
		khname = (TextView) rootView.findViewById(R.id.khname);
		khipone = (TextView) rootView.findViewById(R.id.khipone);
		khqd = (TextView) rootView.findViewById(R.id.khqd);
		khxm = (TextView) rootView.findViewById(R.id.khxm);
		khsf = (TextView) rootView.findViewById(R.id.khsf);
		khsfh = (TextView) rootView.findViewById(R.id.khsfh);
		khbz = (TextView) rootView.findViewById(R.id.khbz);
		sb_phone = (SwitchButton) rootView.findViewById(R.id.sb_phone);
		// The switch stays disabled until the loaded record says it may be changed.
		sb_phone.setEnabled(false);
	}

	private SwitchButton sb_phone;

	@Override
	public void setViews(ViewGroup rootView) {
		getSaleClueInfo();
	}

	private void getSaleClueInfo() {
		Message msg = new Message();
		msg.arg1 = GETKEHUINFO;
		msg.setTarget(mHandler);
		API.getSaleClueInfo(msg, getArguments().getBoolean("isFragment") ? getArguments().getString("sourceid") : getArguments().getString("ID"));
	}

	/**
	 * 信息数据设置
	 */
	public void setkehuinfo() {
		khname.setText(detail.OrderName);
		khipone.setText(detail.OrderPhone);
		khqd.setText(detail.AccessType);
		khxm.setText(detail.ProjectName);
		khsf.setText(BrarefenUtil.changeCardType(detail.CardType));
		khsfh.setText(detail.CardID);
		khbz.setText(detail.IsDeal);
			// Only the exact string "1" enables or checks the switch; any other value, including
			// null, leaves the state set in initViews.
			if ("1".equals(detail.ModifeShowMobile))// 1 开 0关
			{
				sb_phone.setEnabled(true);
			}
			if ("1".equals(detail.IsShowMobile)) {
				sb_phone.setChecked(true);
			}

			// The listener is attached after setChecked so that applying the loaded state does not
			// send an update request back to the server.
			sb_phone.setOnCheckedChangeListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.kehuinfo_fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Message msg = new Message();
		// Tag 1102 marks the show-mobile update so that a failure can be recognised and undone in
		// mHandler.
		msg.arg1 = 1102;
		msg.setTarget(mHandler);
		String sourceId = getArguments().getBoolean("isFragment") ? getArguments().getString("sourceid") : getArguments().getString("ID");
		if (isChecked) {
			// Sends "1" when the switch is turned on and "0" when it is turned off.
			API.setShowMobileBySCID(msg, sourceId, "1");
		} else {
			API.setShowMobileBySCID(msg, sourceId, "0");

		}
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 1: // 请求成功
				clearWaiting();
				if (msg.obj != null) {
					if (msg.arg1 == GETKEHUINFO) {
						BaseNetDataEntity data = (BaseNetDataEntity) msg.obj;
						// A null or empty list leaves the views blank and shows no message.
						if (data.Data != null && ((ArrayList<KehuInfoEitity>) data.Data).size() > 0) {
							detail = ((ArrayList<KehuInfoEitity>) data.Data).get(0);
							setkehuinfo();
						}
					}
				}
				break;

			case 3: // 显示等待
				showWaiting();
				break;

			case 2: // 请求失败
				clearWaiting();
				if (msg.arg1 == 1102) {
					// The listener is detached during the rollback so the revert does not send
					// another update, and it is reattached afterwards.
					sb_phone.setOnCheckedChangeListener(null);
					sb_phone.setChecked(!sb_phone.isChecked());
					sb_phone.setOnCheckedChangeListener(KehuInfoFragment.this);
				}

				String error;
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					if (!TextUtils.isEmpty(((BaseEntity)msg.obj).error)) {
						error = ((BaseEntity)msg.obj).error;
					} else {
						error = ((BaseEntity)msg.obj).msg;
					}
				} else if (msg.arg1 == SAVE) {
					error = "保存失败";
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
