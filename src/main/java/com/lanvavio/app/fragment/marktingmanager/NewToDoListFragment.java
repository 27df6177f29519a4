/*
 * Shows a paged list of pending workflow items, grouped under header rows by creation time. A left
 * drawer picks one of three list types (values 1 to 3); a drawer pick or the initial setViews
 * resets to page 0 and requests, while pull-up load-more increments the page. Replies arrive in
 * mHandler, where initDatas merges items into mKeyList/mMap and flattens them into mDataList for
 * the adapter. Tapping a non-header row opens a web detail fragment. A filter string stored under
 * key_filter_new_todo is sent with every request; it is removed when the view is created, and the
 * filter button opens a separate filter screen.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.NewTodoAdapter;
import com.lanvavio.app.adapter.comm.SideSelectAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.NewTodoBean;
import com.lanvavio.app.mode.bean.SideSelectBean;
import com.lanvavio.app.mode.entity.NewTodoData;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.SuperXlistView;
import me.maxwin.view.XListView;

/**
 * 新版待审流程
 *
 */
public class NewToDoListFragment extends BaseFragment implements View.OnClickListener ,
        AdapterView.OnItemClickListener, XListView.IXListViewListener{

    private SuperXlistView lv_main;
    private DrawerLayout drawer_layout;
    private ImageView iv_open_draw;
    private ListView lv_drawer;
    private RelativeLayout rl_filter;

    private int QUERYDATA = 111;
    /**
     * List kind sent with each request, 1 to 3 from the drawer; it starts at 1 to match the
     * preselected first option.
     */
    private int type = 1;
    /**
     * Zero-based page index; 0 means a refresh that discards earlier groups.
     */
    private int currentPage;

    /**
     * Group keys in first-seen order, because the HashMap below does not keep insertion order;
     * mMap holds each key's items.
     */
    private ArrayList<String> mKeyList = new ArrayList<String>();
    private Map<String, List<NewTodoData>> mMap = new HashMap<String, List<NewTodoData>>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_todo;
    }

    @Override
    public void initViews(ViewGroup viewGroup) {
        initView();
        setTitle("待审流程");
        // Removing the stored filter makes each newly created screen start unfiltered.
        SPUtils.remove(getActivity(), "key_filter_new_todo");
        findViews();
        initListener();
        initLeftOption();
    }

    private void initLeftOption() {
        String left[] = {"待办事项", "已办事项", "待阅事项"};
        int image[] = {R.drawable.message_flow_db, R.drawable.message_flow_yb, R.drawable.message_flow_yy};
        List<SideSelectBean> list = new ArrayList<SideSelectBean>();
        // Option i gets type value i + 1, and only the first starts selected.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                list.add(new SideSelectBean(image[i], left[i], i + 1, true));
            } else {
                list.add(new SideSelectBean(image[i], left[i], i + 1, false));
            }
        }
        SideSelectAdapter adapter = new SideSelectAdapter(getActivity(), new SideSelectAdapter.OnSideTypeClickListener() {
            @Override
            public void onSideClick(int ty) {
                // type is set before onRefresh because requestDatas reads it.
                drawer_layout.closeDrawer(Gravity.LEFT);
                type = ty;
                showWaiting();
                onRefresh();
            }
        });
        lv_drawer.setAdapter(adapter);
        adapter.setList(list);
    }

    private void initListener() {
        iv_open_draw.setOnClickListener(this);
        rl_filter.setOnClickListener(this);
        lv_main.setOnItemClickListener(this);
    }

    private void findViews() {
        lv_main = (SuperXlistView) rootView.findViewById(R.id.lv_mains);
        lv_main.setOnRefreshListener("NewToDoListFragment", this);
        // Load-more stays off until NotifyAdapter finds enough rows to enable it.
        lv_main.setPullLoadEnable(false);
        drawer_layout = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        iv_open_draw = (ImageView) rootView.findViewById(R.id.iv_open_draw);
        lv_drawer = (ListView) rootView.findViewById(R.id.lv_drawer);
        rl_filter = (RelativeLayout) rootView.findViewById(R.id.rl_filter);
    }

    @Override
    public void setViews(ViewGroup viewGroup) {
        showWaiting();
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_open_draw:
                drawer_layout.openDrawer(Gravity.LEFT);
                break;
            case R.id.rl_filter:
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, NewTodoFilterFragment.class.getName()));
                break;
        }
    }

    Handler mHandler = new Handler() {

        // what: 1 success, 2 failure, 4 stop waiting
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    clearWaiting();
                    if (message.obj != null && message.arg1 == QUERYDATA) {
                        NewTodoBean bean = (NewTodoBean) message.obj;
                        // A non-"1" ret shows the message, but Data is still passed on, so such a
                        // reply on page 0 still clears the list.
                        if (!bean.ret.equals("1")) {
                            toast(bean.msg);
                        }
                        initDatas(bean.Data);
                    }
                    break;
                case 2:
                    clearWaiting();
                    // Undoes the increment from onLoadMore so the next attempt asks for the same
                    // page; on a refresh the page is already 0.
                    if (currentPage > 0) {
                        currentPage--;
                    }
                    BaseEntity baseEntity = null;
                    String fail = "网络请求失败，请重试";
                    if (message.obj != null && message.obj instanceof BaseEntity) {
                        baseEntity = (BaseEntity) message.obj;
                        if (!TextUtils.isEmpty(baseEntity.error)) {
                            fail = baseEntity.error;
                        } else {
                            fail = baseEntity.msg;
                        }

                    }
                    CommonUtils.showToast(fail);
                    break;
                case 4:
                    clearWaiting();
                    break;
            }

        }
    };

    private NewTodoAdapter adapter;
    List<NewTodoData> mDataList = new ArrayList<NewTodoData>();

    /**
     * Page 0 drops the old groups; later pages add items to existing groups or append new keys.
     * mDataList is then rebuilt in place, since the adapter was created with this list: for each
     * key, a header (tag true, the time, and the count as a string) followed by its items.
     * Example: times T1, T1, T2 give header T1 "2", item, item, header T2 "1", item.
     */
    private void initDatas(List<NewTodoData> list) {
        mDataList.clear();
        if (currentPage == 0) {
            mKeyList.clear();
            mMap.clear();
        }
        if (!ListUtils.isEmpty(list)) {
            for (NewTodoData data : list) {
                if (mMap.containsKey(data.getCreateTime())){
                    mMap.get(data.getCreateTime()).add(data);
                }else{
                    List<NewTodoData> tempList = new ArrayList<NewTodoData>();
                    tempList.add(data);
                    mMap.put(data.getCreateTime(), tempList);
                    mKeyList.add(data.getCreateTime());
                }
            }
        }else{
            // An empty reply on page 0 just shows an empty list; only on a later page does it
            // report that there is no more data.
            if (currentPage > 0){
                toast("没有更多数据");
            }
        }

        for (String key : mKeyList) {
            List<NewTodoData> temp = mMap.get(key);
            NewTodoData data = new NewTodoData();
            data.setCreateTime(key);
            data.setTag(true);
            data.setListSize(temp.size() + "");
            mDataList.add(data);
            mDataList.addAll(temp);
        }
        NotifyAdapter();
    }

    private void NotifyAdapter() {

        if (adapter == null) {
            adapter = new NewTodoAdapter(mDataList, getActivity());
            lv_main.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The count includes header rows, so enabling needs at least 10 rows; for example, one
        // group of 9 items makes 10 rows and enables load-more.
        if (!ListUtils.isEmpty(mDataList) && mDataList.size() > 9) {
            lv_main.setPullLoadEnable(true);
        } else {
            lv_main.setPullLoadEnable(false);
        }
        // After a refresh the list scrolls back to the top.
        if (currentPage == 0 && mDataList.size() > 0) {
            lv_main.setSelection(0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is shifted by one, treating position 0 as the list's own header view;
        // out-of-range rows such as a footer are ignored.
        int index = position - 1;
        if (index < 0 || index >= mDataList.size()) {
            return;
        }
        NewTodoData data = mDataList.get(index);
        // Header rows are not clickable; only real items open the detail page with their run and
        // entity IDs.
        if (!data.isTag()){
            Bundle bundle = new Bundle();
            bundle.putString("key_run_id", data.getRuntrecordid());
            bundle.putString("key_enti_id", data.getEntiid());
            FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, ToDoWebFragment.class.getName(), bundle));
        }
    }

    private void requestDatas(){
        Message msg = new Message();
        msg.arg1 = QUERYDATA;
        msg.setTarget(mHandler);
        // Sends the page number and a page size of "10" as strings, with the stored filter
        // defaulting to "" when none is saved.
        API.getToDoList_New(msg, PreferencesUtils.getString("brarefenUserid"), type+"", currentPage+"", "10", (String)SPUtils.get(getContext(), "key_filter_new_todo", ""));
    }

    @Override
    public void onRefresh() {
        currentPage = 0;
        requestDatas();

    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and the failure branch lowers it again.
        currentPage ++;
        requestDatas();
    }

    private void Complete() {
        lv_main.stopRefresh();
        lv_main.stopLoadMore();

    }

    @Override
    public void clearWaiting() {
        super.clearWaiting();
        Complete();
    }
}
