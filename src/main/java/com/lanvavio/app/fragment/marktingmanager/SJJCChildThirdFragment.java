/*
 * Shows one of two table views, sales situation or sales policy, chosen by the "child_type"
 * argument. Each view has its own feed method: setDatas maps SJJCThirdSalseStions rows and
 * setDatasZC maps SJJCThirdZC rows. Both record the same context fields (level, team, pid, time,
 * title), clear the shared mData and fill it only when childType matches their view; otherwise
 * they pass an empty list. initViews creates the adapter and must run before either setter.
 * onItemClick reads the recorded level, teamId, pid and time when it builds its Bundle.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.SJJCThirdAmountDlsAdapter;
import com.lanvavio.app.adapter.fragment.SJJCSecondAmountDslTitleAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.mode.bean.CommonTitleBean;
import com.lanvavio.app.mode.bean.TableDataBean;
import com.lanvavio.app.mode.entity.SJJCThirdSalseStions;
import com.lanvavio.app.mode.entity.SJJCThirdZC;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 三级主界面Fragment
 * 里面二个界面通用一个，keyFragment
 */

public class SJJCChildThirdFragment extends BaseFragment implements SJJCSecondAmountDslTitleAdapter
        .OnTitleClickListener, AdapterView.OnItemClickListener {
    private ListView lv_main;

    /**
     * These are the accepted values of "child_type"; the situation view is page 0 and the policy
     * view is page 1.
     */
    public static String TYPE_SALESPOLICY = "type_salespolicy";
    public static String TYPE_SALESSITUTION = "type_salessituation";

    private String childType;//区分lv数据的子类型
    private List<TableDataBean> mData = new ArrayList<>();
    private RecyclerView rv_table_title;
    private LinearLayout ll_table_title_hengpi;

    private SJJCSecondAmountDslTitleAdapter titleAdapter;
    private int currentPage;//判断显示的第几页
    private TextView tv_no, tv_zqkc, tv_dqkc;
    private SJJCThirdAmountDlsAdapter adapter;
    private int level;
    private String weekInfo;
    private String title;
    private List<SJJCThirdSalseStions> orgData;
    private List<SJJCThirdZC> orgDataZc;
    private String pid;
    private String tiniText;
    private String mTime;
    private String teamId;


    @Override
    public void initViews(ViewGroup viewGroup) {
        findViews();
        // Only the two recognised types assign a title array.
        String[] titleSJJC2 = null;
        childType = getArguments().getString("child_type");
        if (!TextUtils.isEmpty(childType) && childType.equals(TYPE_SALESSITUTION)) {
            titleSJJC2 = getActivity().getResources().getStringArray(R.array.title_sjjc31);
            currentPage = 0;
            // The situation view uses 6 columns (a name and five values) and the policy view uses
            // 2 (a name and a policy text).
            initGridRecyclerSetting(rv_table_title, 6);
        } else if (!TextUtils.isEmpty(childType) && childType.equals(TYPE_SALESPOLICY)) {
            titleSJJC2 = getActivity().getResources().getStringArray(R.array.title_sjjc32);
            currentPage = 1;
            initGridRecyclerSetting(rv_table_title, 2);
        }
        List<CommonTitleBean> titles = new ArrayList<>();
        for (int i = 0; i < titleSJJC2.length; i++) {
            CommonTitleBean commonTitleBean = new CommonTitleBean(titleSJJC2[i], false);
            titles.add(commonTitleBean);
        }
        // The title adapter is built once and attached again on later initViews calls.
        if (titleAdapter == null) {
            titleAdapter = new SJJCSecondAmountDslTitleAdapter(getActivity(), titles, this);
        }
        // Both views hide the three extra header cells, unlike the stock page in
        // SJJCChildFragment.
        tv_no.setVisibility(View.INVISIBLE);
        tv_zqkc.setVisibility(View.INVISIBLE);
        tv_dqkc.setVisibility(View.INVISIBLE);
        rv_table_title.setAdapter(titleAdapter);
        initLvAdapter();
    }

    /**
     * The adapter takes no page tag here, so one adapter renders both views.
     */
    private void initLvAdapter() {
        if (adapter == null) {
            adapter = new SJJCThirdAmountDlsAdapter(getActivity());
            lv_main.setAdapter(adapter);
            lv_main.setOnItemClickListener(this);
        }
    }

    private void findViews() {
        lv_main = (ListView) rootView.findViewById(R.id.id_stick_scrollview);
        rv_table_title = (RecyclerView) rootView.findViewById(R.id.rv_table_title);
        ll_table_title_hengpi = (LinearLayout) rootView.findViewById(R.id.ll_table_title_hengpi);
        tv_no = (TextView) rootView.findViewById(R.id.tv_no);
        tv_zqkc = (TextView) rootView.findViewById(R.id.tv_zqkc);
        tv_dqkc = (TextView) rootView.findViewById(R.id.tv_dqkc);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sjjc_salesstituation;
    }

    @Override
    public void setViews(ViewGroup viewGroup) {

    }

    /**
     * 设置第一个界面的lv的数据
     */
    public void setDatas(List<SJJCThirdSalseStions> orgData, int level, String weekInfo, Date time, String title,
                         String tiniText, String teamId, String pid) {
        this.teamId = teamId;
        this.orgData = orgData;
        this.level = level;
        this.weekInfo = weekInfo;
        this.title = title;
        this.pid = pid;
        this.tiniText = tiniText;
        // Epoch milliseconds as text, forwarded later under KEY_SHOW_TIME; time must not be null.
        this.mTime = "" + time.getTime();
        if (titleAdapter != null) {
            titleAdapter.clearSelectStatus();
        }
        if (TextUtils.isEmpty(childType)) {
            return;
        }
        mData.clear();
        // Five values after the name fill the 6 grid columns; no level is copied onto the row,
        // unlike in SJJCChildFragment.
        if (childType.equals(TYPE_SALESSITUTION)) {
            for (int i = 0; i < orgData.size(); i++) {
                SJJCThirdSalseStions bean = orgData.get(i);
                TableDataBean dataBean = new TableDataBean(bean.getName(), bean.getZLZSCP(), bean.getKSTS(), bean
                        .getRGTS(), bean.getQYJJ(), bean.getJZBZ());
                dataBean.setId(bean.getID());
                mData.add(dataBean);
            }
        }
        // mData is shared with setDatasZC, so whichever setter ran last decides the rows.
        adapter.setDataWithType(mData);
    }

    /**
     * 设置第二个界面lv的数据
     */
    public void setDatasZC(List<SJJCThirdZC> orgDataZc, int level, String weekInfo, Date time, String title, String
            tiniText, String teamId, String pid) {
        this.teamId = teamId;
        this.orgDataZc = orgDataZc;
        this.level = level;
        this.weekInfo = weekInfo;
        this.title = title;
        this.pid = pid;
        this.tiniText = tiniText;
        this.mTime = "" + time.getTime();
        if (titleAdapter != null) {
            titleAdapter.clearSelectStatus();
        }
        if (TextUtils.isEmpty(childType)) {
            return;
        }
        mData.clear();
        // The name plus one policy value fill the 2 grid columns.
        if (childType.equals(TYPE_SALESPOLICY)) {
            for (int i = 0; i < orgDataZc.size(); i++) {
                SJJCThirdZC bean = orgDataZc.get(i);
                TableDataBean dataBean = new TableDataBean(bean.getName(), bean.getPolicy());
                dataBean.setId(bean.getID());
                mData.add(dataBean);
            }
        }
        adapter.setDataWithType(mData);
    }

    /**
     * 清空列表的数据
     */
    public void clearDatas() {
        if (adapter != null) {
            adapter.clearData();
        }
    }

    @Override
    public void OnTitleClick(int pos) {

    }

    public SJJCChildThirdFragment() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The first row and the levels -1, 2 and anything above 3 are skipped, so only levels 0, 1
        // and 3 build a bundle.
        if (position == 0) {
            return;
        }
        if (level == -1) {
            return;
        }
        if (level == 2) {
            return;
        }
        if (level > 3) {
            return;
        }
        TableDataBean dataBean = adapter.getItem(position);
        Bundle bundle = new Bundle();
        // The child screen level is one deeper, e.g. a tap at level 1 yields 2.
        bundle.putInt("key_level", level + 1);
        // At levels 0 and 3 the tapped row's id becomes the team id; at level 1 the current teamId
        // is kept.
        if (level == 0 || level == 3) {
            bundle.putString("key_team_id", dataBean.getId());
        } else {
            bundle.putString("key_team_id", teamId);
        }
        bundle.putInt("key_show_current_page", currentPage);
        bundle.putString("key_show_weekinfo", weekInfo);
        bundle.putString("KEY_SHOW_TIME", mTime);
        // At level 3 the current pid is kept; at levels 0 and 1 the tapped row's id becomes the
        // pid.
        if (level == 3) {
            bundle.putString("key_show_pid", pid);
        } else {
            bundle.putString("key_show_pid", dataBean.getId());
        }
        bundle.putString("key_title_intro", title);
    }
}
