/*
 * Shows one tab of a team achievement table (cash, house or combined), chosen by the "child_type"
 * argument, and lets the user filter, sort and drill down. initViews picks the header string
 * array, the grid column count (6 for cash and house, 4 otherwise) and currentPage, then builds
 * the title and list adapters. setDatas maps TeamAchi rows into the TableDataBean columns for the
 * tab and keeps them in mData. sortList filters mData by its first column, and OnTitleClick sorts
 * it in place. Tapping a row opens a new AchievementForTeamFragment one level deeper, passing ids,
 * week, time and a breadcrumb path in a Bundle.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.AmountDlsAdapter;
import com.lanvavio.app.adapter.fragment.AmountDslTitleAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.mode.bean.CommonTitleBean;
import com.lanvavio.app.mode.bean.TableDataBean;
import com.lanvavio.app.mode.entity.TeamAchi;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.compara.ComparatorForDsl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AchievementForTeamChildFragment extends BaseFragment implements AmountDslTitleAdapter.OnTitleClickListener, AdapterView.OnItemClickListener {


    /**
     * Set in initViews from the arguments; setDatas builds no rows while it is empty.
     */
    private String childType;
    public static String TYPE_CASH = "type_cash";
    public static String TYPE_HOUSE = "type_house";
    public static String TYPE_COMPOSE = "type_compose";
    private ListView lv_main;
    private AmountDlsAdapter adapter;
    private RecyclerView rv_table_title;

    private AmountDslTitleAdapter titleAdapter;
    private List<TableDataBean> mData = new ArrayList<>();
    private List<TeamAchi> orgData;
    /**
     * currentPage is 0 for cash, 1 for house and 2 otherwise, and is handed on to the drill-down
     * page.
     */
    private int level, currentPage;//当前点击的层级
    private String teamId, weekInfo, mTime, title, tiniText, pid;

    @Override
    public void initViews(ViewGroup container) {
        findViews();
        String[] strArray;
        List<CommonTitleBean> tableTitleList = new ArrayList<>();
        // The assignment inside the condition stores child_type for later use; only an exact match
        // selects the cash layout.
        if (!TextUtils.isEmpty(childType = getArguments().getString("child_type")) && childType.equals(TYPE_CASH)) {
            strArray = getActivity().getResources().getStringArray(R.array.achieve_title_money);
            currentPage = 0;
            initGridRecyclerSetting(rv_table_title, 6);
        } else if (!TextUtils.isEmpty(childType) && childType.equals(TYPE_HOUSE)) {
            strArray = getActivity().getResources().getStringArray(R.array.achieve_title_house);
            currentPage = 1;
            initGridRecyclerSetting(rv_table_title, 6);
        } else {
            strArray = getActivity().getResources().getStringArray(R.array.achieve_title_compone);
            currentPage = 2;
            initGridRecyclerSetting(rv_table_title, 4);
        }
        for (int i = 0; i < strArray.length; i++) {
            tableTitleList.add(new CommonTitleBean(strArray[i], false));
        }
        // An existing title adapter is reused, so a re-created view keeps the first title list
        // built.
        if (titleAdapter == null) {
            titleAdapter = new AmountDslTitleAdapter(getActivity(), tableTitleList, this);
        }
        rv_table_title.setAdapter(titleAdapter);
        initLvAdapter();
    }


    private void initLvAdapter() {
        // The list adapter and the row click listener are attached only once.
        if (adapter == null) {
            adapter = new AmountDlsAdapter(getActivity());

            lv_main.setAdapter(adapter);
            lv_main.setOnItemClickListener(this);

        }

    }

    private void findViews() {
        lv_main = (ListView) rootView.findViewById(R.id.id_stick_scrollview);
        rv_table_title = (RecyclerView) rootView.findViewById(R.id.rv_table_title);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_achieve_child;
    }

    @Override
    public void setViews(ViewGroup container) {


    }

    /**
     * 设置数据
     *
     * @param orgData    数据源
     * @param level      层级
     * @param weekInfo   周信息
     * @param currenDate 时间
     * @param title      标题信息
     * @param tiniText   层级路径名称
     * @param teamId     团队ID
     */
    public void setDatas(List<TeamAchi> orgData, int level, String weekInfo, final Date currenDate, String title, String tiniText, String teamId, String pid) {
        this.teamId = teamId;
        this.orgData = orgData;
        this.level = level;
        this.weekInfo = weekInfo;
        this.title = title;
        this.pid = pid;
        this.tiniText = tiniText;
        // The time is stored as epoch milliseconds in decimal text and passed on under
        // KEY_SHOW_TIME.
        this.mTime = currenDate.getTime() + "";
        if (titleAdapter != null) {


            // Clears any column highlight so fresh data is not shown as sorted.
            titleAdapter.clearSelectStatus();

        }
        if (TextUtils.isEmpty(childType)) {
            return;
        }


        mData.clear();
        // House rows hold the name plus five house figures, cash rows the name plus five amounts,
        // and combined rows the name plus three figures; each keeps the TeamAchi ID for
        // drill-down.
        if (childType.equals(TYPE_HOUSE)) {
            for (int i = 0; i < orgData.size(); i++) {
                TeamAchi achi = orgData.get(i);
                TableDataBean bean = new TableDataBean(
                        achi.getName(), achi.getDHL(), achi.getDFL(), achi.getPKL(), achi.getTSRG(), achi.getTSQY());
                bean.setId(achi.getID());
                mData.add(bean);
            }
        } else if (childType.equals(TYPE_CASH)) {
            for (int i = 0; i < orgData.size(); i++) {
                TeamAchi achi = orgData.get(i);
                TableDataBean bean = new TableDataBean(
                        achi.getName(), achi.getJERG(), achi.getJEQY(), achi.getHKAmount(), achi.getXJHK(), achi.getAJHK());
                bean.setId(achi.getID());
                mData.add(bean);
            }
        } else if (childType.equals(TYPE_COMPOSE)) {
            for (int i = 0; i < orgData.size(); i++) {
                TeamAchi achi = orgData.get(i);
                TableDataBean bean = new TableDataBean(
                        achi.getName(), achi.getZQY(), achi.getZHQY(), achi.getDKQY());
                bean.setId(achi.getID());
                mData.add(bean);
            }
        }
        // A non-empty but unrecognised type leaves the table empty.
        adapter.setDataWithType(mData);


    }




    /**
     * 清空数据
     */
    public void clearDatas() {
        if (adapter != null) {
            adapter.clearData();
        }
    }


    /**
     * 搜索数据
     *
     * @param serachText 搜索文字
     */
    public void sortList(String serachText) {
        if (titleAdapter != null) {
            titleAdapter.clearSelectStatus();
        }
        // An empty search restores the full mData; otherwise a row matches when column1 contains
        // the text, case-sensitively, and mData itself is not changed.
        if (TextUtils.isEmpty(serachText)) {
            adapter.setDataWithType(mData);
        } else {
            // With no data, the adapter keeps whatever it was showing.
            if (!ListUtils.isEmpty(mData)) {
                List<TableDataBean> list = new ArrayList<>();
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getColumn1().contains(serachText)) {
                        list.add(mData.get(i));
                    }
                }
                adapter.setDataWithType(list);

            }
        }
    }

    @Override
    public void OnTitleClick(int position) {
        // Column 0 is the name column and does not trigger sorting.
        if (position != 0) {
            sortDataList(position);
        }
    }

    /**
     * 根据标题排序
     *
     * @param position 标题列位置
     */
    private void sortDataList(int position) {
        if (!ListUtils.isEmpty(mData)) {
            // mData is reordered in place by the chosen column, then the adapter is told which
            // column is sorted.
            Collections.sort(mData, new ComparatorForDsl(position));
            adapter.sortNotify(position);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 never opens a drill-down.
        if (position != 0) {
            // Levels -1, 2 and anything above 3 stop here; for example, level 1 continues and
            // opens a page at level 2.
            if (level != -1 && level != 2) {
                if (level > 3) {
                    return;
                }
                final TableDataBean bean = adapter.getItem(position);
                Bundle bundle = new Bundle();
                final int tCurrentLevel = level + 1;
                bundle.putInt("key_level", tCurrentLevel);
                // At levels 0 and 3 the tapped row's id becomes the team id; at other levels the
                // current teamId is carried over.
                if (level == 0 || level == 3) {
                    bundle.putString("key_team_id", bean.getId());
                } else {
                    bundle.putString("key_team_id", teamId);
                }
                bundle.putInt("key_show_current_page", currentPage);
                bundle.putString("key_show_weekinfo", weekInfo);
                bundle.putString("KEY_SHOW_TIME", mTime);
                // Level 3 keeps the current pid; at other levels the tapped row's id becomes the
                // pid.
                if (level == 3) {
                    bundle.putString("key_show_pid", pid);
                } else {
                    bundle.putString("key_show_pid", bean.getId());
                }
                bundle.putString("key_title_intro", title);
                // The breadcrumb starts with the row name; level 3 prepends it, so row "B" with
                // path "A" gives "B>A", while other levels append it, giving "A>B".
                if (TextUtils.isEmpty(tiniText)) {
                    bundle.putString("key_tini_name", bean.getColumn1());
                } else {
                    if (level == 3) {
                        bundle.putString("key_tini_name", bean.getColumn1() + ">" + tiniText);
                    } else {
                        bundle.putString("key_tini_name", tiniText + ">" + bean.getColumn1());
                    }
                }
                FragmentManager.addStackFragment(context, getInstance(context, AchievementForTeamFragment.class.getName(), bundle));
            }

        }
    }
}
