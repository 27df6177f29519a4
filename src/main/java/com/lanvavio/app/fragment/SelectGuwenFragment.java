/*
 * Lets the user choose one employee, either from a server-loaded grouped list or by a name search,
 * and submit that choice as the assignee. initViews starts the list request, and mHandler builds
 * the adapter when the GETLIST reply arrives. Tapping a row sets selectedemployeeEntity, and a
 * search sets searchEmployeeItem; submit prefers the search result. The "from" argument decides
 * the submit path: "fenjie_report" saves a new clue together with its assignee, and any other
 * value assigns the clients listed in "selectedIds". Every request posts its progress back to
 * mHandler, with arg1 telling the two replies apart.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.MyExpandableListAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.EmployeeEntity;
import com.lanvavio.app.mode.GroupEntity;
import com.lanvavio.app.mode.GroupListEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.L;
import com.lanvavio.app.util.PreferencesUtils;

import java.util.ArrayList;

public class SelectGuwenFragment extends BaseFragment implements
		View.OnClickListener {
	private ExpandableListView expandableListView;
	/**
	 * Server data behind the list; getUserList resets it to null until the GETLIST reply arrives,
	 * and search does nothing while it is null.
	 */
	private GroupListEntity groupListEntity;
	private MyExpandableListAdapter myExpandableListAdapter;
	private ViewGroup searchResult;
	/**
	 * Row chosen in the list; its isSelected flag drives the checkmark the adapter draws.
	 */
	private EmployeeEntity selectedemployeeEntity;
	private View searchBut;
	private EditText searchEditText;
	/**
	 * Employee found by search; tapping a list row or emptying the search box clears it, and
	 * submit uses it before selectedemployeeEntity.
	 */
	private EmployeeEntity searchEmployeeItem;
	private ViewGroup footView;

	/**
	 * Request tags carried in Message.arg1, so the shared handler knows which reply it is
	 * handling.
	 */
	private static final int GETLIST=8;
	private static final int SUBMIT=16;

	@Override
	public void setViews(ViewGroup viewGroup) {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button) {
			submit();
		}else if(v==searchBut){
			String searchName=searchEditText.getText().toString();
			if(TextUtils.isEmpty(searchName)){
				CommonUtils.showToast("请输入姓名");
				return;
			}
			if(!TextUtils.isEmpty(searchName)){
				// Before the list has loaded, a search shows no toast and changes nothing.
				if(null!=groupListEntity&&null!=groupListEntity.GroupList&&groupListEntity.GroupList.size()>0){
					searchEmployeeItem=null;
					// An employee matches when the typed text contains the employee's name, so
					// typing "张三 经理" finds "张三". The break only leaves the inner loop, so when
					// several groups hold a match, the match from the last of those groups is
					// kept.
					for (int i = 0; i < groupListEntity.GroupList.size(); i++) {
						ArrayList<EmployeeEntity> employeeList = (ArrayList<EmployeeEntity>) groupListEntity.GroupList
								.get(i).UserList;
						if(null!=employeeList&&employeeList.size()>0){
							for (int i2 = 0; i2 < employeeList.size(); i2++) {
								if(searchName.contains(employeeList.get(i2).EmployeeName)){
									searchEmployeeItem=employeeList.get(i2);
									break;
								}
							}
						}
					}
					if(null==searchEmployeeItem){
						CommonUtils.showToast("没有此人");
						searchResult.setVisibility(View.GONE);
						expandableListView.setVisibility(View.VISIBLE);
					}else{
						// Unticks the list choice so that only the search result is offered to
						// submit.
						if(null!=selectedemployeeEntity){
							selectedemployeeEntity.isSelected=false;
							myExpandableListAdapter.notifyDataSetChanged();
						}
						selectedemployeeEntity=null;
						searchResult.setVisibility(View.VISIBLE);
						expandableListView.setVisibility(View.GONE);
						setSearchResult();
					}
				}
			}

			
		}

		
	}



	private void setSearchResult() {
		// Any Gender other than "1", including null, gets the female head image.
		if("1".equals(searchEmployeeItem.Gender)){
			((ImageView) searchResult.findViewById(R.id.headimg)).setImageResource(R.drawable.head_man);
		}else
			((ImageView) searchResult.findViewById(R.id.headimg)).setImageResource(R.drawable.head_female);
		((TextView) searchResult.findViewById(R.id.username)).setText(searchEmployeeItem.EmployeeName);
		String online ="1".equals(searchEmployeeItem.Online)?"(在线)":"(离线)";
		((TextView) searchResult.findViewById(R.id.state_text)).setText(online);
		((TextView) searchResult.findViewById(R.id.job)).setText(searchEmployeeItem.JobName);
		// The checkmark mirrors the item's own isSelected flag, which the list selection may have
		// set or cleared.
		if(searchEmployeeItem.isSelected){
			((ImageView) searchResult.findViewById(R.id.selectBut)).setImageResource(R.drawable.gouxuan);
		}else{
			((ImageView) searchResult.findViewById(R.id.selectBut)).setImageResource(R.color.transparent);
		}
	}

	@Override
	public void initViews(ViewGroup viewGroup) {
		initView();
		
		setTitle("分接-客户分配");
		expandableListView = (ExpandableListView) viewGroup
				.findViewById(R.id.expandlist);
		searchResult=(ViewGroup) viewGroup
				.findViewById(R.id.searchresult);
		searchBut=viewGroup.findViewById(R.id.searchBut);
		searchEditText=(EditText) viewGroup.findViewById(R.id.searchContent);

		viewGroup.findViewById(R.id.button).setOnClickListener(this);
		viewGroup.findViewById(R.id.searchBut).setOnClickListener(this);

		// The reply reaches mHandler later, so the list stays empty until then.
		getUserList();
		searchEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
								
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
								
			}
			
			// Emptying the box brings the list back and drops the search result, so submit falls
			// back to the row picked in the list.
			@Override
			public void afterTextChanged(Editable s) {
				if(TextUtils.isEmpty(searchEditText.getText().toString())){
					searchResult.setVisibility(View.GONE);
					expandableListView.setVisibility(View.VISIBLE);
					searchEmployeeItem=null;
				}
			}
		});

		expandableListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition,
							long id) {
						// Each tap toggles the row. Tapping the chosen row unticks it and leaves
						// nothing chosen. Tapping another row clears isSelected in every group and
						// then sets it on this row, so at most one employee is ticked.
						selectedemployeeEntity = groupListEntity.GroupList
								.get(groupPosition).UserList.get(childPosition);
						searchEmployeeItem=null;
						if (selectedemployeeEntity.isSelected) {
							selectedemployeeEntity.isSelected = false;
							((ImageView) v.findViewById(R.id.selectBut))
									.setImageResource(R.color.transparent);
							selectedemployeeEntity = null;
						} else {
							((ImageView) v.findViewById(R.id.selectBut))
									.setImageResource(R.drawable.gouxuan);
							if (null != groupListEntity.GroupList) {
								for (int i = 0; i < groupListEntity.GroupList
										.size(); i++) {
									GroupEntity groupEntity = groupListEntity.GroupList
											.get(i);
									if (null != groupEntity) {
										for (int i2 = 0; i2 < groupEntity.UserList
												.size(); i2++) {
											groupEntity.UserList.get(i2).isSelected = false;
										}
									}
								}
							}
							selectedemployeeEntity.isSelected = true;
							myExpandableListAdapter.notifyDataSetChanged();
						}
						// Returning false leaves the click unconsumed, so default group handling
						// still runs.
						return false;
					}
				});
	}

	/**
	 * Each reload replaces the adapter, so ticks from an earlier adapter are not carried over.
	 */
	private void setExpandListWithData(GroupListEntity groupListEntity) {
		this.groupListEntity = groupListEntity;
		myExpandableListAdapter = new MyExpandableListAdapter(context,
				groupListEntity.GroupList);
		expandableListView.setAdapter(myExpandableListAdapter);

	}
	
	public void getUserList(){
		groupListEntity=null;
		Message message = new Message();
		message.setTarget(mHandler);
		message.arg1 = GETLIST;
		Bundle bundle=getArguments();
		boolean isFenjie=false;
		String fromFragment="";
		if(null!=bundle){
			fromFragment=bundle.getString("from");
		}
		// From the report flow, or with no arguments or an empty "selectedIds", an empty id string
		// is sent; otherwise the list request is narrowed by those ids.
		if("fenjie_report".equals(fromFragment)||null==getArguments()||TextUtils.isEmpty(getArguments().getString("selectedIds"))){
			isFenjie=true;
		}else
			isFenjie=false;
		API.getProjectEmployee(message, isFenjie?"":getArguments().getString("selectedIds"), "");
	}
	
	public void submit(){

		Message message = new Message();
		message.setTarget(mHandler);
		message.arg1 = SUBMIT;
		// Stays empty when neither a search result nor a list row is chosen.
		String userId="";
		if(null!=searchEmployeeItem){
			userId=searchEmployeeItem.ID;
		}else if(null!=selectedemployeeEntity)
			userId=selectedemployeeEntity.ID;
		String fromFragment="";
		Bundle bundle=getArguments();
		if(null!=bundle){
			fromFragment=bundle.getString("from");
		}
		
		// The report path needs a chosen employee; it sends the clue fields from the arguments
		// with the logged-in user id stored in preferences. Example: from "fenjie_report" with
		// nothing chosen, userId is empty, so the else branch runs and shows the "请选择销售人员" toast.
		if(!TextUtils.isEmpty(userId)&&"fenjie_report".equals(fromFragment)){
			Bundle fjorbandbundle=getArguments();
			String orbandname=fjorbandbundle.getString("customerName");
            String orbandphone=fjorbandbundle.getString("phoneText");
            String orbandproj=fjorbandbundle.getString("teamProj");
            String orbandCardNum=fjorbandbundle.getString("cardNum");
            String orbandMemo=fjorbandbundle.getString("reported_textStr");
            String orbandFloorid=fjorbandbundle.getString("floorid");
            String orbandType=fjorbandbundle.getString("cardType");
			API.SaveClueAndFP(message, PreferencesUtils.getString("brarefenUserid"),orbandname, orbandphone,orbandproj,orbandCardNum, orbandMemo, orbandFloorid,orbandType, userId);
			Log.e("Cheers", fjorbandbundle.getString("floorid"));
		}else{
			String clientIDString=getArguments().getString("selectedIds");
			// Both the client ids and an employee are required before assigning.
			if(TextUtils.isEmpty(clientIDString)||TextUtils.isEmpty(userId)){
				CommonUtils.showToast("请选择销售人员");
				return;
			}
			API.submitFenJie(message, clientIDString, userId);
		}
		
		
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_selectguwen;
	}

	/**
	 * Overriding dispatchMessage handles every message here directly, not through handleMessage.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			L.v(TAG, "dispatchMessage", msg.what);
			switch (msg.what) {
			case 3: // request started
				showWaiting();
				break;
			case 1: // request succeeded
				// A success with no payload only hides the waiting indicator.
				if (msg.obj == null) {
					clearWaiting();
					return;
				}
				if (msg.arg1 == GETLIST) {
					GroupListEntity groupListEntity2=(GroupListEntity) msg.obj;
					expandableListView.removeFooterView(footView);
					if(null!=groupListEntity2){
						setExpandListWithData(groupListEntity2);
					}
				}else if(msg.arg1==SUBMIT){
					Bundle fjorbandbundle=getArguments();
					String fromFragment="";
					if(null!=fjorbandbundle){
						fromFragment=fjorbandbundle.getString("from");
					}
					CommonUtils.showToast("分配成功");
					// The report flow clears the whole fragment stack; otherwise only this screen
					// is popped.
					if("fenjie_report".equals(fromFragment)){
						FragmentManager.clearStack(context);
					}else
					FragmentManager.popFragment(context);
				}
				clearWaiting();
				break;
			case 2: // request failed
				// The same failure text is shown for both the list load and the submit.
				CommonUtils.showToast("分配失败！");
				clearWaiting();
				break;
			case 4: // network error
				clearWaiting();
				CommonUtils.showToast(R.string.network_error);
				break;
			}
		}
	};
}
