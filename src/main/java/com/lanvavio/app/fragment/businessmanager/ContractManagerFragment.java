/*
 * Sign-up management screen built around a list whose header holds a company/project picker
 * trigger, a start/end date pair and a search box. The first tap on the project row requests the
 * company-project tree. The reply is cached in wheelList and turned into a two-level
 * OptionsPickerView, which later taps reuse. Both date fields share one TimePickerView, and
 * timeFlag records which field opened it so the single select callback can check the order against
 * the other date. A second copy of the header becomes visible once the list scrolls past its two
 * header views, and OnNameClick stores a new weekInfo and clears both dates.
 */
package com.lanvavio.app.fragment.businessmanager;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.pickviewlib.OptionsPickerView;
import com.brarefen.pickviewlib.TimePickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.CustomerQueryChildAdapter;
import com.lanvavio.app.adapter.fragment.NTeamAchievementAdapter;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.AchieveWheelBean;
import com.lanvavio.app.mode.entity.AchieveWheel;
import com.lanvavio.app.mode.entity.ProListBean;
import com.lanvavio.app.util.DateUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.SearchView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.maxwin.view.SuperXlistView;
import me.maxwin.view.XListView;

/**
 * 签约管理
 */
public class ContractManagerFragment extends HxBaseFragment implements View.OnClickListener, SearchView.SearchListener, NTeamAchievementAdapter.OnNameClilistener {
    private SuperXlistView lv_main;
    /**
     * Reply tag for the company-project request.
     */
    private final int INITWHEEL = 306;
    private LinearLayout ll_contract;
    private TextView tv_contract, tv_start_time, tv_end_time;
    private OptionsPickerView ovPicker;
    /**
     * Cached reply; the picker's columns and its select callback both index it, so it must stay
     * the list the picker was built from.
     */
    private List<AchieveWheel> wheelList;
    private LinearLayout stick_header;
    private SearchView searchview;

    private TimePickerView pvTime;
    private Date startTime, endTime;            //开始和结束的时间
    /**
     * Set in onClick just before selectTime and read inside the shared select callback.
     */
    private int timeFlag = 0;               //判断是开始还是结束时间 0为开始  1为结束

    /**
     * Starts as "1" and is replaced by each OnNameClick.
     */
    private String weekInfo = "1";

    @Override
    public void onRequestSuccess(Message msg) {
        if (msg.arg1 == INITWHEEL) {
            AchieveWheelBean bean = (AchieveWheelBean) msg.obj;
            // An empty Data list counts as a failure and toasts the server msg.
            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                wheelList = bean.Data;
                //设置适配器
                initWheel(bean.Data);
            } else {
                ToastUtil.makeShortText(context, bean.msg);
            }

        }

    }

    /**
     * 初始化二级项目单选选择器
     */
    private void initWheel(List<AchieveWheel> data) {

        // First column: one company name per entry, in wheelList order, so picker index options1
        // equals the wheelList index.
        ArrayList<String> comName = new ArrayList<>();        //一级数据
        for (int i = 0; i < data.size(); i++) {
            comName.add(data.get(i).getComName());
        }

        // Second column: proName.get(i) holds company i's project names; a company with no
        // projects still gets an empty list so the indices stay aligned.
        ArrayList<ArrayList<String>> proName = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ArrayList<String> p = new ArrayList<>();
            if (!ListUtils.isEmpty(data.get(i).getProList())) {
                for (int j = 0; j < data.get(i).getProList().size(); j++) {
                    p.add(data.get(i).getProList().get(j).getPName());
                }
            }
            proName.add(p);
        }

        ovPicker = new OptionsPickerView(getActivity());
        //二级联动
        ovPicker.setPicker(comName, proName, true);
        ovPicker.setCyclic(false);
        ovPicker.setCancelable(true);
        //监听确定选择按钮
        ovPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String comID = wheelList.get(options1).getComID();
                List<ProListBean> proList = wheelList.get(options1).getProList();
                // Stops when the chosen company has no projects or the second index is out of
                // range, before PID is read.
                if (ListUtils.isEmpty(proList) || option2 < 0 || option2 >= proList.size()) {
                    return;
                }
                String ProID = wheelList.get(options1).getProList().get(option2).getPID();

                String comName = "";
                String proName = "";
                // A project named "全部" leaves proName empty, so only the company name is kept;
                // both branches take comName from the same entry.
                if (!TextUtils.isEmpty(wheelList.get(options1).getProList().get(option2).getPName())
                        && wheelList.get(options1).getProList().get(option2).getPName().equals("全部")) {
                    comName = wheelList.get(options1).getComName();
                    proName = "";
                } else {
                    comName = wheelList.get(options1).getComName();
                    proName = wheelList.get(options1).getProList()
                            .get(option2).getPName();
                }

            }
        });
        // Shown right after the first load; later taps on the project row call show on the cached
        // picker.
        ovPicker.show();
    }

    @Override
    public void initViews(ViewGroup rootView) {
        initView();
        findviews();
        setTitle("签约管理");
        initListener();
        // Must run after findviews, because searchview is looked up in the inflated header.
        searchview.setHintText("房号、客户姓名");

    }

    private void initListener() {
        ll_contract.setOnClickListener(this);
        searchview.setOnSearchListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_contract_manager;
    }

    @Override
    public void setViews(ViewGroup rootView) {

    }

    @Override
    public void OnNameClick(String name) {
        this.weekInfo = name;
        tv_start_time.setText("开始时间");
        tv_end_time.setText("结束时间");
        startTime = null;
        endTime = null;
    }

    private void findviews() {
        lv_main = (SuperXlistView) rootView.findViewById(R.id.lv_main);
        // Pull-to-refresh is switched off for this list.
        lv_main.setPullRefreshEnable(false);
        stick_header = (LinearLayout) rootView.findViewById(R.id.stick_header);
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View lHeaderView = mInflater.inflate(R.layout.layout_contract_header, null);
        View stick_view = mInflater.inflate(R.layout.layout_contract_header_stick, null);
        ll_contract = (LinearLayout) lHeaderView.findViewById(R.id.ll_contractinfo);
        tv_contract = (TextView) lHeaderView.findViewById(R.id.tv_contractinfo);

        tv_start_time = (TextView) lHeaderView.findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) lHeaderView.findViewById(R.id.tv_end_time);
        searchview = (SearchView) lHeaderView.findViewById(R.id.searchview);

        lHeaderView.findViewById(R.id.tv_start_time).setOnClickListener(this);
        lHeaderView.findViewById(R.id.tv_end_time).setOnClickListener(this);
        // Order matters: lHeaderView is list position 0 and stick_view is position 1, which is why
        // onScroll compares against 2.
        lv_main.addHeaderView(lHeaderView);
        lv_main.addHeaderView(stick_view);
        // The adapter is set after both addHeaderView calls, as older ListView versions require
        // headers to be added before setAdapter.
        lv_main.setAdapter(new CustomerQueryChildAdapter(getActivity()));
        //滚动方法的实现
        lv_main.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // For example, firstVisibleItem 2 means both headers have scrolled off, so
                // stick_header is shown, and returning to 1 hides it; the visibility checks avoid
                // repeated setVisibility calls on every scroll event.
                if (firstVisibleItem >= 2 && stick_header.getVisibility() == View.GONE) {
                    stick_header.setVisibility(View.VISIBLE);
                } else if (firstVisibleItem < 2 && stick_header.getVisibility() == View.VISIBLE) {
                    stick_header.setVisibility(View.GONE);
                }
            }
        });
        lv_main.setOnRefreshListener("12", new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_contractinfo:     //项目
                // The cached picker is reused only when both the data and the picker exist;
                // otherwise the data is requested again and a successful reply rebuilds the
                // picker.
                if (!ListUtils.isEmpty(wheelList)) {
                    if (ovPicker != null) {
                        ovPicker.show();
                        return;
                    }
                }
                //请求数据
                requestWheelData();
                break;
            case R.id.tv_start_time:
                timeFlag = 0;
                selectTime(startTime);
                break;
            case R.id.tv_end_time:
                timeFlag = 1;
                selectTime(endTime);
                break;
            default:
                break;
        }
    }

    /**
     * 从2016年到当前年份选择日期
     */
    private void selectTime(Date time) {
        // Created lazily once; the listener reads timeFlag, startTime and endTime as fields at
        // selection time, so one callback serves both buttons.
        if (pvTime == null) {
            pvTime = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
            Calendar calendar = Calendar.getInstance();

            // Selectable years run from 2016 to the current year.
            pvTime.setRange(2016, calendar.get(Calendar.YEAR));
            pvTime.setCyclic(false);
            pvTime.setCancelable(true);

            //监听确定选择按钮
            pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // Dates later than the current millisecond are rejected.
                    if ((date.getTime()) > System.currentTimeMillis()) {
                        toast("日期不可选");
                    } else {
                        // An end date cannot be chosen before a start date exists.
                        if (timeFlag == 1 && startTime == null) {
                            toast("请先选择开始时间");
                        } else if (timeFlag == 1 && startTime.getTime() > date.getTime() || (timeFlag == 0 && (endTime != null && date.getTime() > endTime.getTime()))) {
                            toast("开始时间不能大于结束时间");
                        } else {
                            if (timeFlag == 0) {
                                startTime = date;
                                tv_start_time.setText(DateUtils.FormatSimpleDate(date));
                            } else if (timeFlag == 1) {
                                endTime = date;
                                tv_end_time.setText(DateUtils.FormatSimpleDate(date));
                            }
                        }
                    }


                }
            });
        }
        // The picker reopens on the last value chosen for that field, or on today if there is
        // none.
        if (time != null) {
            pvTime.setTime(time);
        } else {
            pvTime.setTime(new Date());
        }
        pvTime.show();
    }

    /**
     * 请求二级联动的数据
     */
    private void requestWheelData() {
        Message msg = new Message();
        msg.arg1 = INITWHEEL;
        msg.setTarget(mHandler);
        API.getYJComProTListByUID(msg);
    }


    @Override
    public void onDestroyView() {
        // Dismisses an open picker so it is not left showing after the fragment's view is torn
        // down.
        if (ovPicker != null && ovPicker.isShowing()) {
            ovPicker.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void OnSearch(String msg) {

    }
}
