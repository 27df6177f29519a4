/*
 * Shows a list of housing availability rows, filtered by a chain of company_id, project_id and
 * fenqi_id chosen in a wheel picker, plus a filter value kept in preferences under
 * key_filter_inner_sel. initViews takes the starting ids and indexes from the arguments, and
 * setViews requests the list. mHandler routes each reply by msg.arg1, either to initAdapter or to
 * filling the wheel. Confirming a level clears the levels below it, and the lower pickers refuse
 * to open until the levels above them are set. Tapping a row sets isJumpNext and opens
 * HouseListFragment, so the next setViews clears the filter and the chain before it reloads.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.ZJFangyanFragmentTwoAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.constant.Constant;
import com.lanvavio.app.fragment.houselist.HouseListFilterFragment;
import com.lanvavio.app.fragment.houselist.HouseListFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.FYDTList;
import com.lanvavio.app.mode.FYXKSelectList;
import com.lanvavio.app.mode.bean.OnthewayMoneyEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.BrarefenUtil;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.SPUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源状态一览
 */
public class ZJFangyuanFragmentTwo extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerview;
    private ZJFangyanFragmentTwoAdapter zjFangyanFragmentTwoAdapter;
    /**
     * These are request tags placed in msg.arg1, so that mHandler can tell the select-list reply
     * from the availability-list reply; both replies share the same msg.what codes.
     */
    private int SELECTITEMDATA = 290;
    private int GETYEFY = 291;
    private LinearLayout lila_fengongsi,lila_xiangmu,lila_fenqi,lila_loudong,lin_wheelView;
    private TextView button_quxiao,button_queding;
    /**
     * Holds the names shown in the picker. It is emptied on every click and again before each
     * select-list reply is copied in.
     */
    private List<String> stringList = new ArrayList<>();
    private WheelView wva;
    /**
     * A one-based position in the picker: confirm reads selectList.Data.get(index_select - 1), and
     * the reply handler preselects index_select - 1. For example, index_select 3 means
     * Data.get(2). Each picker tap seeds it from that level's stored index.
     */
    private int index_select = 1;
    /**
     * Records which level the open picker belongs to: "1" for company_id, "2" for project_id, "3"
     * for fenqi_id, as passed by onClick to getSelectList.
     */
    private String select_btn="";
    /**
     * This is the current chain sent with every list request. An empty string means that level is
     * unset, which blocks the pickers below it.
     */
    public String company_id="";
    public String project_id="";
    public String fenqi_id="";
    public int index_company = 1;//公司和item对比
    public int index_project = 1;//项目和item对比
    public int index_fenqi = 1;//分期和item对比

    private FYXKSelectList selectList;
    /**
     * Set when a row opens HouseListFragment; setViews consumes it once to clear the stored filter
     * and reset the chain.
     */
    private boolean isJumpNext;
    private OnthewayMoneyEntity onthewayMoneyEntity;
    private WebView webView;
    private String urlforh5;
    private static final int GETONTHEWAYH5 = 19;

    @Override
    public void initViews(ViewGroup view) {
        // If getArguments() is null, the first call throws and the catch swallows it, so every
        // field keeps its initializer. A missing key instead yields null for the strings and 0 for
        // the ints.
        try {
            company_id = getArguments().getString("company_id");
            project_id = getArguments().getString("project_id");
            fenqi_id = getArguments().getString("fenqi_id");
            index_company = getArguments().getInt("index_company");
            index_project = getArguments().getInt("index_project");
            index_fenqi = getArguments().getInt("index_fenqi");

        }catch (Exception e){
            e.printStackTrace();
        }
        initView();
        setTitle("房源状态一览表");
        // Drops any filter left in preferences, so the first request from this screen is sent
        // without it.
        SPUtils.remove(getActivity(),"key_filter_inner_sel");
        view.findViewById(R.id.backlayout).setOnClickListener(this);
        recyclerview = (RecyclerView)view.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);//布局管理器。

        lila_fengongsi = (LinearLayout)view.findViewById(R.id.lila_fengongsi);
        lila_fengongsi.setOnClickListener(this);
        lila_xiangmu = (LinearLayout)view.findViewById(R.id.lila_xiangmu);
        lila_xiangmu.setOnClickListener(this);
        lila_fenqi = (LinearLayout)view.findViewById(R.id.lila_fenqi);
        lila_fenqi.setOnClickListener(this);
        lila_loudong = (LinearLayout)view.findViewById(R.id.lila_loudong);
        lila_loudong.setOnClickListener(this);
        wva = (WheelView)view.findViewById(R.id.wheelView);
        lin_wheelView = (LinearLayout)view.findViewById(R.id.lin_wheelView);
        button_quxiao = (TextView)view.findViewById(R.id.button_quxiao);
        button_queding = (TextView)view.findViewById(R.id.button_queding);

        button_quxiao.setOnClickListener(this);
        button_queding.setOnClickListener(this);
    }

    @Override
    public void setViews(ViewGroup view) {
        // The flag is cleared first, so the filter and chain are wiped only on the first setViews
        // after a row was opened.
        if (isJumpNext) {
            isJumpNext = false;

            SPUtils.remove(getActivity(),"key_filter_inner_sel");

            reset();
        }

        //获取网络数据房源数据
        getProjectInfo2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_zjfangyuan;
    }

    /**
     * 获取在途金额
     */
    private void getOnthewayMoneyH5(){
        Message msg = new Message();
        msg.arg1 = GETONTHEWAYH5;
        msg.setTarget(mHandler);
        API.getAllRoomUrl(msg, PreferencesUtils.getString("brarefenUserid"));
    }

    /**
     * 获取房源状态一览表
     */
    private void getProjectInfo2(){
        Message msg = new Message();
        msg.arg1 = GETYEFY;
        msg.setTarget(mHandler);
        // The reply comes back through mHandler with arg1 still GETYEFY, which sends it to
        // initAdapter.
        API.getHomeTrendsList(msg,company_id,project_id,fenqi_id,(String) SPUtils.get(getActivity(), "key_filter_inner_sel", ""));
    }

    /**
     * 载入URL
     */
    private void loadWebView(){
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(urlforh5);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 选择列表
     */
    public void getSelectList(String id,String select_btn_id){
        // Remembered so that the confirm button knows which id to overwrite once this request's
        // options are shown.
        select_btn = select_btn_id;
        Message msg = new Message();
        msg.arg1 = SELECTITEMDATA;
        msg.setTarget(mHandler);
        API.getSelectList(msg,id,select_btn_id);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what drives the loading flow: 3 shows the waiting dialog, 4 clears it, 2 clears
            // it and shows an error, and 1 clears it and parses the reply.
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == GETYEFY) {
                            FYDTList fydtList = (FYDTList) msg.obj;
                            // ret "1" is treated as success. Any other value shows the server's
                            // msg and leaves the list as it was.
                            if (fydtList.ret.equals("1")){
                                initAdapter(fydtList.Data,fydtList.IsShowRed);
                            }else {
                                ToastUtil.makeShortText(context,fydtList.msg);
                            }
                        } else if (msg.arg1 == SELECTITEMDATA) {
                            FYXKSelectList selectResult = (FYXKSelectList) msg.obj;
                            if (selectResult.ret.equals("1")) {
                                selectList = null;
                                selectList = selectResult;
                                // stringList is cleared here as well, so it only holds this
                                // response's names.
                                stringList.clear();
                                // Copies the option names in server order, so wheel position n
                                // matches Data.get(n - 1) when confirmed.
                                for (int i = 0; i < selectList.Data.size(); i++) {
                                    stringList.add(selectList.Data.get(i).getName());
                                }
                                // The wheel is refilled and pointed at index_select - 1. The
                                // listener only stores the moved-to index in index_select; nothing
                                // is saved until confirm is tapped.
                                wva.setOffset(1);
                                wva.setItems(stringList);
                                wva.setSeletion(index_select-1);
                                wva.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                                    @Override
                                    public void onSelected(int selectedIndex, String item) {
                                        index_select = selectedIndex;
                                    }
                                });
                                lin_wheelView.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.makeShortText(context, selectResult.msg);
                            }
                        }
                    }
                    break;
                case 2:
                    clearWaiting();
                    String error = "网络请求失败，请重试";
                    // For a BaseEntity reply, the error text is used, falling back to msg when
                    // error is empty; any other reply keeps the generic network-failure text.
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error))
                            error = ((BaseEntity) msg.obj).error;
                        else
                            error = ((BaseEntity) msg.obj).msg;
                    }
                    CommonUtils.showToast(error);
                    break;
                case 3:
                    showWaiting();
                    break;
                case 4:
                    clearWaiting();
                    break;
            }
        }
    };


    @Override
    public void onClick(View v) {
        // Every click empties the picker names before the click is handled.
        stringList.clear();
        switch (v.getId()){
            case R.id.backlayout:
                reset();
                // The depth passed to clearStackNum depends on the user type: 1 for
                // Constant.JobType18, otherwise 0. onBackPressed passes one more in each case.
                if (BrarefenUtil.getUserType()==Constant.JobType18){
                    FragmentManager.clearStackNum(context, 1);//退出
                }else {
                    FragmentManager.clearStackNum(context, 0);//退出
                }
                break;
            case R.id.button_quxiao:
                lin_wheelView.setVisibility(View.GONE);
                break;
            case R.id.button_queding:
                try {
                    // Writes the chosen id to the picker's level and clears every level below it.
                    // For example, a new company empties project_id and fenqi_id and sets their
                    // indexes back to 1, so old children are never sent with a new parent.
                    if ("1".equals(select_btn)){
                        index_company = index_select;
                        company_id = selectList.Data.get(index_select-1).getID();
                        project_id = "";
                        fenqi_id = "";
                        index_project = 1;
                        index_fenqi = 1;
                    }else if ("2".equals(select_btn)){
                        index_project = index_select;
                        project_id = selectList.Data.get(index_select-1).getID();
                        fenqi_id = "";
                        index_fenqi = 1;
                    }else if ("3".equals(select_btn)){
                        index_fenqi =index_select;
                        fenqi_id = selectList.Data.get(index_select-1).getID();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                index_select=1;
                getProjectInfo2();
                lin_wheelView.setVisibility(View.GONE);
                break;
            case R.id.lila_fengongsi:
                index_select = index_company;
                getSelectList("","1");
                break;
            case R.id.lila_xiangmu:
                // The project picker needs company_id, because it is sent as the parent id of the
                // select-list request.
                if (TextUtils.isEmpty(company_id)){
                    lin_wheelView.setVisibility(View.GONE);
                    ToastUtil.makeShortText(context,"请选择分公司");
                }else{
                    index_select = index_project;
                    getSelectList(company_id,"2");
                }
                break;
            case R.id.lila_fenqi:
                // Checks project_id first, then company_id, and sends project_id as the parent id.
                if (TextUtils.isEmpty(project_id)){
                    lin_wheelView.setVisibility(View.GONE);
                    ToastUtil.makeShortText(context,"请选择项目");
                }else if (TextUtils.isEmpty(company_id)){
                    lin_wheelView.setVisibility(View.GONE);
                    ToastUtil.makeShortText(context,"请选择分公司");
                }else {
                    index_select = index_fenqi;
                    getSelectList(project_id,"3");
                }

                break;
            case R.id.lila_loudong:
                // Opens the filter screen. The next list request picks up whatever value is stored
                // under key_filter_inner_sel.
                FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(context, HouseListFilterFragment.class.getName()));
                break;
        }
    }

    private void initAdapter(List<FYDTList.AvailabilityList> list,final String IsShowRed) {
        // The adapter and its click listener are created once; later replies only replace the data
        // and notify the view.
        if (zjFangyanFragmentTwoAdapter == null) {
            zjFangyanFragmentTwoAdapter = new ZJFangyanFragmentTwoAdapter(getActivity());
            zjFangyanFragmentTwoAdapter.setData(list,IsShowRed);
            recyclerview.setAdapter(zjFangyanFragmentTwoAdapter);
            zjFangyanFragmentTwoAdapter.setOnItemClickListener(new ZJFangyanFragmentTwoAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view,String name) {
                    // Marks that the next setViews must clear the filter and the chain.
                    isJumpNext = true;

                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putString("company_id", company_id);//获取公司ID
                    bundle.putString("project_id", project_id);//获取项目ID
                    bundle.putString("fenqi_id", fenqi_id);//获取分期ID

                    // key_status comes from the job type or, for job type "18", from the group
                    // type. For example, "18" with type "2" gives 5; combinations that match none
                    // of the three branches send no key_status.
                    String jobType = PreferencesUtils.getString("brarefenJobType");
                    String type = PreferencesUtils.getString(getActivity(), "brarefen_group_type", "");
                    if (jobType.equals("4") || (jobType.equals("18") && type.equals("3"))){
                        bundle.putInt("key_status", 4);
                    }else if(jobType.equals("5") || (jobType.equals("18") && type.equals("2"))){
                        bundle.putInt("key_status", 5);
                    }else if (jobType.equals("6") || (jobType.equals("18") && type.equals("1"))){
                        bundle.putInt("key_status", 6);
                    }
                    FragmentManager.addStackFragment(getActivity(),BaseFragment.getInstance(context, HouseListFragment.class.getName(),bundle));
                }
            });
        } else {
            zjFangyanFragmentTwoAdapter.setData(list,IsShowRed);
            zjFangyanFragmentTwoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onBackPressed() {
        reset();
        // Clears the chain before popping. The depth is 2 for JobType18 and 1 otherwise.
        if (BrarefenUtil.getUserType() == Constant.JobType18) {
            FragmentManager.clearStackNum(context,2);//退出
        } else {
            FragmentManager.clearStackNum(context,1);//退出
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Empties the public ids and indexes when the view goes away.
        reset();
        super.onDestroyView();
    }

    /**
     * 返回时，恢复初始化数据
     */
    private void reset() {
        // Restores the same values as the field initializers: empty ids and index 1 for each
        // level.
        company_id="";
        project_id="";
        fenqi_id="";
        index_company=1;
        index_project=1;
        index_fenqi=1;
    }
}
