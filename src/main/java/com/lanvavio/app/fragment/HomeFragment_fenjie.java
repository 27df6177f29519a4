/*
 * Shows a home screen of user profile details plus notice and assignment counts, and opens list
 * screens when its tiles are tapped. setViews starts a count request and either fills the profile
 * from the HxUserInfoEntity cache or requests it. Both requests carry mHandler as their Message
 * target, and the handler tells the replies apart by arg1. Replies fill the views through
 * setUserInfo and setViewWithData, and clearWaiting runs on each handled path.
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
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.FenjieNoticeEntity;
import com.lanvavio.app.mode.UserInfoEntity;
import com.lanvavio.app.mode.bean.HxUserInfoEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.L;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.StringUtils;

import java.util.ArrayList;

public class HomeFragment_fenjie extends BaseFragment implements
 View.OnClickListener {
	private TextView userNameTextView;
	private TextView positionTextView;
	private TextView TodoNumTextView;
	private TextView fenjie_num;
    private TextView fenjipone;
    private TextView workjob;
	private TextView workgroupTextView;
	private TextView detailGroupTextView;
	private ImageView headimg;
    private View fenpeilayout;
    private View daofanlayout;
    private View todo_notice_layout;
    private View fenpeils_Layout;
    private ViewGroup fenjie_head_layout;
	/**
	 * Request tags stored in Message.arg1. The handler switches on msg.what first and only then
	 * checks arg1, so these two values must stay distinct for the replies to be routed correctly.
	 */
	private int GETUSER_INFO = 1;
	private int GET_NUM_LIST = 2;

	@Override
	public void initViews(ViewGroup rootView) {
		this.initBarCodeScanner();
		this.userNameTextView = (TextView) rootView.findViewById(R.id.userName);
		this.positionTextView = (TextView) rootView.findViewById(R.id.position);
        this.fenjipone  = (TextView) rootView.findViewById(R.id.fenjipone);
        this.fenjie_num =(TextView) rootView.findViewById(R.id.fenjie_num);
		this.workgroupTextView = (TextView) rootView
				.findViewById(R.id.workgroup);
      this.fenpeilayout    = rootView.findViewById(R.id.fenpeilayout);
        this.daofanlayout   = rootView.findViewById(R.id.daoflayout);
        this.fenpeils_Layout    = rootView.findViewById(R.id.fenpeilsLayout);
        this.todo_notice_layout = rootView.findViewById(R.id.tab2_layout);
        this.fenjie_head_layout =(ViewGroup) rootView.findViewById(R.id.fenjie_head_layout);
        this.workjob = (TextView) rootView.findViewById(R.id.workjob);
        this.detailGroupTextView = (TextView) rootView
				.findViewById(R.id.detailGroup);
        this.headimg = (ImageView) rootView.findViewById(R.id.headimg);
		super.initView();
        // Each of the four tiles uses this fragment as its listener, and onClick tells them apart
        // by comparing the clicked view with these fields.
        fenpeilayout.setOnClickListener(this);
        daofanlayout.setOnClickListener(this);
        fenpeils_Layout.setOnClickListener(this);
     todo_notice_layout.setOnClickListener(this);

        fenjie_head_layout.setVisibility(View.VISIBLE);
        TodoNumTextView= (TextView) fenjie_head_layout.findViewById(R.id.TodoNum_data);
        rootView.findViewById(R.id.fenjielayout).setVisibility(View.VISIBLE);

	}

	@Override
	public void setViews(ViewGroup rootView) {

		// 从服务器获取通知数量列表
		this.getFenJieNumList();


		// A cached profile fills the header at once with no network round trip; only a cold cache
		// triggers a getUserInfo request.
		if (HxUserInfoEntity.getUserEntity() != null) {
			this.setUserInfo(HxUserInfoEntity.getUserEntity());
		} else {
			// 获取个人信息
			this.getUserInfo();
		}
	}
	

	/**
	 * 设置通知数量
	 * */
	private void setViewWithData(FenjieNoticeEntity entity) {
        		//设置待办数量
		    this.fenjie_num.setText("客户分配 "+entity.FpNum);
			this.setPointCount(entity.NoticeNum, this.TodoNumTextView);
            // The label is first written with the raw count and then reset here. For example,
            // FpNum "3" shows "客户分配 3", while "0", an empty value or null falls back to "客户分配 "
            // with no number.
            if (TextUtils.isEmpty(entity.FpNum)||"0".equals(entity.FpNum)){
                     this.fenjie_num.setText("客户分配 ");
            }
	}

	/**
	 * 设置通知数量显示
	 * */
	private void setPointCount(String count, TextView textView) {
		// An empty count or "0" hides the badge. Any other string is shown after formatting by
		// StringUtils.formatNum99, and the null checks let callers pass a view that was never
		// found.
		if (TextUtils.isEmpty(count)
				|| "0".equals(count)) {
			if (textView != null) {
				// INVISIBLE rather than GONE, so the badge keeps its space and the surrounding
				// layout does not shift.
				textView.setVisibility(View.INVISIBLE);
			}
		} else {
			if (textView != null) {
				textView.setVisibility(View.VISIBLE);
				textView.setText(StringUtils.formatNum99(count));
			}
		}
	}

	/**
	 * 获取用户类型
	 * */
	private int getUserType() {
		// A missing preference yields 0. A stored value that is not an integer makes
		// Integer.parseInt throw NumberFormatException.
		String userType = PreferencesUtils.getString("brarefenJobType");
		return TextUtils.isEmpty(userType) ? 0 : Integer.parseInt(userType);
	}

	private void getUserInfo() {
		// The Message is targeted at mHandler, and arg1 identifies the request, so the reply must
		// come back to mHandler with arg1 unchanged.
		Message msg = new Message();
		msg.arg1 = GETUSER_INFO;
		msg.setTarget(mHandler);
		API.getUserInfo(msg);
	}

	

	private void getFenJieNumList() {
		Message msg = new Message();
		msg.arg1 = GET_NUM_LIST;
		msg.setTarget(mHandler);
		API.getFenjieNumList(msg);
	}
	/**
	 * 设置用户信息
	 * */
    @SuppressWarnings("deprecation")
	private void setUserInfo(UserInfoEntity userInfoEntity) {
		this.userNameTextView.setText(userInfoEntity.Name);
		this.positionTextView.setText(userInfoEntity.ProName);
        this.fenjipone.setText(userInfoEntity.Mobile);
        this.workjob.setText(userInfoEntity.JobName);
		this.workgroupTextView.setText(userInfoEntity.TDName);
		this.detailGroupTextView.setText(userInfoEntity.UnitName);
        // Gender "1" and "2" choose the head image. Any other value leaves whatever image the
        // layout already shows.
        if ("1".equals(userInfoEntity.Gender)) {
            this.headimg.setImageResource(R.drawable.head_man);

        } else if("2".equals(userInfoEntity.Gender)) {
            this.headimg.setImageResource(R.drawable.head_female);
        }
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_fenjie;
	}

	/**
	 * Receives every API reply by overriding dispatchMessage, so each message is handled here
	 * directly, before handleMessage would run.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void dispatchMessage(Message msg) {
		L.v(TAG, "dispatchMessage", msg.what);
			// what 1 with a non-null obj carries a BaseNetDataEntity. Codes 2 and 4 only stop the
			// waiting indicator, and 4 also shows the network error toast.
			switch (msg.what) {
			case 1: {
				if (msg.obj != null) {

					if (msg.arg1 == GETUSER_INFO) {

						@SuppressWarnings("unchecked")
						ArrayList<UserInfoEntity> list = (ArrayList<UserInfoEntity>) ((BaseNetDataEntity) msg.obj).Data;
						// An empty or missing list returns early after clearing the wait, so the
						// views keep their previous values.
						if (list == null || list.size() <= 0) {
							clearWaiting();
							return;
						}
						// Only the first entry is used. It is cached so that later setViews calls
						// skip the profile request.
						HxUserInfoEntity.setUserEntity(list.get(0));
						setUserInfo(list.get(0));
					}  else if (msg.arg1 == GET_NUM_LIST) {
						@SuppressWarnings("unchecked")
						ArrayList<FenjieNoticeEntity> list = (ArrayList<FenjieNoticeEntity>) ((BaseNetDataEntity) msg.obj).Data;
						if (list == null || list.size() <= 0) {
							clearWaiting();
							return;
						}
						setViewWithData(list.get(0));
					}

					// Reached after either successful branch, and also when arg1 matches neither
					// tag.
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

	ArrayList<String> list = new ArrayList<String>(8);


	@Override
	public void onClick(View v) {
		// Each tile pushes a new fragment instance onto the back stack, created by class name
		// through BaseFragment.getInstance.
		if (v == fenpeilayout) {
            FragmentManager.addStackFragment(getActivity(),BaseFragment.getInstance(context, FenjieUserListFragment.class.getName()));
		}else if(v == daofanlayout ){
		  FragmentManager.addStackFragment(getActivity(),BaseFragment.getInstance(context, DaofangFragment.class.getName()));

		}else if (v==todo_notice_layout){
            FragmentManager.addStackFragment(getActivity(),BaseFragment.getInstance(context, NoticeFragmentpianqu.class.getName()));
        }else if(v== fenpeils_Layout){
            FragmentManager.addStackFragment(getActivity(),BaseFragment.getInstance(context, FenpeiLsFragment.class.getName()));
        }

	}


}
