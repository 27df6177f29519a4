/*
 * Lets the user add a customer linked to a house record. The user can type the customer's details
 * or search by phone to load an existing customer, then pick gender, ID type and relationship from
 * choice dialogs and submit. A search result is kept in customerInfoItem. It fills the form, locks
 * the name, phone and ID fields, and stops the gender and ID-type dialogs from opening. search and
 * submitData both send their request with a Message aimed at mHandler, tagged in arg1 so the
 * handler can tell a search reply from a submit reply. After a successful submit the fragment pops
 * itself off the stack.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.SingleChoiceAdapter2;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.CustomerInfoItem;
import com.lanvavio.app.mode.CustomerInfoListEntity;
import com.lanvavio.app.mode.NameValueItem;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.BrarefenUtil;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.widget.CommChoiceDialog;

import java.util.ArrayList;

public class AddaboutLinkFramgent extends BaseFragment implements View.OnClickListener{

	
	private EditText nameTextView;//姓名
	private EditText phoneTextView;//手机号码
	private EditText idcardTextView;//身份证号码
	private TextView relativeTextView;//关联关系
	private Button okbuttonButton;//确定
	private Button cancelbuttonButton;//取消
	private LinearLayout genderlayoutLinearLayout;//性别布局
	private TextView genderTextView;//性别
	private LinearLayout aboutpepolelayoutLinearLayout;//关联关系布局
	private EditText address;//联系地址
	private TextView cardtype;//请选择证件类型  身份证
	
	/**
	 * Row containers whose taps are handled in onClick; tapping the name or phone row moves focus
	 * to the edit field inside it.
	 */
	private View cardtypeLayout;
	private View namelayout;
	private View phonelayout;
	/**
	 * Phone number to search for; search shows a toast and sends nothing when it is empty.
	 */
	private EditText searchContent;
	private ImageView searchBut;
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_addrelevance;
	}

	@Override
	public void initViews(ViewGroup rootView) {
		initView();
		setTitle("添加关联客户");
		nameTextView=(EditText) rootView.findViewById(R.id.name_data);
		cardtypeLayout=rootView.findViewById(R.id.cardtypelayout);
		namelayout=rootView.findViewById(R.id.namelayout);
		phonelayout=rootView.findViewById(R.id.phonelayout);
		
		cardtype=(TextView) rootView.findViewById(R.id.cardtype_data);
		
		searchContent=(EditText) rootView.findViewById(R.id.searchContent);
		searchBut=(ImageView) rootView.findViewById(R.id.searchBut);
		
		
		genderlayoutLinearLayout=(LinearLayout) rootView.findViewById(R.id.genderlayout);
		genderTextView=(TextView) rootView.findViewById(R.id.gender_data);
		phoneTextView=(EditText) rootView.findViewById(R.id.phone_data);
		// idcardlayoutLinearLayout is declared at the end of the class, and it must be looked up
		// here before the listener is set on it below.
		idcardlayoutLinearLayout=(LinearLayout) rootView.findViewById(R.id.idcardlayout);
		idcardTextView=(EditText) rootView.findViewById(R.id.idcard_data);
		aboutpepolelayoutLinearLayout=(LinearLayout) rootView.findViewById(R.id.aboutpepolelayout);
		relativeTextView=(TextView) rootView.findViewById(R.id.relative_data);
		okbuttonButton=(Button) rootView.findViewById(R.id.okbutton);
		cancelbuttonButton=(Button) rootView.findViewById(R.id.cancelbutton);
		address=(EditText) rootView.findViewById(R.id.address);
		
		// Every row and button shares this fragment as its listener, so onClick tells them apart
		// by comparing view references.
		namelayout.setOnClickListener(this);
		genderlayoutLinearLayout.setOnClickListener(this);
		cardtypeLayout.setOnClickListener(this);
		aboutpepolelayoutLinearLayout.setOnClickListener(this);
		okbuttonButton.setOnClickListener(this);
		cancelbuttonButton.setOnClickListener(this);
		searchBut.setOnClickListener(this);
		idcardlayoutLinearLayout.setOnClickListener(this);
		phonelayout.setOnClickListener(this);
		
		// Prefills the contact address from the "address" argument when one is given; any
		// exception while reading the arguments is swallowed and the field keeps its layout text.
		try {
			if(getArguments()!=null&&!TextUtils.isEmpty(getArguments().getString("address"))){
				address.setText(getArguments().getString("address"));
			}
		} catch (Exception e) {
		}
		
	}

	@Override
	public void setViews(ViewGroup rootView) {

	}

	@Override
	public void onClick(View v) {
		// Tapping a row moves focus to the edit field it holds.
		if (v==namelayout) {
			nameTextView.requestFocus();
		}else if (v==phonelayout) {
			phoneTextView.requestFocus();
		}else if(v==idcardlayoutLinearLayout){
			idcardTextView.requestFocus();
		}else if(v==genderlayoutLinearLayout){
			// Gender and ID type can only be picked while no searched customer is loaded; once
			// search sets customerInfoItem, taps on these rows do nothing.
			if(customerInfoItem==null)
				showSelectDialog(genderTextView, 0);
		}else if(v==cardtypeLayout){
			if(customerInfoItem==null)
				showSelectDialog(cardtype, 1);
		}else if(v==aboutpepolelayoutLinearLayout){
			// Unlike gender and ID type, the relationship dialog opens whether or not a customer
			// was found by search.
			showSelectDialog(relativeTextView, 2);
		}else if(v==okbuttonButton){
			submitData();
		}else if(v==cancelbuttonButton){
			FragmentManager.popFragment(context);
		}else if(v==searchBut){
			search();
		}
	}
	
	/**
	 * Set only by a successful search. When it is non-null, its PICID is sent as clientid on
	 * submit, and it blocks the gender and ID-type dialogs.
	 */
	private CustomerInfoItem customerInfoItem;
	private void setViewWithData(CustomerInfoItem customerInfoItem){
		nameTextView.setText(customerInfoItem.name);
		genderTextView.setText(customerInfoItem.gender);
		phoneTextView.setText(customerInfoItem.mobile);
		idcardTextView.setText(customerInfoItem.idcard);
		relativeTextView.setText(customerInfoItem.memo);
		// Maps the numeric ID-type code to the label used in the card-type list, e.g. code "2"
		// shows 护照; a code outside 0 to 5 leaves the previous label in place.
		if(customerInfoItem.cardtype.equals("0")){
			cardtype.setText("其他");
		}else if(customerInfoItem.cardtype.equals("1")){
			cardtype.setText("身份证");
		}else if(customerInfoItem.cardtype.equals("2")){
			cardtype.setText("护照");
		}else if(customerInfoItem.cardtype.equals("3")){
			cardtype.setText("军官证");
		}else if(customerInfoItem.cardtype.equals("4")){
			cardtype.setText("士兵证");
		}else if(customerInfoItem.cardtype.equals("5")){
			cardtype.setText("港澳台");
		}
		address.setText(customerInfoItem.address);
		// Name, phone and ID number become uneditable, while the address field stays editable.
		setEditEnable(idcardTextView, false);
		setEditEnable(nameTextView, false);
		setEditEnable(phoneTextView, false);
	}
	/**
	 * Disabling and removing focusability together means the row taps in onClick can no longer
	 * move focus into the field.
	 */
	private void setEditEnable(EditText editText,boolean state){
		editText.setEnabled(state);
		editText.setFocusable(state);
	}
	private static final int SEARCH=18;
	private void search(){
		String search=searchContent.getText().toString();
		if(TextUtils.isEmpty(search)){
			CommonUtils.showToast("请填写搜索手机");
			return;
		}
		// arg1 carries the SEARCH tag back to mHandler, so its success branch reads obj as a
		// CustomerInfoListEntity.
		Message msg=new Message();
		msg.arg1=SEARCH;
		msg.setTarget(mHandler);
		API.SearchOppCustomer(msg, search);
	}
	
	private static final int SUBMIT=19;
	/**
	 * what 1 carries a result in obj, 2 a failure, and 3 and 4 show and hide the waiting
	 * indicator; within case 1, arg1 separates a search reply from a submit reply.
	 */
	Handler mHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				clearWaiting();
				if(msg.obj!=null){
					if (msg.arg1==SEARCH) {
						ArrayList<CustomerInfoItem> customerInfoItems=(ArrayList<CustomerInfoItem>)((CustomerInfoListEntity)msg.obj).Customer;
						if(customerInfoItems!=null&&!customerInfoItems.isEmpty()){
							// Only the first matching customer is used; any further matches are
							// ignored.
							customerInfoItem=customerInfoItems.get(0);
							setViewWithData(customerInfoItem);
						}else{
							CommonUtils.showToast("没有客户数据");
						}
					}else if(msg.arg1==SUBMIT){
						CommonUtils.showToast("添加成功");
						FragmentManager.popFragment(context);
					}
				}
				break;
			case 2:
				clearWaiting();
				String errorString = "";
				// The server's error text is preferred over its msg. If obj is not a BaseEntity,
				// or both texts are empty, the generic add-failed text is shown.
				if (msg.obj!=null&&msg.obj instanceof BaseEntity) {
					if(!TextUtils.isEmpty(((BaseEntity)msg.obj).error)){
						errorString = ((BaseEntity)msg.obj).error;
					}else{
						errorString = ((BaseEntity)msg.obj).msg;
					}
				} else {
					errorString = "添加失败";
				}
				if(TextUtils.isEmpty(errorString)){
					errorString = "添加失败";
				}
				CommonUtils.showToast(errorString);
				break;
			case 3:
				showWaiting();
				break;
			case 4:
				clearWaiting();
				break;
			default:
				break;
			}
		};
	};
	public void submitData(){
		Message msg=new Message();
		msg.arg1=SUBMIT;
		msg.setTarget(mHandler);
		
		// PICOID is sent as newhouseid. clientid stays empty unless a search found a customer with
		// a non-empty PICID.
		String newhouseid=getArguments().getString("PICOID");
		String clientid="";
		if(customerInfoItem!=null&&!TextUtils.isEmpty(customerInfoItem.PICID)){
			clientid=customerInfoItem.PICID;
		}
		// The checks run in order, and the first failure shows a toast and returns without sending
		// a request: trimmed name, phone, phone length, ID number, then relationship.
		String name=nameTextView.getText().toString().trim();
		if(TextUtils.isEmpty(name)){
			CommonUtils.showToast("姓名不能为空");
			return;
		}
		String phone=phoneTextView.getText().toString();
		if(TextUtils.isEmpty(phone)){
			CommonUtils.showToast("请输入手机号");
			return;
		}
		// Phone length must be 11 to 15 characters inclusive, so 10 or 16 digits are rejected; the
		// phone is not trimmed, so spaces count toward the length.
		if(phone.length()<11||phone.length()>15){
			toast("请输入正确手机号");
			return;
		}
		// Gender and relationship are sent as the shown label text, and as empty strings when
		// nothing was chosen.
		String sex=genderTextView.getText().toString();
		sex=TextUtils.isEmpty(sex)?"":sex;
		String IDcard=idcardTextView.getText().toString();
		IDcard=TextUtils.isEmpty(IDcard)?"":IDcard;
		String relativeship=relativeTextView.getText().toString();
		relativeship=TextUtils.isEmpty(relativeship)?"":relativeship;
		//用于身份验证
		String cardtypeString=cardtype.getText().toString().trim();
		// The length check applies only when the type reads 身份证 and a number was entered. 15 or 18
		// characters pass and e.g. 17 is rejected; other types and an empty number skip the check.
		if(cardtypeString.equals("身份证")&&!TextUtils.isEmpty(IDcard))
			if(IDcard.length()!=18&&IDcard.length()!=15){
				CommonUtils.showToast("身份证格式不正确");
				return;
			}
		if(TextUtils.isEmpty(relativeTextView.getText().toString())){
			CommonUtils.showToast("请选择关联关系");
			return;
		}
		
		String Addr=address.getText().toString();
		// The label shown in cardtype is turned back into its numeric code by BrarefenUtil before
		// sending.
		String cardtypeNum= BrarefenUtil.getCardTypeNumByString(cardtype.getText().toString().trim());
		String from=getArguments().getString("from");
		// from picks the endpoint: tobyitemfragment sends NewOppCustomer, and BasicInfo (set by
		// BasicinforFragment) sends NewOppCustomerAndMy. Any other value sends nothing. Both calls
		// use the user id stored under brarefenUserid.
		if ("tobyitemfragment".equals(from)) {
			//从项目界面二级新开添加
			API.NewOppCustomer(msg, PreferencesUtils.getString("brarefenUserid"), clientid, name, phone, sex, IDcard, relativeship, newhouseid,cardtypeNum,Addr);
		} else if("BasicInfo".equals(from)) {
			//从购房基础信息界面跳转
			API.NewOppCustomerAndMy(msg, PreferencesUtils.getString("brarefenUserid"), clientid, name, phone, sex, IDcard, relativeship, newhouseid,cardtypeNum,Addr);
		}
		
	}
	/**
	 * type 0--性别选择弹框 1--证件类型  2--关联关系
	 */
	private void showSelectDialog(final TextView showView, int type){
		// Builds the choice list from the string array for the given type, marking as selected the
		// entry whose text equals the label currently shown in showView.
		final ArrayList<NameValueItem> nameValueItems=new ArrayList<NameValueItem>();
		String oldValue = showView.getText().toString();//已经选择的值
		String alertDiagTitle = "";
		int arrayId = 0;
		switch (type) {
		case 0://性别
			arrayId = R.array.genderlist;
			alertDiagTitle = "性别";
			break;
		case 1://证件类型
			arrayId = R.array.cardtype;
			alertDiagTitle = "证件类型";
			break;
		case 2://关联关系
			arrayId = R.array.relationType;
			alertDiagTitle = "关联关系";
			break;
		default:
			break;
		}
		for(int i=0;i<getResources().getStringArray(arrayId).length;i++){
			NameValueItem nvl=new NameValueItem();
			nvl.name=getResources().getStringArray(arrayId)[i];
			if(nvl.name.equals(oldValue)){
				nvl.isSelected=true;
			}
			nameValueItems.add(nvl);
		}
		SingleChoiceAdapter2 singleChoiceAdapter=new SingleChoiceAdapter2(context, nameValueItems);
		CommChoiceDialog.showDialog(showView, alertDiagTitle, null, singleChoiceAdapter, context);
	}
	/**
	 * Row around the ID number field; taps on it move focus to idcardTextView.
	 */
	private LinearLayout idcardlayoutLinearLayout;
}
