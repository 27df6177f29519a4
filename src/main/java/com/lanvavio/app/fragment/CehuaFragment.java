/*
 * Loads the planning work-monitor list once when the views are set and shows it in a list view.
 * getProjectInfo2 sends the request to mHandler tagged with GETCEHUA. On success, mHandler copies
 * each entry that has a name into list and sets a new ZJCehuaAdapter over it. Failures show the
 * server's error text or a generic network message.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.ZJCehuaAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.Cehua;
import com.lanvavio.app.mode.CehuaEntity;
import com.lanvavio.app.util.CommonUtils;

import java.util.ArrayList;

public class CehuaFragment extends BaseFragment{
	private static final int GETCEHUA = 291;
	private CehuaEntity gongzuojiankong;
	/**
	 * Rows handed to the adapter; the list is cleared before each refill, so a repeated result
	 * replaces the earlier rows rather than appending to them.
	 */
	private ArrayList<Object> list = new ArrayList<Object>();
	private ListView cehuaListView;

	@Override
	public int getLayoutId() {
		return R.layout.zjcehua_fragment;
	}

	@Override
	public void initViews(ViewGroup rootView) {
		initView();
		setTitle("策划");
		cehuaListView = (ListView) rootView.findViewById(R.id.cehuaListView);
	}

	@Override
	public void setViews(ViewGroup rootView) {
		getProjectInfo2();
	}

	/****************************************************************
	 * @Method: getProjectInfo2
	 * @Description: 获取策划信息
	 ****************************************************************/
	private void getProjectInfo2() {
		Message msg = new Message();
		msg.arg1 = GETCEHUA;
		msg.setTarget(mHandler);
		API.getWorkMonitorDetail_CH(msg);
		
	}

	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				clearWaiting();
				if (msg.obj != null) {
					if (msg.arg1 == GETCEHUA) {
						 gongzuojiankong = (CehuaEntity) msg.obj;
						 ArrayList<Cehua> list2 = gongzuojiankong.Data;
						 
						if (gongzuojiankong != null
								&& gongzuojiankong.Data != null) {
							list.clear();
							for (int i = 0; i < gongzuojiankong.Data.size(); i++) {
								// Entries with a null Name are dropped and the rest are copied
								// field by field into new Cehua objects, e.g. three entries with
								// one unnamed give two rows.
								if(gongzuojiankong.Data.get(i).Name!=null){
									Cehua cehua = new Cehua();
									cehua.Name = gongzuojiankong.Data.get(i).Name;
									cehua.ReadNum = gongzuojiankong.Data.get(i).ReadNum;
									cehua.Num = gongzuojiankong.Data.get(i).Num;
									cehua.gender = gongzuojiankong.Data.get(i).gender;
									cehua.ProCheckUpNum = gongzuojiankong.Data.get(i).ProCheckUpNum;
									list.add(cehua);
								}
							}

							ZJCehuaAdapter adapter = new ZJCehuaAdapter(context,
									list);
							cehuaListView.setAdapter(adapter);
						}
					}
				}
				break;
			case 2:
				clearWaiting();
				String errorString = "";
				// The server's error text is preferred over its msg; an obj that is not a
				// BaseEntity gets the network-failure text.
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
						errorString = ((BaseEntity) msg.obj).error;
					} else {
						errorString = ((BaseEntity) msg.obj).msg;
					}
				} else {
					errorString = "网络请求失败，请重试";
				}
				CommonUtils.showToast(errorString);
				break;
			case 3:
				showWaiting();
				break;
			case 4:
				clearWaiting();
				break;
			default:
				break;
			}
		};
	};

}
