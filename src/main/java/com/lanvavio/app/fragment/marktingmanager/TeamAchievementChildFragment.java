/*
 * Shows a table of team achievement rows in one of two modes, chosen by the "child_type" argument:
 * "house" or "money". initViews builds the title row and the list adapter. setDatas then turns
 * AchieveDataNewStyle records into TableDataBean rows and hands them to the adapter. Title clicks
 * sort those rows in place, sortList filters them by name text, and row clicks push a deeper
 * fragment chosen by level. That fragment gets a Bundle built from fields stored by setDatas and
 * values read from the hosting parent fragment. initViews must run before setDatas, because
 * setDatas uses the list adapter without a null check.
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
import com.lanvavio.app.mode.bean.ParentTitleBean;
import com.lanvavio.app.mode.bean.PostHelper;
import com.lanvavio.app.mode.bean.TableDataBean;
import com.lanvavio.app.mode.entity.AchieveDataNewStyle;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.compara.ComparatorForDsl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Acts as the listener for both title clicks (sorting) and list row clicks (navigation).
 */
public class TeamAchievementChildFragment extends BaseFragment implements AmountDslTitleAdapter.OnTitleClickListener, AdapterView.OnItemClickListener {

    private ListView lv_main;
    private AmountDlsAdapter adapter;
    private RecyclerView rv_table_title;
    private AmountDslTitleAdapter titleAdapter;
    /**
     * Raw records from the last setDatas call; they are only stored here, and the displayed rows
     * come from mData.
     */
    private List<AchieveDataNewStyle> orgData;
    /**
     * Rows backing the adapter; setDatas replaces this with a new list, sortDataList reorders it
     * in place, and sortList with an empty filter shows it again.
     */
    private List<TableDataBean> mData = new ArrayList<>();
    /**
     * Mirrors the latest setUserVisibleHint value; getUserVisibleHint returns it and clearDatas
     * checks it.
     */
    protected boolean isVisible;

    private String childType;//标志着是金额还是件数的数据
    private int level;//标识着层次的数据
    private String weekInfo;//记录周
    /**
     * Epoch milliseconds of the date given to setDatas, stored as decimal text and forwarded as
     * KEY_SHOW_TIME.
     */
    private String mTime;
    private String title;//记录title
    /**
     * Passed through unchanged to the next fragment under key_yetai_idslist for levels 0, 1, 3 and
     * 4.
     */
    private List<ParentTitleBean> ytidlist = new ArrayList<>();
    /**
     * 1 for "house", 0 for "money", and the int default 0 for any other type; forwarded as
     * key_show_current_page.
     */
    private int currentPage;





    @Override
    public void initViews(ViewGroup container) {
        findViews();
        // getString may return null here; the TextUtils.isEmpty checks below handle that without a
        // separate null test.
        childType = getArguments().getString("child_type");

        initGridRecyclerSetting(rv_table_title, 6);

        // child_type must be "house" or "money": strs is assigned only in those two branches, and
        // the loop below reads its length unguarded.
        String[] strs = null;
        if (!TextUtils.isEmpty(childType) && childType.equals("house")) {
            strs = getActivity().getResources().getStringArray(R.array.achieve_title_house2);
            currentPage = 1;
        } else if (!TextUtils.isEmpty(childType) && childType.equals("money")) {
            strs = getActivity().getResources().getStringArray(R.array.achieve_title_money);
            currentPage = 0;
        }

        //设置顶部的选项
        List<CommonTitleBean> datas = new ArrayList<>();
        for (int i = 0; i < strs.length; i++) {
            datas.add(new CommonTitleBean(strs[i], false));
        }

        // Only the first initViews call creates the title adapter, so on later calls the datas
        // list built above is not used; the adapter is still attached to the freshly found
        // RecyclerView.
        if (titleAdapter == null) {
            titleAdapter = new AmountDslTitleAdapter(getActivity(), datas, this);
        }
        rv_table_title.setAdapter(titleAdapter);
        initLvAdapter();
    }


    /**
     * Creates the list adapter and registers the row click listener only once; later calls leave
     * the existing adapter and its rows as they are.
     */
    private void initLvAdapter() {
        if (adapter == null) {
            adapter = new AmountDlsAdapter(getActivity());
            lv_main.setAdapter(adapter);
            lv_main.setOnItemClickListener(this);
        }
    }


    /**
     * Relies on rootView having been inflated from getLayoutId's layout before initViews runs.
     */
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
     * 设置childdata，主要内容
     *
     * @param orgData
     * @param level
     */
    public void setDatas(List<AchieveDataNewStyle> orgData, int level, String weekinfo, Date date, String title, List<ParentTitleBean> ytidlist) {
        // Requires a non-null orgData and date, and an adapter already made by initViews. The
        // title selection is cleared first so a sort marker is not left showing against the new,
        // unsorted rows.
        this.orgData = orgData;
        this.level = level;
        this.weekInfo = weekinfo;
        this.title = title;
        this.ytidlist = ytidlist;
        // For example, a Date at 1500 ms after the epoch gives mTime "1500".
        this.mTime = date.getTime() + "";
        if (titleAdapter != null) {//重新显示数据，清空排序标志
            titleAdapter.clearSelectStatus();
        }
        // A new list is built instead of clearing the old one, so a list obtained earlier from
        // getmData keeps its previous rows.
        mData = new ArrayList<>();
        // Column 1 is always the record name. "house" fills the other five columns from DOF, QRF,
        // PK, RGTS and QYTS, and "money" fills them from RG, QY, HK, XJ and AJ. Any other type
        // leaves mData empty.
        if (!TextUtils.isEmpty(childType) && childType.equals("house")) {
            for (int i = 0; i < orgData.size(); i++) {
                AchieveDataNewStyle achieveData = orgData.get(i);
                TableDataBean bean = new TableDataBean(achieveData.getName(), achieveData.getDOF(), achieveData.getQRF(), achieveData.getPK(), achieveData.getRGTS(), achieveData.getQYTS());
                // The id is carried on each row so a click can forward it as key_show_pid.
                bean.setId(achieveData.getID());
                mData.add(bean);
            }
        } else if (!TextUtils.isEmpty(childType) && childType.equals("money")) {
            for (int i = 0; i < orgData.size(); i++) {
                AchieveDataNewStyle achieveData = orgData.get(i);
                TableDataBean bean = new TableDataBean(achieveData.getName(), achieveData.getRG(), achieveData.getQY(), achieveData.getHK(), achieveData.getXJ(), achieveData.getAJ());
                bean.setId(achieveData.getID());
                mData.add(bean);
            }
        }
        adapter.setDataWithType(mData);
    }


    @Override
    public boolean getUserVisibleHint() {
        // Reports this fragment's own visibility flag rather than the one kept by the superclass.
        return isVisible;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
        } else {
            isVisible = false;
        }
    }

    /**
     * 清空已显示数据
     */
    public void clearDatas() {
        // Clears the adapter only while the fragment is visible; mData is kept, so sortList with
        // an empty filter can show the rows again.
        if (isVisible) {
            if (adapter != null) {
                adapter.clearData();
            }
        }
    }

    /**
     * 清空已显示数据
     */
    public void clearDatasForce() {
        // Same as clearDatas but ignores visibility; mData is also kept here.
        if (adapter != null) {
            adapter.clearData();
        }
    }

    /**
     * Despite its name, this filters rather than sorts. An empty or null desc restores the full
     * mData. Otherwise only rows whose column 1 contains desc are shown, so desc "A" keeps "A1"
     * and "BA" but drops "B". When mData is empty and desc is non-empty, the adapter is left
     * untouched.
     */
    public void sortList(String desc) {
        if (titleAdapter != null) {//重新显示数据，清空排序标志
            titleAdapter.clearSelectStatus();
        }
        if (TextUtils.isEmpty(desc)) {
            adapter.setDataWithType(mData);
        } else if (!ListUtils.isEmpty(mData)) {
            // The filtered rows go into a separate list, so mData itself is never reduced by
            // filtering.
            List<TableDataBean> results = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getColumn1().contains(desc)) {
                    results.add(mData.get(i));
                }
            }
            adapter.setDataWithType(results);
        }
    }

    @Override
    public void OnTitleClick(int position) {
        // Position 0 never sorts; every other position is passed unchanged to ComparatorForDsl and
        // sortNotify.
        if (position != 0) {
            sortDataList(position);
        }
    }


    /**
     * 对数据进行重新排序
     *
     * @param position
     */
    private void sortDataList(int position) {
        // Sorting changes the order of mData itself. The new order lasts until the next setDatas
        // and is what sortList with an empty filter shows.
        if (!ListUtils.isEmpty(mData)) {
            Collections.sort(mData, new ComparatorForDsl(position));
            adapter.sortNotify(position);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The level check for -1 comes before the "全部" check, so at level -1 no row does anything.
        // At other levels a row named "全部" is ignored, and a level outside 0 to 4 does nothing.
        Bundle bundle = new Bundle();
        TableDataBean bean = adapter.getItem(position);
        if (level == -1) {

        } else if (!TextUtils.isEmpty(bean.getColumn1()) && (bean.getColumn1().equals("全部"))) {
            //如果是全部，无点击
            return;
        } else if (level == 0) {
            // These casts succeed for null or an ArrayList; the two parent-derived lists are null
            // when the parent is not one of the four types checked below.
            bundle.putSerializable("key_yetai_idslist", (Serializable) ytidlist);
            bundle.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
            bundle.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
            bundle.putString("DAY_RESULT",getDayResult());
            bundle.putBoolean("IS_SHOW_MONEY_FRAGMENT",getIsShowMoneyFragment());
            bundle.putString("key_show_orgtitle", "noshow");
            bundle.putString("key_show_pid", bean.getId());
            bundle.putString("key_type", "分公司");//固定是分公司
            // Only the level 0 branch also stores the row id in PostHelper before navigating.
            PostHelper.setProjectId(bean.getId());
            bundle.putString("key_show_weekinfo", weekInfo);
            bundle.putString("KEY_SHOW_TIME", mTime);
            bundle.putString("key_title_intro", title);
            bundle.putInt("key_show_current_page", currentPage);
            bundle.putString("key_yeji_list_id", bean.getColumn1());
            // Level 0 opens TeamAchievement2Fragment with key_type "分公司".
            FragmentManager.addStackFragment(context, getInstance(context, TeamAchievement2Fragment.class.getName(), bundle));
        } else if (level == 1) {
            bundle.putSerializable("key_yetai_idslist", (Serializable) ytidlist);
            bundle.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
            bundle.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
            bundle.putString("DAY_RESULT",getDayResult());
            bundle.putBoolean("IS_SHOW_MONEY_FRAGMENT",getIsShowMoneyFragment());
            bundle.putString("key_show_orgtitle", "noshow");
            bundle.putString("key_show_pid", bean.getId());
            bundle.putString("key_type", "项目");//固定是项目
            bundle.putString("key_show_weekinfo", weekInfo);
            bundle.putString("KEY_SHOW_TIME", mTime);
            bundle.putString("key_title_intro", title);
            bundle.putInt("key_show_current_page", currentPage);
            bundle.putString("key_yeji_list_id", bean.getColumn1());
            // Level 1 opens TeamAchievement3Fragment with key_type "项目"; unlike level 0, it does
            // not touch PostHelper.
            FragmentManager.addStackFragment(context, getInstance(context, TeamAchievement3Fragment.class.getName(), bundle));
        } else if (level == 2) {
            // Level 2 sends a smaller bundle: no id lists, no day result, no money flag and no
            // key_show_orgtitle.
            bundle.putString("key_show_pid", bean.getId());
            bundle.putString("key_show_weekinfo", weekInfo);
            bundle.putString("KEY_SHOW_TIME", mTime);
            bundle.putString("key_title_intro", title);
            bundle.putInt("key_show_current_page", currentPage);
            bundle.putString("key_yeji_list_id", bean.getColumn1());
            FragmentManager.addStackFragment(context, getInstance(context, TeamAchievement4Fragment.class.getName(), bundle));
        } else if (level == 3) {
            bundle.putSerializable("key_yetai_idslist", (Serializable) ytidlist);
            bundle.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
            bundle.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
            bundle.putString("DAY_RESULT",getDayResult());
            bundle.putBoolean("IS_SHOW_MONEY_FRAGMENT",getIsShowMoneyFragment());
            bundle.putString("key_show_orgtitle", "noshow");
            bundle.putString("key_show_pid", bean.getId());
            // Level 3 sets both key_p_type and key_type to "区域".
            bundle.putString("key_p_type", "区域");
            bundle.putString("key_type", "区域");
            bundle.putString("key_show_weekinfo", weekInfo);
            bundle.putString("KEY_SHOW_TIME", mTime);
            bundle.putString("key_title_intro", title);
            bundle.putInt("key_show_current_page", currentPage);
            bundle.putString("key_yeji_list_id", bean.getColumn1());
            FragmentManager.addStackFragment(context, getInstance(context, TeamAchievement5Fragment.class.getName(), bundle));
        } else if (level == 4) {
            bundle.putSerializable("key_yetai_idslist", (Serializable) ytidlist);
            bundle.putSerializable("key_yetai_idslist_money", (Serializable) getSeclecdResultArrayForMoney());
            bundle.putSerializable("key_yetai_idslist_house", (Serializable) getSeclecdResultArrayForHouse());
            bundle.putString("DAY_RESULT",getDayResult());
            bundle.putBoolean("IS_SHOW_MONEY_FRAGMENT",getIsShowMoneyFragment());
            bundle.putString("key_show_orgtitle", "noshow");
            bundle.putString("key_show_pid", bean.getId());
            // Level 4 opens the same fragment as level 3 but sets key_p_type "分期" and no key_type.
            bundle.putString("key_p_type", "分期");
            bundle.putString("key_show_weekinfo", weekInfo);
            bundle.putString("KEY_SHOW_TIME", mTime);
            bundle.putString("key_title_intro", title);
            bundle.putInt("key_show_current_page", currentPage);
            bundle.putString("key_yeji_list_id", bean.getColumn1());
            FragmentManager.addStackFragment(context, getInstance(context, TeamAchievement5Fragment.class.getName(), bundle));
        }
    }


    /**
     * Returns the live list rather than a copy; its order reflects any title sort, and setDatas
     * replaces it.
     */
    public List<TableDataBean> getmData() {
        return mData;
    }


    /**
     * Delegates to whichever of the four checked parent types hosts this fragment, and returns
     * null for any other parent, including none.
     */
    public List<ParentTitleBean> getSeclecdResultArrayForMoney() {
        if (getParentFragment() instanceof TeamAchievementFragment) {
            TeamAchievementFragment teamAchievementFragment = (TeamAchievementFragment) getParentFragment();
            return teamAchievementFragment.getSeclecdResultArrayForMoney();
        } else if (getParentFragment() instanceof TeamAchievement2Fragment) {
            TeamAchievement2Fragment teamAchievementFragment = (TeamAchievement2Fragment) getParentFragment();
            return teamAchievementFragment.getSeclecdResultArrayForMoney();
        } else if (getParentFragment() instanceof TeamAchievement3Fragment) {
            TeamAchievement3Fragment teamAchievementFragment = (TeamAchievement3Fragment) getParentFragment();
            return teamAchievementFragment.getSeclecdResultArrayForMoney();
        } else if (getParentFragment() instanceof TeamAchievement5Fragment) {
            TeamAchievement5Fragment teamAchievementFragment = (TeamAchievement5Fragment) getParentFragment();
            return teamAchievementFragment.getSeclecdResultArrayForMoney();
        } else {
            return null;
        }
    }



    /**
     * Same delegation as the money variant, returning null when the parent is unrecognised.
     */
    public List<ParentTitleBean> getSeclecdResultArrayForHouse() {
        if (getParentFragment() instanceof TeamAchievementFragment) {
            TeamAchievementFragment teamAchievementFragment = (TeamAchievementFragment) getParentFragment();
            return teamAchievementFragment.getSeclecdResultArrayForHouse();
        } else if (getParentFragment() instanceof TeamAchievement2Fragment) {
            TeamAchievement2Fragment teamAchievementFragment = (TeamAchievement2Fragment) getParentFragment();
            return teamAchievementFragment.getSeclecdResultArrayForHouse();
        } else if (getParentFragment() instanceof TeamAchievement3Fragment) {
            TeamAchievement3Fragment teamAchievementFragment = (TeamAchievement3Fragment) getParentFragment();
            return teamAchievementFragment.getSeclecdResultArrayForHouse();
        } else if (getParentFragment() instanceof TeamAchievement5Fragment) {
            TeamAchievement5Fragment teamAchievementFragment = (TeamAchievement5Fragment) getParentFragment();
            return teamAchievementFragment.getSeclecdResultArrayForHouse();
        } else {
            return null;
        }
    }


    /**
     * Forwards the parent's getDayresultforyyMMdd value, or null when the parent is not one of the
     * four checked types.
     */
    public String getDayResult() {
        if (getParentFragment() instanceof TeamAchievementFragment) {
            TeamAchievementFragment teamAchievementFragment = (TeamAchievementFragment) getParentFragment();
            return teamAchievementFragment.getDayresultforyyMMdd();
        } else if (getParentFragment() instanceof TeamAchievement2Fragment) {
            TeamAchievement2Fragment teamAchievementFragment = (TeamAchievement2Fragment) getParentFragment();
            return teamAchievementFragment.getDayresultforyyMMdd();
        } else if (getParentFragment() instanceof TeamAchievement3Fragment) {
            TeamAchievement3Fragment teamAchievementFragment = (TeamAchievement3Fragment) getParentFragment();
            return teamAchievementFragment.getDayresultforyyMMdd();
        } else if (getParentFragment() instanceof TeamAchievement5Fragment) {
            TeamAchievement5Fragment teamAchievementFragment = (TeamAchievement5Fragment) getParentFragment();
            return teamAchievementFragment.getDayresultforyyMMdd();
        } else {
            return null;
        }
    }


    /**
     * Unlike the three lookups above, this falls back to true rather than null when the parent is
     * not recognised.
     */
    public boolean getIsShowMoneyFragment() {
        if (getParentFragment() instanceof TeamAchievementFragment) {
            TeamAchievementFragment teamAchievementFragment = (TeamAchievementFragment) getParentFragment();
            return teamAchievementFragment.getIsShowMoney();
        } else if (getParentFragment() instanceof TeamAchievement2Fragment) {
            TeamAchievement2Fragment teamAchievementFragment = (TeamAchievement2Fragment) getParentFragment();
            return teamAchievementFragment.getIsShowMoney();
        } else if (getParentFragment() instanceof TeamAchievement3Fragment) {
            TeamAchievement3Fragment teamAchievementFragment = (TeamAchievement3Fragment) getParentFragment();
            return teamAchievementFragment.getIsShowMoney();
        } else if (getParentFragment() instanceof TeamAchievement5Fragment) {
            TeamAchievement5Fragment teamAchievementFragment = (TeamAchievement5Fragment) getParentFragment();
            return teamAchievementFragment.getIsShowMoney();
        } else {
            return true;
        }
    }
}
