/*
 * Shows a home screen of the user's profile, a notice badge and a two-item grid with a follow-up
 * count, and opens list screens from its tabs and grid items. setViews requests the counts, and
 * the profile comes from the HxUserInfoEntity cache or a request. Replies reach mHandler, which
 * uses arg1 to pick setUserInfo or setViewWithData. The grid is built once in initViews from
 * titles and icons. Later count replies refill the same gridList and ask the TimeLineGridLayout to
 * redraw.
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

public class HomeFragment_fenxiao extends BaseFragment implements  AdapterView.OnItemClickListener, View.OnClickListener {
	private TextView userNameTextView;
	private TextView positionTextView;
	private TextView TodoNumTextView;
    private TextView fenxipone;
    private TextView workjob;
	private TextView workgroupTextView;
	private TextView detailGroupTextView;
    private ImageView headimg;
    /**
     * Three tappable tabs; onClick matches the clicked view against them by identity.
     */
    private View tab2_layout, tab3_layout, tab4_layout;
	private ViewGroup fenxiao_head_layout;
	/**
	 * Request tags placed in Message.arg1; they are distinct so the handler can tell the profile
	 * reply from the count reply.
	 */
	private int GETUSER_INFO = 1;
	private int GET_NUM_LIST = 2;

    private TimeLineGridLayout timeline;
    /**
     * Parallel to titles: entry i of each describes grid cell i, so icons must be at least as long
     * as titles or getGridData fails.
     */
    private int[] icons = new int[] { R.drawable.tb1, R.drawable.tb4 };
    private final String[] titles = new String[] { "客户报备", "客户跟进" };
    @Override
    public int getLayoutId() {
        return R.layout.fragment_fenxiao;
    }

	@Override
	public void initViews(ViewGroup rootView) {
		this.initBarCodeScanner();
		userNameTextView = (TextView) rootView.findViewById(R.id.userName);
		positionTextView = (TextView) rootView.findViewById(R.id.position);
        this.tab2_layout = rootView.findViewById(R.id.tab2_layout);
        this.tab3_layout = rootView.findViewById(R.id.tab3_layout);
        this.tab4_layout = rootView.findViewById(R.id.tab4_layout);
        this.fenxiao_head_layout =(ViewGroup) rootView.findViewById(R.id.fenxiao_head_layout);
		this.workjob = (TextView) rootView.findViewById(R.id.workjob);
        this.detailGroupTextView = (TextView) rootView
				.findViewById(R.id.detailGroup);
		workgroupTextView = (TextView) rootView
				.findViewById(R.id.workgroup);
        this.fenxipone =(TextView) rootView .findViewById(R.id.fenxipone);
        this.headimg = (ImageView) rootView.findViewById(R.id.headimg);
		super.initView();
		fenxiao_head_layout.setVisibility(View.VISIBLE);
		TodoNumTextView = (TextView) fenxiao_head_layout.findViewById(R.id.TodoNum_data);
        tab2_layout.setOnClickListener(this);
        tab3_layout.setOnClickListener(this);
        tab4_layout.setOnClickListener(this);
        timeline = (TimeLineGridLayout) rootView.findViewById(R.id.timeline);
        // With a null entity every cell starts with an empty unread count until the count reply
        // arrives.
        timeline.initData(this.getGridData(null),this);
	};
    List<TimeLineBean> gridList = new ArrayList<TimeLineBean>();
    /**
     * Clears and refills the shared gridList instead of allocating a new list, and sets an unread
     * count only on cell 1, the follow-up item, from entity.gjnum.
     */
    private List<TimeLineBean> getGridData(FenxiaoNoticeCountEntity entity) {
        gridList.clear();
        for (int i = 0; i < titles.length; i++) {
            gridList.add(new TimeLineBean(titles[i], icons[i], ""));
        }
        if (entity!=null){
            gridList.get(1).setUnReadCount(entity.gjnum);
        }
        return gridList;
    }

    @Override
	public void setViews(ViewGroup rootView) {
		// 从服务器获取通知数量列表
		this.getNumList();
		// A cached profile is shown directly; only when the cache is empty is a network request
		// made.
		if (HxUserInfoEntity.getUserEntity() != null) {
			this.setUserInfo(HxUserInfoEntity.getUserEntity());
		} else {
			// 获取个人信息
			this.getUserInfo();
		}
	}

	/** 设置通知数量 */
	private void setViewWithData(FenxiaoNoticeCountEntity entity) {
		//设置待办数量
		this.setPointCount(entity.noticenum, TodoNumTextView);
        // The return value is ignored here: the refilled gridList is the data, and
        // notifyDataSetChange redraws the grid from it.
        this.getGridData(entity);
        this.timeline.notifyDataSetChange();
	}

	/**
	 * 设置通知数量显示
	 */
	private void setPointCount(String count, TextView textView) {
		// Empty or "0" hides the badge but keeps its space. Any other count becomes visible,
		// formatted by StringUtils.formatNum99.
		if (TextUtils.isEmpty(count) || "0".equals(count)) {
			if (textView != null) {
				textView.setVisibility(View.INVISIBLE);
			}
		} else {
			if (textView != null) {
				textView.setVisibility(View.VISIBLE);
				textView.setText(StringUtils.formatNum99(count));
			}
		}
	}

	/** 获取用户类型 */
	private int getUserType() {
		String userType = PreferencesUtils.getString("brarefenJobType");
		// Returns 0 when no value is stored. A non-numeric value makes Integer.parseInt throw.
		return TextUtils.isEmpty(userType) ? 0 : Integer.parseInt(userType);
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
		API.getFenxiaoNumlist(msg);
	}

	/**
	 * 设置用户信息
	 */
	@SuppressWarnings("deprecation")
	private void setUserInfo(UserInfoEntity userInfoEntity) {
		this.userNameTextView.setText(userInfoEntity.Name);
		this.positionTextView.setText(userInfoEntity.ProName);
		this.workjob.setText(userInfoEntity.JobName);
		this.workgroupTextView.setText(userInfoEntity.TDName);
		this.detailGroupTextView.setText(userInfoEntity.UnitName);
		this.fenxipone.setText(userInfoEntity.Mobile);
		// Only "1" selects the male image; every other value, including null, falls to the female
		// image.
		if ("1".equals(userInfoEntity.Gender)) {
			this.headimg.setImageResource(R.drawable.head_man);
		} else {
			this.headimg.setImageResource(R.drawable.head_female);
		}
	}

	/**
	 * All API replies arrive here. Only what 1 with a non-null obj is parsed; 4 also shows the
	 * network error toast.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
			L.v(TAG, "dispatchMessage", msg.what);
			switch (msg.what) {
				case 1: {
					if (msg.obj != null) {
						if (msg.arg1 == GETUSER_INFO) {
							@SuppressWarnings("unchecked")
							ArrayList<UserInfoEntity> list = (ArrayList<UserInfoEntity>) ((BaseNetDataEntity) msg.obj).Data;
							// Unlike the count branch, an empty profile list also shows a toast
							// before returning.
							if (list == null || list.size() <= 0) {
								clearWaiting();
								CommonUtils.showToast("无个人信息");
								return;
							}
							// Only the first entry is used, and it is cached for later setViews
							// calls.
							HxUserInfoEntity.setUserEntity(list.get(0));
							setUserInfo(list.get(0));
						} else if (msg.arg1 == GET_NUM_LIST) {
							@SuppressWarnings("unchecked")
							ArrayList<FenxiaoNoticeCountEntity> list = (ArrayList<FenxiaoNoticeCountEntity>) ((BaseNetDataEntity) msg.obj).Data;
							if (list == null || list.size() <= 0) {
								clearWaiting();
								return;
							}
							setViewWithData(list.get(0));
						}
						clearWaiting();
					} else {
						clearWaiting();
					}
					break;
				}
				case 2: {
					clearWaiting();
					break;
				}
				case 4: {
					clearWaiting();
					CommonUtils.showToast(R.string.network_error);
					break;
				}
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int  position, long id) {

		// Positions follow the order of titles: 0 opens the report screen, 1 the follow-up screen.
		// Any other position does nothing.
		switch (position) {

			case 0:
				FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, KhbbFragment.class.getName()));
				break;

			case 1:
				FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, CustomFollowUpFragment.class.getName()));
				break;

		}
	}


	@Override
	public void onClick(View v) {
        if (v == tab2_layout) {
            FragmentManager.addStackFragment(getActivity(),BaseFragment.getInstance(context, NoticeFragmentpianqu.class.getName()));
        }else if( v == tab3_layout){
			// A non-empty SHOWFYXKURL preference sends tab 3 to FYXKCompanyFragment, and an empty
			// one sends it to ProjectFragment.
			if (!PreferencesUtils.getString("SHOWFYXKURL").equals("")){
				FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, FYXKCompanyFragment.class.getName()));
			}else {
				FragmentManager.addStackFragment(getActivity(),BaseFragment.getInstance(context, ProjectFragment.class.getName()));
			}

        }else if( v == tab4_layout){
            FragmentManager.addStackFragment(getActivity(),BaseFragment.getInstance(context, ClientFragment.class.getName()));
        }
	}

}
