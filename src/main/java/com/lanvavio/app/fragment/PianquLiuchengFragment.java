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
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.FragAdapter;
import com.lanvavio.app.adapter.ToDoLeftListAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.NameValueItem;
import com.lanvavio.app.util.CommonUtils;

import java.util.ArrayList;

/**
 * 片区流程
 * 
 */
public class PianquLiuchengFragment extends BaseFragment implements
		View.OnClickListener, DrawerLayout.DrawerListener {

	private DrawerLayout drawer_layout;
	private View leftbutton;
	private ViewPager viewpager;
	private FragAdapter adapter;
	private ListView startDrawableList;
	private ArrayList<NameValueItem> todoList, noticeList;
	private ToDoLeftListAdapter toDoLeftListAdapter;
	/**
	 * arg1 tags for the handler; GETDAIBAN is the one sent by getNum.
	 */
	private static final int GETDAIBAN = 291;
	private static final int GETLIUCHENG = 292;
	private ToDoFragment toDoFragment;

	@Override
	public void initViews(ViewGroup v) {
		initView();
		setTitle("流程");
		drawer_layout = (DrawerLayout) v.findViewById(R.id.drawer_layout);
		leftbutton = v.findViewById(R.id.leftbutton);
		startDrawableList = (ListView) v.findViewById(R.id.start_drawer);
		drawer_layout.setDrawerListener(this);
		drawer_layout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		viewpager = (ViewPager) v.findViewById(R.id.viewpager);
		ArrayList<Fragment> list = new ArrayList<Fragment>();
		toDoFragment = new ToDoFragment();
		list.add(toDoFragment);
		adapter = new FragAdapter(this.getChildFragmentManager(), list);
		adapter.setListTitlle(getResources()
				.getStringArray(R.array.notice_todo));
		viewpager.setAdapter(adapter);
		// Fills the drawer with the to-do categories; the first one starts selected.
		setLeftAdapter(0);
		leftbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Hiding the button before opening matches onDrawerOpened, so the button is hidden
				// whether the drawer opens by tap or by swipe.
				if (drawer_layout.isDrawerOpen(Gravity.LEFT)) {
					drawer_layout.closeDrawer(Gravity.LEFT);
				} else {
					leftbutton.setVisibility(View.GONE);
					drawer_layout.openDrawer(Gravity.LEFT);
				}
			}
		});
	}

	@Override
	public void setViews(ViewGroup v) {
		getNum();
	}

	/**
	 * fartherpostion picks which item list is shown, and the click handler acts only when it is 0.
	 */
	private void setLeftAdapter(final int fartherpostion) {
		toDoLeftListAdapter = new ToDoLeftListAdapter(context,
				getListByType(fartherpostion));
		startDrawableList.setAdapter(toDoLeftListAdapter);
		startDrawableList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ArrayList<NameValueItem> arraylist = (ArrayList<NameValueItem>) toDoLeftListAdapter
						.getList();
				// Clearing every flag before setting the tapped one keeps exactly one row
				// selected.
				for (int i = 0; i < arraylist.size(); i++) {
					arraylist.get(i).isSelected = false;
				}
				arraylist.get(position).isSelected = true;
				toDoLeftListAdapter.notifyDataSetChanged();
				if (fartherpostion == 0) {
					toDoFragment.cleanData();
					// Maps drawer positions 0, 1 and 2 to types 1, 2 and 3; any other position
					// would send 0. For example, tapping the third row calls getWarnList(3).
					int type = 0;
					if (position == 0) {
						type = 1;
					} else if (position == 1) {
						type = 2;
					} else if (position == 2) {
						type = 3;
					}
					toDoFragment.getWarnList(type);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onDrawerClosed(View drawerView) {
		leftbutton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		leftbutton.setVisibility(View.GONE);
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {

	}

	@Override
	public void onDrawerStateChanged(int newState) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_pianquliucheng;
	}

	private ArrayList<NameValueItem> getListByType(int type) {
		ArrayList<NameValueItem> templist = new ArrayList<NameValueItem>();
		String[] title = null;
		int[] imageid = null;
		if (type == 0) {
			if (todoList != null && todoList.size() > 0) {

				return todoList;
			}
			todoList = templist;
			title = getResources().getStringArray(R.array.todu_type);
			imageid = new int[] { R.drawable.daiban, R.drawable.yiban02,
					R.drawable.daiyue };
		}
		for (int i = 0; i < title.length; i++) {
			NameValueItem nameValueItem = getListItem(title[i], imageid[i]);
			// Only the first item starts selected, so a fresh list shows the first category as
			// current.
			if (i == 0)
				nameValueItem.isSelected = true;
			templist.add(nameValueItem);
		}
		return templist;
	}

	private NameValueItem getListItem(String title, int imageid) {
		NameValueItem nameValueItem = new NameValueItem();
		nameValueItem.name = title;
		nameValueItem.imageid = imageid;
		return nameValueItem;
	}

	/**
	 * Messages with what 3 show the waiting indicator, and 1, 2 and 4 clear it.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 3:
				showWaiting();
				break;
			case 1:
				clearWaiting();
				if (msg.obj != null) {
					switch (msg.arg1) {
					case GETDAIBAN:
						break;
					case GETLIUCHENG:
						break;
					default:
						break;
					}

				}
				break;
			case 4:
				clearWaiting();
				break;
			// The toast shows the BaseEntity's error when it is non-empty, else its msg, else a
			// generic network failure text.
			case 2:
				clearWaiting();
				String exMsg = "网络请求失败，请重试";
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					exMsg = !TextUtils.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).error
							: ((BaseEntity) msg.obj).msg;
				}
				CommonUtils.showToast(exMsg);
				break;
			}
		};
	};

	/**
	 * Sends the to-do count request tagged GETDAIBAN, with mHandler as the reply target.
	 */
	private void getNum() {
		Message requestMessage = new Message();
		requestMessage.arg1 = GETDAIBAN;
		requestMessage.setTarget(mHandler);
		API.getNoticeTodoListNum(requestMessage);
	}
}
