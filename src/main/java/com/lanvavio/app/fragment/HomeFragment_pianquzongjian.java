/*
 * Builds the home screen for another role: it binds a profile header, two badge counters and eight
 * tappable tiles, each of which opens a different fragment. setViews always requests the module
 * counts through API.getNumList_jt, and fetches the user profile only when HxUserInfoEntity holds
 * none. Both requests target mHandler with distinct arg1 codes. The handler sends the counts to
 * setViewWithData and sends the profile, after caching it, to setUserInfo. Each time the view is
 * built, initViews also empties two static maps in Constant.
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

public class HomeFragment_pianquzongjian extends BaseFragment implements
		View.OnClickListener {
	
	private View tab_1_liucheng;
	private View tab_2_tongzhi;

	private BrarefenGridView brarefenGridView;
	
	private View tab_3;
	private View tab_4;
	private View yejilayout;
	private View tuanduilayout;
	private View fangyuanlayout;
	private View liucheng_layout;
	private ImageView headimg2;//头像
	private TextView zjName;//名字
	private TextView zwName;//岗位
	private TextView zongjphone;//手机号
	private TextView mProName;//项目
	private TextView mTDName;//团队
	private TextView mUnitName;//单位
	private ViewGroup zongjian_head_layout;
	private TextView TodoNumTextView;
	private TextView warningNum_data;
	private TextView pianquzhongjian_tv;
	/**
	 * arg1 code for the profile request; it only has to differ from GET_NUM_LIST so that mHandler
	 * can tell the two replies apart.
	 */
	private static final int GETUSER_INFO = 34;
	
	private int GET_NUM_LIST = 2;
	ArrayList<String> list = new ArrayList<String>(8);
	/**
	 * Routes replies by what, then by the arg1 request code. A what of 1 with a null obj returns
	 * at once without clearWaiting; every other handled path calls clearWaiting. What values other
	 * than 1, 2 and 4 are ignored.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			L.v(TAG, "dispatchMessage", msg.what);
			switch (msg.what) {
			case 1:
				if (msg.obj == null) {
					return;
				}
				if(msg.arg1==GETUSER_INFO){
					@SuppressWarnings("unchecked")
					ArrayList<UserInfoEntity> data = (ArrayList<UserInfoEntity>) ((BaseNetDataEntity) msg.obj).Data;
					if (data == null || data.size() <= 0) {
						// 清空动画
						clearWaiting();
						return;
					}
					// Caching the profile lets later setViews calls show it without a new request.
					HxUserInfoEntity.setUserEntity(data.get(0));
					setUserInfo(data.get(0));
					
				}else if (msg.arg1 == GET_NUM_LIST) {
					@SuppressWarnings("unchecked")
					ArrayList<MainNumsEntity> data = (ArrayList<MainNumsEntity>) ((BaseNetDataEntity) msg.obj).Data;
					if (data == null || data.size() <= 0) {
						// 清空动画
						clearWaiting();
						return;
					}
					// Only the first entry of the returned list is used; an empty or null list
					// just clears the waiting indicator.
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
	
	/**
	 * 片区总监 首页数据更新
	 */
	private void setViewWithData(MainNumsEntity data) {
		setPointCount(data.noticenum, this.warningNum_data);
		setPointCount(data.todonum, this.TodoNumTextView);
	}
	private void setPointCount(String countStr, TextView pointTextView) {
		// An empty string, a null string or "0" hides the badge with INVISIBLE, which keeps its
		// layout space. A value such as "12" is shown after StringUtils.formatNum99. A null view
		// is skipped.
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

	@Override
	public void initViews(ViewGroup container) {
		initBarCodeScanner();
		headimg2 = (ImageView) container.findViewById(R.id.headimg2);
		zjName = (TextView) container.findViewById(R.id.zjName);
		zwName= (TextView) container.findViewById(R.id.zwName);
		zongjphone = (TextView) container.findViewById(R.id.zongjphone);
		mProName = (TextView) container.findViewById(R.id.mProName);
		mTDName = (TextView) container.findViewById(R.id.mTDName);
		mUnitName = (TextView) container.findViewById(R.id.mUnitName);
		pianquzhongjian_tv = (TextView) container.findViewById(R.id.pianquzhongjian_tv);
		// The label text is set from the fyxk_textview string resource each time the view is
		// built.
		pianquzhongjian_tv.setText(getResources().getString(R.string.fyxk_textview));
		TodoNumTextView = (TextView) container.findViewById(R.id.TodoNum_data);
		warningNum_data = (TextView) container.findViewById(R.id.WarningNum_data);
		tab_1_liucheng = container.findViewById(R.id.tab_1_liucheng);
		tab_2_tongzhi = container.findViewById(R.id.tab_2_tongzhi);
		tab_3 = container.findViewById(R.id.tab_3);
		tab_4= container.findViewById(R.id.tab_4);
		// onClick tells the tiles apart by comparing the clicked view with these fields.
		tab_1_liucheng.setOnClickListener(this);
		tab_2_tongzhi.setOnClickListener(this);
		tab_3.setOnClickListener(this);
		tab_4.setOnClickListener(this);
		yejilayout= container.findViewById(R.id.yejilayout);
		tuanduilayout= container.findViewById(R.id.tuanduilayout);
		fangyuanlayout=container.findViewById(R.id.fangyuanlayout);
		liucheng_layout= container.findViewById(R.id.liucheng_layout);
		liucheng_layout.setOnClickListener(this);
		yejilayout.setOnClickListener(this);
		tuanduilayout.setOnClickListener(this);
		fangyuanlayout.setOnClickListener(this);
		
		brarefenGridView = (BrarefenGridView) container.findViewById(R.id.gridView);
		// 清空共享的缓存数据
		Constant.hashMap1.clear();
		Constant.hashMap2.clear();
		
	}
	
	@Override
	public void setViews(ViewGroup container) {
		// Counts are refreshed on every call; the profile is requested only when nothing is
		// cached.
		getNumList();
		// 显示设置个人信息
		if (HxUserInfoEntity.getUserEntity() != null) {
			setUserInfo(HxUserInfoEntity.getUserEntity());
		} else {
			getUserInfo();
		}
	}

	@Override
	public void onClick(View view) {
		
		// Views are matched by identity against the eight fields from initViews; a click from any
		// other view does nothing.
		if (view == tab_1_liucheng) {
			// 流程管理--流程
			FragmentManager.addStackFragment(getActivity(), BaseFragment
					.getInstance(context,PianquLiuchengFragment.class.getName()));
		} else if (view == tab_2_tongzhi) {
			// 流程管理--通知
			FragmentManager.addStackFragment(getActivity(), BaseFragment
					.getInstance(context,NoticeFragmentpianqu.class.getName()));
		} else if (view == tab_3) {
			// 项目
			if(!PreferencesUtils.getString("SHOWFYXKURL").equals("")){
				// Reached when SHOWFYXKURL is non-empty: the project tile then opens
				// FYXKCompanyFragment instead of ProjectFragment.
				FragmentManager.addStackFragment(context, BaseFragment
						.getInstance(context, FYXKCompanyFragment.class.getName()));
			}else{
			FragmentManager.addStackFragment(getActivity(), BaseFragment
					.getInstance(context,ProjectFragment.class.getName()));
			}
		} else if (view == tab_4) {
			// 客户
			FragmentManager.addStackFragment(context, BaseFragment
					.getInstance(context,ClientFragment.class.getName()));
		}else if(view == yejilayout){
			FragmentManager.addStackFragment(context, BaseFragment
					.getInstance(context,AchievementFragment.class.getName()));
		}else if(view==liucheng_layout){
			//流程管理
			FragmentManager.addStackFragment(context, BaseFragment
					.getInstance(context,ProcessMainFragment.class.getName()));
		}else if(view==tuanduilayout){
			FragmentManager.addStackFragment(context, BaseFragment
					.getInstance(context,TeamWorkFragment.class.getName()));
		}else if(view==fangyuanlayout){
			FragmentManager.addStackFragment(context, BaseFragment
					.getInstance(context,ZJFangyuanFragmentTwo.class.getName()));
			
		}
		
	}
	/**
	 * 查询个人信息
	 */
	private void getUserInfo() {
		// The message is targeted at mHandler, where the GETUSER_INFO code in arg1 marks the reply
		// as the profile one.
		Message message = new Message();
		message.arg1 = GETUSER_INFO;
		message.setTarget(mHandler);
		API.getUserInfo(message);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_pianquzongjian;
	}
	
	/**
	 * 获取每个模块对应的数据条目
	 */
	private void getNumList() {
		// GET_NUM_LIST in arg1 sends the reply to setViewWithData in mHandler.
		Message message = new Message();
		message.arg1 = GET_NUM_LIST;
		message.setTarget(mHandler);
		API.getNumList_jt(message);
	}
	
	/**
	 * 显示设置个人信息
	 */
	private void setUserInfo(UserInfoEntity data) {
		zjName.setText(data.Name);
		zwName.setText(data.JobName);
		zongjphone.setText(data.Mobile);
		mProName.setText(data.ProName);
		mTDName.setText(data.TDName);
		mUnitName.setText(data.UnitName);
		
		// "1" selects the male avatar and "2" the female one; any other Gender, including null,
		// leaves headimg2 with whatever image it already shows.
		if("1".equals(data.Gender)){
			headimg2.setImageResource(R.drawable.head_man);
		}else if("2".equals(data.Gender)){
			headimg2.setImageResource(R.drawable.head_female);
		}
	}

}
