/*
 * Builds the home screen for one role: it binds a profile header, three tab tiles and a two-cell
 * grid, then fills them from two network requests. setViews always requests the badge counts, and
 * requests the user profile only when HxUserInfoEntity has none cached. Each request puts its own
 * code in arg1 and targets mHandler. The handler uses that code to pass the reply either to
 * setUserInfo, after caching the profile, or to setViewWithData, which refreshes the to-do badge
 * and the grid's follow-up count.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.FenxiaoNoticeCountEntity;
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

public class HomeFragment_fenxiao_zhuguan extends BaseFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	
	private TextView userNameTextView;// 用户名称
	private TextView positionTextView;
	
	private View tab2_layout;// 通知待办
	private View tab3_layout;// 项目列表
	private View tab4_layout;// 客户列表
	
	private ViewGroup fenxiao_head_layout;
	private TextView workjob;// 岗位
	private TextView detailGroupTextView;// 单位
	private TextView workgroupTextView;// 团队
	private TextView fenxipone;//手机号
	private ImageView headimg;//头像
	
	private TextView TodoNumTextView;
	
	private TimeLineGridLayout timeline;
	/**
	 * Request codes that getUserInfo and getNumList put in Message.arg1; mHandler reads them back
	 * to tell the two replies apart, so they must stay distinct.
	 */
	private int GETUSER_INFO = 1;
	private int GET_NUM_LIST = 2;
	/**
	 * Parallel to titles: getGridData reads icons[i] for every index of titles, so this array
	 * needs at least as many entries.
	 */
	private int[] icons = new int[]{R.drawable.tb1,
			R.drawable.tb4};
	private final String[] titles = {"客户报备","客户跟进"};
	
	@Override
	public void initViews(ViewGroup container) {
		initBarCodeScanner();
		userNameTextView = (TextView) container.findViewById(R.id.userName);
		positionTextView = (TextView) container.findViewById(R.id.position);
		tab2_layout = container.findViewById(R.id.tab2_layout);
		tab3_layout = container.findViewById(R.id.tab3_layout);
		tab4_layout = container.findViewById(R.id.tab4_layout);
		fenxiao_head_layout = (ViewGroup) container.findViewById(R.id.fenxiao_head_layout);
		workjob = (TextView) container.findViewById(R.id.workjob);
		detailGroupTextView = (TextView) container.findViewById(R.id.detailGroup);
		workgroupTextView = (TextView) container.findViewById(R.id.workgroup);
		fenxipone = (TextView) container.findViewById(R.id.fenxipone);
		headimg = (ImageView) container.findViewById(R.id.headimg);
		super.initView();
		fenxiao_head_layout.setVisibility(View.VISIBLE);
		// The badge is looked up inside the header layout made visible just above, not in the
		// whole container.
		TodoNumTextView = (TextView) fenxiao_head_layout.findViewById(R.id.TodoNum_data);
		tab2_layout.setOnClickListener(this);
		tab3_layout.setOnClickListener(this);
		tab4_layout.setOnClickListener(this);

		
		timeline = (TimeLineGridLayout) container.findViewById(R.id.timeline);
		// Passing null builds both cells with an empty count; the real follow-up count arrives
		// later through setViewWithData.
		timeline.initData(getGridData(null), this);

	}
	

	/**
	 * getGridData clears and refills this one list in place, so the list handed to the grid in
	 * initViews is the same list whose contents change before notifyDataSetChange.
	 */
	List<TimeLineBean> gridList = new ArrayList<TimeLineBean>();
	
	/**
	 * 填充宫格内容，第二项显示跟进数
	 */
	private List<TimeLineBean> getGridData(FenxiaoNoticeCountEntity data) {
		// Clearing first stops repeated calls from appending duplicate cells, so the list always
		// ends with exactly titles.length entries.
		gridList.clear();
		for (int i = 0; i < titles.length; i++) {
			gridList.add(new TimeLineBean(titles[i], icons[i], ""));
		}
		if (data != null) {
			// Index 1 is the follow-up cell, so gjnum becomes its badge; cell 0 never gets a
			// count.
			gridList.get(1).setUnReadCount(data.gjnum);
		}
		return gridList;
	}
	
	 /**
	  * Replies are routed by what, then by the arg1 request code. Every handled path ends in
	  * clearWaiting. What values other than 1, 2 and 4 are ignored.
	  */
	 private Handler mHandler = new Handler() {
			@Override
			public void dispatchMessage(Message msg) {
				L.v(TAG, "dispatchMessage", msg.what);
				switch (msg.what) {
				case 1:
					if (msg.obj == null) {
						// 清空动画
						clearWaiting();
						return;
					}
					
					if(msg.arg1==GETUSER_INFO){
						@SuppressWarnings("unchecked")
						ArrayList<UserInfoEntity> data = (ArrayList<UserInfoEntity>) ((BaseNetDataEntity) msg.obj).Data;
						if (data == null || data.size() <= 0) {
							// 清空动画
							clearWaiting();
							CommonUtils.showToast("无个人信息");
							return;
						}
						// The profile is cached before it is shown, so a later setViews can
						// display it without a new request.
						HxUserInfoEntity.setUserEntity(data.get(0));
						setUserInfo(data.get(0));
						
					}else if (msg.arg1 == GET_NUM_LIST) {
						@SuppressWarnings("unchecked")
						ArrayList<FenxiaoNoticeCountEntity> data = (ArrayList<FenxiaoNoticeCountEntity>) ((BaseNetDataEntity) msg.obj).Data;
						if (data == null || data.size() <= 0) {
							// 清空动画
							clearWaiting();
							return;
						}
						setViewWithData(data.get(0));
					} 

					// 清空动画
					clearWaiting();
					break;
				case 2:
					// 清空动画
					clearWaiting();
					break;
				case 4:
					// 清空动画
					clearWaiting();
					CommonUtils.showToast(R.string.network_error);
					break;
				}
			};
		};
		
		

		

	@Override
	public void setViews(ViewGroup container) {
		// Counts are fetched on every call, but the profile is fetched only when no cached copy
		// exists.
		getNumList();
		// 显示设置个人信息
		if (HxUserInfoEntity.getUserEntity() != null) {
			setUserInfo(HxUserInfoEntity.getUserEntity());
		} else {
			getUserInfo();
		}
	}
	
	/**
	 * 首页数据更新
	 */
	private void setViewWithData(FenxiaoNoticeCountEntity data) {
		setPointCount(data.noticenum, this.TodoNumTextView);
		
		// Rebuilds the shared grid list with the follow-up count, then asks the grid to redraw.
		getGridData(data);
		timeline.notifyDataSetChange();
	}
	
	private void setPointCount(String countStr, TextView pointTextView) {
		// An empty string, a null string or "0" hides the badge. INVISIBLE keeps the badge's
		// layout space, so the header does not shift. Any other value, such as "5", is shown after
		// StringUtils.formatNum99. A null view is skipped.
		if (TextUtils.isEmpty(countStr) || "0".equals(countStr)) {
			if (pointTextView != null) {
				pointTextView.setVisibility(View.INVISIBLE);
			}
		} else {
			if (pointTextView != null) {
				pointTextView.setVisibility(View.VISIBLE);
				pointTextView.setText(StringUtils
						.formatNum99(countStr));
			}

		}
	}
	
	private int getUserType() {
		String jobTypeStr = PreferencesUtils
				.getString("brarefenJobType");
		int jobType = 0;
		if (TextUtils.isEmpty(jobTypeStr)) {
			jobType = 0;
		} else {
			jobType = Integer.parseInt(jobTypeStr);
		}
		return jobType;
	}
	
	/**
	 * 查询个人信息
	 */
	private void getUserInfo() {
		// The message is targeted at mHandler, where this arg1 marks the reply as the profile one.
		Message message = new Message();
		message.arg1 = GETUSER_INFO;
		message.setTarget(mHandler);
		API.getUserInfo(message);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		// Positions follow the order of titles: 0 pushes KhbbFragment and 1 pushes
		// CustomFollowUpFragment. Any other position is ignored.
		switch (position) {
		case 0:// 客户报备
			FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,
					KhbbFragment.class.getName()));
			break;
		case 1:// 客户跟进
			FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,
					CustomFollowUpFragment.class.getName()));
			break;
		}
	}
	
	/**
	 * 获取每个模块对应的数据条目
	 */
	private void getNumList() {
		Message message = new Message();
		message.arg1 = GET_NUM_LIST;
		message.setTarget(mHandler);
		API.getFenxiaoNumlist(message);
	}
	
	/**
	 * 显示设置个人信息
	 */
	private void setUserInfo(UserInfoEntity data) {
		userNameTextView.setText(data.Name);
		positionTextView.setText(data.ProName);
		workjob.setText(data.JobName);
		workgroupTextView.setText(data.TDName);
		detailGroupTextView.setText(data.UnitName);
		fenxipone.setText(data.Mobile);
		// Only Gender "1" gets the male avatar; every other value, including null, gets the female
		// one.
		if("1".equals(data.Gender)){
			headimg.setImageResource(R.drawable.head_man);
		}else
			headimg.setImageResource(R.drawable.head_female);
	}

	@Override
	public void onClick(View view) {
		// Views are matched by identity against the fields set in initViews. For the project tile,
		// a non-empty SHOWFYXKURL preference opens FYXKCompanyFragment instead of ProjectFragment.
		if (view == tab2_layout) {
			// 待办/通知
			FragmentManager.addStackFragment(getActivity(), BaseFragment
					.getInstance(context,Notice_ToDo_Fragment.class.getName()));
		} else if (view == tab3_layout) {
			// 项目
			if(!PreferencesUtils.getString("SHOWFYXKURL").equals("")){
				FragmentManager.addStackFragment(context, BaseFragment
						.getInstance(context, FYXKCompanyFragment.class.getName()));
			}else{
			
			FragmentManager.addStackFragment(getActivity(), BaseFragment
					.getInstance(context, ProjectFragment.class.getName()));
			}
		} else if (view == tab4_layout) {
			// 客户
			FragmentManager.addStackFragment(getActivity(), BaseFragment
					.getInstance(context,ClientFragment.class.getName()));
		}
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_fenxiao;
	}

}
