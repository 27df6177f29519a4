/*
 * Paged list of the user's login records. loadData requests page currentPage with a page size of
 * 20; onRefresh resets to page 0, and onLoadMore moves forward one page before requesting.
 * onRequestSuccess appends the returned records to mDataList, which the adapter was given once in
 * initViews, and initAdapter then refreshes the view and decides whether pull-to-load stays on.
 * Every path that fills mDataList puts a header row labelling device and time at position 0.
 */
package com.lanvavio.app.fragment;

import android.os.Message;
import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.LoginHistoryAdapter;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.LoginHistoryRecordBean;
import com.lanvavio.app.mode.entity.LoginHistoryRecord;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.maxwin.view.SuperXlistView;
import me.maxwin.view.XListView;

public class LoginHistoryFragment extends HxBaseFragment implements XListView.IXListViewListener {

    private SuperXlistView lv_main;
    private LoginHistoryAdapter adapter;
    /**
     * Mutated in place and never reassigned, because the adapter received this list once through
     * setList.
     */
    private List<LoginHistoryRecord> mDataList = new ArrayList<LoginHistoryRecord>();
    /**
     * Zero-based page index sent to the server, where 0 means the first page.
     */
    private int currentPage = 0;
    private final int LOAD_DATA = 101;

    @Override
    public void onRequestSuccess(Message msg) {
        if (msg.arg1 == LOAD_DATA) {
            LoginHistoryRecordBean loginHistoryRecordBean = (LoginHistoryRecordBean) msg.obj;
            if (loginHistoryRecordBean.ret.equals("1") && !ListUtils.isEmpty((List) loginHistoryRecordBean.Data)) {
                // A first-page result replaces everything but the header, which is added again so
                // it stays at position 0.
                if (currentPage == 0) {
                    mDataList.clear();
                    mDataList.add(new LoginHistoryRecord("登录设备", "登录时间"));
                }
                mDataList.addAll((Collection) loginHistoryRecordBean.Data);
                initAdapter();
            } else {
                // A ret other than "1" or an empty page toasts the server's msg and leaves the
                // list unchanged.
                toast(loginHistoryRecordBean.msg);
            }
        }
    }

    @Override
    public void initViews(ViewGroup rootView) {
        initView();
        this.setTitle("登录日志");
        lv_main = (SuperXlistView) rootView.findViewById(R.id.lv_main);
        lv_main.setOnRefreshListener("LoginHistoryFragment", this);
        adapter = new LoginHistoryAdapter(getActivity());

        mDataList.add(new LoginHistoryRecord("登录设备", "登录时间"));
        adapter.setList(mDataList);
        lv_main.setAdapter(adapter);
        lv_main.setPullLoadEnable(false);
        loadData();
    }

    private void initAdapter() {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        // The count includes the header row: a full first page of 20 records gives 21 rows and
        // turns load-more on, while 19 records give 20 rows and turn it off.
        if (!ListUtils.isEmpty(mDataList) && mDataList.size() > 20) {
            lv_main.setPullLoadEnable(true);
        } else {
            lv_main.setPullLoadEnable(false);
        }
        if (currentPage == 0 && !ListUtils.isEmpty(mDataList)) {
            lv_main.setSelection(0);
        }
    }

    @Override
    public void setViews(ViewGroup rootView) {

    }

    private void loadData() {
        Message msg = new Message();
        msg.arg1 = LOAD_DATA;
        msg.setTarget(mHandler);
        API.getLoginLogList(msg, PreferencesUtils.getString("brarefenUserid"), currentPage + "", "20");
    }

    @Override
    public void onRefresh() {
        currentPage = 0;
        loadData();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        loadData();
    }

    @Override
    public void clearWaiting() {
        // Also stops the list's refresh and load-more states whenever the base class hides its
        // waiting indicator.
        super.clearWaiting();
        onLoadComplete();
    }

    @Override
    public void showWaiting() {
        // Pages after the first show no base waiting indicator.
        if (currentPage == 0) {
            super.showWaiting();
        }
    }

    private void onLoadComplete() {
        lv_main.stopRefresh();
        lv_main.stopLoadMore();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_history;
    }

}
