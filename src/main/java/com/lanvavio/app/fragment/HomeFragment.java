/*
 * Builds a home screen with a profile header, warning and to-do badges, four shortcut tabs and a
 * ten-tile task grid, and opens a new fragment when a tile or tab is tapped. setViews starts two
 * asynchronous API requests, each tagged through msg.arg1 and aimed at mHandler. The handler takes
 * element 0 of the reply's Data list and passes it to setUserInfo or setViewWithData. User info is
 * cached in HxUserInfoEntity so a later setViews can skip that request. Those display methods use
 * views assigned in initViews, so initViews must have run before any reply is handled.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.opening.CustomerMonitoringAFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.MainNumsEntity;
import com.lanvavio.app.mode.UserInfoEntity;
import com.lanvavio.app.mode.bean.HxUserInfoEntity;
import com.lanvavio.app.mode.bean.TimeLineBean;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.L;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.StringUtils;
import com.lanvavio.app.view.girdlayout.TimeLineGridLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

	private View tab1_layout, tab2_layout , tab3_layout ,tab4_layout;
	private TextView tab3_tv;
	
	private LinearLayout myinfoLayoutLinearLayout;
	private TextView userNameTextView;
	private TextView positionTextView;
	private TextView workgroupTextView;
	private ViewGroup guwen_head_layout;
	private TextView TodoNumTextView,WarningNumTextView,JDQRNumTextView,workjob,detailGroupTextView,dataipone;
	private ImageView headimg;
	private TimeLineGridLayout timeline;
	/**
	 * icons and titles are parallel arrays: tile i takes titles[i] and icons[i], and getGridData
	 * loops over titles.length, so both need ten entries in the same order as the cases of
	 * onItemClick.
	 */
	private final int[] icons = { R.drawable.tb1, R.drawable.tb2,
			R.drawable.tb3, R.drawable.tb4, R.drawable.tb5, R.drawable.tb6,
			R.drawable.tb7, R.drawable.tb8, R.drawable.icon_kpkhjk , R.drawable.icon_sxsq};

	private final String[] titles = { "客户报备" , "接待确认" , "首访信息填写" , "客户跟进" , "成交信息填写"
			,"完成客户问卷","成交后跟进" ,"开盘客户监控", "客户提交" ,"客户撤回"};
	/**
	 * These are request tags carried in msg.arg1, while msg.what carries the outcome the handler
	 * switches on, so the tags only need to differ from each other.
	 */
	private int GETUSER_INFO = 1;
	private int GET_NUM_LIST = 2;
	/**
	 * what 1 means obj holds a BaseNetDataEntity reply, 2 only stops the waiting indicator, and 4
	 * also shows the network error toast.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(android.os.Message msg) {
			L.v(TAG, "dispatchMessage", msg.what);
			switch (msg.what) {
			case 1:
				// A reply with no object only stops the waiting indicator and updates no view.
				if (msg.obj == null) {
					// 数据错误
					clearWaiting();
				} else {
					if (msg.arg1 == GETUSER_INFO) {
						// Only element 0 of the raw Data list is used, and it is cached before
						// display so setViews reuses it instead of requesting again.
						ArrayList list = (ArrayList) ((BaseNetDataEntity) msg.obj).Data;
						if (list != null && list.size() > 0) {
							HxUserInfoEntity
									.setUserEntity((UserInfoEntity) list.get(0));
							setUserInfo((UserInfoEntity) list.get(0));
						} else {
							// 无数据
							clearWaiting();
							// Returning here skips the shared clearWaiting below, which has just
							// been called.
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
					// Reached after either successful branch, and also when arg1 matches neither
					// tag.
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
		initView();

		tab1_layout = parent.findViewById(R.id.tab1_layout);
		tab2_layout = parent.findViewById(R.id.tab2_layout);
		tab3_layout = parent.findViewById(R.id.tab3_layout);
		tab3_tv = (TextView) parent.findViewById(R.id.tab_tv3);
		tab4_layout = parent.findViewById(R.id.tab4_layout);
		myinfoLayoutLinearLayout = (LinearLayout) parent.findViewById(R.id.myinfoLayout);
		userNameTextView = (TextView) parent.findViewById(R.id.userName);
		positionTextView = (TextView) parent.findViewById(R.id.position);
		workgroupTextView = (TextView) parent.findViewById(R.id.workgroup);
		guwen_head_layout = (ViewGroup) parent.findViewById(R.id.guwen_head_layout);
		workjob = (TextView) parent.findViewById(R.id.workjob);
		headimg = (ImageView) parent.findViewById(R.id.headimg);
		detailGroupTextView = (TextView) parent.findViewById(R.id.detailGroup);
		dataipone = (TextView) parent.findViewById(R.id.dataipone);

		// The header is forced visible, and the two badge views are looked up inside it rather
		// than in parent.
		guwen_head_layout.setVisibility(View.VISIBLE);

		TodoNumTextView = (TextView) guwen_head_layout
				.findViewById(R.id.TodoNum_data);
				WarningNumTextView = (TextView) guwen_head_layout
				.findViewById(R.id.WarningNum_data);

		tab1_layout.setOnClickListener(this);
		tab2_layout.setOnClickListener(this);
		tab3_layout.setOnClickListener(this);
		tab4_layout.setOnClickListener(this);

		timeline = (TimeLineGridLayout) parent.findViewById(R.id.timeline);
		// The grid first gets ten tiles with no counts (entity is null); gridList is the list
		// handed over here, and later refreshes refill it in place.
		timeline.initData(getGridData(null),this);

	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_home;
	}

	@Override
	public void setViews(ViewGroup parent) {

		getNumList();
		if (HxUserInfoEntity.getUserEntity() != null) {
			// 已保存数据
			setUserInfo(HxUserInfoEntity.getUserEntity());
		} else {
			getUserInfo();
		}
		
		// Job types "5" and "6" only change the label of tab 3; where that tab leads is decided in
		// onClick by the SHOWFYXKURL preference.
		String mBrarefenJobType = PreferencesUtils.getString("brarefenJobType");
		if("5".equals(mBrarefenJobType) || "6".equals(mBrarefenJobType)){
			tab3_tv.setText("房源销控");
		}else{
			tab3_tv.setText("项目信息");
		}
	}

	private void setViewWithData(MainNumsEntity entity) {
		// 紧急预警条数
		setPointCount(entity.WarningNum, WarningNumTextView);

		// 待办数量
		setPointCount(entity.NoticeNum, TodoNumTextView);

		// 接待确认
		setPointCount(entity.JDQRNum, JDQRNumTextView);

		// The return value is ignored: the refresh works on gridList itself, the same list given
		// to timeline.initData, before notifyDataSetChange redraws it.
		getGridData(entity);
		timeline.notifyDataSetChange();
	}

	/**
	 * 设置角标数量信息
	 *
	 * @param tip
	 * @param textView
	 */
	private void setPointCount(String tip, TextView textView) {
		// Null, empty or "0" hides the badge with INVISIBLE, so it keeps its space in the layout;
		// for example "0" hides it and "5" shows it formatted by formatNum99. A null textView is
		// skipped, which covers JDQRNumTextView because initViews never assigns it.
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

	/**
	 * The Message is only built here and handed to the API; the reply reaches mHandler, which
	 * tells it apart by arg1 == GETUSER_INFO.
	 */
	private void getUserInfo() {
		Message msg = new Message();
		msg.arg1 = GETUSER_INFO;
		msg.setTarget(mHandler);
		API.getUserInfo(msg);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// position is the tile index, so case i opens the screen for titles[i]; positions outside
		// 0 to 9 do nothing.
		switch (position) {
			//客户报备
			case 0:
				FragmentManager.addStackFragment(context,
						BaseFragment.getInstance(context,
								KhbbFragment.class.getName()));
				break;
			//接待确认
			case 1:
				// The H5 screen gets the stored user id as a one-element parameter array, the
				// title to show and the key of the URL to load.
				Bundle bundle5 = new Bundle();
				String[] a4 = { PreferencesUtils.getString("brarefenUserid") };
				bundle5.putStringArray("PARAM_STRING_LIST", a4);
				bundle5.putString("FRAMGENT_NAME", "接待确认");
				bundle5.putString("URL_NAME", "getConfirmListUrl");
				FragmentManager.addStackFragment(context,
						BaseFragment
								.getInstance(context, PublicH5Fragment.class.getName(),
										bundle5));
				break;
			//首访信息填写
			case 2:
				FragmentManager.addStackFragment(context,
						BaseFragment.getInstance(context,
								FirstIncomeUserListFragment.class.getName()));
				break;
			//客户跟进
			case 3:
				FragmentManager.addStackFragment(context,
						BaseFragment.getInstance(context,
								CustomFollowUpFragment.class.getName()));
				break;
			//成交信息填写
			case 4:
				FragmentManager.addStackFragment(context,
						BaseFragment.getInstance(context,
								MakeabargainFragment.class.getName()));
				break;
			//完成客户问卷
			case 5:
				FragmentManager.addStackFragment(
						context,
						BaseFragment.getInstance(context,
								CustomerAskListFragment.class.getName()));
				break;
			//成交后跟进
			case 6:
				FragmentManager.addStackFragment(context,
						BaseFragment.getInstance(context,
								ReceptionFragment2.class.getName()));
				break;
			//开盘客户监控
			case 7:
				FragmentManager.addStackFragment(
						context,
						BaseFragment.getInstance(context,
								CustomerMonitoringAFragment.class.getName()));
				break;
			//客户提交
			case 8:
				FragmentManager.addStackFragment(context,
						BaseFragment.getInstance(context,
								SxsqFragment.class.getName()));
				break;
			//客户撤回
			case 9:
				FragmentManager.addStackFragment(context,
						BaseFragment.getInstance(context,
								ChczFragment.class.getName()));
				break;
			default:
				break;
		}
	}

	/**
	 * Each call clears and rebuilds all ten tiles with an empty count, then copies counts only
	 * into tiles 1 to 5; for example JDQRNum goes to tile 1 and KHWJNum to tile 5, while tiles 0
	 * and 6 to 9 never show a count.
	 */
	private List<TimeLineBean> getGridData(MainNumsEntity entity) {
		gridList.clear();
		for (int i = 0; i < titles.length; i++) {
			gridList.add(new TimeLineBean(titles[i], icons[i], ""));
		}
		if (entity != null){
			gridList.get(1).setUnReadCount(entity.JDQRNum);
			gridList.get(2).setUnReadCount(entity.SFXXNum);
			gridList.get(3).setUnReadCount(entity.KHGJNum);
			gridList.get(4).setUnReadCount(entity.CJXXNum);
			gridList.get(5).setUnReadCount(entity.KHWJNum);
		}
		return gridList;
	}

	/**
	 * A field initializer runs when the fragment is constructed, so this list exists before
	 * initViews calls getGridData even though it is declared below it.
	 */
	List<TimeLineBean> gridList = new ArrayList<>();

	private void getNumList() {
		Message msg = new Message();
		msg.arg1 = GET_NUM_LIST;
		msg.setTarget(mHandler);
		API.getNumList(msg);
	}

	/**
	 * Every field is written straight into its view; Gender "1" picks the male head image and any
	 * other value, null included, picks the female one.
	 */
	private void setUserInfo(UserInfoEntity entity) {
		userNameTextView.setText(entity.Name);
		positionTextView.setText(entity.ProName);
		workjob.setText(entity.JobName);
		workgroupTextView.setText(entity.TDName);
		detailGroupTextView.setText(entity.UnitName);
		dataipone.setText(entity.Mobile);
		if ("1".equals(entity.Gender)) {
			// 男
			headimg.setImageResource(R.drawable.head_man);
		} else {
			// 女
			headimg.setImageResource(R.drawable.head_female);
		}
	}

	@Override
	public void onClick(View v) {
		// Taps are matched by view identity against the four tab views saved in initViews.
		if (v == tab1_layout) {
			//预警
			FragmentManager.addStackFragment(getActivity(),
					BaseFragment.getInstance(context,
							EarlywarningFragment.class.getName()));
		} else if (v == tab2_layout) {
			FragmentManager.addStackFragment(getActivity(),
					BaseFragment.getInstance(context,
							NoticeFragmentpianqu.class.getName()));

		}else if (v == tab3_layout) {
			// A non-empty SHOWFYXKURL preference sends tab 3 to FYXKCompanyFragment; otherwise it
			// opens ProjectFragment.
			if(!PreferencesUtils.getString("SHOWFYXKURL").equals("")){
				FragmentManager.addStackFragment(context,  BaseFragment.getInstance(context, FYXKCompanyFragment.class.getName()));
			}else{
				FragmentManager.addStackFragment(getActivity(),
						BaseFragment.getInstance(context,ProjectFragment.class.getName()));
			}

		} else if (v == tab4_layout) {
			FragmentManager.addStackFragment(context,  BaseFragment.getInstance(context, ClientFragment.class.getName()));
		}
	}

}
