/*
 * Builds another home screen on the same request and handler pattern: a profile header, warning
 * and to-do badges fed by API.getNumList_jt, four tabs and four entry tiles. setViews requests the
 * counts and either reuses the cached HxUserInfoEntity or requests the user info, and mHandler
 * sends each reply to the matching display method by its arg1 tag. All eight clickable views share
 * one onClick, which picks the fragment to push by view id.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.constant.Constant;
import com.lanvavio.app.fragment.achievement.AchievementFragment;
import com.lanvavio.app.fragment.process.ProcessMainFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.MainNumsEntity;
import com.lanvavio.app.mode.UserInfoEntity;
import com.lanvavio.app.mode.bean.HxUserInfoEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.L;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.StringUtils;
import com.lanvavio.app.widget.BrarefenGridView;

import java.util.ArrayList;

public class HomeFragment_Daquzongjian extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Tag 34 only has to differ from GET_NUM_LIST (2), since both travel in msg.arg1 to the same
	 * handler.
	 */
	private static final int GETUSER_INFO = 34;
	private View tab_1_liucheng, tab_2_tongzhi, tab_3, tab_4;
	private ImageView headimg2;
	private BrarefenGridView brarefenGridView;
	private TextView zjName, zwName, zongjphone, mProName, mTDName, mUnitName,
			pianquzhongjian_tv;
	private TextView TodoNumTextView, warningNum_data;
	private View liucheng_layout, yejilayout, tuanduilayout, fangyuanlayout;

	private ViewGroup zongjian_head_layout;

	private int GET_NUM_LIST = 2;

	ArrayList<String> list = new ArrayList<String>(8);

	/**
	 * Same outcome codes as the other home screen: 1 carries a reply, 2 stops the waiting
	 * indicator, 4 also shows the network error toast.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(android.os.Message msg) {
			L.v(TAG, "dispatchMessage", msg.what);
			switch (msg.what) {
			case 1:
				// When obj is null nothing happens at all, including no clearWaiting call.
				if (msg.obj != null) {
					if (msg.arg1 == GETUSER_INFO) {
						ArrayList list = (ArrayList) ((BaseNetDataEntity) msg.obj).Data;
						if (list != null && list.size() > 0) {
							HxUserInfoEntity
									.setUserEntity((UserInfoEntity) list.get(0));
							setUserInfo((UserInfoEntity) list.get(0));
						} else {
							// 无数据
							clearWaiting();
							// Returning skips the shared clearWaiting below, which has already
							// run.
							return;
						}
					} else if (msg.arg1 == GET_NUM_LIST) {
						ArrayList list = (ArrayList) ((BaseNetDataEntity) msg.obj).Data;
						if (list != null && list.size() > 0) {
							setViewWithData((MainNumsEntity) list.get(0));
						} else {
							// 无数据
							clearWaiting();
							return;
						}
					}
					clearWaiting();
				}
				break;

			case 2:
				clearWaiting();
				break;
			case 4:
				clearWaiting();
				CommonUtils.showToast(R.string.network_error);
				break;
			}
		}
	};

	@Override
	public void initViews(ViewGroup parent) {
		initBarCodeScanner();

		headimg2 = (ImageView) parent.findViewById(R.id.headimg2);
		zjName = (TextView) parent.findViewById(R.id.zjName);
		zwName = (TextView) parent.findViewById(R.id.zwName);
		zongjphone = (TextView) parent.findViewById(R.id.zongjphone);
		mProName = (TextView) parent.findViewById(R.id.mProName);
		mTDName = (TextView) parent.findViewById(R.id.mTDName);
		mUnitName = (TextView) parent.findViewById(R.id.mUnitName);
		pianquzhongjian_tv = (TextView) parent.findViewById(R.id.pianquzhongjian_tv);

		// The tab 3 label here always comes from a string resource and does not depend on the
		// user's job type.
		pianquzhongjian_tv.setText(getResources().getString(R.string.fyxk_textview));

		TodoNumTextView = (TextView) parent.findViewById(R.id.TodoNum_data);
		warningNum_data = (TextView) parent.findViewById(R.id.WarningNum_data);

		tab_1_liucheng = parent.findViewById(R.id.tab_1_liucheng);
		tab_2_tongzhi = parent.findViewById(R.id.tab_2_tongzhi);
		tab_3 = parent.findViewById(R.id.tab_3);
		tab_4 = parent.findViewById(R.id.tab_4);

		tab_1_liucheng.setOnClickListener(this);
		tab_2_tongzhi.setOnClickListener(this);
		tab_3.setOnClickListener(this);
		tab_4.setOnClickListener(this);

		yejilayout = parent.findViewById(R.id.yejilayout);
		tuanduilayout = parent.findViewById(R.id.tuanduilayout);
		fangyuanlayout = parent.findViewById(R.id.fangyuanlayout);
		liucheng_layout = parent.findViewById(R.id.liucheng_layout);

		liucheng_layout.setOnClickListener(this);
		yejilayout.setOnClickListener(this);
		tuanduilayout.setOnClickListener(this);
		fangyuanlayout.setOnClickListener(this);

		brarefenGridView = (BrarefenGridView) parent.findViewById(R.id.gridView);

		// The shared static maps Constant.hashMap1 and hashMap2 are emptied each time this
		// screen's views are built.
		Constant.hashMap1.clear();
		Constant.hashMap2.clear();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_pianquzongjian;
	}

	@Override
	public void setViews(ViewGroup parent) {

		// 显示统计数据
		getNumList();

		// 取得用户数据
		if (HxUserInfoEntity.getUserEntity() != null) {
			// 已保存数据
			setUserInfo(HxUserInfoEntity.getUserEntity());
		} else {
			getUserInfo();
		}
	}

	private void setViewWithData(MainNumsEntity entity) {
		// 紧急预警条数
		setPointCount(entity.noticenum, warningNum_data);
		// 待办数量
		setPointCount(entity.todonum, TodoNumTextView);
	}

	/**
	 * 设置角标数量信息
	 *
	 * @param tip
	 * @param textView
	 */
	private void setPointCount(String tip, TextView textView) {
		// Null, empty or "0" hides the badge but keeps its space; any other value is shown through
		// formatNum99, and a null view is skipped.
		if (TextUtils.isEmpty(tip) || "0".equals(tip)) {
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
		} else {
			if (textView != null) {
				textView.setVisibility(View.VISIBLE);
				textView.setText(StringUtils.formatNum99(tip));
			}
		}
	}

	private void getUserInfo() {
		Message msg = new Message();
		msg.arg1 = GETUSER_INFO;
		msg.setTarget(mHandler);
		API.getUserInfo(msg);
	}

	private void getNumList() {
		Message msg = new Message();
		msg.arg1 = GET_NUM_LIST;
		msg.setTarget(mHandler);
		// The counts come from getNumList_jt, but the reply is still tagged GET_NUM_LIST so the
		// handler routes it to setViewWithData.
		API.getNumList_jt(msg);
	}

	private void setUserInfo(UserInfoEntity entity) {
		zjName.setText(entity.Name);
		zwName.setText(entity.JobName);
		zongjphone.setText(entity.Mobile);
		mProName.setText(entity.ProName);
		mTDName.setText(entity.TDName);
		mUnitName.setText(entity.UnitName);
		// Only "1" and "2" set an image; any other Gender leaves whatever image the layout already
		// shows.
		if ("1".equals(entity.Gender)) {
			// 男
			headimg2.setImageResource(R.drawable.head_man);
		} else if ("2".equals(entity.Gender)) {
			// 女
			headimg2.setImageResource(R.drawable.head_female);
		}
	}

	@Override
	public void onClick(View v) {
		// The fragment to push is chosen by view id, so every view registered in initViews needs
		// its own case here or the tap is ignored.
		switch (v.getId()) {
			// 房源销控
			case R.id.fangyuanlayout:
				FragmentManager.addStackFragment(context,
						BaseFragment.getInstance(context,
								ZJFangyuanFragmentTwo.class.getName()));
				break;
			// 流程监控
			case R.id.liucheng_layout:
				FragmentManager.addStackFragment(context,
						BaseFragment.getInstance(context,
								ProcessMainFragment.class.getName()));
				break;
			// 流程
			case R.id.tab_1_liucheng:
				FragmentManager.addStackFragment(getActivity(),
						BaseFragment.getInstance(context,
								PianquLiuchengFragment.class.getName()));
				break;
			case R.id.tab_2_tongzhi:
				FragmentManager.addStackFragment(getActivity(),
						BaseFragment.getInstance(context,
								NoticeFragmentpianqu.class.getName()));

				break;
			case R.id.tab_3:
				// A non-empty SHOWFYXKURL preference opens FYXKCompanyFragment; otherwise tab 3
				// opens ProjectFragment.
				if(!PreferencesUtils.getString("SHOWFYXKURL").equals("")){
					FragmentManager.addStackFragment(context,
							BaseFragment.getInstance(context,
									FYXKCompanyFragment.class.getName()));
				}else{
					FragmentManager.addStackFragment(getActivity(),
							BaseFragment.getInstance(context,
									ProjectFragment.class.getName()));
				}
				break;
			case R.id.tab_4:
				FragmentManager.addStackFragment(
						context,
						BaseFragment.getInstance(context,
								ClientFragment.class.getName()));
				break;
			// 业绩
			case R.id.yejilayout:
				FragmentManager.addStackFragment(
						context,
						BaseFragment.getInstance(context,
								AchievementFragment.class.getName()));
				break;
			case R.id.tuanduilayout:
				// 团队
				FragmentManager
						.addStackFragment(
								context,
								BaseFragment.getInstance(context,
										TeamWorkFragment.class.getName()));
				break;
			default:
				break;
		}
	}
}
