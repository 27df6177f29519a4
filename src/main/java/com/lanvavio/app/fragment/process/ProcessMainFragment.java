/*
 * Shows a process-monitoring table filtered by company, project, a time type and a start and end
 * date. Each picker or date choice updates a field and calls requestData, whose API callbacks
 * arrive on mHandler tagged by msg.arg1. mHandler then rebuilds the table or fills the wheel
 * picker. requestData cannot run until getFilter has stored filterString, so the first load goes
 * through getFilter. Its reply stores filterString and calls requestData again.
 */
package com.lanvavio.app.fragment.process;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.pickviewlib.OptionsPickerView;
import com.brarefen.pickviewlib.TimePickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.table.ProcessTableAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.FYXKSelectList;
import com.lanvavio.app.mode.SelectList;
import com.lanvavio.app.mode.bean.ProcessDataBean;
import com.lanvavio.app.mode.bean.ProcessUserFilterBean;
import com.lanvavio.app.mode.entity.ProcessData;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.DateUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.SPUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.widget.table.TableFixHeaders;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ProcessMainFragment extends BaseFragment implements View.OnClickListener {

	//选择类型
	private String selectType;
	//时间类型
	private String timeType;

	private LinearLayout ll_project, ll_company,ll_time,ll_start_time,ll_end_time,ll_filter;
	private TableFixHeaders table;
	private TextView tv_qicao;

	/**
	 * Null until a GETFILTER reply succeeds; requestData and the filter button both call getFilter
	 * while it is empty.
	 */
	private String filterString;
	/**
	 * These three ids are set to "0" by requestData when empty, and "0" also means no company is
	 * chosen for the project picker.
	 */
	private String company_id;
	private String project_id;
	private String qicao_id;
	/**
	 * Null dates are sent as empty strings, so either bound can be left open.
	 */
	private Date start_time;
	private Date end_time;

	/**
	 * Tags placed in msg.arg1 so mHandler can tell which request a reply belongs to.
	 */
	private int SELECTITEMDATA = 306;
	private int GETDATA = 307;
	private int GETFILTER= 308;

	private TimePickerView pvTime;
	private OptionsPickerView opView;

	/**
	 * Fixed time-type options for the wheel picker; selectList is the picker's current backing
	 * list, and the select listener indexes into it.
	 */
	private List<SelectList> timeList = new ArrayList<>();
	private List<SelectList> selectList = new ArrayList<>();

	@Override
	public int getLayoutId() {
		return R.layout.fragment_process_main;
	}

	@Override
	public void initViews(ViewGroup container) {
		initView();
		setTitle("流程监控");

		//清空流程主分页和详情页的本地存储
		SPUtils.remove(getActivity(),"key_filter_main_process");
		// requestData reads key_filter_main_process, so clearing it here makes the first load use
		// the default filter derived from filterString.
		SPUtils.remove(getActivity(),"key_filter_info_process");

		findView();
		initListener();
		initTimeFilter();
		initMyTable();
	}

	//先初始化个默认的表头
	private void initMyTable(){
		List<ProcessData> initdata =  new ArrayList<>();
		// Index 0 is the header row, so the table shows column titles before any data arrives.
		initdata.add(0,new ProcessData("流程类型","总计","已执行","已审未执行","审批中","已驳回未处理","已终止"));
		table.setVisibility(View.VISIBLE);
		// filterString and the ids are usually still unset here; initTable builds a new adapter
		// with real values later.
		ProcessTableAdapter functionAdapter = new ProcessTableAdapter(getActivity(), initdata,filterString,company_id,project_id);
		table.setAdapter(functionAdapter);
	}


	/**
	 * 初始化时间过滤
	 */
	private void initTimeFilter(){
		timeList.add(new SelectList("0","起草时间"));
		timeList.add(new SelectList("1","审批时间"));
	}

	private void initListener() {
		ll_company.setOnClickListener(this);
		ll_project.setOnClickListener(this);
		ll_time.setOnClickListener(this);
		ll_start_time.setOnClickListener(this);
		ll_end_time.setOnClickListener(this);
		ll_filter.setOnClickListener(this);
	}

	private void findView() {
		ll_project = (LinearLayout) rootView.findViewById(R.id.ll_project);
		ll_company = (LinearLayout) rootView.findViewById(R.id.ll_company);
		ll_time = (LinearLayout) rootView.findViewById(R.id.ll_time);
		ll_start_time = (LinearLayout) rootView.findViewById(R.id.ll_start_time);
		ll_end_time = (LinearLayout) rootView.findViewById(R.id.ll_end_time);
		ll_filter = (LinearLayout) rootView.findViewById(R.id.ll_filter);
		table = (TableFixHeaders) rootView.findViewById(R.id.table);
		tv_qicao = (TextView) rootView.findViewById(R.id.tv_qicao);
	}

	@Override
	public void setViews(ViewGroup container) {
		// The first call has no filterString, so it only fetches the filter and the data request
		// follows from the GETFILTER reply.
		requestData();
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1://成功
					clearWaiting();
					if (msg.obj != null) {
						// A reply whose obj is null is ignored apart from hiding the waiting view.
						if (msg.arg1 == SELECTITEMDATA) {
							FYXKSelectList object = (FYXKSelectList) msg.obj;
							if (object.ret.equals("1")) {
								if (ListUtils.isEmpty(object.Data)) {
									ToastUtil.makeShortText(context, object.msg);
									return;
								}
								//初始化弹窗数据
								initWheelView(object.Data);
							} else {
								ToastUtil.makeShortText(context, object.msg);
							}
						} else if (msg.arg1 == GETDATA) {
							ProcessDataBean object = (ProcessDataBean) msg.obj;
							if (object.ret.equals("1")) {
								if (ListUtils.isEmpty(object.data)) {
									toast("没有更多数据");
									// Passing null hides the table instead of showing a
									// header-only grid.
									initTable(null);
									return;
								}
								initTable(object.data);
							} else {
								toast("没有更多数据");
								initTable(null);
							}
						}else if (msg.arg1 == GETFILTER){
							ProcessUserFilterBean object = (ProcessUserFilterBean) msg.obj;
							if (object.ret.equals("1")) {
								//先获取一级过滤字段
								filterString = object.showall;
								// requestData now sees a non-empty filterString and issues the
								// real GETDATA request.
								requestData();
							} else {
								ToastUtil.makeShortText(context, object.msg);
							}
						}
					}

					break;
				case 2://失败
					clearWaiting();
					// Prefers the entity's non-empty error, then its msg; anything not a
					// BaseEntity gets the generic network-failure text.
					String error = msg.obj != null && msg.obj instanceof BaseEntity
							? !TextUtils.isEmpty(((BaseEntity) msg.obj).error)
							? ((BaseEntity) msg.obj).error : ((BaseEntity) msg.obj).msg :
							"网络请求失败，请重试";
					CommonUtils.showToast(error);
					break;
				case 3://开始
					showWaiting();
					break;
				case 4://结束
					clearWaiting();
					break;
				default:
					break;
			}
		}
	};

	private void getSelectList(String companyid) {
		Message msg = new Message();
		msg.arg1 = SELECTITEMDATA;
		msg.setTarget(mHandler);
		// selectType is set by onClick before this call and tells the API which list to return.
		API.getSelectList(msg, companyid, selectType);
	}

	/**
	 * 获取过滤字段
	 */
	private void getFilter(){
		Message msg = new Message();
		msg.arg1 = GETFILTER;
		msg.setTarget(mHandler);
		API.getFilterMsg(msg,PreferencesUtils.getString("brarefenUserid"));
	}

	/**
	 * 请求首页数据
	 */
	private void requestData() {
		// Without filterString the request is deferred: getFilter runs, and its reply calls this
		// method again.
		if (TextUtils.isEmpty(filterString)){
			//先获取一级过滤条件
			getFilter();
		}else {
			Message msg = new Message();
			msg.arg1 = GETDATA;
			msg.setTarget(mHandler);
			if (TextUtils.isEmpty(company_id)) {
				company_id = "0";
			}
			if (TextUtils.isEmpty(project_id)) {
				project_id = "0";
			}
			if (TextUtils.isEmpty(qicao_id)) {
				qicao_id = "0";
			}

			String start_time_string = start_time == null ? "" : DateUtils.FormatDate(start_time);
			String end_time_string = end_time == null ? "" : DateUtils.FormatDate(end_time);

			// A saved filter wins; otherwise "1" maps to "0|1|2|" and "0" to "1|", while any other
			// filterString sends an empty filter.
			String filter = (String)SPUtils.get(getActivity(),"key_filter_main_process","");
			if (TextUtils.isEmpty(filter) && filterString.equals("1")){
				filter = "0|1|2|";
			}else if (TextUtils.isEmpty(filter) && filterString.equals("0")){
				filter = "1|";
			}
			API.getProcessData(msg, PreferencesUtils.getString("brarefenUserid"), company_id, project_id,filter,qicao_id,start_time_string,end_time_string);
		}
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_project:
				//已选择过公司
				if (!TextUtils.isEmpty(company_id) && !company_id.equals("0")) {
					selectType = "2";
					getSelectList(company_id);
				} else {
					toast(R.string.t_select_company);
				}
				break;
			case R.id.ll_company:     //选择公司
				selectType = "1";
				getSelectList(null);
				break;
			case R.id.ll_time:      //时间类型
				selectType = "3";
				// The time-type list is local, so the picker opens directly with no request.
				initWheelView(timeList);
				break;
			case R.id.ll_start_time:     //开始时间
				timeType = "1";
				showTimeDialog();
				break;
			case R.id.ll_end_time:     //结束时间
				timeType = "2";
				showTimeDialog();
				break;
			case R.id.ll_filter:     //过滤
				if (TextUtils.isEmpty(filterString)) {
					getFilter();
				}else {
					Bundle bundle = new Bundle();
					bundle.putString("key_filter",filterString);
					// The filter screen receives filterString; its choice is read back here
					// through key_filter_main_process.
					FragmentManager.addStackFragment(context,getInstance(context, ProcessMainFilterFragment.class.getName(),bundle));
				}
				default:
				break;
		}
	}

	/**
	 * 显示时间选择弹窗
	 */
	private void showTimeDialog() {
		if (pvTime == null) {
			// Created once and reused; timeType is read when a date is picked, so the last button
			// pressed decides which bound changes.
			pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
			//控制时间范围
			Calendar calendar = Calendar.getInstance();
			// Years run from 30 before the current year up to the current year.
			pvTime.setRange(calendar.get(Calendar.YEAR) - 30, calendar.get(Calendar.YEAR));
			//时间轮是否循环滚动
			pvTime.setCyclic(false);
			//是否可以取消
			pvTime.setCancelable(true);
			//时间选择监听
			pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date) {
					Date curdate = new Date();
					long curlong = curdate.getTime();
					if (timeType.equals("1")){
						// Example: with end_time on the 10th, a start on the 12th is rejected and
						// start_time keeps its old value; nothing is requested.
						if (date.getTime() > curlong){
							toast("开始日期不能大于当前日期");
							return;
						}
						if (end_time != null && date.getTime() > end_time.getTime()){
							toast("截止时间不能早于起始时间");
							return;
						}
						start_time = date;
						requestData();
					}else if (timeType.equals("2")){
						if (date.getTime() > curlong){
							toast("结束日期不能大于当前日期");
							return;
						}
						// The end check mirrors the start check, so start_time never ends up later
						// than end_time.
						if (start_time != null && start_time.getTime() > date.getTime()){
							toast("截止时间不能早于起始时间");
							return;
						}
						end_time = date;
						requestData();
					}
				}
			});
		}
		// Opens on the currently chosen bound, or today when that bound is unset.
		if (timeType.equals("1") &&   start_time != null){
			pvTime.setTime(start_time);
		}else if (timeType.equals("2") &&   end_time != null){
			pvTime.setTime(end_time);
		}else {
			pvTime.setTime(new Date());
		}
		pvTime.show();
	}

	/**
	 * 滚轮选择
	 */
	private void initWheelView(List<SelectList> selectLists) {
		if (opView ==  null){
			// A single picker instance is reused; the listener below is replaced on every call so
			// it sees the current selectType.
			opView = new OptionsPickerView<String>(getActivity());
		}
		// Copied into the field because the listener runs later and must index the same list that
		// was shown.
		selectList.clear();
		selectList.addAll(selectLists);
		ArrayList<String> list = new ArrayList<>();
		for (int i1 = 0; i1 < selectList.size(); i1++) {
			list.add(selectList.get(i1).getName());
		}

		opView.setPicker(list);

		String selectId= null;
		//获取选择项的位置
		if (selectType.equals("1") && !TextUtils.isEmpty(company_id)){
			selectId = company_id;
		}else if (selectType.equals("2") && !TextUtils.isEmpty(project_id)){
			selectId = project_id;
		}else if (selectType.equals("3") && !TextUtils.isEmpty(qicao_id)){
			selectId = qicao_id;
		}

		// No break, so if several items share the id the last one is preselected.
		if (!TextUtils.isEmpty(selectId)){
			for (int i1 = 0; i1 < selectList.size(); i1++) {
				if (selectList.get(i1).getID().equals(selectId)) {
					opView.setSelectOptions(i1);
				}
			}
		}

		opView.setCyclic(false);  //设置是否循环滚动
		opView.setCancelable(true);
		opView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int option1, int option2, int options3) {
				if (selectType.equals("1")) {
					company_id = selectList.get(option1).getID();
					// A new company makes any earlier project invalid, so project_id is reset to
					// "0".
					project_id = "0";
				} else if (selectType.equals("2")) {
					project_id = selectList.get(option1).getID();
				} else if (selectType.equals("3")) {
					qicao_id = selectList.get(option1).getID();
					tv_qicao.setText(selectList.get(option1).getName());
				}
				// Each choice triggers a reload with the updated ids.
				requestData();
			}
		});
		opView.show();
	}

	/**
	 * 初始化表格
	 *
	 * @param list
	 */
	private void initTable(List<ProcessData> list) {
		// Null comes from an empty or failed GETDATA reply.
		if (list==null) {
			table.setVisibility(View.GONE);
			return;
		}
		// Inserts the header into the reply's own list, shifting the data rows down by one.
		list.add(0,new ProcessData("流程类型","总计","已执行","已审未执行","审批中","已驳回未处理","已终止"));
		table.setVisibility(View.VISIBLE);
		ProcessTableAdapter functionAdapter = new ProcessTableAdapter(getActivity(), list,filterString,company_id,project_id);
		table.setAdapter(functionAdapter);
	}

	@Override
	public void onDestroyView() {
		// Dismisses open pickers before the view goes away so they are not left showing over a
		// destroyed view.
		if (opView != null && opView.isShowing()) {
			opView.dismiss();
		}
		if (pvTime != null && pvTime.isShowing()) {
			pvTime.dismiss();
		}
		super.onDestroyView();
	}
}
