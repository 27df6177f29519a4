/*
 * Shows one of four table views (proportion, supply, price, stock) in a shared layout, chosen by
 * the "child_type" argument. initViews picks the header title array, the grid column count and a
 * page index from that type, and builds the list adapter once with that index. setDatas stores the
 * query context and maps each SJJCSecond into a TableDataBean with the columns for the type, then
 * hands the list to the adapter. initViews must run before setDatas, because setDatas uses the
 * adapter without a null check. Tapping a row with a non-empty id pushes SJJCFangyuanFragment3
 * with the page index, row id and time fields.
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
import com.lanvavio.app.adapter.comm.SJJCSecondAmountDlsAdapter;
import com.lanvavio.app.adapter.fragment.SJJCSecondAmountDslTitleAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.mode.bean.CommonTitleBean;
import com.lanvavio.app.mode.bean.TableDataBean;
import com.lanvavio.app.mode.entity.SJJCSecond;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 三级中间界面Fragment
 * 里面几个界面通用一个，keyFragment
 */

public class SJJCChildFragment extends BaseFragment implements SJJCSecondAmountDslTitleAdapter.OnTitleClickListener, AdapterView.OnItemClickListener {
    private ListView lv_main;

    /**
     * The four TYPE_ values are compared with equals against the "child_type" argument, both here
     * and in setDatas.
     */
    public static String TYPE_PROPORTION = "type_proportion";
    public static String TYPE_SUPPLY = "type_supply";
    public static String TYPE_PRICE = "type_price";
    public static String TYPE_STOCK = "type_stock";
    /**
     * Set only in initViews; while it is empty, setDatas stores its arguments but leaves the table
     * untouched.
     */
    private String childType;//有几个子类型,公用一个界面。用于区分
    /**
     * Reused across loads: each setDatas call clears it before refilling it.
     */
    private List<TableDataBean> mData = new ArrayList<>();
    private RecyclerView rv_table_title;
    private LinearLayout ll_table_title_hengpi;

    private SJJCSecondAmountDslTitleAdapter titleAdapter;
    /**
     * Ranges 0 to 3 in the order proportion, supply, price, stock; it fixes the list adapter's
     * mode and is forwarded to the next screen on a row tap.
     */
    private int currentPage;//判断显示的第几页
    private TextView tv_no, tv_zqkc, tv_dqkc;
    private SJJCSecondAmountDlsAdapter adapter;

    private int level;
    private String weekInfo;
    private String title;
    private List<SJJCSecond> orgData;
    private String pid;
    private String tiniText;
    private String mTime;
    private String teamId;

    /**
     * sjjcId is stored, while timeId and secledTimeCycle are what onItemClick forwards as
     * "key_sjjctimeid" and "key_sjjctimename".
     */
    private String sjjcId;
    private String timeId;
    private String secledTimeCycle;

    @Override
    public void initViews(ViewGroup viewGroup) {
        findViews();
        String[] titleSJJC2;
        childType = getArguments().getString("child_type");
        // The column count matches the name column plus the values mapped in setDatas, e.g.
        // proportion gives page 0 and 5 columns, supply and price give 7, and any other value,
        // null included, falls to the stock page 3 with 5 columns.
        if (!TextUtils.isEmpty(childType) && childType.equals(TYPE_PROPORTION)) {
            titleSJJC2 = getActivity().getResources().getStringArray(R.array.title_sjjc21);
            currentPage = 0;
            initGridRecyclerSetting(rv_table_title, 5);
        } else if (!TextUtils.isEmpty(childType) && childType.equals(TYPE_SUPPLY)) {
            titleSJJC2 = getActivity().getResources().getStringArray(R.array.title_sjjc22);
            currentPage = 1;
            initGridRecyclerSetting(rv_table_title, 7);
        } else if (!TextUtils.isEmpty(childType) && childType.equals(TYPE_PRICE)) {
            titleSJJC2 = getActivity().getResources().getStringArray(R.array.title_sjjc23);
            currentPage = 2;
            initGridRecyclerSetting(rv_table_title, 7);
        } else {
            titleSJJC2 = getActivity().getResources().getStringArray(R.array.title_sjjc24);
            currentPage = 3;
            initGridRecyclerSetting(rv_table_title, 5);
        }
        List<CommonTitleBean> titles = new ArrayList<>();
        for (int i = 0; i < titleSJJC2.length; i++) {
            CommonTitleBean commonTitleBean = new CommonTitleBean(titleSJJC2[i], false);
            titles.add(commonTitleBean);
        }
        // The title adapter is built only once; if initViews runs again, the existing adapter and
        // its original titles are attached again.
        if (titleAdapter == null) {
            titleAdapter = new SJJCSecondAmountDslTitleAdapter(getActivity(), titles, this);
        }
        rv_table_title.setAdapter(titleAdapter);
        // Only the stock page shows the three extra header cells; INVISIBLE keeps their space in
        // the layout so the columns stay aligned.
        if (currentPage == 3) {
            tv_no.setVisibility(View.VISIBLE);
            tv_zqkc.setVisibility(View.VISIBLE);
            tv_dqkc.setVisibility(View.VISIBLE);
        } else {
            tv_no.setVisibility(View.INVISIBLE);
            tv_zqkc.setVisibility(View.INVISIBLE);
            tv_dqkc.setVisibility(View.INVISIBLE);
        }
        initLvAdapter(currentPage);
    }

    /**
     * The page tag is passed only when the adapter is created, so a later call with another tag
     * has no effect.
     */
    private void initLvAdapter(int tag) {
        if (adapter == null) {
            adapter = new SJJCSecondAmountDlsAdapter(getActivity(), tag);
            lv_main.setAdapter(adapter);
            lv_main.setOnItemClickListener(this);
        }
    }

    /**
     * The views are looked up in rootView, so this must run after the layout from getLayoutId has
     * been inflated.
     */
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
     * 设置表格里面的数据
     */
    public void setDatas(List<SJJCSecond> orgData, int level, String weekInfo, Date time, String title, String
            tiniText, String teamId, String pid, String sjjcId, String timeId, String secledTimeCycle) {
        this.teamId = teamId;
        this.orgData = orgData;
        this.level = level;
        this.weekInfo = weekInfo;
        this.title = title;
        this.pid = pid;
        this.tiniText = tiniText;
        // Stores the time as epoch milliseconds in string form; time must not be null.
        this.mTime = "" + time.getTime();

        this.sjjcId = sjjcId;
        this.timeId = timeId;
        this.secledTimeCycle = secledTimeCycle;

        // Resets the header selection on every data load.
        if (titleAdapter != null) {
            titleAdapter.clearSelectStatus();
        }
        if (TextUtils.isEmpty(childType)) {
            return;
        }
        mData.clear();
        // Every branch copies id and level and adds values after the name: proportion adds 4 and
        // supply 6, so 5 and 7 cells, which match the grid widths from initViews.
        if (childType.equals(TYPE_PROPORTION)) {
            for (int i = 0; i < orgData.size(); i++) {
                SJJCSecond bean = orgData.get(i);
                TableDataBean dataBean = new TableDataBean(bean.getName(), bean.getQN_CJJE(), bean.getCJJE(), bean
                        .getQN_SCZB(), bean.getSCZB());
                dataBean.setId(bean.getID());
                dataBean.setLevel(bean.getLevel());
                mData.add(dataBean);
            }
        } else if (childType.equals(TYPE_SUPPLY)) {
            for (int i = 0; i < orgData.size(); i++) {
                SJJCSecond bean = orgData.get(i);
                TableDataBean dataBean = new TableDataBean(bean.getName(), bean.getGYL(), bean.getGYL_TB(), bean
                        .getGYL_HB(), bean.getCJMJ(), bean.getCJMJ_TB(), bean.getCJMJ_HB());
                dataBean.setId(bean.getID());
                dataBean.setLevel(bean.getLevel());
                mData.add(dataBean);
            }
        } else if (childType.equals(TYPE_PRICE)) {
            for (int i = 0; i < orgData.size(); i++) {
                SJJCSecond bean = orgData.get(i);
                TableDataBean dataBean = new TableDataBean(bean.getName(), bean.getCJTS(), bean.getCJTS_TB(),
                        bean.getCJTS_HB(), bean.getJJ(), bean.getJJ_TB(), bean.getJJ_HB());
                dataBean.setId(bean.getID());
                dataBean.setLevel(bean.getLevel());
                mData.add(dataBean);
            }
        } else if (childType.equals(TYPE_STOCK)) {
            for (int i = 0; i < orgData.size(); i++) {
                SJJCSecond bean = orgData.get(i);
                TableDataBean dataBean = new TableDataBean(bean.getName(), bean.getZQKC_MJ(), bean.getZQKC_QHZQ(),
                        bean.getDQKC_MJ(), bean.getDQKC_QHZQ());
                dataBean.setId(bean.getID());
                dataBean.setLevel(bean.getLevel());
                mData.add(dataBean);
            }
        }
        // Requires the adapter created in initViews.
        adapter.setDataWithType(mData);
    }

    /**
     * 清空列表的数据
     */
    public void clearDatas() {
        // The null check lets this run safely before initViews has created the adapter.
        if (adapter != null) {
            adapter.clearData();
        }
    }

    @Override
    public void OnTitleClick(int pos) {

    }

    public SJJCChildFragment() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getId must be non-null, because isEmpty is called on it below.
        TableDataBean dataBean = adapter.getItem(position);
        Bundle bundle = new Bundle();
        bundle.putInt("key_show_current_page", currentPage);
        bundle.putString("key_sjjcid", dataBean.getId());
        bundle.putString("key_sjjctimeid", timeId);
        bundle.putString("key_sjjctimename", secledTimeCycle);
        // The bundle is built for every tap, but a row with an empty id opens nothing.
        if (!dataBean.getId().isEmpty()) {//防止点击数据为空的一行进入页面
            FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, SJJCFangyuanFragment3
                    .class.getName(), bundle));
        }
    }
}
