/*
 * Shows a two-tab pager of to-do items and notices, with a left drawer whose filter list changes
 * with the selected tab. initViews builds the views, then setViews asks for the item counts. The
 * count reply comes back through mHandler and relabels the tabs. Tab index and drawer list are
 * kept in step: index 0 means to-do and index 1 means notice. This holds in the fragment list, in
 * setAdapterData and in the drawer click handler.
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
import com.lanvavio.app.mode.NoticeSizeEntity;
import com.lanvavio.app.mode.bean.SideSelectBean;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PageChangeHelper;
import com.lanvavio.app.util.ViewPagerUtils;
import com.lanvavio.app.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * ClassName:Notice_ToDo_Fragment
 * Function: 待办通知
 *
 */
public class Notice_ToDo_Fragment extends BaseFragment implements View.OnClickListener,
		DrawerLayout.DrawerListener {
	private static final int GETDAIBAN = 291;
	private ViewPager viewpager;
	private PagerSlidingTabStrip pagerSlidingTabStrip;

	private ToDoFragment toDoFragment;
	private NoticeFragment noticeFragment;
	private FragAdapter adapter;
	
	private DrawerLayout drawer_layout;
	private ListView startDrawableList;
	private View leftbutton;
	
	private SideSelectAdapter sideAdapter;
	private List<SideSelectBean> sideToDoList;
	private List<SideSelectBean> sideNoticeList;

	/**
	 * Handles request replies by msg.what: 1 is success, 2 is failure, and 3 and 4 show and hide
	 * the waiting indicator. On success, msg.arg1 tells which request the reply belongs to.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				clearWaiting();
				if (msg.obj != null) {
					switch (msg.arg1) {
					case GETDAIBAN:
						NoticeSizeEntity entity = (NoticeSizeEntity) msg.obj;
						String [] numbers = {entity.todonum==0?"待办":"待办("+entity.todonum+")",entity.noticenum==0?"通知":"通知("+entity.noticenum+")"};
						adapter.setListTitlle(numbers);
						// The tab strip keeps its own title views, so it must be told to redraw
						// after the adapter's titles change.
						pagerSlidingTabStrip.notifyDataSetChanged();
						break;
					default:break;
					}
				}
				break;
			case 2:
				clearWaiting();
				String erro = "网络请求失败，请重试";
				// The server's error text wins, then its msg text; the fixed retry message is used
				// only when the reply object is not a BaseEntity.
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					if(!TextUtils.isEmpty(((BaseEntity) msg.obj).error)){
						erro = ((BaseEntity) msg.obj).error;
					}
					else{
						erro = ((BaseEntity) msg.obj).msg;
					}
				}
				CommonUtils.showToast(erro);
				break;
			case 3:
				showWaiting();
				break;
			case 4:
				clearWaiting();
				break;
			default:break;
			}
		}
	};

	@Override
	public void initViews(ViewGroup parentView) {
		initView();
		setTitle("待办通知");
		
		drawer_layout = (DrawerLayout) parentView.findViewById(R.id.drawer_layout);
		leftbutton = parentView.findViewById(R.id.leftbutton);
		startDrawableList = (ListView) parentView.findViewById(R.id.start_drawer);
		
		drawer_layout.setDrawerListener(this);
		drawer_layout.setDrawerShadow(R.drawable.drawer_shadow,Gravity.START);
		
		pagerSlidingTabStrip = (PagerSlidingTabStrip) parentView
				.findViewById(R.id.trip);
		viewpager = (ViewPager) parentView.findViewById(R.id.viewpager);
		
		// The order of adding sets the tab index: to-do first (0), notice second (1).
		// setAdapterData and the drawer click handler both rely on this order.
		ArrayList<Fragment> fragmentss = new ArrayList<Fragment>();
		toDoFragment = new ToDoFragment();
		noticeFragment = new NoticeFragment();
		
		fragmentss.add(toDoFragment);
		fragmentss.add(noticeFragment);
		
		adapter = new FragAdapter(getChildFragmentManager(),fragmentss);
		// These are the plain starting titles; the handler later replaces them with titles that
		// carry counts.
		String[] lists = getResources().getStringArray(R.array.notice_todo);
		adapter.setListTitlle(lists);
		
		viewpager.setAdapter(adapter);
		pagerSlidingTabStrip.setViewPager(viewpager);
		
		ViewPagerUtils.initTabIndicatorSetting(getActivity(), pagerSlidingTabStrip);
		
	    // The listener goes on the tab strip rather than the pager, so that the strip can keep its
	    // own indicator in sync. Each page change swaps the drawer list to match the new tab.
	    pagerSlidingTabStrip.setOnPageChangeListener(new PageChangeHelper(){
	    	@Override
	    	public void onPageSelected(int position) {
	    		setLeftAdapter(position);
	    	}
	    });
	    
	    viewpager.setCurrentItem(0);
	    
	    // Filled by hand because selecting item 0 on a fresh pager does not fire onPageSelected.
	    setLeftAdapter(0);
	    leftbutton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(drawer_layout.isDrawerOpen(Gravity.LEFT)){
					drawer_layout.closeDrawer(Gravity.LEFT);
				}
				else{
					// The button is hidden before the drawer opens; onDrawerClosed shows it again.
					leftbutton.setVisibility(View.GONE);
					drawer_layout.openDrawer(Gravity.LEFT);
				}
			}
		});
	}
	
	private void setLeftAdapter(int position){
		// The adapter and its click listener are made once; later tab changes only swap its data
		// list.
		if(sideAdapter==null){
			sideAdapter = new SideSelectAdapter(getActivity(), new SideSelectAdapter.OnSideTypeClickListener() {
                
                @Override
                public void onSideClick(int position) {
                    if(viewpager.getCurrentItem()==0){
                        if(toDoFragment!=null){
                            // Old rows are cleared before reloading so that the filtered results
                            // don't mix with earlier ones.
                            toDoFragment.cleanData();
                            // The to-do filter is one-based and the notice filter is zero-based.
                            // Tapping the first row calls getWarnList(1) on the to-do tab but
                            // getWarnList(0) on the notice tab.
                            toDoFragment.getWarnList(position+1);
                        }
                    }
                    else if(viewpager.getCurrentItem()==1){
                        if(noticeFragment!= null){
                            noticeFragment.cleanData();
                            noticeFragment.getWarnList(position);
                        }
                    }
                }
            });
			startDrawableList.setAdapter(sideAdapter);
		}
		setAdapterData(position);
	}
	
	private void setAdapterData(int position){
	    if(position==0){
	    	// Each side list is built on first use and reused after that, so switching tabs back
	    	// and forth does not rebuild it.
	    	if(sideToDoList == null){
	    		sideToDoList=  new ArrayList<SideSelectBean>();
	    		String [] listM= getResources().getStringArray(R.array.todu_type);
                // Icons are matched to labels by index. The icon array must be at least as long as
                // the string array, or the loop throws ArrayIndexOutOfBoundsException.
                int[] resourceId = { R.drawable.icon_all, R.drawable.icon_first_income, R.drawable.icon_re_sepreate};
                for(int i=0;i<listM.length;i++){
                    sideToDoList.add(new SideSelectBean(resourceId[i], listM[i], i));
                }
	    	}
	    	sideAdapter.setList(sideToDoList);
	    }
	    else if(position==1){
	    	if(sideNoticeList == null){
	    		sideNoticeList=  new ArrayList<SideSelectBean>();
	    		String [] listM= getResources().getStringArray(R.array.notice_type_s);
	    		int[] resourceId = { R.drawable.icon_all, R.drawable.icon_notice_horn, R.drawable.icon_notice_team, R.drawable.icon_notice_retrun, R.drawable.icon_notice_income, R.drawable.icon_followup, R.drawable.icon_notice_invent, R.drawable.icon_notice_control, R.drawable.icon_notice_protect};
	    		for(int i=0;i<listM.length;i++){
	    		    sideNoticeList.add(new SideSelectBean(resourceId[i], listM[i], i));
	    		}
	    	}
	    	sideAdapter.setList(sideNoticeList);
	    }
	}

	@Override
	public void setViews(ViewGroup parentView) {
		getNum();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_notice_todo;
	}

	@Override
	public void onDrawerClosed(View arg0) {
		leftbutton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDrawerOpened(View arg0) {
		leftbutton.setVisibility(View.GONE);
	}

	@Override
	public void onDrawerSlide(View arg0, float arg1) {

	}

	@Override
	public void onDrawerStateChanged(int arg0) {
	}
	
	/**
	 * The reply is sent to mHandler, and the arg1 tag is what sends it to the GETDAIBAN branch
	 * there.
	 */
	private void getNum() {
		Message msg = new Message();
		msg.arg1 = GETDAIBAN;
		msg.setTarget(mHandler);
		API.getNoticeTodoListNum(msg);
	}
	
}
