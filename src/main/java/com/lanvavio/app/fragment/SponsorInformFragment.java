/*
 * Builds and submits a group notice: subject and description come from the two text fields, and
 * participants arrive as a serialized EmployeeEntity list in the fragment arguments, shown in a
 * grid with a head count. Save checks the fields, then getmessage joins the participant IDs and
 * hands a Message targeting mHandler to API.AddGroupNotice. mHandler receives the reply: what 1
 * with arg1 BAOCUN confirms and opens MyNotificationsFragmet, and what 2 shows an error toast.
 * Tapping the participant row pushes PersonneselectFragment to pick people.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.gviewpersonAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.EmployeeEntity;
import com.lanvavio.app.mode.YujingListEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.widget.CustomToast;

import java.util.Iterator;
import java.util.List;

/**
 * 发起通知界面
 */

public class SponsorInformFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Marker put in arg1 of the save request so mHandler can recognize its successful reply.
	 */
	private static final int BAOCUN = 291;
	protected static final int SAVE = 0;
	private EditText titlename;
	private TextView textsize;
	private EditText content;
	private ImageView mXiala;// 点击查看成员的下拉箭头
	private View mParticipantlayout;
	private View listlayout;// 参与人布局
	private GridView gviewperson;// 参与人布局
	private Button mSavebutton;// 保存按钮
	private String string;

	@Override
	public int getLayoutId() {

		return R.layout.fragment_sponsorinform;
	}

	@Override
	public void initViews(ViewGroup rootView) {
		initView();

		setTitle("发起通知");
		titlename = (EditText) rootView.findViewById(R.id.titlename);
		textsize = (TextView) rootView.findViewById(R.id.textsize);
		content = (EditText) rootView.findViewById(R.id.content);
		mXiala = (ImageView) rootView.findViewById(R.id.mXiala);
		mParticipantlayout = rootView.findViewById(R.id.mParticipantlayout);
		listlayout = rootView.findViewById(R.id.listlayout);
		gviewperson = (GridView) rootView.findViewById(R.id.gviewperson);
		mSavebutton = (Button) rootView.findViewById(R.id.mSavebutton);
		mParticipantlayout.setOnClickListener(this);
		mSavebutton.setOnClickListener(this);// 保存按钮
		// getArguments() must not be null here; the "EmployeeName" list is read only when the
		// "fragment" flag is true, otherwise the grid and count keep their layout state.
		if (getArguments().getBoolean("fragment")) {

			entities = (List<EmployeeEntity>) getArguments().getSerializable(
					"EmployeeName");
			if (entities != null && !entities.equals("")) {
				gviewperson.setVisibility(View.VISIBLE);
				gviewpersonAdapter gAdapter = new gviewpersonAdapter(context,
						entities);// 初始化adapter
				int size = entities.size();
				// Shows e.g. "3人" for three participants; onClick treats an empty text here as no
				// participants chosen.
				textsize.setText(size + "人");
				gviewperson.setAdapter(gAdapter);// 绑定adapter
			}
		}
	}

	List<EmployeeEntity> entities;
	EmployeeEntity employeeEntity;

	@Override
	public void setViews(ViewGroup rootView) {
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// A success with no result object does nothing, so the user stays on the form.
				if (msg.obj == null) {

				} else {
					if (msg.arg1 == BAOCUN) {
						YujingListEntity yujingList = (YujingListEntity) msg.obj;
						CustomToast.showToast(getActivity(), "保存成功", 1000);
						FragmentManager.addStackFragment(context, getInstance(context,
								MyNotificationsFragmet.class.getName()));
					}
				}
				break;
			case 2:// 请求返回失败。
				String error = "网络请求失败，请重试";
				// Error text precedence: a non-empty BaseEntity.error, else its msg; without a
				// BaseEntity, arg1 equal to SAVE (0) gives "保存失败", and anything else keeps the
				// network message.
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
						error = ((BaseEntity) msg.obj).error;
					} else {
						error = ((BaseEntity) msg.obj).msg;
					}
				} else if (msg.arg1 == SAVE) {
					error = "保存失败";
				}
				CommonUtils.showToast(error);
				break;
			}
		}

		;
	};

	public void getmessage() {
		Message msg = new Message();
		msg.arg1 = BAOCUN;
		msg.setTarget(mHandler);
		String Subject = titlename.getText().toString();
		String Employees = "";
		String ID = "";
		// Each participant ID is followed by "*": IDs "7" and "9" give "7*9*", and the trim below
		// leaves "7*9"; with no participants the string stays empty and the trim is skipped.
		if (entities != null && !entities.equals("")) {
			Iterator<EmployeeEntity> i = entities.iterator();
			while (i.hasNext()) {
				EmployeeEntity p = (EmployeeEntity) i.next();
				ID = p.ID;
				Employees = Employees + ID + "*";
			}
		}
		// 去掉末尾的分隔符
		if (Employees.length() > 0) {
			Employees = Employees.substring(0, Employees.length() - 1);
		}
		String Description = content.getText().toString();
		API.AddGroupNotice(msg, Subject, Employees, Description);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mSavebutton:// 保存按钮
			// All three must be filled: subject, description, and the participant count, which
			// initViews writes only when a participant list was passed in.
			if (titlename.length() == 0 || content.length() == 0
					|| textsize.getText().toString().equals("")) {
				CustomToast.showToast(getActivity(), "请填写主题/人员/内容", 1000);
			} else {
				// The toast and the move to MyNotificationsFragmet wait for a successful reply.
				getmessage();
			}

			break;
		case R.id.mParticipantlayout:// 选择人员
			FragmentManager.addStackFragment(context, getInstance(context,
					PersonneselectFragment.class.getName()));
			break;
		default:
			break;
		}
	}
}
