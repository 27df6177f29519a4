/*
 * Drives a customer report form that collects name, phone, channel, intended project, ID type and
 * number, a remark and a phone switch, then either submits it through API or, in search mode,
 * forwards the fields to NewReceptionFragment. Each network call sends a Message aimed at
 * mHandler, with a request code in arg1. The handler branches on what (1 success, 2 API error, 3
 * loading, 4 network error) and then on arg1. The channel and project fields are made unclickable
 * before a fetch, and any reply other than loading makes them clickable again, so a second tap
 * cannot start a second fetch.
 */
package com.lanvavio.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.lanvavio.app.activity.HintActivity;
import com.lanvavio.app.adapter.CommChoiceAdapter;
import com.lanvavio.app.adapter.ProjectListAdapter;
import com.lanvavio.app.adapter.SingleChoiceAdapter2;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BuyIntentEntity;
import com.lanvavio.app.mode.FirstIncomeQuestion1;
import com.lanvavio.app.mode.NameValueItem;
import com.lanvavio.app.mode.ProjectItemEntity;
import com.lanvavio.app.mode.ProjectListEntity;
import com.lanvavio.app.mode.ReceptionNum;
import com.lanvavio.app.widget.CommAlertDialog;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.BrarefenUtil;
import com.lanvavio.app.util.IdcardUtil;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.widget.CommAlertDialog2;
import com.lanvavio.app.widget.CommChoiceDialog;
import com.lanvavio.app.widget.DialogButtonsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 客户报备
 *
 */
public class ReportFragment extends BaseFragment implements View.OnClickListener{
	private 
	EditText coustmernameEditText,
	 coustmerPhoneEditText,
	 reported_text, 
	 idcardNumEditText;
	private TextView coustomerFromEditText;
	private TextView team_projectEditText;
	private Button submitBut;
	/**
	 * Set only when the user confirms a project in the project dialog.
	 */
	ProjectItemEntity mItem;
	private TextView idcardTypeTv;
	private ImageView name,ipone,qudao,xiangmu,zjleixing,zjhaoma,beizhu,is_phone_open;
	private SwitchButton sb_phone;





	/** 获取渠道 */
	private final int GET_CHANNELS = 7;
	/** 获取意向项目 */
	private final int GET_ITENT_PROJECT = 8;
	/** 提交表单 */
	private static final int SUBMIT = 9;
	/** 项目列表 */
	private ArrayList<ProjectItemEntity> prjectList = new ArrayList<>();
	/**
	 * ID of the chosen project, filled by the default-job prefill or by the project dialog's OK.
	 * It stays null if neither ran, which is possible in search mode because checkIntent does not
	 * require a project there.
	 */
	private String floorid;
	private String projectName;
	/** 获取项目楼盘系统代码（默认） */
	private static final int GET_ITENT_PROJECT_INIT = 16;

	private List<FirstIncomeQuestion1.DefaultAnswerList> answerLists = new ArrayList<>();
	private ReceptionNum receptionNum;

	/**
	 * Clears only the typed and chosen text fields. The project field, floorid and the phone
	 * switch keep their values, so "continue adding" reuses the same project.
	 */
	public void cleanData(){
		coustmernameEditText.setText("");
		coustmerPhoneEditText.setText("");
		coustomerFromEditText.setText("");
		reported_text.setText("");
		idcardNumEditText.setText("");
		idcardTypeTv.setText("");
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_report;
	}
	
	/**
	 * 数据处理
	 * */
	private Handler mHandler = new Handler() {

		// dispatchMessage is overridden rather than handleMessage, so every message comes straight
		// here and any Message callback or Handler callback is skipped.
		@Override
		public void dispatchMessage(Message msg) {
			
			// Every reply except the loading signal ends a fetch, so this turns the field for that
			// request code clickable again.
			if (msg.what != 3) {
				if (msg.arg1 == GET_CHANNELS) {
					coustomerFromEditText.setClickable(true);
				}else if (msg.arg1 == GET_ITENT_PROJECT||msg.arg1 == GET_ITENT_PROJECT_INIT) {
					team_projectEditText.setClickable(true);
				}
			}
			// 处理返回消息
			switch (msg.what) { // 判断标志位
			case 4: // 网络错误
				CommonUtils.showToast(R.string.network_error);
				clearWaiting();
				break;
			case 2: // 接口返回错误
				// Only submit errors show a toast. Failed channel or project fetches just remove
				// the waiting indicator.
				if(msg.arg1 == SUBMIT){
					String retMsg=null;
					try {
						if(msg.obj!=null){	
							// If obj is not a BaseEntity, the cast throws, the catch ignores it,
							// and retMsg stays null. An entity with an empty msg gets the generic
							// failure text.
							retMsg = ((BaseEntity)msg.obj).msg;
							if(TextUtils.isEmpty(retMsg)){
								retMsg = "提交失败";
							}
						}
					} catch (Exception e) {
					}
				
					CommonUtils.showToast(retMsg);
				}
				clearWaiting();
				break;
			case 1: // 更新界面
				// A success with no payload ends quietly without updating the form.
				if (msg.obj == null) {
					clearWaiting();
					return;
				}
				if (msg.arg1 == GET_CHANNELS) {
					// Unchecked cast of the channel reply. Only the first Q015 entry's answer list
					// is shown.
					BuyIntentEntity<List<BuyIntentEntity.Q015>> questionAnswerEntity = (BuyIntentEntity<List<BuyIntentEntity.Q015>>) msg.obj;
					List<BuyIntentEntity.Q015> allquestions = questionAnswerEntity.Q015;
					if (allquestions == null || allquestions.isEmpty()) {
						clearWaiting();
						return;
					}
					BuyIntentEntity.Q015 q012 = allquestions.get(0);
					if (q012 == null) {
						clearWaiting();
						return;
					}
					// The fetched list opens the dialog directly and is not stored in answerLists,
					// so each later tap fetches the list again.
					showChannelDialog(q012.DefaultAnswerList);

				} else if (msg.arg1 == GET_ITENT_PROJECT||msg.arg1 == GET_ITENT_PROJECT_INIT) {
					
					ProjectListEntity pro = (ProjectListEntity) msg.obj;
					if (pro==null||pro.ProjectList==null) {
						clearWaiting();
						return;
					}
					// Runs for both project codes and stops at the first project whose
					// IsDefaultJob is "1". A user-triggered fetch therefore also resets the field
					// to the default project before the dialog opens.
					for(int i=0;i<pro.ProjectList.size();i++){
						ProjectItemEntity item = pro.ProjectList.get(i);
						if("1".equals(item.IsDefaultJob)){
							floorid = item.ID;
							projectName = item.ProjectName;
							team_projectEditText.setText(projectName);
							clearWaiting();
							break;
						}
					}
					// Only the user-triggered code caches the list and opens the dialog. The INIT
					// fetch only prefills, so prjectList stays empty and the first tap on the
					// project field fetches again.
					if(msg.arg1 == GET_ITENT_PROJECT){
						prjectList = pro.ProjectList;
						showProjectList(prjectList);
					}
					
				} 
				if(msg.arg1 == SUBMIT){//提交后
					
					CommonUtils.showToast("提交成功");
					// In the success dialog, onOKClick clears the form and keeps this screen, and
					// onCancleClick closes the dialog and pops this fragment.
					final CommAlertDialog alertDialog = new CommAlertDialog(context);
					alertDialog.setTitleTv("提示");
					alertDialog.setContentInfo("保存成功！");
					alertDialog.setLeftButtonName("继续添加");
					alertDialog.setRightButtonName("返回主页");
					alertDialog.setButtonsListener(new DialogButtonsListener() {

						@Override
						public void onOKClick() {
							cleanData();
							alertDialog.dismiss();
							
						}

						@Override
						public void onCancleClick() {
							alertDialog.dismiss();
							FragmentManager.popFragment(context);
						}
					});
					alertDialog.show();
				}
				clearWaiting();
				break;
			case 3: // 显示加载中
				showWaiting();
				break;
			}
		}
	};

	@Override
	public void initViews(ViewGroup viewGroup) {
		initView();
		setTitle("客户报备");
		// 初始化控件
		coustmernameEditText = (EditText) viewGroup.findViewById(R.id.coustmername);
		coustmerPhoneEditText = (EditText)viewGroup.findViewById(R.id.coustmerPhone);
		coustomerFromEditText = (TextView)viewGroup.findViewById(R.id.coustomerFrom);
		team_projectEditText =(TextView) viewGroup.findViewById(R.id.team_project);
		reported_text = (EditText)viewGroup.findViewById(R.id.reported_text);
		idcardNumEditText = (EditText) viewGroup.findViewById(R.id.idcardNum);
		submitBut = (Button)viewGroup.findViewById(R.id.submitBut);
		idcardTypeTv = (TextView)viewGroup.findViewById(R.id.cardtype);
		sb_phone=(SwitchButton) viewGroup.findViewById(R.id.sb_phone);
		if(BrarefenUtil.getUserType()==1){//普通员工，不让开关
            sb_phone.setEnabled(false);
        }
		//点击显示绑定帮助信息
		name= (ImageView) viewGroup.findViewById(R.id.name);
		 ipone= (ImageView) viewGroup.findViewById(R.id.ipone);
		 qudao= (ImageView) viewGroup.findViewById(R.id.qudao);
		 xiangmu= (ImageView) viewGroup.findViewById(R.id.xiangmu);
		 zjleixing= (ImageView) viewGroup.findViewById(R.id.zjleixing);
		 zjhaoma= (ImageView) viewGroup.findViewById(R.id.zjhaoma);
		 beizhu= (ImageView) viewGroup.findViewById(R.id.beizhu);
		is_phone_open = (ImageView) viewGroup.findViewById(R.id.is_phone_open);

        name.setOnClickListener(this);
        ipone.setOnClickListener(this);
        qudao.setOnClickListener(this);
        xiangmu.setOnClickListener(this);
        zjleixing.setOnClickListener(this);
        zjhaoma.setOnClickListener(this);
        beizhu.setOnClickListener(this);

		// 设置监听
		coustomerFromEditText.setOnClickListener(this);
		team_projectEditText.setOnClickListener(this);
		idcardTypeTv.setOnClickListener(this);
		submitBut.setOnClickListener(this);
		is_phone_open.setOnClickListener(this);
		setText(coustmernameEditText);
		setText(coustmerPhoneEditText);
		setText(coustomerFromEditText);
		setText(team_projectEditText);
		sb_phone.setChecked(true);
		//获取传来的数据
		getPostDatas();
		// On a fresh form the list is empty, so this only prefills the default project. It does
		// not open the dialog.
		if(prjectList.size()<=0){
			getProjectList(GET_ITENT_PROJECT_INIT);
		}
		
	}

	/**
	 * Colors the last two characters of the hint red. For example, a 6-character hint gets a span
	 * over indices 4 to 6. The hint must be set and at least two characters long, otherwise
	 * setSpan gets a negative start.
	 */
	private void setText(TextView textView) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(textView.getHint().toString());
		ForegroundColorSpan fcs = new ForegroundColorSpan(Color.RED);//设置颜色
		ssb.setSpan(fcs, ssb.length()-2, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//提示文字末两位标红

		 textView.setHint(ssb);
	}

	/**
	 * Any non-null arguments bundle must carry a "from" string, because its value is compared with
	 * equals directly.
	 */
	private void getPostDatas() {
		Bundle bundle = getArguments();
		if(bundle != null){
			 // Search mode changes the button text to "分配". The submit branch later checks that
			 // text to decide between forwarding and submitting.
			 if (bundle.getString("from").equals("TO_BAOBIE_FROM_SEARCH")) {
				 setTitle("客户录入");
				 submitBut.setText("分配");
				 coustomerFromEditText.setText("路过转访");
			 }else {
				 team_projectEditText.setHint("意向项目");
				 coustmerPhoneEditText.setHint("客户电话");
				 setTitle("客户报备");
			 }
			 String customerName = bundle.getString("name");
			 if (!TextUtils.isEmpty(customerName)) {
				 coustmernameEditText.setText(customerName);
			 }
			 String phone = bundle.getString("phone");
			 if (!TextUtils.isEmpty(phone)) {
				 coustmerPhoneEditText.setText(phone);
			 }
		}
		 
		
	}
	/** 点击事件 */
	@Override
	public void onClick(View v) {

		// 提交
		if (v == submitBut) {
			String channel = coustomerFromEditText.getText().toString();
			String reported_textStr = reported_text.getText().toString();
			String cardNo = idcardNumEditText.getText().toString();
			String cardType = idcardTypeTv.getText().toString().trim();
			if(TextUtils.isEmpty(cardNo)){
				cardNo = "";
			}
			if(TextUtils.isEmpty(reported_textStr)){
				reported_textStr = "";
			}
			 // Checks run in the order name, phone, intent, channel. The first failure shows its
			 // own toast and the later checks are skipped.
			 if (checkName() && checkPhone() && 	checkIntent() && checkFrom()) {

				 // The ID number is checked only when the type is "身份证". Any other type accepts
				 // any number, including an empty one.
				 if (cardType.equals("身份证") && (TextUtils.isEmpty(cardNo) || !IdcardUtil.isIdcard(cardNo))) {
					CommonUtils.showToast("身份证格式不正确");
					return;
				}
				 String cardTypeNum = BrarefenUtil.getCardTypeNumByString(cardType);
					if(TextUtils.isEmpty(cardTypeNum)){
							cardTypeNum = ""; //证件类型
					 }
				 // The button reads "分配" only after getPostDatas saw a non-null bundle, so data is
				 // non-null in the forward branch. The fields are written into this fragment's own
				 // arguments bundle, which is then handed to NewReceptionFragment, with the
				 // channel text under the key "teamProj".
				 Bundle data = getArguments();
				 boolean isFenfaAndJUmp = false;
				 if ("分配".equals(submitBut.getText().toString().trim())) {
					 isFenfaAndJUmp = true;
				 }
				 if (isFenfaAndJUmp) {
					 data.putString("from", "fenjie_report");
					 data.putString("customerName",coustmernameEditText.getText().toString());
					 data.putString("phoneText",coustmerPhoneEditText.getText().toString());
					 data.putString("teamProj", channel);
					 data.putString("cardNum", cardNo);
					 data.putString("reported_textStr", reported_textStr);
					 data.putString("floorid", floorid);
					 Log.e("Cheers", PreferencesUtils.getString("brarefenIntentProject_id"));
					 data.putString("cardType",cardTypeNum);
					 FragmentManager.addStackFragment(context, getInstance(context, NewReceptionFragment.class.getName(), data));
				 }
				 else {
					 // Normal report mode sends the form through the API, and the reply arrives in
					 // mHandler as SUBMIT.
					 submit(coustmernameEditText.getText().toString(),coustmerPhoneEditText.getText().toString(),coustomerFromEditText.getText().toString(), cardNo,
							 reported_textStr, floorid, cardTypeNum);
				 }

			}

		}else if (v == coustomerFromEditText) {
			// 客户来源
			if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("from"))
					&& getArguments().getString("from").equals("TO_BAOBIE_FROM_SEARCH")) {
				// In search mode the channel choice is fixed to the single option "路过转访", and
				// nothing is fetched.
				List<String> datas = new ArrayList<>();
				datas.add("路过转访");
				showSelectDialog("客户渠道", coustomerFromEditText, datas);
			 }else if (answerLists!=null && answerLists.size() >0) {
				showChannelDialog(answerLists);
			}else {//默认
				// Disabled until mHandler receives the channel reply, which makes the field
				// clickable again.
				coustomerFromEditText.setClickable(false);
				getChannel();
			}
		}else if( v == team_projectEditText){
			if(prjectList!=null&&prjectList.size()>0){
				showProjectList(prjectList);
			}else{//默认
				// Same guard as the channel field, using the user-triggered code so the reply is
				// cached and shown.
				team_projectEditText.setClickable(false);
				getProjectList(GET_ITENT_PROJECT);
			}
		}else if (v == idcardTypeTv) {
			String[] receptiontypes = getResources().getStringArray(R.array.cardtype);
			showSelectDialog("证件类型", idcardTypeTv, Arrays.asList(receptiontypes));
		}
		// Runs after the if-chain for every click. Each help icon opens HintActivity with "from"
		// set to "baobei" and a type from 0 to 7, in the order name, phone, channel, project, card
		// type, card number, remark, phone switch.
		switch (v.getId()) {
			case R.id.name:
				Intent intent = new Intent(context, HintActivity.class);
				intent.putExtra("type",0);
				intent.putExtra("from","baobei");
				context.startActivity(intent);
				break;
			case R.id.ipone:
				Intent intentPhone = new Intent(context, HintActivity.class);
				intentPhone.putExtra("type",1);
				intentPhone.putExtra("from","baobei");
				context.startActivity(intentPhone);
				break;
			case R.id.qudao:
				Intent intentQudao = new Intent(context, HintActivity.class);
				intentQudao.putExtra("type",2);
				intentQudao.putExtra("from","baobei");
				context.startActivity(intentQudao);
				break;
			case R.id.xiangmu:
				Intent intentXiangmu = new Intent(context, HintActivity.class);
				intentXiangmu.putExtra("type",3);
				intentXiangmu.putExtra("from","baobei");
				context.startActivity(intentXiangmu);
				break;
			case R.id.zjleixing:
				Intent intentZjleixing = new Intent(context, HintActivity.class);
				intentZjleixing.putExtra("type",4);
				intentZjleixing.putExtra("from","baobei");
				context.startActivity(intentZjleixing);
				break;
			case R.id.zjhaoma:
				Intent intentZjhaoma = new Intent(context, HintActivity.class);
				intentZjhaoma.putExtra("type",5);
				intentZjhaoma.putExtra("from","baobei");
				context.startActivity(intentZjhaoma);
				break;
			case R.id.beizhu:
				Intent intentBeizhu = new Intent(context, HintActivity.class);
				intentBeizhu.putExtra("type",6);
				intentBeizhu.putExtra("from","baobei");
				context.startActivity(intentBeizhu);
				break;
			case R.id.is_phone_open:
				Intent isphone= new Intent(context, HintActivity.class);
				isphone.putExtra("type",7);
				isphone.putExtra("from","baobei");
				context.startActivity(isphone);
				break;
			default:
				break;

		}
	}
	
	//判断客户姓名是否存在
	private boolean checkName(){
		if(TextUtils.isEmpty(coustmernameEditText.getText().toString())){
			CommonUtils.showToast("请输入客户姓名！");
			return false;
		}
		return true;
	}
	/**
	 * The channel is required unless the form was opened from search. A null bundle counts as not
	 * from search.
	 */
	private boolean checkFrom() {
		Bundle bundle = getArguments();
		String from = bundle != null ? bundle.getString("from") : "";
		if (!"TO_BAOBIE_FROM_SEARCH".equals(from) && TextUtils.isEmpty(coustomerFromEditText.getText().toString())) {
			CommonUtils.showToast("请输入渠道来源！");
			return false;
		}
		return true;
	}
	//判断意向项目是否填写
	private boolean checkIntent(){
		Bundle bundle = getArguments();
		String from = bundle != null ? bundle.getString("from") : "";
		// Same rule as checkFrom, applied to the intended project text.
		if (!"TO_BAOBIE_FROM_SEARCH".equals(from) && TextUtils.isEmpty(team_projectEditText.getText().toString())) {
			CommonUtils.showToast("请输入意向项目！");
			return false;
		}
		return true;
	}
	
	/**判断手机号码是否合法*/
	private boolean checkPhone(){
		String phoneStr = coustmerPhoneEditText.getText().toString();
		// 判断电话号码是否存在
		if (TextUtils.isEmpty(phoneStr)) {
			CommonUtils.showToast("请输入手机号！");
			return false;
		} else {
			// 判断电话号码是否合法
            if (phoneStr.length() < 11 || phoneStr.length() > 15) {
                CommonUtils.showToast("请输入正确的手机号！");
				return false;
			}
		}
		return true;
	}
	

	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		// Stores the current channel text under "selectItemName".
		outState.putString("selectItemName", coustomerFromEditText.getText().toString());
	}

    /**
     * 展示渠道列表
     * */
	private void showChannelDialog(List<FirstIncomeQuestion1.DefaultAnswerList> answerLists) {
		// A null list shows a toast, but an empty list still opens the dialog. The channel field
		// is passed as the dialog's target view.
		if (answerLists == null) {
			CommonUtils.showToast("没有渠道数据");
			return;
		}
		CommChoiceDialog.showDialog(coustomerFromEditText, "客户渠道", null, new CommChoiceAdapter(context, answerLists), context);
	}

	/**
	 * 展示意向项目
	 * */
	private void showProjectList(final List<ProjectItemEntity> list) {
		if(list!=null&&list.size()>0){
			
			//初始化selected
			String InitselectedItem = team_projectEditText.getText().toString();
			if(!TextUtils.isEmpty(InitselectedItem)){
				for(int i=0;i<list.size();i++){
					ProjectItemEntity item = list.get(i);
					if(item!=null&&item.ProjectName.equals(InitselectedItem)){
						item.isSelected = true;
					}else{
						item.isSelected = false;
					}
				}
			}
			
			//显示列表
			final CommAlertDialog2 dialog = new CommAlertDialog2(context);
			dialog.setTitleTv("意向项目");
			
			View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_gride, null);
			GridView gride = (GridView)contentView.findViewById(R.id.gride);
			ProjectListAdapter adapter = new ProjectListAdapter(context, list);
			gride.setAdapter(adapter);
			dialog.setContentLayout(contentView);
			gride.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
					// Single choice: every flag is cleared before the tapped item is marked.
					for(int i=0;i<list.size();i++){
						ProjectItemEntity item = list.get(i);
						if(item!=null){
							item.isSelected = false;
						}
					}
					
					list.get(position).isSelected = true;
				}
			});
			dialog.show();
			
			dialog.setButtonsListener(new DialogButtonsListener() {
				
				@Override
				public void onOKClick() {
					// The first selected item wins. mItem, the shown name and floorid all follow
					// the chosen project.
					for(int i=0;i<list.size();i++){
						ProjectItemEntity item = list.get(i);
						if(item!=null&&item.isSelected){
							mItem = item;
							floorid = mItem.ID;
							team_projectEditText.setText(mItem.ProjectName);
							break;
						}
					}
				}
				
				@Override
				public void onCancleClick() {
					//如果用户选择取消  把原来的选中状态还原原先的状态
					if(!TextUtils.isEmpty(InitselectedItem)){
						for(int i=0;i<list.size();i++){
							ProjectItemEntity item = list.get(i);
							if(item!=null&&item.ProjectName.equals(InitselectedItem)){
								item.isSelected = true;
							}else{
								item.isSelected = false;
							}
						}
					}
				}
			});
		}
	}
	
	
	/**
	 * 获取渠道
	 * */
	private void getChannel() {
		// The request code in arg1 is what dispatchMessage uses to route the reply.
		Message msg = new Message();
		msg.setTarget(mHandler);
		msg.arg1 = GET_CHANNELS;
		API.getChannelFrom(msg);
	}
	
	/**
	 * 获取项目列表
	 * */
	private void getProjectList(int type) {
		// The type argument is either GET_ITENT_PROJECT_INIT or GET_ITENT_PROJECT, and decides
		// whether the reply only prefills or also caches the list and shows it.
		Message msg = new Message();
		msg.setTarget(mHandler);
		msg.arg1 = type;
		API.GetEntitleProjectList(msg);
	}

	
	/**
	 * 提交客户报备表
	 * */
	private void submit(String customerName,String phone,String channel,String cardNo,String reported_textStr,String floorid,String cardType) {
		Message msg = new Message();
		msg.setTarget(mHandler);
		msg.arg1 = SUBMIT;
		// The switch is sent as S007, "1" when checked and "0" otherwise, together with the user
		// id read from preferences.
		String S007 = sb_phone.isChecked() ? "1" : "0";
		API.submitReported(msg, PreferencesUtils.getString("brarefenUserid"),customerName,phone,channel,cardNo,reported_textStr,floorid, cardType, S007);
	}

	/**
	 * Wraps plain names as NameValueItems and marks the one equal to the field's trimmed text. For
	 * example, a field reading "身份证 " preselects "身份证".
	 */
	private void showSelectDialog(String title, final TextView tv, final List<String> names) {
		String selectedName = tv.getText().toString();
		List<NameValueItem> responseDatas = new ArrayList<>();
		for (int i = 0; i < names.size(); i++) {
			NameValueItem entity = new NameValueItem();
			entity.name = names.get(i);
			if (selectedName.trim().equals(entity.name)) {
				entity.isSelected = true;
			} else {
				entity.isSelected = false;
			}
			responseDatas.add(entity);
		}
		CommChoiceDialog.showDialog(tv, title, null, new SingleChoiceAdapter2(context, responseDatas), context);
	}

	/**
	 * Left empty, because all view setup happens in initViews.
	 */
	@Override
	public void setViews(ViewGroup viewGroup) {
	}
	
}
