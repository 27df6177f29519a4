/*
 * Lets the user give up a customer by answering up to three choice questions and confirming.
 * setViews asks the server for the customer's name, phone and question list using the PICOID
 * argument. When the reply reaches mHandler with arg1 GETREASON, the list is kept in fa. Each row
 * opens a choice dialog on a fixed question in fa, and the OK callback stores the selected
 * answer's ID and shows its name. The button checks that a reason is set, asks for confirmation,
 * then sends the stored IDs. A successful reply with arg1 0 shows a toast and clears the fragment
 * stack.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.FangqiAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.FangqiEntity;
import com.lanvavio.app.mode.FangqikehuEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.widget.CommAlertDialog;
import com.lanvavio.app.widget.CommChoiceDialog;
import com.lanvavio.app.widget.DialogButtonsListener;

import java.util.ArrayList;

public class FangqiFragment extends BaseFragment implements View.OnClickListener {

	private TextView fangqiName, fangqiIpone, fangqiyuanyin, dropreason_content,bupipei,kangxingyinsu;
	private EditText qitaxiangmu;
	private View fangqilayout,kangxinglayout,bupipeiLayout,qitaxiangmulayout;
	private ArrayList<FangqiEntity> fa;
	private Button fangqibutton;
	/**
	 * IDs of the selected answers: fqid for question 0, norkys for question 1 and noppei for
	 * question 2. Each stays null until its dialog is confirmed with a selection.
	 */
	private String  fqid,noppei,norkys;
	private boolean flag = false;
	/**
	 * These values go into arg1 of each request message, and the success branch of mHandler reads
	 * arg1 to tell which reply it has.
	 */
	protected final static int GETREASON = 291;
	protected final static int DROP = 0;
	@Override
public int getLayoutId() {
		return R.layout.dropcustomer;
	}

	@Override
	public void initViews(ViewGroup v) {
		initView();
		setTitle("放弃客户");

		fangqiName = (TextView) v.findViewById(R.id.fangqiName); 
		fangqiIpone = (TextView) v.findViewById(R.id.fangqiIpone);
		fangqiyuanyin = (TextView) v.findViewById(R.id.fangqiyuanyin);
		qitaxiangmu = (EditText)v.findViewById(R.id.qitaxiangmu);
		kangxingyinsu= (TextView)v.findViewById(R.id.kangxingyinsu);
		bupipei = (TextView) v.findViewById(R.id.bupipeix);		
		fangqilayout = v.findViewById(R.id.fangqilayout);
		kangxinglayout=(v.findViewById(R.id.kangxinglayout));
		bupipeiLayout=(v.findViewById(R.id.bupipeilayout));
		qitaxiangmulayout=(v.findViewById(R.id.qitaxiangmulayout));
		dropreason_content = (TextView) v.findViewById(R.id.dropreason_content);
		fangqilayout.setOnClickListener(this);
		kangxinglayout.setOnClickListener(this);
		bupipeiLayout.setOnClickListener(this);
		fangqibutton = (Button) v.findViewById(R.id.fangqibutton);
		fangqibutton.setOnClickListener(this);
	}

	@Override
	public void setViews(ViewGroup v) {
		getReason();
	}
	
	private void getReason() {
		Message msg = new Message();
		msg.setTarget(mHandler);
		msg.arg1 = GETREASON;
		// The reply is delivered to mHandler. The fragment's arguments must carry PICOID, because
		// getArguments() is dereferenced directly.
		API.getGiveupQuestionInfo(msg, getArguments().getString("PICOID"));
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 选择放弃原因
		case R.id.fangqilayout:	
			// Until the question list has arrived, tapping the row does nothing.
			if (fa == null) {
				break;
			}
			// The rows are tied to fixed positions in fa: 0 is the give-up reason, 1 feeds
			// kangxingyinsu and 2 feeds the mismatch row.
			final FangqiEntity question = fa.get(0);
			CommChoiceDialog.showDialog(
					fangqiyuanyin, question.Name,
					null, fa,new FangqiAdapter(context,question.Answerlist),context,
					0, new DialogButtonsListener() {
						@Override
						public void onOKClick() {	
							// If several answers are selected, the last one wins. If none is
							// selected, the previous ID and text stay as they were.
							for (int i=0;i<question.Answerlist.size();i++){
								if(question.Answerlist.get(i).isSelected){
							fqid = question.Answerlist.get(i).ID;
							fangqiyuanyin.setText(question.Answerlist.get(i).Name);

								}
							}
								// The answer text decides whether the free-text row for another
								// project is shown. dropFollow sends that text only while the row
								// is visible.
								if(fangqiyuanyin.getText().equals("选择本区域其它项目") || 
										fangqiyuanyin.getText().equals("选择外区域其它项目")){
								qitaxiangmulayout.setVisibility(View.VISIBLE);
							}else{
								qitaxiangmulayout.setVisibility(View.GONE);
							}
						}

						@Override
						public void onCancleClick() {
						}
					});
			break;
			case R.id.kangxinglayout:	
				if (fa == null) {
					break;
				}
				final FangqiEntity question2 = fa.get(1);
				CommChoiceDialog.showDialog(
						kangxingyinsu, question2.Name,
						null, fa,new FangqiAdapter(context,question2.Answerlist),context,
						0, new DialogButtonsListener() {						
							@Override
							public void onOKClick() {	
								for (int i=0;i<question2.Answerlist.size();i++){
									if(question2.Answerlist.get(i).isSelected){
									norkys = question2.Answerlist.get(i).ID;
									kangxingyinsu.setText(question2.Answerlist.get(i).Name);
								}
								}
								// Only this answer reveals the mismatch row, and dropFollow sends
								// noppei only while that row is visible.
								if(kangxingyinsu.getText().equals("产品不认可或不匹配")){
									bupipeiLayout.setVisibility(View.VISIBLE);
								}else{
									bupipeiLayout.setVisibility(View.GONE);
								}
							}
		
							@Override
							public void onCancleClick() {
							}
						});
				break;
			case R.id.bupipeilayout:	
				final FangqiEntity question3 = fa.get(2);
				CommChoiceDialog.showDialog(
						bupipei, question3.Name,
						null, fa,new FangqiAdapter(context,question3.Answerlist),context,
						0, new DialogButtonsListener() {						
							@Override
							public void onOKClick() {	
								for (int i=0;i<question3.Answerlist.size();i++){
									if(question3.Answerlist.get(i).isSelected){
									noppei = question3.Answerlist.get(i).ID;
									bupipei.setText(question3.Answerlist.get(i).Name);
								}
								}

							}
		
							@Override
							public void onCancleClick() {
							}
						});
				break;
			case R.id.fangqibutton:
				// A give-up reason is required, so submitting is refused while the reason row
				// shows no text.
				if(fangqiyuanyin.getText().equals("")){
					flag=true;	
					 CommonUtils.showToast("请选择放弃原因");
					 return;
				}
				// Nothing is sent yet; the request goes out only if the confirmation dialog's OK
				// is pressed.
				canceTip();			
				break;
			}
		}
	/**
	 * Both buttons dismiss the dialog, and only OK calls dropFollow.
	 */
	private void canceTip() {
		final CommAlertDialog canceDialog = new CommAlertDialog(context);
		canceDialog.setTitleTv("提示");
		canceDialog.setContentInfo("是否执行确认放弃客户操作？");
		canceDialog.setButtonsListener(new DialogButtonsListener() {
			@Override
			public void onOKClick() {
				dropFollow();		
				canceDialog.dismiss();
			}
			
			@Override
			public void onCancleClick() {
				canceDialog.dismiss();
			}
		});
		canceDialog.show();
	}

	private void dropFollow() {
		Log.d("cccc", "msg444444444444444444444444444");
		// When the other-project row is hidden, an empty string is sent, so text typed before the
		// answer changed is dropped.
		String content = qitaxiangmulayout.getVisibility() == View.VISIBLE
				? qitaxiangmu.getText().toString() : "";
		Message msg = new Message();
		msg.setTarget(mHandler);
		msg.arg1 = DROP;
		// norkys goes as it is and may be null if question 1 was never answered. noppei is
		// replaced by null whenever the mismatch row is hidden.
		API.setOppGiveup(msg, getArguments().getString("PICOID"), fqid,
				content, norkys, bupipeiLayout.getVisibility() == View.VISIBLE ? noppei : null);
		
		
		}
	
	
	public void setTitie() {
	}

	// what: 1 请求成功, 2 请求失败, 3 开始请求, 4 请求完成
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 3:
				showWaiting();
				break;
			case 4:
				clearWaiting();

				break;
			// The toast prefers the reply's error text and falls back to its msg. The fixed
			// network message is used only when the reply is not a BaseEntity.
			case 2:
				clearWaiting();
				String tip ="网络请求失败，请重试";
				if (msg.obj != null  &&
						msg.obj instanceof BaseEntity) {
					if ( !TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
						tip = ((BaseEntity) msg.obj).error;
					}else{
						tip = ((BaseEntity) msg.obj).msg;
					}
				}
				CommonUtils.showToast(tip);
				break;
			case 1:
				clearWaiting();
				if(msg.obj != null){
					// 0 is the value of DROP, so this is the reply to the give-up request.
					if(msg.arg1 == 0){
						CommonUtils.showToast("放弃成功！");
						FragmentManager.clearStack(context,1);
					}
					// Stores the question list that the row click handlers index into and fills in
					// the customer's name and phone.
					if(msg.arg1 == GETREASON){
						FangqikehuEntity fq = (FangqikehuEntity)msg.obj;
						fangqiName.setText(fq.name);
						fangqiIpone.setText(fq.mobile);
						fa =fq.Data;
						setTitie();
					}
				}
				break;
				
			default:
				break;
			}
		};
	};
	}
