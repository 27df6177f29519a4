/*
 * Shows one customer's contact details: the name plus three rows pairing a phone with an address,
 * for latest, subscription and contract. The request starts as soon as the views are built. It
 * sends the stored user id and two values read through getPostString, and the reply arrives in
 * onRequestSuccess.
 */
package com.lanvavio.app.fragment;

import android.os.Message;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.PositiveSignAdapter;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.PositiveShowBean;
import com.lanvavio.app.mode.bean.PositiveSignBean;
import com.lanvavio.app.mode.entity.PositiveSign;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系方式
 * 
 */
public class PositiveSignFragment extends HxBaseFragment {
	private final int REQUEST_DATA = 101;
	private TextView tv_name;
	private ListView lv_main;

	@Override
	public void initViews(ViewGroup v) {
		initView();
		setTitle("联系方式");
		// Views are looked up on rootView rather than the passed-in group.
		tv_name = (TextView) rootView.findViewById(R.id.tv_name);
		lv_main = (ListView) rootView.findViewById(R.id.lv_main);
		// The request starts here, so setViews has nothing left to do.
		requestData();
	}

	@Override
	public void setViews(ViewGroup v) {

	}

	private void requestData() {
		Message msg = new Message();
		msg.arg1 = REQUEST_DATA;
		msg.setTarget(mHandler);
		// The user id comes from preferences; picoid and tradeguid come from getPostString.
		API.getCstContactInfo(msg,PreferencesUtils.getString("brarefenUserid"), getPostString("picoid"), getPostString("tradeguid"));
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_positive_sign;
	}

	@Override
	public void onRequestSuccess(Message msg) {
		if (msg.arg1 == REQUEST_DATA) {
			PositiveSignBean signData = (PositiveSignBean) msg.obj;
			// Success needs ret equal to "1" and a non-empty Data list, and only the first record
			// is shown. Any other reply shows its msg as a toast.
			if (signData.ret.equals("1") && !ListUtils.isEmpty(signData.Data)) {
				PositiveSign sign = signData.Data.get(0);
				if (sign != null) {
					tv_name.setText(sign.getCstName());
					List<PositiveShowBean> list = new ArrayList<PositiveShowBean>();
					// Only the latest address goes through StringUtils.decodeText; the
					// subscription and contract addresses are shown as received.
					list.add(new PositiveShowBean("最新电话", sign.getNewestMobile(), "最新地址", StringUtils.decodeText(sign.getNewestAddress())));
					list.add(new PositiveShowBean("认购电话", sign.getOrderTel(), "认购地址", sign.getOrderAddress()));
					list.add(new PositiveShowBean("签约电话", sign.getContractTel(), "签约地址", sign.getContractAddress()));
					lv_main.setAdapter(new PositiveSignAdapter(getActivity(), list));
				}
			} else {
				toast(signData.msg);
			}

		}
	}

}
