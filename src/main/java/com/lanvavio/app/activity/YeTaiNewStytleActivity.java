/*
 * Lets the user pick property types from two groups and returns the chosen items to the caller.
 * The launcher methods pack the item catalogue and any earlier selection into the Intent. onCreate
 * then runs initBundle, initActionBar, initData and initView in that order, because each step
 * reads what the one before it set up. parentShopings and childShopings are parallel lists: entry
 * i of the first is the select-all row for the group of children in entry i of the second. The
 * static SELECT_TRUE1 and isShowJinE decide which items start checked. yesSelectItem gathers every
 * checked child and returns them with setResult.
 */
package com.lanvavio.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.finalteam.loadingviewfinal.HeaderAndFooterRecyclerViewAdapter;
import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.brarefen.websocket.R;
import com.lanvavio.app.App;
import com.lanvavio.app.adapter.markting.PinnedRecyForYeTaiAdapter;
import com.lanvavio.app.mode.OrgNewStyleBean;
import com.lanvavio.app.mode.bean.MyYeTaiBean;
import com.lanvavio.app.mode.bean.ParentTitleBean;
import com.lanvavio.app.mode.bean.YeTaiBean;
import com.lanvavio.app.util.CommonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YeTaiNewStytleActivity extends AppCompatActivity implements View.OnClickListener {
    public static List<OrgNewStyleBean> orgNewStyleBeanList = new ArrayList<>();
    RecyclerViewFinal mRvList;
    LinearLayout containerLayout;
    private CommonAdapter mCommonAdapter;
    private Button tv_yes, tv_ret;
    private List<MyYeTaiBean> mDatas;
    private GridLayoutManager gridLayoutManagerManager;
    private static Context mContext;
    private static int gridFlag = 1, titleFlag = 2, binglieFlag = 3, nullFlag = 4, colorFlagWhite = 5, colorFlagBull = 6, colorFlagPink = 7;
    protected Toolbar toolbar;
    protected TextView barTitle;
    /**
     * Static, so every instance shares it. The Fragment launcher sets it before starting this
     * screen. The Activity launcher does not set it, so that path keeps whatever value was stored
     * last. In the default state it decides whether the second group starts checked, and it is
     * echoed back in the result.
     */
    public static boolean isShowJinE;
    private int pickerMode;
    private YeTaiBean yeTaiBean;
    private String secledOrg;
    private PinnedRecyForYeTaiAdapter pAdapter;
    private RecyclerView recy_pinned;
    private LinearLayout titlefgsnameLayout;
    private TextView tvtitlename;
    private int myPosition = 0, myPosition1 = 0;

    private int flagYjOrTdYj = 0;

    /**
     * Labels for the two group rows. Index 0 pairs with the Data1 children and index 1 with the
     * Data2 children, so this order must match the order in which initChilds adds its lists.
     */
    String[] parents = {
            "住商办类全选", "车位地下室类全选"
    };
    /**
     * Parallel to childShopings: the group row at index i controls the child list at index i.
     */
    private List<ParentTitleBean> parentShopings = new ArrayList<>();
    private List<List<ParentTitleBean>> childShopings = new ArrayList<>();

    // 选择的业态
    private List<ParentTitleBean> ytidlist = new ArrayList<>();

    /**
     * 启动本页面并等待选择结果
     */
    public static void startForResult(Fragment fragment, int pickerMode, int flagYjOrTdYj, YeTaiBean yeTaiBean, int requestCode, List<ParentTitleBean> ytidlist, boolean isShowJinE) {
        // flagYjOrTdYj is only put into the Intent when it equals 1. In every other case the
        // receiver falls back to 0. The earlier selection is cast to Serializable, so the list
        // passed in must be a serializable implementation such as ArrayList.
        Intent intent = new Intent(fragment.getContext(), YeTaiNewStytleActivity.class);
        intent.putExtra("pickerMode", pickerMode);
        if (yeTaiBean != null) {
            intent.putExtra("depDate", yeTaiBean);
        }
        if (flagYjOrTdYj == 1) {
            intent.putExtra("flagYjOrTdYj", flagYjOrTdYj);
        }

        intent.putExtra("beforeSelectedYeTaiIdArray", (Serializable) ytidlist);
        YeTaiNewStytleActivity.isShowJinE = isShowJinE;
        intent.putExtra("isShowJinE", isShowJinE);
        fragment.startActivityForResult(intent, requestCode);
    }


    /**
     * Same extras as the Fragment variant, except that isShowJinE is neither set here nor passed
     * in the Intent.
     */
    public static void startForResult(Activity activity, int pickerMode, int flagYjOrTdYj, YeTaiBean yeTaiBean, int requestCode, List<ParentTitleBean> ytidlist) {
        Intent intent = new Intent(activity, YeTaiNewStytleActivity.class);
        intent.putExtra("pickerMode", pickerMode);
        if (yeTaiBean != null) {
            intent.putExtra("depDate", yeTaiBean);
        }
        if (flagYjOrTdYj == 1) {
            intent.putExtra("flagYjOrTdYj", flagYjOrTdYj);
        }
        intent.putExtra("beforeSelectedYeTaiIdArray", (Serializable) ytidlist);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * These values match the ints stored through setIsSelect, so selection checks compare directly
     * against them.
     */
    protected static final int SELECT_FALSE = 0, SELECT_TRUE = 1;
    /**
     * Holds a restore mode rather than a flag. 1 means the earlier selection covered every item, 0
     * means it covered only some, and 3 means there was none, so defaults apply. Because it is
     * static, it keeps its value between launches.
     */
    protected static int SELECT_TRUE1 = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        setContentView(R.layout.activity_yetainew);
        mRvList = (RecyclerViewFinal) findViewById(R.id.rv_list);

        tv_yes = (Button) findViewById(R.id.tv_yes);
        tv_ret = (Button) findViewById(R.id.tv_ret);

        tv_yes.setOnClickListener(this);
        tv_ret.setOnClickListener(this);
        // initBundle must run first, since initData reads yeTaiBean and SELECT_TRUE1. initView
        // must run after initData so the adapters bind lists that are already filled.
        initBundle();
        initActionBar();
        initData();
        initView();
    }


    private void initBundle() {
        // pickerMode defaults to 1 and flagYjOrTdYj defaults to 0 when the caller did not supply
        // them.
        pickerMode = getIntent().getIntExtra("pickerMode", 1);
        yeTaiBean = (YeTaiBean) getIntent().getSerializableExtra("depDate");
        flagYjOrTdYj = getIntent().getIntExtra("flagYjOrTdYj", 0);
        List<ParentTitleBean> vlist = (List<ParentTitleBean>) getIntent().getSerializableExtra("beforeSelectedYeTaiIdArray");
        ytidlist = vlist;
        if (ytidlist != null) {
            // Example with 4 Data1 and 3 Data2 items, 7 in total: a list of 7 gives mode 1, a list
            // of 2 gives mode 0, and an empty or missing list gives mode 3. A list of 9 matches no
            // branch, so the value from the previous launch stays. Whenever a list is passed,
            // yeTaiBean must be present, because its sizes are read here.
            if (ytidlist.size() > 0 && ytidlist.size() == yeTaiBean.Data1.size() + yeTaiBean.Data2.size()) {
                SELECT_TRUE1 = 1;
            } else if (ytidlist.size() > 0 && ytidlist.size() < yeTaiBean.Data1.size() + yeTaiBean.Data2.size()) {
                SELECT_TRUE1 = 0;
            } else if (ytidlist.size() == 0) {
                SELECT_TRUE1 = 3;
            }

        } else {
            SELECT_TRUE1 = 3;
        }
    }

    public void initActionBar() {
        toolbar = (Toolbar) this.findViewById(R.id.base_toolbar_org);
        barTitle = (TextView) this.findViewById(R.id.bar_title_org);
        setSupportActionBar(toolbar);
        // Clears the built-in toolbar title so that only the custom barTitle TextView shows a
        // title.
        getSupportActionBar().setTitle("");
        setBarTitle("业态");
        setBarBack(true);
    }

    public void setBarTitle(String title) {
        barTitle.setText(title);
    }

    public void setBarBack(boolean isDisplay) {
        if (isDisplay) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Pairs each picker style with its int code, which toNumber returns.
     */
    public enum MODE {
        SINGLE(1), ROUND(2), ;
        private int iNum = 0;

        private MODE(int _iNum) {
            this.iNum = _iNum;
        }

        public int toNumber() {
            return iNum;
        }
    }


    /**
     * Parents must be built before children, because in mode 0 initChilds overwrites the parent
     * flags by index.
     */
    private void initData() {
        initParents();
        initChilds();
    }

    private void initParents() {
        for (int iCounter = 0; iCounter < parents.length; iCounter++) {
            ParentTitleBean parentShoping = new ParentTitleBean();
            parentShoping.setName(parents[iCounter]);
            // In the default mode the first group is always checked, and the second group is
            // checked only when isShowJinE is true.
            if (SELECT_TRUE1 == 3) {
                if (isShowJinE) {
                    parentShoping.setIsSelect(1);
                } else {
                    if (iCounter == 0) {
                        parentShoping.setIsSelect(1);
                    } else {
                        parentShoping.setIsSelect(0);
                    }
                }
            } else {
                // Modes 0 and 1 start every group checked. For mode 0, initChilds then unchecks
                // any group that is not fully covered.
                parentShoping.setIsSelect(1);
            }

            parentShopings.add(parentShoping);
        }
    }

    private void initChilds() {
        ArrayList<Integer> selectedIndexes1 = new ArrayList<>();
        selectedIndexes1.clear();
        ArrayList<Integer> selectedIndexes2 = new ArrayList<>();
        selectedIndexes2.clear();
        List<List<ParentTitleBean>> childShopings_ = new ArrayList<>();
        List<ParentTitleBean> childShoping0_ = new ArrayList<>();
        List<ParentTitleBean> childShoping1_ = new ArrayList<>();
        // Data1 children always start checked. In mode 0 the restore loops below then narrow them
        // down.
        for (int iCounter = 0; iCounter < yeTaiBean.Data1.size(); iCounter++) {
            ParentTitleBean childShoping = new ParentTitleBean();
            childShoping.setID(yeTaiBean.Data1.get(iCounter).ID);
            childShoping.setName(yeTaiBean.Data1.get(iCounter).Name);
            childShoping.setBuildType(yeTaiBean.Data1.get(iCounter).BuildType);
            childShoping.setIsSelect(1);
            childShoping0_.add(childShoping);
        }
        for (int iCounter = 0; iCounter < yeTaiBean.Data2.size(); iCounter++) {
            ParentTitleBean childShoping = new ParentTitleBean();
            childShoping.setID(yeTaiBean.Data2.get(iCounter).ID);
            childShoping.setName(yeTaiBean.Data2.get(iCounter).Name);
            childShoping.setBuildType(yeTaiBean.Data2.get(iCounter).BuildType);
            // Follows the same default rule as the second group row in initParents.
            if (SELECT_TRUE1 == 3) {
                if (isShowJinE) {
                    childShoping.setIsSelect(1);
                } else {
                    childShoping.setIsSelect(0);
                }
            } else {
                childShoping.setIsSelect(1);
            }

            childShoping1_.add(childShoping);
        }
        // Partial restore. For each earlier id, every child that does not match is unchecked, and
        // matching indexes are recorded. Example: Data1 holds A, B, C and the earlier list is [A,
        // X], where X is in Data2. Pass A records index 0 and unchecks B and C. Pass X unchecks
        // all three. The later loop then rechecks A.
        if (SELECT_TRUE1 == 0) {
            for (int j = 0; j < ytidlist.size(); j++) {
                for (int i = 0; i < childShoping0_.size(); i++) {
                    if (ytidlist.get(j).getID().equals(childShoping0_.get(i).getID())) {
                        selectedIndexes1.add(i);
                    } else {
                        childShoping0_.get(i).setIsSelect(0);
                    }
                }
            }
            // The group row stays checked only if the number of matched indexes equals the group
            // size. Otherwise it is unchecked.
            if (selectedIndexes1.size() > 0 && selectedIndexes1.size() < childShoping0_.size()) {
                parentShopings.get(0).setIsSelect(0);
            } else if (selectedIndexes1.size() == childShoping0_.size()) {
                parentShopings.get(0).setIsSelect(1);
            } else if (selectedIndexes1.size() == 0) {
                parentShopings.get(0).setIsSelect(0);
            }

            // Rechecks the recorded matches, undoing the unchecking that later passes of the id
            // loop applied to them.
            for (int j = 0; j < selectedIndexes1.size(); j++) {
                for (int i = 0; i < childShoping0_.size(); i++) {
                    childShoping0_.get(selectedIndexes1.get(j)).setIsSelect(1);
                }
            }
            for (int j = 0; j < ytidlist.size(); j++) {
                for (int i = 0; i < childShoping1_.size(); i++) {
                    if (ytidlist.get(j).getID().equals(childShoping1_.get(i).getID())) {
                        selectedIndexes2.add(i);
                    } else {
                        childShoping1_.get(i).setIsSelect(0);
                    }
                }
            }
            if (selectedIndexes2.size() > 0 && selectedIndexes2.size() < childShoping1_.size()) {
                parentShopings.get(1).setIsSelect(0);
            } else if (selectedIndexes2.size() == childShoping1_.size()) {
                parentShopings.get(1).setIsSelect(1);
            } else if (selectedIndexes2.size() == 0) {
                parentShopings.get(1).setIsSelect(0);
            }

            for (int j = 0; j < selectedIndexes2.size(); j++) {
                for (int i = 0; i < childShoping1_.size(); i++) {
                    childShoping1_.get(selectedIndexes2.get(j)).setIsSelect(1);
                }
            }


        }
        childShopings_.add(childShoping0_);
        childShopings_.add(childShoping1_);

        // Copies each child into a fresh bean that carries only name, ID and selection, leaving
        // BuildType out. These copies are what the grids toggle and what yesSelectItem returns.
        for (int iCounter = 0; iCounter < childShopings_.size(); iCounter++) {
            List<ParentTitleBean> childShopings = new ArrayList<>();
            List<ParentTitleBean> childShopings_t = childShopings_.get(iCounter);
            for (int jCounter = 0; jCounter < childShopings_t.size(); jCounter++) {
                ParentTitleBean childShoping = new ParentTitleBean();
                childShoping.setName(childShopings_t.get(jCounter).getName());
                childShoping.setID(childShopings_t.get(jCounter).getID());
                childShoping.setIsSelect(childShopings_t.get(jCounter).getIsSelect());
                childShopings.add(childShoping);
            }
            this.childShopings.add(childShopings);
        }
    }

    /**
     * 设置一级与二级分类列表
     */
    private void initView() {

        // The outer vertical list has one row per group. Each row holds its own checkbox and a
        // nested grid of that group's children.
        mRvList.setLayoutManager(new LinearLayoutManager(App.getContext()));
        mCommonAdapter = new CommonAdapter<ParentTitleBean>(App.getContext(), R.layout.listitem_shop, parentShopings) {

            @Override
            public void convert(ViewHolder holder, ParentTitleBean parentShoping, final int position) {
                // 一级分类的名称
                holder.setText(R.id.tv_yetai_name, parentShoping.getName());
                CheckBox cb_select = holder.getView(R.id.cb_select);     // 设置是否全选
                // Re-evaluated on every bind, so notifyDataSetChanged on the outer adapter redraws
                // each group checkbox from parentShopings.
                cb_select.setChecked(parentShoping.getIsSelect() == SELECT_TRUE);

                RecyclerViewFinal rvList = holder.getView(R.id.rv_list);
                // A new two-column manager and child adapter are created on every bind. A refresh
                // of the outer list therefore rebuilds the grids from the current child lists.
                gridLayoutManagerManager = new GridLayoutManager(App.getContext(), 2);
                rvList.setLayoutManager(gridLayoutManagerManager);
                // The row position selects the matching child list, which relies on the two lists
                // staying parallel.
                final List<ParentTitleBean> childShopings = YeTaiNewStytleActivity.this.childShopings.get(position);  // 二级分类数据集合
                CommonAdapter rvAdapter = new CommonAdapter<ParentTitleBean>(App.getContext(), R.layout.listitem_shop_child, childShopings) {

                    // 二级分类
                    @Override
                    public void convert(ViewHolder holder, ParentTitleBean parentShoping, int position) {
                        holder.setText(R.id.tv_yetai_name, parentShoping.getName());
                        holder.setChecked(R.id.cb_select, parentShoping.getIsSelect() == SELECT_TRUE);
                    }
                };
                rvList.setAdapter(rvAdapter);
                rvList.setOnItemClickListener(new HeaderAndFooterRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder vh, int position2) {
                        // Passes both the outer position and the child position, so the handler
                        // can update the group row that owns this grid.
                        changeChildSelectStatus(childShopings, rvAdapter, cb_select, position, position2);
                    }
                });
            }
        };
        mRvList.setAdapter(mCommonAdapter);
        mRvList.setOnItemClickListener(new HeaderAndFooterRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {

                // Tapping a group row toggles the whole group at once.
                changeSelectStatus(position);
            }
        });

    }

    /**
     * Flips the group flag and then forces every child in that group to the same value. Example:
     * tapping a checked row unchecks it and all of its children.
     */
    protected void changeSelectStatus(int position) {
        if (parentShopings.get(position).getIsSelect() == SELECT_TRUE) {
            parentShopings.get(position).setIsSelect(SELECT_FALSE);
            resetChildSelectAllItemStatusArray(SELECT_FALSE, childShopings.get(position));
        } else {
            parentShopings.get(position).setIsSelect(SELECT_TRUE);
            resetChildSelectAllItemStatusArray(SELECT_TRUE, childShopings.get(position));
        }
        isSelectAll();      // 判断是否全选
        mCommonAdapter.notifyDataSetChanged();  // 大类型列表适配器
    }

    /**
     * Toggles one child, then recomputes its group row from the children. Example: a group of two
     * checked children becomes unchecked as soon as one child is tapped, and checked again once
     * both are checked.
     */
    protected void changeChildSelectStatus(List<ParentTitleBean> childShopings, CommonAdapter rvAdapter, CheckBox cb_select, int position, int position2) {
        // 如果选择项为选中就变为不选中，否则变为选中

        if (childShopings.get(position2).getIsSelect() == SELECT_TRUE) {
            childShopings.get(position2).setIsSelect(SELECT_FALSE);
        } else {
            childShopings.get(position2).setIsSelect(SELECT_TRUE);
        }
        rvAdapter.notifyDataSetChanged();
        // The checkbox is also set directly, so it updates immediately rather than waiting for the
        // outer rebind.
        if (childIsSelectAll(childShopings)) {                // 通过二级分类判断当前一级分类是否为全选状态，如果全选就改变一级状态改为选中，并更新界面
            parentShopings.get(position).setIsSelect(SELECT_TRUE);
            cb_select.setChecked(true);
        } else {
            parentShopings.get(position).setIsSelect(SELECT_FALSE);
            cb_select.setChecked(false);
        }
        isSelectAll();
        mCommonAdapter.notifyDataSetChanged();
    }

    // 判断一级项是否全选
    boolean isSelectAll() {
        // Returns true for an empty list, and false as soon as any group row is unchecked.
        for (int i = 0; i < parentShopings.size(); i++) {
            if (parentShopings.get(i).getIsSelect() == SELECT_FALSE) {
                return false;
            }
        }
        return true;
    }

    // 判断二级项是否全选
    boolean childIsSelectAll(List<ParentTitleBean> childShoping) {
        // Treats an empty group as fully selected.
        for (int i = 0; i < childShoping.size(); i++) {
            if (childShoping.get(i).getIsSelect() == SELECT_FALSE) {
                return false;
            }
        }
        return true;
    }

    // 判断二级项是否全不选
    boolean childUnSelectAll(List<ParentTitleBean> childShoping) {
        // Returns true when no child is checked, which includes an empty list.
        for (int i = 0; i < childShoping.size(); i++) {
            if (childShoping.get(i).getIsSelect() == SELECT_TRUE) {
                return false;
            }
        }
        return true;
    }

    // 通过一级条目更改当前二级条目的状态  是否选中
    void resetChildSelectAllItemStatusArray(int isSelectAll, List<ParentTitleBean> childShoping) {
        for (int i = 0; i < childShoping.size(); i++) {
            childShoping.get(i).setIsSelect(isSelectAll);
        }
        // The outer refresh rebinds every row, which rebuilds the child grids, so no separate grid
        // refresh is needed.
        mCommonAdapter.notifyDataSetChanged();
    }

    // 重置为默认选择状态
    void resetSelectAllItemStatusArray(int isSelectAll) {
        // initParents and initChilds append to these lists, so both must be cleared first or the
        // rows would be duplicated.
        parentShopings.clear();
        childShopings.clear();
        // Mode 3 rebuilds the default state: every Data1 child is checked, and Data2 children are
        // checked only when isShowJinE is true. The selection passed in at launch is ignored.
        SELECT_TRUE1 = 3;
        initData();
        mCommonAdapter.notifyDataSetChanged();  // 大类别适配器


    }


    void yesSelectItem() {
        List<ParentTitleBean> allChoseIds = new ArrayList<>();
        for (int i = 0; i < childShopings.size(); i++) {
            for (int j = 0; j < childShopings.get(i).size(); j++) {
                // Compares against 1, the same value as SELECT_TRUE, and walks the groups in
                // order, so Data1 picks come before Data2 picks.
                if (childShopings.get(i).get(j).getIsSelect() == 1) {
                    allChoseIds.add(childShopings.get(i).get(j));
                }
            }
        }
        // An empty pick keeps the screen open with a toast instead of returning a result.
        if (allChoseIds.size() == 0) {
            CommonUtils.showToast("请至少选择一个");
        } else {
            Intent intent = new Intent();
            intent.putExtra("selectedYeTaiIdArray", (Serializable) allChoseIds);
            intent.putExtra("isShowJinE", isShowJinE);
            // The caller must check for result code 10088 to read selectedYeTaiIdArray and
            // isShowJinE.
            setResult(10088, intent);
            finish();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Finishing without setResult makes the caller receive RESULT_CANCELED, so the
                // earlier selection is left unchanged.
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yes:
                yesSelectItem();
                break;
            case R.id.tv_ret:
                // Resets to the default selection built by mode 3, not to the selection this
                // screen was opened with.
                resetSelectAllItemStatusArray(1);
                break;
        }
    }

}
