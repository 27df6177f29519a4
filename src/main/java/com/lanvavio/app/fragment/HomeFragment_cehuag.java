/*
 * Builds the home screen for the planning role. initViews binds the profile header, three shortcut
 * tabs, the header badges and a three-tile grid shown without counts. setViews sends a counts
 * request and, unless a user is already cached in HxUserInfoEntity, a user-info request. mHandler
 * routes each reply by its arg1 tag either to the profile header or to the badges and tile counts.
 * Taps on tabs and tiles push other fragments onto the stack through FragmentManager.
 */
package com.lanvavio.app.fragment;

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
import com.lanvavio.app.adapter.HomeGridAdapter_Cehua;
import com.lanvavio.app.base.BaseFragment;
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

/**
 * 策划岗
 */
public class HomeFragment_cehuag extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

	private View tab2_layout, tab3_layout,tab4_layout;
	private TextView NoticeNumTextView,TodoNumTextView,WarningNumTextView,JDQRNumTextView;;
	private LinearLayout myinfoLayoutLinearLayout;
	private ViewGroup fenxiao_head_layout;
	private  TextView  userNameTextView ,positionTextView,workgroupTextView,workjob,detailGroupTextView;
	private ImageView headimg;
	
	private TimeLineGridLayout timeline;
	/**
	 * Request tags sent in Message.arg1 so mHandler can tell the two replies apart; the values
	 * must stay different.
	 */
	private int GETUSER_INFO=1,GET_NUM_LIST=2;
	private HomeGridAdapter_Cehua mHomeGridAdapter ;
	
	
	/**
	 * Read by the titles index in getGridData, so it needs at least as many entries as titles.
	 */
	private int[] icons = new int[] {
			R.drawable.tb3, R.drawable.tb4, R.drawable.tb5, R.drawable.tb6 };

	/** 每一项需要显示的内容. */
	private final String[] titles =   new String[] {
			"首访信息填写", "客户跟进","成交信息填写" };		
	@Override
	public void initViews(ViewGroup rootView) {
		initBarCodeScanner();
		
		tab2_layout = rootView.findViewById(R.id.tab2_layout);
		tab3_layout = rootView.findViewById(R.id.tab3_layout);
		tab4_layout = rootView.findViewById(R.id.tab4_layout);
		myinfoLayoutLinearLayout =(LinearLayout) rootView.findViewById(R.id.myinfoLayout);
		userNameTextView=(TextView) rootView.findViewById(R.id.userName);
		positionTextView=(TextView) rootView.findViewById(R.id.position);
		workgroupTextView=(TextView) rootView.findViewById(R.id.workgroup);
		tab4_layout = rootView.findViewById(R.id.tab4_layout);
		fenxiao_head_layout=(ViewGroup) rootView.findViewById(R.id.fenxiao_head_layout);
		workjob=(TextView) rootView.findViewById(R.id.workjob);
		headimg=(ImageView) rootView.findViewById(R.id.headimg);
		detailGroupTextView=(TextView) rootView.findViewById(R.id.detailGroup);
		super.initView();
		fenxiao_head_layout.setVisibility(View.VISIBLE);
		// The badge views are looked up inside fenxiao_head_layout, which is made visible just
		// before.
		TodoNumTextView=(TextView) fenxiao_head_layout.findViewById(R.id.TodoNum_data);
		NoticeNumTextView=(TextView) fenxiao_head_layout.findViewById(R.id.NoticeNum_data);
		WarningNumTextView=(TextView) fenxiao_head_layout.findViewById(R.id.WarningNum_data); 
		
		
		tab2_layout.setOnClickListener(this);
		tab3_layout.setOnClickListener(this);		
		tab4_layout.setOnClickListener(this);
		
		timeline = (TimeLineGridLayout) rootView
				.findViewById(R.id.timeline);
		
		
		// Passing null builds tiles with no counts; this fragment receives tile taps through
		// onItemClick.
		timeline.initData(getGridData(null),this);
	}
	
	/** 获取待展示的数据. */
	List<TimeLineBean>  gridList=new ArrayList<TimeLineBean>();
	/**
	 * Clears and refills the same gridList instance with one tile per title, then, if counts are
	 * given, sets SFXXNum, KHGJNum and CJXXNum on tiles 0, 1 and 2 in that order.
	 */
	private List<TimeLineBean> getGridData(MainNumsEntity numsEntity) {
		 
		gridList.clear();
		for (int i = 0; i < titles.length; i++) {
			TimeLineBean  s=new TimeLineBean (titles[i], icons[i],"");
			gridList.add(s);
		}
		if(numsEntity !=null){
			 gridList.get(0).setUnReadCount(numsEntity.SFXXNum);
			 gridList.get(1).setUnReadCount(numsEntity.KHGJNum);
			 gridList.get(2).setUnReadCount(numsEntity.CJXXNum);
		}
		return gridList;
	}

	@Override
	public void setViews(ViewGroup rootView) { 
		// Counts are requested on every call; user info is requested only when no user is cached.
		getNumList();
		if (HxUserInfoEntity.getUserEntity() != null) {
			setUserInfo(HxUserInfoEntity.getUserEntity());
		} else {
			getUserInfo();
		}
	}
	/**
	 * NoticeNum feeds both the to-do and the notice badge, e.g. "3" shows on both. The grid list
	 * is then refilled in place and the timeline redrawn.
	 */
	private void setViewWithData(MainNumsEntity numsEntity) {
		setPointCount(numsEntity.WarningNum, WarningNumTextView);
		
		setPointCount(numsEntity.NoticeNum, TodoNumTextView);
		
		setPointCount(numsEntity.NoticeNum, NoticeNumTextView);
		
		setPointCount(numsEntity.JDQRNum, JDQRNumTextView);
		
		getGridData(numsEntity); 
		timeline.notifyDataSetChange(); 
	}
	/**
	 * 空 或 0 不显示
	 */
	private void setPointCount(String num, TextView tv){
		// Null, "" and "0" make the badge INVISIBLE, keeping its space. Other values are shown via
		// StringUtils.formatNum99, and a null view is skipped.
		if (TextUtils.isEmpty(num) || "0".equals(num)) {
			
			if (tv != null) {
				tv.setVisibility(View.INVISIBLE);
			}
		}
		else{
			if (tv != null) {
				tv.setVisibility(View.VISIBLE);
				tv.setText(StringUtils.formatNum99(num));
			}
		}
	}

	
	private void getUserInfo() {
		Message message = new Message();
		// The reply is matched in mHandler by arg1 equal to GETUSER_INFO.
		message.arg1 =GETUSER_INFO;
		message.setTarget(mHandler);
		API.getUserInfo( message); 
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions follow titles; any position outside 0 to 2 matches no case and does nothing.
		switch (position) {
		//首访信息填写
		case 0:
			FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, FirstIncomeUserListFragment.class.getName()));
			break;
		//客户跟进	
		case 1:
			FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, CustomFollowUpFragment.class.getName()));
			break;
		//成交信息填写	
		case 2:
			FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, MakeabargainFragment.class.getName()));
			break;
		}
	}
	
	private void getNumList() {
		Message message = new Message();
		message.arg1 = GET_NUM_LIST;
		message.setTarget(mHandler);
		API.getNumList(message);
		
	}
	private void setUserInfo(UserInfoEntity userEntity) {
		userNameTextView.setText(userEntity.Name);
		positionTextView.setText(userEntity.ProName); 
		workjob.setText(userEntity.JobName);
		workgroupTextView.setText(userEntity.TDName);
		detailGroupTextView.setText(userEntity.UnitName);
		// Only Gender "1" gets the male avatar; any other value, null included, gets the female
		// one.
		if("1".equals(userEntity.Gender)){
			headimg.setImageResource(R.drawable.head_man);
		}else{
			headimg.setImageResource(R.drawable.head_female);
		}
		 
	}
	@Override
	public void onClick(View v) {
		 // Tabs are matched by identity with the fields bound in initViews; tab2 opens
		 // Notice_ToDo_Fragment.
		 if(v == tab2_layout){  
			FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(context, Notice_ToDo_Fragment.class.getName()));
		}else if(v == tab3_layout){
			//房源销控
			if(!PreferencesUtils.getString("SHOWFYXKURL").equals(""))
			{
				 FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, FYXKCompanyFragment.class.getName()));
			}
			else
			{
				FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(context, ProjectFragment.class.getName()));
			}
			
		
			
		}else if(v == tab4_layout){
			//客户群体
			FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, ClientFragment.class.getName()));
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_cehuagang;
	}
	
	
	/**
	 * Uses the looper of the thread that creates the fragment and handles every message in
	 * dispatchMessage.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(android.os.Message msg) {
			L.v(TAG, "dispatchMessage", msg.what);
			// what 4 shows a network error, what 1 carries a reply in obj, and what 2 only ends
			// waiting. Early returns on empty lists skip the final clearWaiting, so each path in
			// these cases clears once.
			switch (msg.what) {
			case 4:
				clearWaiting();
				CommonUtils.showToast(R.string.network_error);
				break;
			case 1:
				if (msg.obj == null) {
					clearWaiting();
				} else {
					if(msg.arg1 == GETUSER_INFO){
						// The cast assumes Data holds UserInfoEntity items for this tag; only the
						// first item is used.
						ArrayList<UserInfoEntity> data1 = (ArrayList<UserInfoEntity>) ((BaseNetDataEntity) msg.obj).Data;
						if (data1 == null || data1.size() <= 0) {
							clearWaiting();
							return; 
						}
						// Caching the user lets later setViews calls skip the user-info request.
						HxUserInfoEntity.setUserEntity(data1.get(0));
						setUserInfo(data1.get(0));
					
					}else if(msg.arg1 == GET_NUM_LIST){
						ArrayList<MainNumsEntity> data = (ArrayList<MainNumsEntity>) ((BaseNetDataEntity) msg.obj).Data;
						if (data == null || data.size() <= 0) {
							clearWaiting();
							return; 
						}
						setViewWithData(data.get(0));
					}
					
				 
					clearWaiting();
				}
				break;
			case 2:
				clearWaiting();
				break;

			default:
				break;
			}
		}
	};
}
