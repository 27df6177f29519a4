/*
 * Draws a twelve-point line chart of amounts for one agent company, with a matching twelve-column
 * footer table. setOrgName resets the chart and asks the user to choose a company. Tapping
 * ll_orginfo calls getOrgInfo, whose response fills the picker in initDlWheel. Choosing an entry
 * sets AgentId and calls requestDatas, and that response refills mDataList for both the chart and
 * the footer. Each tab stores its index in postId and requests again for the chosen company.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.brarefen.pickviewlib.OptionsPickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.markting.ChartFooterAdapter;
import com.lanvavio.app.adapter.markting.NewPerTitleAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.DlsChangeBean;
import com.lanvavio.app.mode.bean.DlsChartBean;
import com.lanvavio.app.mode.bean.GridInfoBean;
import com.lanvavio.app.mode.entity.DlsChange;
import com.lanvavio.app.mode.entity.DlsChart;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.util.chart.MPChartUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * <p>
 * 标题：放量总计
 * 功能：金额统计
 */
public class AmountFragmentForDLSChange extends BaseFragment implements View.OnClickListener,NewPerTitleAdapter.OnTabSelectListener {
	private RecyclerView rv_dls_tit;
	private RecyclerView rv_footer;
	/**
	 * Created on first use and reused after that; onDestroyView closes it if it is still showing.
	 */
	private OptionsPickerView optionPicker;
	private ChartFooterAdapter footAdapter;
	/**
	 * arg1 tags that let mHandler tell the company-list response from the chart-data response.
	 */
	private final int GETORGINFO = 100;
	private final int GETDATAS = 102;
	private TextView tv_orginfo;
	private LinearLayout ll_orginfo;
	private LineChart mChart;
	private String orgName;
	/**
	 * Passed to ChartFooterAdapter and to the chart. It is refilled in place rather than replaced,
	 * and the footer is then notified.
	 */
	private List<DlsChart> mDataList=new ArrayList<>();
	/**
	 * Index of the selected tab, sent to the API as a string.
	 */
	private int postId=0;
	/**
	 * Empty until a picker choice is made; setOrgName clears it, and requestDatas refuses to send
	 * without it.
	 */
	private String AgentId;
	/**
	 * Holds the picker's rows so the index the picker returns maps back to a company id.
	 */
	private List<DlsChange> listOrginfo =new ArrayList<>();

	@Override
	public void initViews(ViewGroup viewGroup) {
		initView();
		findViews();
		initListener();
		initRvTitle();
		initChart();
		initchartFooter();
	}

	/**
	 * 图表底部表 布局
	 */
	private void initchartFooter() {
		// Twelve columns, matching the x axis range 1 to 12 set in initChart.
		initGridRecyclerSetting(rv_footer,12);
		if (footAdapter == null) {
			footAdapter=new ChartFooterAdapter(mDataList);
			rv_footer.setAdapter(footAdapter);
		}
	}

	private void initListener() {
		ll_orginfo.setOnClickListener(this);
	}

	private void findViews() {
		mChart = (LineChart) rootView.findViewById(R.id.chart);
		rv_dls_tit = (RecyclerView) rootView.findViewById(R.id.rv_dls_tit);
		ll_orginfo = (LinearLayout) rootView.findViewById(R.id.ll_dl_orginfo);
		tv_orginfo = (TextView) rootView.findViewById(R.id.tv_dl_orginfo);
		rv_footer = (RecyclerView) rootView.findViewById(R.id.rv_footer);
	}

	private void initRvTitle() {
		initGridRecyclerSetting(rv_dls_tit,4);
		String[] titles=getActivity().getResources().getStringArray(R.array.amount_dls_title);
		List<GridInfoBean> datas=new ArrayList<>();
		for (int i=0;i<titles.length;i++){
			datas.add(new GridInfoBean(i,titles[i]));
		}
		NewPerTitleAdapter perNewAdapter=new NewPerTitleAdapter(getActivity(),datas,0,this);
		rv_dls_tit.setAdapter(perNewAdapter);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_amount_for_dlschange;
	}

	@Override
	public void setViews(ViewGroup viewGroup) {

	}

	private void initChart() {
		//初始化常规设置
		MPChartUtil.initCommonSetting(mChart);
		//初始化标记视图
		MPChartUtil.setMarker(getActivity(), mChart);
		//配置y轴基本设置
		MPChartUtil.setYAxis(mChart.getAxisLeft(), mChart.getAxisRight());
		//配置x轴基本设置
		MPChartUtil.setXAxis(mChart.getXAxis(), 1, 12);
		// Starting left-axis maximum; each successful data load replaces it with the response's
		// getMaxNum.
		mChart.getAxisLeft().setAxisMaximum(10);
		// One entry is set so the chart is configured with data, then clearValues empties the
		// chart. The entry stays in mDataList until a successful load or a new name clears it.
		mDataList.add(new DlsChart("","01","0"));
		MPChartUtil.setChartData(getActivity(), mChart, mDataList);
		mChart.clearValues();
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_dl_orginfo:
				getOrgInfo(orgName);
				break;
		}
	}

	public void setOrgName(String orgName) {
		// Either an empty name while the stored name is also empty, or a name equal to the stored
		// one, returns without resetting the chart.
		if (TextUtils.isEmpty(orgName) &&TextUtils.isEmpty(this.orgName)) return;
		if (!TextUtils.isEmpty(orgName) &&orgName.equals(this.orgName)) return;
		this.orgName=orgName;
		if (tv_orginfo != null) {
			tv_orginfo.setText("");
		}
		// The chart, the footer and the company choice are cleared, so the user must pick a
		// company again before data loads.
		AgentId="";
		if (mChart!=null) {
			mChart.setDrawMarkers(false);
			mChart.clearValues();
		}
		mDataList.clear();
		if (footAdapter!=null) {
			footAdapter.notifyDataSetChanged();
		}
		toast("请选择代理公司");
	}

	/**
	 * 请求代理公司
	 *
	 * @param orgName
	 */
	private void getOrgInfo(String orgName) {
		Message message=new Message();
		message.arg1=GETORGINFO;
		message.setTarget(mHandler);
		// An empty name is sent as "1".
		API.getAgentList(message,TextUtils.isEmpty(orgName)?"1":orgName);
	}

	/**
	 * 获取列表数据
	 */
	private void requestDatas() {
		Message message=new Message();
		message.arg1= GETDATAS;
		message.setTarget(mHandler);
		// Without AgentId only a toast appears, and the message is never sent.
		if (TextUtils.isEmpty(AgentId)){
			toast("请先选择代理公司");
			return;
		}
		if (TextUtils.isEmpty(orgName)){
			API.getMarktingAmount(message,"3", PreferencesUtils.getString("brarefenUserid"),"1",AgentId,postId+"");
		}else {
			API.getMarktingAmount(message,"3",PreferencesUtils.getString("brarefenUserid"),orgName,AgentId,postId+"");
		}
	}

	/**
	 * Uses the same what phases as the other handler; arg1 chooses which response type to cast to.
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
						if (msg.arg1==GETORGINFO){
							DlsChangeBean orginfoBean=(DlsChangeBean)msg.obj;
							if (orginfoBean.ret.equals("1")&&!ListUtils.isEmpty(orginfoBean.Data)){
								initDlWheel(orginfoBean.Data);
							}else {
								ToastUtil.makeShortText(context,orginfoBean.msg);
							}
						}else if (msg.arg1==GETDATAS){
							DlsChartBean dlsChartBean=(DlsChartBean)msg.obj;
							if (dlsChartBean.ret.equals("1")&&!ListUtils.isEmpty(dlsChartBean.Data)){
								mDataList.clear();

								mDataList.addAll(dlsChartBean.Data);
								// The order is reversed before charting, so Data [A,B,C] is drawn
								// as [C,B,A].
								Collections.reverse(mDataList);
								//调整最大值
								mChart.getAxisLeft().setAxisMaximum(Float.valueOf(dlsChartBean.getMaxNum()));
								MPChartUtil.setChartData(getActivity(),mChart,mDataList);
								footAdapter.notifyDataSetChanged();
								// Markers are turned on again only now that the chart holds data;
								// setOrgName turns them off.
								mChart.setDrawMarkers(true);
							}else {
								ToastUtil.makeShortText(context,dlsChartBean.msg);
							}
						}
					}
					break;
				case 2:  //失败
					clearWaiting();
					String msgStr = "网络请求失败，请重试";
					if (msg.obj!=null&&msg.obj instanceof BaseEntity ){
						msgStr=TextUtils.isEmpty(((BaseEntity) msg.obj).error)?((BaseEntity) msg.obj).msg:((BaseEntity) msg.obj).error ;
					}
					CommonUtils.showToast(msgStr);
					break;
			}
		}

	};


	/**
	 * 代理公司 选择wheel
	 *  @param list
	 */
	private void initDlWheel(List<DlsChange> list) {
		// Copied into listOrginfo so that options1 in the listener below indexes the same rows the
		// picker shows.
		listOrginfo.clear();
		listOrginfo.addAll(list);
		ArrayList<String> datas=new ArrayList<>();
		for (int i=0;i<listOrginfo.size();i++){
			datas.add(listOrginfo.get(i).getAgentName());
		}
		if (optionPicker==null){
			optionPicker=new OptionsPickerView(getActivity());
		}
		optionPicker.setPicker(datas);
		optionPicker.setCancelable(true);
		optionPicker.setCyclic(false);
		optionPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				tv_orginfo.setText(listOrginfo.get(options1).getAgentName());
				// The chosen company's id is stored before requestDatas, which needs it.
				AgentId=listOrginfo.get(options1).getAgentCompanyId();
				requestDatas();
			}

		});
		optionPicker.show();

	}

	@Override
	public void OnTabSelect(int pos) {
		// Switching tabs requests at once; with no company chosen yet, the result is only the
		// prompt toast.
		postId=pos;
		requestDatas();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (optionPicker!=null&&optionPicker.isShowing()) optionPicker.dismiss();
	}
}
