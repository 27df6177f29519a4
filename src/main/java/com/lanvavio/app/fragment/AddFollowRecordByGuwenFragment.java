/*
 * A screen for adding a follow-up record for one customer opportunity. The user picks a follow
 * method from six text tabs, a communication topic from three tabs and a level A to D from radio
 * buttons, then types details and saves. The click handlers only update the shared fields
 * followtype, followContent and level; save() checks them and submits them. Each request carries a
 * Message aimed at mHandler, which shows or clears a waiting indicator and closes the screen when
 * the server answers "ok". The other action button opens FangqiFragment for the same record.
 */
package com.lanvavio.app.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.FirstCustomIncomeAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.FollowListEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.widget.CommAlertDialog;

public class AddFollowRecordByGuwenFragment extends BaseFragment implements View.OnClickListener
{
	/**
	 * Request tags placed in Message.arg1. They are separate from msg.what, which mHandler reads
	 * as the request phase: 3 start, 1 data, 2 error, 4 done.
	 */
	private static final int GET_CUSTOM = 18;// 查询客户
	private static final int SAVE = 19;// 保存回访记录
	private static final int CHANGE_TO_BY = 20;// 转购买
	private static final int CANCEL_BUY = 21;// 放弃购房

	private TextView jiefangTextView;
	private TextView phoneTextView;
	private TextView messageTextView;
	private TextView emailTextView;
	private TextView networkTextView;
	private TextView visitTextView;
	private TextView huodong;// 活动信息
	private TextView areamessage;// 区域资讯
	private TextView projectnews;// 项目资讯
	private EditText followdesc;
	private View savebutton;
	private View functionBut;
	private CommAlertDialog canceDialog;

	/**
	 * Defaults to "A", so a save with no radio button tapped still submits a level. Each radio tap
	 * overwrites it with that button's letter.
	 */
	private String level = "A";
	private FirstCustomIncomeAdapter firstCustomIncomeAdapter;
	private String status;
	private FollowListEntity followListEntity;

	private String followtype;// 跟进方式
	private String followupdesc;// 跟进详情

	private String followContent;
	private int colorItem = -1;
	private boolean flag = true;
	private RadioButton mA;
	private RadioButton mB;
	private RadioButton mC;
	private RadioButton mD;
	/**
	 * Runs on the thread that created the fragment, so it can touch views directly. It first
	 * switches on msg.what for the phase, then on msg.arg1 to find which request the reply belongs
	 * to.
	 */
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// For a CANCEL_BUY request, any phase except start closes the cancel dialog if one
			// exists. This covers success, error and completion alike.
			if (msg.what != 3 && msg.arg1 == CANCEL_BUY)
			{
				if (canceDialog != null)
				{
					canceDialog.dismiss();
				}
			}

			switch (msg.what)
			{
			case 3: // 开始
				showWaiting();
				break;
			case 1: // 请求数据
				clearWaiting();
				if (null != msg.obj)
				{
					switch (msg.arg1)
					{
					case GET_CUSTOM:
						BaseNetDataEntity baseNetDataEntity = (BaseNetDataEntity) msg.obj;

						break;

					case SAVE:
						BaseNetDataEntity baseNetDataEntitys = (BaseNetDataEntity) msg.obj;
						// Only an exact "ok" counts as success. Any other text leaves the screen
						// open without a toast.
						if (baseNetDataEntitys.msg.equals("ok"))
						{
							CommonUtils.showToast("添加成功");
							FragmentManager.popFragment(context);
						}
						break;
					case CHANGE_TO_BY:
						BaseNetDataEntity baseNetDataEntityby = (BaseNetDataEntity) msg.obj;
						if (baseNetDataEntityby.msg.equals("ok"))
						{
							CommonUtils.showToast("转机会认购成功");
							FragmentManager.popFragment(context);
						}

						break;
					default:
						break;
					}
				}
				break;
			case 2: // 错误
				clearWaiting();
				// Shows the server's error text when the reply is a BaseEntity with a non-empty
				// error. Otherwise, including a null obj, it falls back to the generic
				// network-failure toast.
				if (msg.obj != null && msg.obj instanceof BaseEntity
						&& !TextUtils.isEmpty(((BaseEntity) msg.obj).error))
				{
					CommonUtils.showToast(((BaseEntity) msg.obj).error);
				}
				else
				{
					CommonUtils.showToast("网络请求失败");
				}
				break;
			case 4:// 完成
				clearWaiting();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public int getLayoutId()
	{

		return R.layout.fragment_addtovisit;
	}

	@Override
	public void initViews(ViewGroup view)
	{
		jiefangTextView = (TextView) view.findViewById(R.id.jiefang);
		phoneTextView = (TextView) view.findViewById(R.id.phone);
		messageTextView = (TextView) view.findViewById(R.id.message);
		networkTextView = (TextView) view.findViewById(R.id.network);
		emailTextView = (TextView) view.findViewById(R.id.email);
		visitTextView = (TextView) view.findViewById(R.id.visit);
		followdesc = (EditText) view.findViewById(R.id.followdesc);
		huodong = (TextView) view.findViewById(R.id.huodong);
		areamessage = (TextView) view.findViewById(R.id.areamessage);
		projectnews = (TextView) view.findViewById(R.id.projectnews);
		savebutton = view.findViewById(R.id.savebutton);
		functionBut = view.findViewById(R.id.functionBut);
		// Seeds the method and topic with the labels of the first tab in each group. Because of
		// this, save() passes its emptiness checks even if the user taps no tab.
		followtype = jiefangTextView.getText().toString();
		followContent = huodong.getText().toString();
		mA = (RadioButton) view.findViewById(R.id.mA);
		mB = (RadioButton) view.findViewById(R.id.mB);
		mC = (RadioButton) view.findViewById(R.id.mC);
		mD = (RadioButton) view.findViewById(R.id.mD);
		mA.setOnClickListener(this);
		mB.setOnClickListener(this);
		mC.setOnClickListener(this);
		mD.setOnClickListener(this);
		jiefangTextView.setOnClickListener(this);
		phoneTextView.setOnClickListener(this);
		messageTextView.setOnClickListener(this);
		networkTextView.setOnClickListener(this);
		emailTextView.setOnClickListener(this);
		visitTextView.setOnClickListener(this);
		savebutton.setOnClickListener(this);
		functionBut.setOnClickListener(this);
		huodong.setOnClickListener(this);
		areamessage.setOnClickListener(this);
		projectnews.setOnClickListener(this);
	}

	@Override
	public void setViews(ViewGroup view)
	{
		initView();
		setTitle("添加跟进记录");
		// The caller must supply a serialized FollowListEntity under "followListEntity". The
		// request on the next line reads its PICOID at once.
		followListEntity = (FollowListEntity) getArguments().getSerializable("followListEntity");
		getCstStepInfo();
	}

	@Override
	public void onClick(View v)
	{
		// Each method tab gives itself the list_item_title background, sets the other five to
		// gray_bg, and copies its label into followtype. The three topic tabs do the same for
		// followContent.
		if (v == jiefangTextView)
		{
			jiefangTextView.setBackgroundResource(R.color.list_item_title);
			phoneTextView.setBackgroundResource(R.color.gray_bg);
			messageTextView.setBackgroundResource(R.color.gray_bg);
			networkTextView.setBackgroundResource(R.color.gray_bg);
			emailTextView.setBackgroundResource(R.color.gray_bg);
			visitTextView.setBackgroundResource(R.color.gray_bg);
			followtype = jiefangTextView.getText().toString();

		}
		else if (v == phoneTextView)
		{
			jiefangTextView.setBackgroundResource(R.color.gray_bg);
			phoneTextView.setBackgroundResource(R.color.list_item_title);
			messageTextView.setBackgroundResource(R.color.gray_bg);
			networkTextView.setBackgroundResource(R.color.gray_bg);
			emailTextView.setBackgroundResource(R.color.gray_bg);
			visitTextView.setBackgroundResource(R.color.gray_bg);
			followtype = phoneTextView.getText().toString();

		}
		else if (v == messageTextView)
		{
			jiefangTextView.setBackgroundResource(R.color.gray_bg);
			phoneTextView.setBackgroundResource(R.color.gray_bg);
			messageTextView.setBackgroundResource(R.color.list_item_title);
			networkTextView.setBackgroundResource(R.color.gray_bg);
			emailTextView.setBackgroundResource(R.color.gray_bg);
			visitTextView.setBackgroundResource(R.color.gray_bg);
			followtype = messageTextView.getText().toString();

		}
		else if (v == networkTextView)
		{
			jiefangTextView.setBackgroundResource(R.color.gray_bg);
			phoneTextView.setBackgroundResource(R.color.gray_bg);
			messageTextView.setBackgroundResource(R.color.gray_bg);
			networkTextView.setBackgroundResource(R.color.list_item_title);
			emailTextView.setBackgroundResource(R.color.gray_bg);
			visitTextView.setBackgroundResource(R.color.gray_bg);
			followtype = networkTextView.getText().toString();

		}
		else if (v == emailTextView)
		{
			jiefangTextView.setBackgroundResource(R.color.gray_bg);
			phoneTextView.setBackgroundResource(R.color.gray_bg);
			messageTextView.setBackgroundResource(R.color.gray_bg);
			networkTextView.setBackgroundResource(R.color.gray_bg);
			emailTextView.setBackgroundResource(R.color.list_item_title);
			visitTextView.setBackgroundResource(R.color.gray_bg);
			followtype = emailTextView.getText().toString();

		}
		else if (v == visitTextView)
		{
			colorItem = 5;
			jiefangTextView.setBackgroundResource(R.color.gray_bg);
			phoneTextView.setBackgroundResource(R.color.gray_bg);
			messageTextView.setBackgroundResource(R.color.gray_bg);
			networkTextView.setBackgroundResource(R.color.gray_bg);
			emailTextView.setBackgroundResource(R.color.gray_bg);
			visitTextView.setBackgroundResource(R.color.list_item_title);
			followtype = visitTextView.getText().toString();
		}
		// "活动信息","区域资讯","项目资讯",huodong,areamessage,projectnews
		else if (v == huodong)
		{
			projectnews.setBackgroundResource(R.color.gray_bg);
			areamessage.setBackgroundResource(R.color.gray_bg);
			huodong.setBackgroundResource(R.color.list_item_title);
			followContent = huodong.getText().toString();
		}
		else if (v == areamessage)
		{
			projectnews.setBackgroundResource(R.color.gray_bg);
			huodong.setBackgroundResource(R.color.gray_bg);
			areamessage.setBackgroundResource(R.color.list_item_title);
			followContent = areamessage.getText().toString();
		}
		else if (v == projectnews)
		{
			areamessage.setBackgroundResource(R.color.gray_bg);
			huodong.setBackgroundResource(R.color.gray_bg);
			projectnews.setBackgroundResource(R.color.list_item_title);
			followContent = projectnews.getText().toString();
		}
		else if (v == savebutton)
		{
			// flag starts true and every radio branch sets it true again, so a tap here normally
			// goes straight to save().
			if (flag)
			{
				save();
			}
			else
			{
				Toast.makeText(context, "您未选择客户级别", Toast.LENGTH_SHORT).show();
			}
		}
		else if (v == functionBut)
		{
			dropFollow();
		}
		else if (v == mA)
		{
			flag = true;
			level = null;
			level = "A";
		}
		else if (v == mB)
		{
			level = null;
			flag = true;
			level = "B";
		}
		else if (v == mC)
		{
			level = null;
			flag = true;
			level = "C";
		}
		else if (v == mD)
		{
			level = null;
			flag = true;
			level = "D";
		}
	}

	/**
	 * 获取客户的步骤信息
	 */
	private void getCstStepInfo()
	{
		// arg1 tags the reply so mHandler's inner switch can route it. setTarget sends the
		// callbacks to this fragment's handler.
		Message msg = new Message();
		msg.arg1 = GET_CUSTOM;
		msg.setTarget(mHandler);
		API.getCstStepInfo(msg, followListEntity.PICOID);
	}

	private void save()
	{

		// The description is read from the EditText at save time, not tracked while the user
		// types.
		followupdesc = followdesc.getText().toString();
		// The checks run in order: method, topic, description, record. The first failure shows its
		// toast and returns before any request is made.
		if (TextUtils.isEmpty(followtype))
		{
			CommonUtils.showToast("请选择跟进方式!");
			return;
		}
		if (TextUtils.isEmpty(followContent))
		{
			CommonUtils.showToast("请选择沟通内容！");
			return;
		}
		if (TextUtils.isEmpty(followupdesc))
		{
			CommonUtils.showToast("请填写跟进详情!");
			return;
		}
		if (followListEntity == null)
		{
			CommonUtils.showToast("无法提交");
			return;
		}
		// 沟通内容经过两次 URI 编码后提交
		String encode = Uri.encode(followContent);
		// Because the content is encoded twice, a space becomes "%20" after the first pass and
		// "%2520" after the second. The description is passed without encoding.
		String d = Uri.encode(encode);
		Message msg = new Message();
		msg.arg1 = SAVE;
		msg.setTarget(mHandler);
		// Sends the user id stored under "brarefenUserid", both record ids, the method, the
		// description, the double-encoded topic and the level. The reply comes back tagged SAVE.
		API.SaveCstOppFollowUp(msg, PreferencesUtils.getString("brarefenUserid"), followListEntity.PICID,
				followListEntity.PICOID, followtype, followupdesc, d, level);
	}

	/**
	 * Pushes FangqiFragment onto the stack with the record's PICID and PICOID in its arguments.
	 * Unlike save(), this does not check followListEntity first, so it relies on setViews having
	 * loaded it.
	 */
	private void dropFollow()
	{
		Bundle data = new Bundle();
		data.putString("PICID", followListEntity.PICID);
		data.putString("PICOID", followListEntity.PICOID);
		FragmentManager.addStackFragment(
				context,
				BaseFragment.getInstance(context, FangqiFragment.class.getName(),
						data));
	}
}
