/*
 * Shows the signed-in user's profile and a menu of entry rows, each of which opens another screen,
 * plus a logout button. Profile data comes from the static cache in HxUserInfoEntity when set.
 * Otherwise it is requested through API, with mHandler as the reply target, and the first returned
 * record is cached and shown. The logout path stops LocalService and sends a logout request. The
 * handler then closes the confirm dialog and opens LoginActivity. Every request message carries an
 * arg1 tag, and the handler uses it to tell which reply arrived.
 */
package com.lanvavio.app.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.App;
import com.lanvavio.app.activity.FeedbackActivity;
import com.lanvavio.app.activity.LoginActivity;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.UserInfoEntity;
import com.lanvavio.app.mode.bean.HxUserInfoEntity;
import com.lanvavio.app.service.LocalService;
import com.lanvavio.app.widget.CommAlertDialog;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.L;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.widget.DialogButtonsListener;

import java.util.ArrayList;

/**
 * 个人中心
 * 
 */
public class PersonCenterFragment extends BaseFragment implements View.OnClickListener {

	private TextView userNameTextView;
	private TextView positionTextView;
	private View informLayout;
	private View registerLayout;
	private View settingsLayout;
	private View updateLayout;
	private View feedbackLayout;
	private View request;
	private Button dropoutButton;
	private View meetingLayout;
	/**
	 * Kept as a field rather than a local so the handler can dismiss the same dialog once the
	 * logout reply arrives.
	 */
	private CommAlertDialog alertDialog;
	private View mDownAddressLayout;
	private TextView detailGroupTextView, workgroupTextView;
	private ImageView headimg;
	private TextView phone;
	private TextView workjob;
	private LinearLayout mZxingView;
	/**
	 * Tag carried in arg1 of the user-info request; it must differ from LOGOUT or the handler
	 * would take one reply for the other.
	 */
	protected static final int GETUSER_INFO = 33;
	private static final int LOGOUT = 21;
	private LinearLayout ll_login_history;

	@Override
	public void initViews(ViewGroup v) {
		initView();
		setTitle("个人中心");
		userNameTextView = (TextView) v.findViewById(R.id.userName);
		ll_login_history = (LinearLayout) v
				.findViewById(R.id.ll_login_history);
		positionTextView = (TextView) v.findViewById(R.id.position);
		phone = (TextView) v.findViewById(R.id.phone);
		// mZxingView and registerLayout below are bound to the same view id, so the QR row's
		// visibility and its click handling belong to one view.
		mZxingView = (LinearLayout) v.findViewById(R.id.registerLayout);
		// Read once when the views are built; any status other than "1", including a missing one,
		// leaves the row as the layout defines it.
		String status = PreferencesUtils.getString("employeestatus");
		if ("1".equals(status)) {
			// 员工状态为 "1" 时显示二维码入口
			mZxingView.setVisibility(View.VISIBLE);
		}
		workjob = (TextView) v.findViewById(R.id.workjob);
		headimg = (ImageView) v.findViewById(R.id.headimg);
		detailGroupTextView = (TextView) v.findViewById(R.id.detailGroup);
		workgroupTextView = (TextView) v.findViewById(R.id.workgroup);
		informLayout = v.findViewById(R.id.informLayout);
		meetingLayout = v.findViewById(R.id.meetingLayout);
		registerLayout = v.findViewById(R.id.registerLayout);
		settingsLayout = v.findViewById(R.id.SettingsLayout);
		updateLayout = v.findViewById(R.id.updateLayout);
		feedbackLayout = v.findViewById(R.id.feedbackLayout);
		feedbackLayout = v.findViewById(R.id.feedbackLayout);
		mDownAddressLayout = v.findViewById(R.id.downLayout_down);
		request = v.findViewById(R.id.request);

		View backLayout = v.findViewById(R.id.backlayout);
		backLayout.setVisibility(View.GONE);
		dropoutButton = (Button) v.findViewById(R.id.dropoutButton);
		// Each registered row routes to onClick below, which picks the target screen by comparing
		// view ids.
		informLayout.setOnClickListener(this);
		registerLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		dropoutButton.setOnClickListener(this);
		meetingLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		mDownAddressLayout.setOnClickListener(this);
		request.setOnClickListener(this);
		ll_login_history.setOnClickListener(this);
	}

	@Override
	public void setViews(ViewGroup v) {
		// With a cached user the profile is filled at once; otherwise the views stay empty until
		// the handler receives the user-info reply.
		if (HxUserInfoEntity.getUserEntity() != null) {
			setUserInfo(HxUserInfoEntity.getUserEntity());
		} else {
			getUserInfo();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.informLayout) {
			// Each branch builds a fragment by class name through BaseFragment.getInstance and
			// pushes it onto the hosting activity's fragment stack.
			FragmentManager.addStackFragment(getActivity(),
					BaseFragment.getInstance(context, MyNotificationsFragmet.class.getName()));
		} else if (v.getId() == R.id.meetingLayout) {
			FragmentManager.addStackFragment(getActivity(),
					BaseFragment.getInstance(context, MyMeetingsFragment.class.getName()));
		} else if (v.getId() == R.id.registerLayout) {
			FragmentManager.addStackFragment(getActivity(),
					BaseFragment.getInstance(context, TwoCodeFragment.class.getName()));
		} else if (v.getId() == R.id.SettingsLayout) {
			FragmentManager.addStackFragment(getActivity(),
					BaseFragment.getInstance(context, ShezhiFragment.class.getName())); // 设置中心
		} else if (v.getId() == R.id.updateLayout) {
			// 更新入口不做处理
		} else if (v.getId() == R.id.feedbackLayout) {
			startActivity(new Intent(this.context,
					FeedbackActivity.class));
		} else if (v.getId() == R.id.dropoutButton) {
			alertDialog = new CommAlertDialog(context);
			alertDialog.setTitleTv("提示");
			alertDialog.setContentInfo("确定要退出登录吗？");
			alertDialog.setButtonsListener(new DialogButtonsListener() {
				@Override
				public void onOKClick() {
					// With network, LocalService is stopped first and the dialog stays open until
					// the LOGOUT reply dismisses it. Without network, no server call is made and
					// the dialog closes straight away before the login screen opens.
					if (CommonUtils.checkNetState(true)) {
						// 先停掉service
						getActivity().stopService(
								new Intent(App.getContext(),
										LocalService.class));
						logout();
					} else {
						alertDialog.dismiss();
						LoginActivity.start(context, 1);
					}
				}

				@Override
				public void onCancleClick() {
					alertDialog.dismiss();
				}

			});
			alertDialog.show();
		} else if (v.getId() == R.id.downLayout_down) {
			FragmentManager.addStackFragment(getActivity(),
					BaseFragment.getInstance(context, DownAddressFragment.class.getName()));
		} else if (v.getId() == R.id.request) {
			FragmentManager.addStackFragment(getActivity(),
					BaseFragment.getInstance(context, RequestFragment.class.getName()));
		} else if (v.getId() == R.id.ll_login_history) { // 登录历史
			FragmentManager.addStackFragment(getActivity(),
					BaseFragment.getInstance(context, LoginHistoryFragment.class.getName()));
		}
	}

	/**
	 * Besides filling the views, it saves the project name to preferences under
	 * "brarefenIntentProject", so each refresh overwrites the stored value. A Gender of "1" picks
	 * the male avatar; any other value, including null, picks the female one.
	 */
	private void setUserInfo(UserInfoEntity user) {
		userNameTextView.setText(user.Name);
		positionTextView.setText(user.ProName);
		phone.setText(user.Mobile);
		workjob.setText(user.JobName);
		workgroupTextView.setText(user.TDName);
		detailGroupTextView.setText(user.UnitName);
		PreferencesUtils.putString("brarefenIntentProject", user.ProName);
		if ("1".equals(user.Gender)) {
			headimg.setImageResource(R.drawable.head_man);
		} else {
			headimg.setImageResource(R.drawable.head_female);
		}
	}

	private void getUserInfo() {
		Message requestMessage = new Message();
		// The handler relies on arg1 still holding this tag in the reply to route it to the
		// user-info branch.
		requestMessage.arg1 = GETUSER_INFO;
		requestMessage.setTarget(mHandler);
		API.getUserInfo(requestMessage);
	}

	private void logout() {
		Message requestMessage = new Message();
		requestMessage.setTarget(mHandler);
		requestMessage.arg1 = LOGOUT;
		API.Logout(requestMessage);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_personcenter;
	}

	/**
	 * This Handler overrides dispatchMessage instead of handleMessage, so each message is handled
	 * here directly. msg.what selects the action: 3 shows the waiting indicator, 2 and 4 clear it,
	 * and 1 carries a reply in obj.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			L.v(TAG, "dispatchMessage", msg.what);
			switch (msg.what) {
			case 3:
				showWaiting();
				break;
			case 2:
				clearWaiting();
				break;
			case 1:
				// A reply with no payload only ends the waiting state, and the views are left as
				// they were.
				if (msg.obj == null) {
					clearWaiting();
					return;
				}
				if (msg.arg1 == GETUSER_INFO) {
					@SuppressWarnings("unchecked")
					ArrayList<UserInfoEntity> arraylist = (ArrayList<UserInfoEntity>) ((BaseNetDataEntity) msg.obj).Data;
					if (arraylist == null || arraylist.size() <= 0) {
						clearWaiting();
						return;
					}
					// Caching the first record lets a later setViews call skip the network
					// request.
					HxUserInfoEntity.setUserEntity(arraylist.get(0));
					setUserInfo(arraylist.get(0));
				} else if (msg.arg1 == LOGOUT) {
					// alertDialog is null only if logout was never started from this fragment.
					if (alertDialog != null) {
						alertDialog.dismiss();
					}
					LoginActivity.start(context, 1);
				}
				clearWaiting();
				break;
			case 4:
				// Unlike code 2, this case also shows the network error toast.
				clearWaiting();
				CommonUtils.showToast(R.string.network_error);
				break;
			default:
				break;
			}
		}
	};
}
