/*
 * Notice management screen that hosts a single NoticeFragment in a ViewPager, with a left drawer
 * listing notice categories. Picking a category clears the child list and reloads it with the
 * category index as its type. On setup it also fetches to-do and notice counts, which set the
 * pager tab titles through mHandler. The left button is hidden while the drawer is open and shown
 * again when it closes.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.FragAdapter;
import com.lanvavio.app.adapter.comm.SideSelectAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.NameValueItem;
import com.lanvavio.app.mode.NoticeSizeEntity;
import com.lanvavio.app.mode.bean.SideSelectBean;
import com.lanvavio.app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知管理
 * 
 */
public class NoticeFragmentpianqu extends BaseFragment implements View.OnClickListener,DrawerLayout.DrawerListener{
	private DrawerLayout drawer_layout;
	/******待办事项****START*****/
	private  static final int  GETDAIBAN=291;
	private ArrayList<NameValueItem> todoList;
	private ArrayList<NameValueItem> noticeList;
	private ListView startDrawableList;
	private View leftbutton;

	private ViewPager viewpager;
	private FragAdapter adapter;
	/**
	 * Kept so drawer clicks can call the child list directly.
	 */
	private NoticeFragment noticeFragment;
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_notice_todoglg;
	}

	@Override
	public void initViews(ViewGroup container) {
		initView();
		setTitle("通知");
		
		drawer_layout = (DrawerLayout) container.findViewById(R.id.drawer_layout);
		leftbutton = container.findViewById(R.id.leftbutton);
		startDrawableList = (ListView) container.findViewById(R.id.start_drawer);
		drawer_layout.setDrawerListener(this);
		drawer_layout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		/** 滑动中间部分添加的 */
		viewpager = (ViewPager) container.findViewById(R.id.viewpager);
		ArrayList<Fragment> list = new ArrayList<Fragment>();
		noticeFragment = new NoticeFragment();
		list.add(noticeFragment);
		// The pager holds one fragment, although two titles are set on the adapter later.
		adapter = new FragAdapter(getChildFragmentManager(), list);
		viewpager.setAdapter(adapter);	
		setLeftAdapter();
		
		leftbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Toggles the drawer. The button is hidden before opening, and onDrawerClosed
				// shows it again.
				if (drawer_layout.isDrawerOpen(Gravity.LEFT)) {
					drawer_layout.closeDrawer(Gravity.LEFT);
				}else{
					leftbutton.setVisibility(View.GONE);
					drawer_layout.openDrawer(Gravity.LEFT);
				}
				
			}
		});
	}
	
	@Override
	public void setViews(ViewGroup container) {
		getNum();
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		
	}
	
	private SideSelectAdapter sideAdapter;
	private void setLeftAdapter(){
		String[] todoNames = getResources().getStringArray(
				R.array.notice_type_s);
		
		int[] todoNormals = {
				R.drawable.icon_all, R.drawable.icon_notice_horn, R.drawable.icon_notice_team,
				R.drawable.icon_notice_retrun,R.drawable.icon_notice_income, R.drawable.icon_followup, 
				R.drawable.icon_notice_invent, R.drawable.icon_notice_control,R.drawable.icon_notice_protect};
	
		List<SideSelectBean> list = new ArrayList<SideSelectBean>();
		for (int i = 0; i < todoNames.length; i++) {
			SideSelectBean item = new SideSelectBean(todoNormals[i], todoNames[i], i);
			list.add(item);
		}
		sideAdapter = new SideSelectAdapter(getActivity(), new SideSelectAdapter.OnSideTypeClickListener() {
			
			@Override
			public void onSideClick(int value) {
				// Empties the visible list at once, then requests page 0 of the chosen type.
				if(noticeFragment != null){
					noticeFragment.cleanData();
					noticeFragment.getWarnList(value);
				}
			}
		});
		startDrawableList.setAdapter(sideAdapter);
		sideAdapter.setList(list);
	}

	
	@Override
	public void onDrawerClosed(View drawerView) {
		leftbutton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		leftbutton.setVisibility(View.GONE);
	}
	
	
	private void getNum() {
		Message msg = new Message();
		msg.arg1 = GETDAIBAN;
		msg.setTarget(mHandler);
		API.getNoticeTodoListNum(msg);
	}

	
	@Override
	public void onDrawerStateChanged(int newState) {
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	Handler mHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 1:

				clearWaiting();
				if (msg.obj != null) {
					if(msg.arg1 ==GETDAIBAN){
						NoticeSizeEntity entity = (NoticeSizeEntity) msg.obj;
						String str1 = "";
						if(entity.todonum != 0){
							str1 = "待办" + "(" + entity.todonum + ")";
						}else{
							str1 = "待办";
						}
						
						String str2 = "";
						if(entity.noticenum != 0){
							str2 = "通知" + "(" + entity.noticenum + ")";
						}else{
							str2 = "通知";
						}
						String[] s = {str1, str2};
						adapter.setListTitlle(s);
					}
				}
				break;
			case 2:
				clearWaiting();
				// Default text used when the failure carries no BaseEntity. Otherwise its error,
				// or failing that its msg, is shown.
				String errorMsg = "网络请求失败，请重试";
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
						errorMsg = ((BaseEntity) msg.obj).error;
					} else {
						errorMsg = ((BaseEntity) msg.obj).msg;
					}
				}
				CommonUtils.showToast(errorMsg);
				break;

			case 3:
				// Unlike the child list, this shows the waiting view on every start signal.
				showWaiting();
				break;

			case 4:
				clearWaiting();
				break;
			default:
				break;
			}

		}
	};

}
