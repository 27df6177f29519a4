/*
 * Shows amount statistics as a table: a tab bar picks a statistic type (select_type) and a header
 * row sorts the columns. Each request sends a Message aimed at mHandler, and arg1 marks which call
 * it belongs to. On success, initListData maps the response rows into TableDataBean columns for
 * the current type and gives them to the adapter. requestAmountData starts a load, and tapping a
 * row drills down through requestJump using postId, postName and the jumpFlag depth. initViews
 * must run first, because the handler and the sorting use the adapter it creates.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.AmountDlsAdapter;
import com.lanvavio.app.adapter.fragment.AmountDslTitleAdapter;
import com.lanvavio.app.adapter.markting.NewPerTitleAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.AmountDlsBean;
import com.lanvavio.app.mode.bean.CommonTitleBean;
import com.lanvavio.app.mode.bean.GridInfoBean;
import com.lanvavio.app.mode.bean.TableDataBean;
import com.lanvavio.app.mode.entity.AmountDls;
import com.lanvavio.app.mode.entity.AmountDslData;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.util.compara.ComparatorForDsl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能：金额统计
 */
public class AmountFragmentForDLS extends BaseFragment implements
		AmountDslTitleAdapter.OnTitleClickListener, NewPerTitleAdapter.OnTabSelectListener, AdapterView.OnItemClickListener {
	private ListView lv_content;
	private AmountDlsAdapter adapter;
	private RecyclerView rv_title;
	private RecyclerView rv_table_title;
	/**
	 * arg1 tags that let mHandler tell a summary response (INITAMOUNTDATA) from a drill-down
	 * response (JUMP).
	 */
	private int INITAMOUNTDATA = 0X134;
	private int JUMP = 0X133;
	/**
	 * Tab index from 0 to 3. It picks the header array and the getters that fill each row, and it
	 * is sent to the API as a string, so tab 2 sends "2".
	 */
	private int select_type=0;
	/**
	 * Set only by requestAmountData: statusCompany for flag 1, statusProject for flag 2, otherwise
	 * 0.
	 */
	private int selectStatus;
	/**
	 * Drill depth. requestAmountData sets it and onItemClick raises it; once it is above 1, row
	 * taps are ignored.
	 */
	private int jumpFlag=0;
	/**
	 * The rows on display. The list is cleared before each request, refilled by initListData and
	 * sorted in place by sortDataList.
	 */
	private List<TableDataBean> mData = new ArrayList<>();
	private String postName;
	private String postId;
	private final int statusCompany=11;
	private final int statusProject=12;
	private String projectId;

	@Override
	public void initViews(ViewGroup viewGroup) {
		initView();
		findViews();
		initHeadTitle();
		initDlsTitle(0);
		// The adapter is made only once, so repeated initViews calls keep the rows already loaded.
		if (adapter == null) {
			adapter=new AmountDlsAdapter(getActivity());
			lv_content.setAdapter(adapter);
		}
	}

	private void initHeadTitle() {
		initGridRecyclerSetting(rv_title, 4);
		String[] titles = getResources().getStringArray(R.array.dls_title);
		List<GridInfoBean> datas = new ArrayList<>();
		for (int i = 0; i < titles.length; i++) {
			datas.add(new GridInfoBean(i, titles[i], false));
		}
		NewPerTitleAdapter titleNewAdapter = new NewPerTitleAdapter(getActivity(),datas, 1,this);
		rv_title.setAdapter(titleNewAdapter);
	}

	/**
	 * 初始化表格标题
	 * @param pag
	 */
	private void initDlsTitle(int pag) {
		// requestAmountData may run before findViews; in that case the header is built later, when
		// initListData calls this again.
		if (rv_table_title==null) return;
		// Tab 3 has four columns, matching the four-value TableDataBean built in initListData; the
		// other tabs have five.
		if (pag==3) {
			initGridRecyclerSetting(rv_table_title,4);
		}else {
			initGridRecyclerSetting(rv_table_title,5);
		}
		String[] titles=null;
		if (pag == 0) {
			titles=getActivity().getResources().getStringArray(R.array.amount_title_00);
		}else if (pag==1){
			titles=getActivity().getResources().getStringArray(R.array.amount_title_01);
		}else if(pag==2){
			titles=getActivity().getResources().getStringArray(R.array.amount_title_02);
		}else if (pag==3){
			titles=getActivity().getResources().getStringArray(R.array.amount_title_03);
		}
		List<CommonTitleBean> list=new ArrayList<>();
		for (int i=0;i<titles.length;i++){
			list.add(new CommonTitleBean(titles[i],false));
		}
		rv_table_title.setAdapter(new AmountDslTitleAdapter(getActivity(),list,this));
	}

	private void findViews() {
		lv_content = (ListView) rootView.findViewById(R.id.lv_content);
		rv_title = (RecyclerView) rootView.findViewById(R.id.rv_title);
		rv_table_title = (RecyclerView) rootView.findViewById(R.id.rv_table_title);
		lv_content.setOnItemClickListener(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_amount_for_dls;
	}

	@Override
	public void setViews(ViewGroup viewGroup) {

	}

	@Override
	public void OnTitleClick(int pos) {
		// Header position 0 never sorts; any other position is passed to ComparatorForDsl and
		// sortNotify as the column index.
		if (pos==0) return;
		sortDataList(pos);
	}

	private void sortDataList(int pag) {
		if (!ListUtils.isEmpty(mData)){
			Collections.sort(mData,new ComparatorForDsl(pag));
			adapter.sortNotify(pag);
		}
	}
	
	public void requestAmountData(String projectId,int flag){
		// A repeat call with the same project and flag does nothing. For example, ("p1",1) twice
		// loads once, but ("p1",2) after that reloads.
		if (this.projectId!=null&&this.projectId.equals(projectId)&&flag==this.jumpFlag) return;
		this.projectId=projectId;
		// Resetting postId makes requestJump fall back to the stored group id until a row click
		// sets a new one.
		postId="";
		this.jumpFlag=flag;
		if (flag==1) {
			selectStatus=statusCompany;
		}else if (flag==2){
			selectStatus=statusProject;
		}else selectStatus=0;
		initDlsTitle(select_type);
		request();
	}
	
	private void request(){
		// The old rows are cleared and the list refreshed so stale data is not shown while the
		// request runs.
		if (mData!=null&&adapter!=null){
			mData.clear();
			adapter.notifyDataSetChanged();
		}
		Message message=new Message();
		message.arg1= INITAMOUNTDATA;
		message.setTarget(mHandler);
		API.getMarktingAmount(message,"2", PreferencesUtils.getString("brarefenUserid"),projectId,select_type+"");
	}

	private void requestJump(){
		// With no row chosen yet, the group id stored in preferences is used as postId.
		if (TextUtils.isEmpty(postId)) postId=PreferencesUtils.getString(getActivity(),"brarefen_group_id");
		if (postName==null) postName="";
		Message message=new Message();
		message.arg1= JUMP;
		message.setTarget(mHandler);
		API.getUserSumChildGroup(message,select_type+"",postId,postName, PreferencesUtils.getString("brarefenUserid"));
	}


	/**
	 * msg.what picks the phase (3 shows waiting, 4 hides it, 1 success, 2 failure). Both success
	 * branches need ret "1" and a non-empty first data list; otherwise the server msg is shown as
	 * a toast.
	 */
	Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what){
				case 3:     //显示等待
					showWaiting();
					break;
				case 4:
					clearWaiting();
					break;
				case 1:  //成功
					clearWaiting();
					if (msg.obj!=null){
						if (msg.arg1==INITAMOUNTDATA){
							AmountDlsBean o=(AmountDlsBean)msg.obj;
							if (o.ret.equals("1")&&!ListUtils.isEmpty(o.Data)&&o.Data.get(0)!=null&&!ListUtils.isEmpty(o.Data.get(0).getDataList())){
								initListData(o.Data.get(0).getDataList());
							}else {
								ToastUtil.makeShortText(context,o.msg);
							}
						}else if (msg.arg1==JUMP){
							AmountDlsBean o=(AmountDlsBean)msg.obj;
							if (o.ret.equals("1")&&!ListUtils.isEmpty(o.Data)&&o.Data.get(0)!=null&&!ListUtils.isEmpty(o.Data.get(0).getDataList())){
								initListData(o.Data.get(0).getDataList());
							}else {
								ToastUtil.makeShortText(context,o.msg);
							}
						}
					}
					break;
				case 2:  //失败
					clearWaiting();
					String msgStr = "网络请求失败，请重试";
					if (msg.obj!=null&&msg.obj instanceof BaseEntity ){
						// A non-empty error text is shown in place of msg.
						msgStr=TextUtils.isEmpty(((BaseEntity) msg.obj).error)?((BaseEntity) msg.obj).msg:((BaseEntity) msg.obj).error ;
					}
					CommonUtils.showToast(msgStr);
					break;
			}
		}

	};

	private void initListData(List<AmountDslData> dlsDatas) {
		// The header is rebuilt first so its column count matches the rows built below for the
		// same select_type.
		initDlsTitle(select_type);
		mData.clear();
		for (int i=0;i<dlsDatas.size();i++){
			AmountDslData amountDslData = dlsDatas.get(i);
			// Each tab maps its own getter set into the columns after the name and HJ; tab 1, for
			// example, adds ZH, JD and DK.
			if (select_type==0){
				TableDataBean dataBean=new TableDataBean(amountDslData.getSimpName(),amountDslData.getHJ(),amountDslData.getXS(),amountDslData.getGL(),amountDslData.getZC());
				// OrgID is stored only when it is non-empty; onItemClick later uses it as postId.
				if (!TextUtils.isEmpty(amountDslData.getOrgID())){
					dataBean.setId(amountDslData.getOrgID());
				}
				mData.add(dataBean);
			}else if(select_type==1){
				TableDataBean dataBean=new TableDataBean(amountDslData.getSimpName(),amountDslData.getHJ(),amountDslData.getZH(),amountDslData.getJD(),amountDslData.getDK());
				if (!TextUtils.isEmpty(amountDslData.getOrgID())){
					dataBean.setId(amountDslData.getOrgID());
				}
				mData.add(dataBean);
			}else if (select_type==2){
				TableDataBean dataBean=new TableDataBean(amountDslData.getSimpName(),amountDslData.getHJ(),amountDslData.getZJ(),amountDslData.getJL(),amountDslData.getZG());
				if (!TextUtils.isEmpty(amountDslData.getOrgID())){
					dataBean.setId(amountDslData.getOrgID());
				}
				mData.add(dataBean);
			}else if (select_type==3){
				TableDataBean dataBean=new TableDataBean(amountDslData.getSimpName(),amountDslData.getHJ(),amountDslData.getCHJL(),amountDslData.getHTJL());
				if (!TextUtils.isEmpty(amountDslData.getOrgID())){
					dataBean.setId(amountDslData.getOrgID());
				}
				mData.add(dataBean);
			}
		}
		adapter.setDataWithType(mData);
	}

	
	@Override
	public void OnTabSelect(int pos) {
		select_type=pos;
		// At depth 0, with the company status at depth 1, or with the project status, the summary
		// is reloaded for the new tab; otherwise the drill-down query runs again with the current
		// postId and postName.
		if (jumpFlag==0){
			request();
		}else {
			if (selectStatus==statusCompany&&jumpFlag==1) {
				request();
				return;
			}
			if (selectStatus==statusProject) {
				request();
				return;
			}
			requestJump();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int posi, long l) {
		String group_type = PreferencesUtils.getString(getActivity(), "brarefen_group_type", "");
		// Row 0, depth above 1 and group type "3" block drilling. For group "2", one click takes
		// jumpFlag from 0 to 2 (both increments), so later clicks stop; other groups allow two
		// clicks.
		if (posi == 0||jumpFlag > 1||group_type.equals("3")) return;
		TableDataBean dataBean = mData.get(posi);
		if (group_type.equals("2")) {
			jumpFlag++;
			postName = dataBean.getColumn1();
		}
		if (selectStatus == statusCompany) {
			// The company status keeps querying under projectId instead of the row's own id.
			postId = projectId;
		} else {
			postId = dataBean.getId();
		}
		// For groups other than "2", the row's first column becomes postName only on the first
		// drill from the top.
		if (jumpFlag==0&&!TextUtils.isEmpty(dataBean.getColumn1()))
			postName = dataBean.getColumn1();
		jumpFlag++;
		requestJump();
	}
}
