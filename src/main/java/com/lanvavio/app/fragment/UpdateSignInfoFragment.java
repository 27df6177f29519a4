/*
 * Shows each signer's latest phone and address for one property, with their change history, and
 * lets them be edited. initViews locks the inputs and requests the signer list. onRequestSuccess
 * copies that list into dataLogMain, builds one tab per signer and fills the fields from the entry
 * at currentPage through setInfo. Tapping a tab moves currentPage and refills the fields. The edit
 * button unlocks the inputs, and saving validates them, posts the change for the selected signer,
 * then relocks the inputs and reloads.
 */
package com.lanvavio.app.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.SignTitleAdapter;
import com.lanvavio.app.adapter.comm.UpdateSignInfoAdapter;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.UpdateSignBean;
import com.lanvavio.app.mode.entity.SignInfoEntity;
import com.lanvavio.app.mode.entity.UpdateSignHistory;
import com.lanvavio.app.util.InputMethodUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.StringUtils;
import com.lanvavio.app.view.AutoHeightGridView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 最新信息
 */
public class UpdateSignInfoFragment extends HxBaseFragment implements View.OnClickListener{
	private ListView lv_main;

	/**
	 * Request codes carried in msg.arg1, so onRequestSuccess can tell a load reply from a save
	 * reply.
	 */
	private final int REQUEST_DATA=101;
	private final int SAVE_DATA=102; 
	
	private UpdateSignInfoAdapter adapter;
	private TextView tv_01,tv_save;
	private EditText et_02,et_03;
	/**
	 * Read from the "picoid" argument in initViews and sent with both the load and the save
	 * request.
	 */
	private String picoId;//房源
	/**
	 * The history adapter holds this same list, so setInfo refills it in place and then notifies
	 * the adapter.
	 */
	private List<UpdateSignHistory> dataList=new ArrayList<UpdateSignHistory>();
	/**
	 * Copy of the last loaded DataLog; tab clicks index into it, and the save reads the selected
	 * entry's PICID from it.
	 */
	private List<SignInfoEntity> dataLogMain=new ArrayList<SignInfoEntity>();
	
	/**
	 * Kept across reloads, so after a save the same signer stays shown.
	 */
	private int currentPage;// 当前选中的签约人标签
	private AutoHeightGridView gv_main;
	
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_update_sign;
	}
	
	/**
	 * 设置视图
	 */
	@Override
	public void setViews(ViewGroup mainView) {}

	
	/**
	 * 处理请求结果
	 */
	@Override
	public void onRequestSuccess(Message msg) {

		if (msg.arg1 == REQUEST_DATA) {// 最新信息      获取最新信息的时候得到签约人/成交人 列表
			UpdateSignBean obj = (UpdateSignBean) msg.obj;
			if (obj.ret.equals("1")) {
				if (!ListUtils.isEmpty(obj.DataLog)) {
					dataLogMain.clear();
					dataLogMain.addAll(obj.DataLog);
					// Only the first entry's isTrue flag decides whether the edit button is shown
					// and wired.
					if(obj.DataLog.get(0).getIsTrue().equals("1")){
						TextView rightButtom=(TextView)rootView.findViewById(R.id.rightButtom);
						rightButtom.setText("编辑");
						rightButtom.setOnClickListener(this);
					}
					
					//最新信息 列表
					initTab(obj.DataLog);
					// If a reload returns fewer signers than currentPage needs, for example
					// currentPage 2 with 2 entries, setInfo is skipped and the fields keep their
					// old values.
					if(currentPage<ListUtils.getListSize(obj.DataLog))
						setInfo(obj.DataLog.get(currentPage));
				}
			} else {
				toast(obj.msg);
			}

		}else if (msg.arg1 == SAVE_DATA) {// 保存
			BaseEntity obj = (BaseEntity) msg.obj;
			if (obj.ret.equals("1")) {
				toast("操作成功");
				// Lock the inputs and fetch again so the fields show the values the server now
				// holds.
				setInputEditable(false);
				requestData(); //再重新拿下数据  //修改已成功
			} else {
				toast(obj.msg);
			}

		}
	}
	
	/**
	 * 填充数据   列表切换的时候改变
	 */
	private void setInfo(SignInfoEntity bean){
		
		tv_01.setText(bean.getName());
		et_02.setText(bean.getNewestMobile());//最新电话  
		// The stored address goes through StringUtils.decodeText before display; the save sends it
		// URL-encoded twice.
		et_03.setText(StringUtils.decodeText(bean.getNewestAddress()));//最新地址
		
		// A signer with no logs clears the history, so the previous signer's entries do not
		// linger.
		if(!ListUtils.isEmpty(bean.getLogsList()) && adapter!=null){
			dataList.clear();
			dataList.addAll(bean.getLogsList());
			adapter.notifyDataSetChanged();
			
			// Scroll the history back to the top after switching signers.
			lv_main.setSelection(0);
		}else{
			dataList.clear();
			adapter.notifyDataSetChanged();

		}
	}

	@Override
	public void initViews(ViewGroup mainView) {
		initView();
		setTitle("最新信息");

		lv_main=(ListView) rootView.findViewById(R.id.lv_main);
		
		tv_01=(TextView) rootView.findViewById(R.id.tv_01);
		tv_save=(TextView) rootView.findViewById(R.id.tv_save);
		et_02=(EditText) rootView.findViewById(R.id.et_02);//电话
		et_03=(EditText) rootView.findViewById(R.id.et_03);//地址
		
		// Inputs start disabled and the save button hidden until edit is tapped.
		setInputEditable(false);//编辑之前
		tv_save.setOnClickListener(this);
		
		//listview 旧的日志
		adapter=new UpdateSignInfoAdapter(getActivity(), dataList);
		lv_main.setAdapter(adapter);
		
		picoId=getPostString("picoid");//房源 id
		requestData();
	}
	
	private void initTab(final List<SignInfoEntity> titleArr) {
		
		gv_main = (AutoHeightGridView)rootView.findViewById(R.id.gv_main);
		// One column per signer keeps all tabs on a single row; for example, 3 signers give 3
		// columns.
		gv_main.setNumColumns(titleArr.size());

		SignTitleAdapter adapter= new SignTitleAdapter(getActivity(),new SignTitleAdapter.OnTitleClickListener() {
					@Override
					public void OnTitleClick(int position) {
						currentPage = position;
						if(currentPage <ListUtils.getListSize(dataLogMain)){

							setInfo(dataLogMain.get(currentPage));
						}
						
					}

				});//标签
		
		gv_main.setAdapter(adapter);
		// The adapter gets the current index along with the titles.
		adapter.setTitles(titleArr,currentPage);
	}
	
	/**
	 *  若不可编辑 则设置数据不可编辑 
	 */
	private void setInputEditable(boolean isEnabled){
		et_02.setEnabled(isEnabled);
		et_03.setEnabled(isEnabled);
		if(isEnabled){
			tv_save.setVisibility(View.VISIBLE);
			
			 et_02.requestFocus();//电话可编辑获其焦点
			 InputMethodUtils.showSoftInput(et_02);//电话 获取焦点弹出软键盘
			 
		}else{
			tv_save.setVisibility(View.GONE);

		}
	}
	
	/**
	 * 请求 最新信息
	 */
	private void requestData(){
		Message msg = new Message();
		msg.arg1 = REQUEST_DATA;
		msg.setTarget(mHandler);
		API.getNewestInfo(msg, PreferencesUtils.getString("brarefenUserid"),picoId);
	}
	
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rightButtom:// 编辑
			setInputEditable(true);			
			break;

		case R.id.tv_save:// 保存
			CommitModify();
			break;

		}
		
	}
	
	//修改提交
	private void CommitModify(){
		// Checks run in order: empty phone, then length, then empty address, and the first failure
		// toasts and stops. Only length is checked, 11 to 15 characters, so "1234567890" (10
		// characters) is rejected and any 11 characters pass.
		String phone=StringUtils.getTvText(et_02);
		if (TextUtils.isEmpty(phone)) {
			toast("电话号码不能为空");
			return;
		}
		if(phone.length()<11 || phone.length()>15){
			toast("请输入正确手机号");
			return;
		}
		
		String address=StringUtils.getTvText(et_03);
		if (TextUtils.isEmpty(address)) {
			toast("地址不能为空");
			return;
		}
		
		Message msg = new Message();
		msg.arg1 = SAVE_DATA;
		msg.setTarget(mHandler);
		// The address is URL-encoded twice with the default charset; for example, a space becomes
		// "+" and then "%2B".
		API.ModifyNewestInfo(msg, PreferencesUtils.getString("brarefenUserid"),
				picoId, dataLogMain.get(currentPage).getPICID(), phone, URLEncoder.encode(URLEncoder.encode(address)));
	}


}
