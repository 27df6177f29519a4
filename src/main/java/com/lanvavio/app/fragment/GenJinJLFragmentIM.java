/*
 * Shows one follow-up record with its reply list and lets the user post a reply. setViews calls
 * getOppFollowUpInfo, which passes a Message targeted at mHandler to API. The handler switches on
 * msg.what (3 waiting, 1 success, 2 error, 4 finished) and on msg.arg1 to tell a load (GETGENJIN)
 * from a save (SAVE). A load fills the header from the first Data entry and the list from DataRe.
 * A successful save triggers a fresh load.
 */
package com.lanvavio.app.fragment;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.CommFollowAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.FollowupListEntity;
import com.lanvavio.app.util.CommonUtils;

public class GenJinJLFragmentIM extends BaseFragment implements View.OnClickListener {
	private TextView replyContent;
	private TextView name;
	ImageView gender;
	private TextView followDt;
	private TextView showContent;
	private TextView jobName;
	private Button submitButton;

	private ListView mListView;
	private CommFollowAdapter mCommFollowAdapter;

	private View Submit;
	private EditText contentText;
	private FollowupListEntity.FollowEntity mFollowEntity;

	private static final int GETGENJIN = 291;
	private static final int SAVE = 292;

	@Override
	public void initViews(ViewGroup view) {
		initView();
		setTitle("跟进记录");

		gender = (ImageView) view.findViewById(R.id.gender);
		name = (TextView) view.findViewById(R.id.name);
		followDt = (TextView) view.findViewById(R.id.followDt);
		jobName = (TextView) view.findViewById(R.id.groupname);
		replyContent = (TextView) view.findViewById(R.id.replycontent);
		showContent = (TextView) view.findViewById(R.id.showContent);
		mListView = (ListView) view.findViewById(R.id.followcontentlist);
		submitButton = (Button) view.findViewById(R.id.sbmitButton);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void setViews(ViewGroup view) {
		getOppFollowUpInfo();
	}

	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			// 等待中
			case 3:
				showWaiting();

				break;
			// 请求成功
			case 1:
				clearWaiting();

				if (null != msg.obj) {
					if (msg.arg1 == GETGENJIN) {
						FollowupListEntity followupListEntity = (FollowupListEntity) msg.obj;

						// The adapter is built from DataRe on every load, but it is attached only
						// inside the check below. When Data is null or empty, the list keeps
						// whatever adapter it had before.
						mCommFollowAdapter = new CommFollowAdapter(context,
								followupListEntity.DataRe);
						if (null != followupListEntity.Data
								&& followupListEntity.Data.size() > 0) {
							mFollowEntity = followupListEntity.Data.get(0);
							if (null != mFollowEntity) {

								name.setText(mFollowEntity.SaleName);
								followDt.setText(mFollowEntity.FollowDt);
								jobName.setText(mFollowEntity.JobName);
								// Shown after Uri.decode, so sequences such as %20 appear as
								// spaces.
								showContent.setText(Uri
										.decode(mFollowEntity.followupdesc));
								// Only the string "1" selects the male icon. Any other value,
								// including null, gets the female icon.
								if ("1".equals(mFollowEntity.Gender)) {
									gender.setImageResource(R.drawable.head_man);
								} else {
									gender.setImageResource(R.drawable.head_female);
								}
								
							}
							mListView.setAdapter(mCommFollowAdapter);
						}

					} else if (msg.arg1 == SAVE) {

						// The record is fetched again so the new reply appears in the list, and
						// then the input field is cleared.
						getOppFollowUpInfo();
						replyContent.setText("");

					}

				}
				break;
			// 请求出错
			case 2:
				clearWaiting();
				break;

			// 请求结束
			case 4:
				clearWaiting();
				break;
			}

		};

	};

	/***
	 * 跟进记录
	 */
	private void getOppFollowUpInfo() {
		Message msg = new Message();
		msg.arg1 = GETGENJIN;
		msg.setTarget(mHandler);
		// The record id comes from "sourceid" when the isFragment flag is true, and otherwise from
		// "PICFUID". Saving always uses "PICFUID". The fragment needs arguments to have been set.
		String sid = getArguments().getBoolean("isFragment") ? getArguments()
				.getString("sourceid") : getArguments().getString("PICFUID");
		API.getOppFollowUpInfo(msg,sid);
	}

	/***
	 * 保存
	 */
	private void SaveOppFollowUpByFx() {
		String replay = replyContent.getText().toString();
		if (TextUtils.isEmpty(replay)) {
			CommonUtils.showToast("请填写回复内容");
			return;
		}
		// The reply is percent-encoded twice. For example, "a b" becomes "a%20b" and then
		// "a%2520b".
		replay = Uri.encode(Uri.encode(replay));
		Message msg = new Message();
		msg.arg1 = SAVE;
		msg.setTarget(mHandler);
		API.SaveOppFollowUpReply(msg, getArguments().getString("PICFUID"),
				replay);
	}

	@Override
	public void onClick(View view) {
		if (view == submitButton) {
			SaveOppFollowUpByFx();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.genjinjlim_fragment;
	}
}
