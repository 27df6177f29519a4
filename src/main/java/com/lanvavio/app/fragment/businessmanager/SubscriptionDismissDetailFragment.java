/*
 * Lists subscription clear/refund records for one org and team within a start–end date range, as a
 * paged, pull-to-refresh list with a filter screen. Each request is a Message tagged in arg1 and
 * sent through API to mHandler. onRequestSuccess routes each reply to refill the list, build the
 * filter choices, or open the customer detail page for a tapped row. The query is made of orgId,
 * teamId, start_time, end_time, currentPage and filter_info; changing a date, refreshing, loading
 * more or picking a new filter updates these and then calls requestData. The chosen filter comes
 * back through the SPUtils key "key_filter_tag", which setViews reads.
 */
package com.lanvavio.app.fragment.businessmanager;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.SubscriptionDismissDetailAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.fragment.customerquery.CustomerQueryDetailFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.CommonFilterBean;
import com.lanvavio.app.mode.bean.CommonFilterEntity;
import com.lanvavio.app.mode.bean.CustomerListDataBean;
import com.lanvavio.app.mode.bean.SimpleSelectorBean;
import com.lanvavio.app.mode.bean.SubDismissBean;
import com.lanvavio.app.mode.entity.CustomerInfo;
import com.lanvavio.app.mode.entity.SimpleSelector;
import com.lanvavio.app.mode.entity.SubDismiss;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.SPUtils;
import com.lanvavio.app.util.StringUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.SimpleDatePicker;
import com.lanvavio.app.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.SuperXlistView;
import me.maxwin.view.XListView;

/**
 * 认购清退管理详情
 */
public class SubscriptionDismissDetailFragment extends HxBaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener,
        SimpleDatePicker.OnTimeSelectListener, XListView.IXListViewListener {

    private SuperXlistView lv_main;
    private SimpleDatePicker date_picker;

    private SubscriptionDismissDetailAdapter adapter;

    private String orgId;

    private String teamId;

    /**
     * Last applied filter value, compared with the stored tag so the same filter is not requested
     * twice.
     */
    private String filter_info;

    /**
     * Zero-based page number. Page 0 replaces the rows and later pages append to them.
     */
    private int currentPage;

    /**
     * The tags need only differ from one another within this class, because replies are matched by
     * msg.arg1.
     */
    private int REQUEST_DATA = 102;

    private int REQUEST_CLIENT_INFO = 103;

    private int REQUEST_FILTER = 104;

    /**
     * Start of the date range. It comes from the arguments when both dates are given, and
     * otherwise from the date picker's own range.
     */
    private String start_time;

    private String end_time;
    /**
     * Cached filter choices, null until the first filter reply arrives.
     */
    private CommonFilterBean filterBean;

    private List<SubDismiss> mList = new ArrayList<>();

    @Override
    public void initViews(ViewGroup rootView) {
        initView();
        setTitle("认购清退管理");

        // Removes any filter tag left over from an earlier screen, so setViews does not apply it
        // here.
        SPUtils.remove(getActivity(), "key_filter_tag");

        orgId = getPostString("key_org_id");
        teamId = getPostString("key_team_id");
        // Both dates are read before findViews, which uses them to preset the picker or replaces
        // them from it.
        start_time = getPostString("KEY_START_TIME");
        end_time = getPostString("KEY_END_TIME");
        findViews();
        requestData();
    }

    private void findViews() {
        TitleView title_view = (TitleView) rootView.findViewById(R.id.title_view);
        title_view.setNormalTitle(getResources().getStringArray(R.array.title_subscribe_dismiss_detail));

        lv_main = (SuperXlistView) rootView.findViewById(R.id.lv_main);
        lv_main.setOnRefreshListener("SubscriptionDismissDetailFragment", this);
        lv_main.setPullLoadEnable(false);

        adapter = new SubscriptionDismissDetailAdapter(getActivity());
        lv_main.setAdapter(adapter);
        adapter.setList(mList);
        lv_main.setOnItemClickListener(this);

        ImageView iv_right_btn = (ImageView) rootView.findViewById(R.id.iv_right_btn);
        iv_right_btn.setVisibility(View.VISIBLE);
        iv_right_btn.setImageResource(R.drawable.filter_white);
        iv_right_btn.setOnClickListener(this);

        date_picker = (SimpleDatePicker) rootView.findViewById(R.id.date_picker);
        date_picker.setOnTimeSelectListener(this);
        // The picker is preset only when both dates are present. If either is missing, both are
        // taken from the picker, so the first request uses one consistent range.
        if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
            date_picker.setDateTime(start_time, end_time);
        } else {
            start_time = date_picker.getDateStartTime();
            end_time = date_picker.getDateEndTime();
        }

    }

    @Override
    public void setViews(ViewGroup rootView) {
        String sc = (String) SPUtils.get(getActivity(), "key_filter_tag", "");
        // A non-empty tag that differs from filter_info restarts the query from page 0; an empty
        // or unchanged tag does nothing.
        if (!TextUtils.isEmpty(sc) && !sc.equals(filter_info)) {
            filter_info = sc;
            currentPage = 0;
            requestData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subscription_dismiss_detail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ListUtils.isEmpty(mList)) {
            return;
        }
        // List positions run one ahead of mList indexes, so the row at position 1 reads mList
        // index 0.
        SubDismiss item = mList.get(position - 1);
        requestRoomData(item.getPICOID());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_btn:
                // The first tap fetches the choices, and the reply handler opens the filter
                // screen.
                if (filterBean == null) {
                    requestFilter();
                } else {
                    jumpToFilter();
                }
                break;
        }
    }

    private void requestData() {
        Message msg = new Message();
        msg.arg1 = REQUEST_DATA;
        msg.setTarget(mHandler);
        // "4" is the fixed show type. The date range is sent along with the team and page, and
        // filter_info is null until a filter is chosen.
        API.getOrderClear(msg, PreferencesUtils.getString("brarefenUserid"), "4", orgId, start_time, end_time, teamId,
                currentPage + "", filter_info);
    }

    private void requestFilter() {
        Message msg = new Message();
        msg.arg1 = REQUEST_FILTER;
        msg.setTarget(mHandler);
        API.getMultiSelectList(msg, "3");
    }

    private void jumpToFilter() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_filter_bean", filterBean);
        FragmentManager.addStackFragment(context,
                BaseFragment.getInstance(context, SubscriptionDelayFilterFragment.class.getName(), bundle));
    }

    private void requestRoomData(String picoID) {
        Message msg = new Message();
        msg.arg1 = REQUEST_CLIENT_INFO;
        msg.setTarget(mHandler);
        API.getCstOppInfoByPICOID(msg, PreferencesUtils.getString("brarefenUserid"), picoID);
    }

    @Override
    public void onRequestSuccess(Message msg) {
        if (msg.arg1 == REQUEST_DATA) {
            SubDismissBean bean = (SubDismissBean) msg.obj;
            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                if (adapter != null) {
                    // On page 0 the old rows are dropped before the new ones are added; later
                    // pages keep them.
                    if (currentPage == 0 && !ListUtils.isEmpty(mList)) {
                        mList.clear();
                    }
                    mList.addAll(bean.Data);
                    adapter.notifyDataSetChanged();
                    if (currentPage == 0) {
                        lv_main.setSelection(0);
                    }
                    // Here the whole accumulated list size is compared with the first row's Rows
                    // minus one. With Rows "20", a first page of 20 rows gives 20 > 19 and turns
                    // load-more on, while a first page of 12 rows turns it off.
                    if (!ListUtils.isEmpty(mList)
                            && mList.size() > (StringUtils.getValue(mList.get(0).getRows()) - 1)) {
                        lv_main.setPullLoadEnable(true);
                    } else {
                        lv_main.setPullLoadEnable(false);
                    }

                }
            } else {
                // A failed or empty first page empties the list and turns load-more off. On later
                // pages the rows already shown stay, and only the message is toasted.
                if (currentPage == 0) {
                    mList.clear();
                    adapter.notifyDataSetChanged();
                    lv_main.setPullLoadEnable(false);
                }
                ToastUtil.makeShortText(context, bean.msg);
            }
        } else if (msg.arg1 == REQUEST_FILTER) {
            SimpleSelectorBean bean = (SimpleSelectorBean) msg.obj;
            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                List<CommonFilterEntity> list = new ArrayList<>();
                for (SimpleSelector item : bean.Data) {
                    // Each option's name is used as both its label and its value, with isSay as
                    // the third field.
                    list.add(new CommonFilterEntity(item.getName(), item.getName(), item.getIsSay()));
                }
                filterBean = new CommonFilterBean(list, "清/退");
                jumpToFilter();
            } else {
                ToastUtil.makeShortText(context, bean.msg);
            }

        } else if (msg.arg1 == REQUEST_CLIENT_INFO) {
            CustomerListDataBean bean = (CustomerListDataBean) msg.obj;
            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                // Only the first customer record returned is passed on to the detail page.
                CustomerInfo personInfo = bean.Data.get(0);
                Bundle params = new Bundle();
                params.putSerializable("key_customer_info", personInfo);
                FragmentManager.addStackFragment(context,
                        BaseFragment.getInstance(context, CustomerQueryDetailFragment.class.getName(), params));
            } else {
                ToastUtil.makeShortText(context, bean.msg);
            }
        }
    }

    @Override
    public void onStartTimeSelect(String starttime) {
        // Picking either date restarts from page 0 and keeps the other end of the range.
        start_time = starttime;
        currentPage = 0;
        requestData();
    }

    @Override
    public void onEndTimeSelect(String endTime) {
        end_time = endTime;
        currentPage = 0;
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The date picker is dismissed whenever this view is torn down.
        date_picker.dismiss();
    }

    @Override
    public void onRefresh() {
        currentPage = 0;
        requestData();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        requestData();
    }

    @Override
    public void showWaiting() {
        // Only a first-page request shows the blocking wait indicator; load-more requests skip it.
        if (currentPage == 0) {
            super.showWaiting();
        }
    }

    @Override
    public void clearWaiting() {
        super.clearWaiting();
        // Each time the wait is cleared, the list's refresh or load-more state is ended as well.
        lv_main.completeLoad();
    }
}
