/*
 * Shows a building's rooms in a fixed-header table, with a drop-down tree for choosing another
 * building and a search box. When the fragment starts, it reads the building id and name from its
 * arguments and requests that building's rooms. Tapping the title bar loads the top level of the
 * tree. Expanding a tree row requests that row's children and inserts them after it, and tapping a
 * leaf switches the building and reloads the table. Both server calls answer through mHandler into
 * onRequestSuccess, which tells them apart by msg.arg1. The tree is a flat list whose rows are
 * removed by flagging them first and sweeping them out afterwards.
 */
package com.lanvavio.app.fragment.housesource;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.HouseTreeAdapter;
import com.lanvavio.app.adapter.table.HomeSourceTableAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.FYXKAllInfo;
import com.lanvavio.app.mode.bean.FilterBean;
import com.lanvavio.app.mode.bean.HouseTreeBean;
import com.lanvavio.app.mode.bean.ProcessFilterBean;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.StringUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.widget.table.TableFixHeaders;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 房源树楼栋
 */
public class HouseSourceBuildingFragment extends HxBaseFragment implements View.OnClickListener, TextView.OnEditorActionListener, HouseTreeAdapter.OnTreeTitleClikListener {
    /**
     * Fixed-header table of the current building's rooms; it is made visible only when the room
     * request succeeds.
     */
    private TableFixHeaders table;
    private EditText et_search;
    /**
     * Building id sent to getRoomByBldGUID; it starts as the "key_id" argument and is replaced
     * when a tree leaf is chosen.
     */
    private String bId;
    private ListView lv_tree;
    /**
     * These two tags are put in msg.arg1 so onRequestSuccess can tell the room response from the
     * tree response.
     */
    private final int REQUESTDATA = 102;
    private final int REQUESTTITLE = 101;
    private String title_name;
    /**
     * Id of the node whose children the tree request asks for; the empty string asks for the top
     * level.
     */
    private String selectId = "";
    /**
     * Tree depth of the rows being requested and created; it is reset from the saved preference
     * and raised by one on each expansion.
     */
    private int groupType;
    private HouseTreeAdapter treeAdapter;
    /**
     * Flat list of tree rows in display order, with each parent's children placed directly after
     * it.
     */
    private List<HouseTreeBean> houseList = new ArrayList<HouseTreeBean>();
    /**
     * The row whose children are loading, or null at the top level.
     */
    private String parentId;
    private String parentName;
    private TextView tv_info;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_house_source_building;
    }

    @Override
    public void setViews(ViewGroup container) {
    }


    @Override
    public void onRequestSuccess(Message msg) {
        // Tree response: a non-empty list is inserted into the tree, and an empty or failed one
        // only refreshes the list so rows removed before the request disappear.
        if (msg.arg1 == REQUESTTITLE) {
            FilterBean tree_list = (FilterBean) msg.obj;
            if (tree_list.ret.equals("1")) {
                if (!ListUtils.isEmpty(tree_list.Data)) {
                    initMyWheel(tree_list.Data);
                } else {
                    if (treeAdapter != null) {
                        treeAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (treeAdapter != null) {
                    treeAdapter.notifyDataSetChanged();
                }
                ToastUtil.makeShortText(context, tree_list.msg);
            }
        } else if (msg.arg1 == REQUESTDATA) {
            // Room response: the table is shown and refilled on success, and hidden otherwise.
            FYXKAllInfo sourceBuild = (FYXKAllInfo) msg.obj;
            if (sourceBuild.ret.equals("1")) {
                table.setVisibility(View.VISIBLE);
                initTableData(sourceBuild);
            } else {
                table.setVisibility(View.GONE);
                ToastUtil.makeShortText(context, sourceBuild.msg);
            }
        }
    }


    /**
     * Turns each returned node into a tree row at the current groupType under parentId, inserts
     * the rows after their parent (or at the end for the top level) and scrolls to the parent.
     */
    private void initMyWheel(List<ProcessFilterBean> Data) {
        lv_tree.setVisibility(View.VISIBLE);
        // The adapter is created on the first tree response and given houseList; later calls only
        // edit the list and notify.
        if (treeAdapter == null) {
            treeAdapter = new HouseTreeAdapter(getActivity(), this);
            lv_tree.setAdapter(treeAdapter);
            treeAdapter.setList(houseList);
        }

        List<HouseTreeBean> new_list = new ArrayList<HouseTreeBean>();
        for (ProcessFilterBean item : Data) {
            if (parentName == null) {
                HouseTreeBean new_item = new HouseTreeBean(groupType, item.getName(), item.getID(), parentId, false, item.getName());
                new_list.add(new_item);
            } else {
                // The parent's name is joined with "-", so parent "Block A" with child "Unit 2"
                // gives "Block A-Unit 2".
                HouseTreeBean new_item = new HouseTreeBean(groupType, item.getName(), item.getID(), parentId, false, parentName + "-" + item.getName());
                new_list.add(new_item);
            }
        }

        if (!TextUtils.isEmpty(parentId)) {
            int index = 0;
            // Keeps the last matching position; if no row matches, index stays 0 and the children
            // go in at position 1. With rows [a, b] and parentId b, index is 1 and the children
            // start at position 2.
            for (int i = 0; i < houseList.size(); i++) {
                if (parentId.equals(houseList.get(i).getItemId()))
                    index = i;
            }
            houseList.addAll((index + 1), new_list);
        } else {
            houseList.addAll(new_list);
        }
        treeAdapter.notifyDataSetChanged();
        // Scrolls to the expanded parent row, or to the top after a top-level load.
        if (!TextUtils.isEmpty(parentId)) {
            for (int i = 0; i < houseList.size(); i++) {
                if (parentId.equals(houseList.get(i).getItemId())) {
                    lv_tree.setSelection(i);
                }
            }
        } else {
            lv_tree.setSelection(0);
        }
    }

    private void initTableData(FYXKAllInfo sourceBuild) {
        table.setAdapter(new HomeSourceTableAdapter(getActivity(), sourceBuild, title_name));
    }

    @Override
    public void initViews(ViewGroup container) {
        super.initView();
        findViews();
        setSearchTitle();
        bId = getPostString("key_id");
        // Starting tree depth comes from the "brarefen_group_type" preference, falling back to
        // "0".
        groupType = StringUtils.getValue(PreferencesUtils.getString(getActivity(), "brarefen_group_type", "0"));
        title_name = getPostString("key_text");
        tv_info.setText(title_name);
        // Loads the rooms of the building passed in as "key_id".
        requestDatas();
    }

    private void findViews() {
        table = (TableFixHeaders) rootView.findViewById(R.id.table);
        et_search = (EditText) rootView.findViewById(R.id.et_search);
        lv_tree = (ListView) rootView.findViewById(R.id.lv_tree);
        et_search.setOnEditorActionListener(this);
        tv_info = (TextView) rootView.findViewById(R.id.tv_content);
    }

    private void setSearchTitle() {
        TextView view = (TextView) rootView.findViewById(R.id.tv_title);
        view.setText("请选择楼栋");
        rootView.findViewById(R.id.ll_title).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The title bar toggles the tree: first all expansion state is reset to the top level,
        // then the list is hidden if shown, or cleared and reloaded from the top otherwise.
        if (v.getId() == R.id.ll_title) {
            selectId = "";
            parentName = null;
            parentId = null;
            groupType = StringUtils.getValue(PreferencesUtils.getString(getActivity(), "brarefen_group_type", "0"));
            if (lv_tree.getVisibility() == View.VISIBLE) {
                lv_tree.setVisibility(View.GONE);
            } else {
                houseList.clear();
                requestTitleData();
            }
        }
    }

    private void requestTitleData() {
        Message msg = new Message();
        msg.arg1 = REQUESTTITLE;
        msg.setTarget(mHandler);
        API.getBldInfoTreeListByUID(msg, PreferencesUtils.getString("brarefenUserid"), selectId, "" + groupType);
    }

    private void requestDatas() {
        Message msg = new Message();
        msg.arg1 = REQUESTDATA;
        msg.setTarget(mHandler);
        API.getRoomByBldGUID(msg, bId);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action triggers a search; returning false leaves the event
        // unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
        }
        return false;
    }

    private void search() {
        // Blank or whitespace-only input shows a toast and stops; otherwise the field is cleared
        // and a search-detail fragment is pushed with the text as "key_text".
        String text = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            toast("请输入搜索内容");
            return;
        }
        et_search.setText("");
        Bundle bundle = new Bundle();
        bundle.putString("key_text", text);
        FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, HouseSourceSearchDetailFragment.class.getName(), bundle));
    }

    @Override
    public void onTitleClick(int groupType, String parentTitleId, int position, boolean expand, String parent_name) {
        if (!expand) {//展开
            parentId = parentTitleId;
            selectId = parentId;
            // Uses the clicked row's own level, before it is raised, so only its siblings are
            // closed.
            closeCurrentLevel(position, groupType);
            this.groupType = ++groupType;
            parentName = parent_name;

            // Removes every row at the new child level and deeper, which drops children loaded for
            // a previously opened sibling, before the new children are requested.
            toggleList2(this.groupType);
            removeDeleteList();
            requestTitleData();
        } else {//关闭
            // Collapsing flags every descendant of the row by following parentId links, then
            // sweeps them out.
            houseList.get(position).setExpand(false);
            toggleList(parentTitleId);
            removeDeleteList();
            treeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTitleClickTojump(String sName, String sID) {
        lv_tree.setVisibility(View.GONE);
        tv_info.setText(sName);
        bId = sID;
        title_name = sName;
        requestDatas();
    }

    /**
     * 关闭同级其它展开的树，展开当前树
     */
    private void closeCurrentLevel(int tar_position, int groupType) {
        // Only rows at the given level are touched: the tapped one is marked expanded and the rest
        // collapsed.
        for (int i = 0; i < houseList.size(); i++) {
            if (houseList.get(i).getGroupType() == groupType) {
                if (tar_position != i) {
                    houseList.get(i).setExpand(false);
                } else {
                    houseList.get(i).setExpand(true);
                }
            }
        }
    }

    private void toggleList(String parent_guid) {
        for (HouseTreeBean item : houseList) {
            // Recurses into each child before flagging it, so grandchildren at any depth are
            // flagged too; the list is only read during this walk, which is why removal waits for
            // removeDeleteList.
            if (!TextUtils.isEmpty(parent_guid) && parent_guid.equals(item.getParentId())) {
                String item_id = item.getItemId();
                toggleList(item_id);
                item.setDelete(true);
            }
        }
    }

    private void toggleList2(int groupType) {
        // Flags rows whose level is from groupType up to 4; for groupType 2 that is levels 2, 3
        // and 4.
        for (int i = groupType; i < 5; i++) {
            for (int j = 0; j < houseList.size(); j++) {
                if (houseList.get(j).getGroupType() == i) {
                    houseList.get(j).setDelete(true);
                }
            }
        }
    }

    private void removeDeleteList() {
        // Removes flagged rows through the iterator, which is how rows can be deleted while
        // walking the list.
        Iterator<HouseTreeBean> iter = houseList.iterator();
        while (iter.hasNext()) {
            HouseTreeBean item = iter.next();
            if (item.isDelete()) {
                iter.remove();
            }
        }
    }
}
