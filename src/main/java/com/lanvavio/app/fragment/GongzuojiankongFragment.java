/*
 * Work-monitoring summary screen. setViews calls getProjectInfo2, which sends API.getWorkMonitor a
 * Message targeted at mHandler. On success, the handler stores the GongzjkEntity in
 * gongzuojiankong, and setShuNumInfo writes the period and slash-joined counts into the TextViews.
 * On error it shows a toast with the server's message. Each of the four layouts opens a detail
 * fragment through FragmentManager.addStackFragment, but only once the data has loaded and its
 * isClick flag is "1".
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.GongzjkEntity;
import com.lanvavio.app.mode.ProjectEntity;
import com.lanvavio.app.util.CommonUtils;

import java.util.ArrayList;

public class GongzuojiankongFragment extends BaseFragment implements
		View.OnClickListener {
	private static final int GETJIANKONG = 291;
	private TextView tjdata, yd_khliang, ps_khliang, fkyq_liang, fp_khliang;
	private View cehualayout, fenjielayout, daililayout, jkyuqilayout;
	private ArrayList<ProjectEntity> projectList;
	private GongzjkEntity gongzuojiankong;

	@Override
	public void initViews(ViewGroup view) {
		tjdata = (TextView) view.findViewById(R.id.tjdata);
		yd_khliang = (TextView) view.findViewById(R.id.yd_khliang);
		fp_khliang = (TextView) view.findViewById(R.id.fp_khliang);
		ps_khliang = (TextView) view.findViewById(R.id.ps_khliang);
		fkyq_liang = (TextView) view.findViewById(R.id.fkyq_liang);

		cehualayout = view.findViewById(R.id.cehuaLayout);
		fenjielayout = view.findViewById(R.id.fenjieLayout);
		daililayout = view.findViewById(R.id.dailiLayout);
		jkyuqilayout = view.findViewById(R.id.jkyuqilayout);

		cehualayout.setOnClickListener(this);
		fenjielayout.setOnClickListener(this);
		daililayout.setOnClickListener(this);
		jkyuqilayout.setOnClickListener(this);
	}

	@Override
	public void setViews(ViewGroup view) {

		getProjectInfo2();
	}

	/**
	 * Requires gongzuojiankong to be set. When Data is missing or empty only the period is shown.
	 * Only the first Data element is read.
	 */
	public void setShuNumInfo() {
		String startDt=gongzuojiankong.startDt;
		String endDt=gongzuojiankong.endDt;
		if (gongzuojiankong.Data == null || gongzuojiankong.Data.isEmpty()) {
			tjdata.setText(startDt+"-"+endDt);
			return;
		}
		String KHXXYDL = gongzuojiankong.Data.get(0).KHXXYDL;
		String CHYDL = gongzuojiankong.Data.get(0).CHYDL;
		String SFKHFPL = gongzuojiankong.Data.get(0).SFKHFPL;
		String FJKHL = gongzuojiankong.Data.get(0).FJKHL;
		String KHGJL = gongzuojiankong.Data.get(0).KHGJL;
		String PSL = gongzuojiankong.Data.get(0).PSL;
		String DLGSKHL = gongzuojiankong.Data.get(0).DLGSKHL;
		String QYYQL = gongzuojiankong.Data.get(0).QYYQL;
		String AJYQL = gongzuojiankong.Data.get(0).AJYQL;
		String FKYQL = gongzuojiankong.Data.get(0).FKYQL;
		// The period is start and end joined by "-". Counts are joined by "/": KHXXYDL "3" and
		// CHYDL "5" show as "3/5". A null field appears as the text "null", because of Java string
		// concatenation.
		tjdata.setText(startDt+"-"+endDt);
		yd_khliang.setText(KHXXYDL + "/" + CHYDL);
		fp_khliang.setText(SFKHFPL + "/" + FJKHL);
		ps_khliang.setText(KHGJL + "/" + PSL + "/" + DLGSKHL);
		fkyq_liang.setText(QYYQL + "/" + AJYQL + "/" + FKYQL);
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 等待中
			case 3:
				showWaiting();
				break;
			// 请求出错
			case 2:
				clearWaiting();
				String str = "网络请求失败，请重试";
				// The default text is kept unless the response is a BaseEntity. In that case a
				// non-empty error field wins, and otherwise msg is shown.
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
						str = ((BaseEntity) msg.obj).error;
					} else {
						str = ((BaseEntity) msg.obj).msg;
					}
				}
				CommonUtils.showToast(str);
				break;
			// 请求成功
			case 1:
				clearWaiting();
				if (msg.obj != null) {
					if (msg.arg1 == GETJIANKONG) {
						// Stored before setShuNumInfo runs because that method reads this field.
						// The click handlers also test it.
						gongzuojiankong = (GongzjkEntity) msg.obj;
						setShuNumInfo();				

					}
				}

				break;
			// 请求结束
			case 4:
				clearWaiting();
				break;
			}

		}
	};

	private void getProjectInfo2() {
		Message msg = new Message();
		msg.arg1 = GETJIANKONG;
		msg.setTarget(mHandler);
		API.getWorkMonitor(msg);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cehuaLayout:
			// Before the response arrives the field is null, so taps do nothing. After it arrives,
			// an isClick of "0" or null also blocks navigation. The pushed fragment goes onto the
			// back stack, so Back returns here.
			if (gongzuojiankong != null && "1".equals(gongzuojiankong.isClick)) {			
				BaseFragment fragment = BaseFragment.getInstance(context,
						(CehuaFragment.class.getName()));
				FragmentManager.addStackFragment(context, fragment);
			}
			
			break;
		case R.id.dailiLayout:
			if (gongzuojiankong != null && "1".equals(gongzuojiankong.isClick)) {
				BaseFragment fragment2 = BaseFragment.getInstance(context,
						(ZJDailigongsiFragment.class.getName()));
				FragmentManager.addStackFragment(context, fragment2);
			}
			
			break;
		case R.id.fenjieLayout:
			if (gongzuojiankong != null && "1".equals(gongzuojiankong.isClick)) {
				BaseFragment fragment1 = BaseFragment.getInstance(context,
						(ZJFengjieFragment.class.getName()));
				FragmentManager.addStackFragment(context, fragment1);
			}
			
			break;
		case R.id.jkyuqilayout:
			if (gongzuojiankong != null && "1".equals(gongzuojiankong.isClick)) {
				BaseFragment fragment3 = BaseFragment.getInstance(context,
						(ZJYQFragment2.class.getName()));
				FragmentManager.addStackFragment(context, fragment3);
			}
			
		// The jkyuqilayout case has no break and falls through to default, which only breaks.
		default:
			break;
		}
	}

	@Override
	public int getLayoutId() {

		return R.layout.gongzuojiankong_fragment;
	}
}
