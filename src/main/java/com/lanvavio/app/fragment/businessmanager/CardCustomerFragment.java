/*
 * Shows a paged list of booking-card customers that can be searched, sorted and filtered. Requests
 * carry either CUSDATA or REQUEST_FILTER in Message.arg1, and onRequestSuccess uses that value to
 * pick the branch. currentPage is shared state: page 0 replaces the contents of mList, and any
 * later page is appended to it. A search, a new filter or a sort tap resets the page to 0 and
 * reloads. The chosen filter comes back through the "key_filter_tag" preference, which setViews
 * reads and which initViews clears on entry.
 */
package com.lanvavio.app.fragment.businessmanager;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.CardCustomerAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.CardListBean;
import com.lanvavio.app.mode.bean.CommonFilterBean;
import com.lanvavio.app.mode.bean.CommonFilterEntity;
import com.lanvavio.app.mode.bean.SelectListBean;
import com.lanvavio.app.mode.entity.CardListEntity;
import com.lanvavio.app.mode.entity.SelectListEntity;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.SPUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.SearchView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.maxwin.view.SuperXlistView;
import me.maxwin.view.XListView;

/**
 * @des 排卡客户查询
 */
public class CardCustomerFragment extends HxBaseFragment implements SearchView.SearchListener,
        XListView.IXListViewListener, View.OnClickListener {
    private SearchView searchview;
    private CardCustomerAdapter mCardadapter;
    private SuperXlistView mlistView;
    private final int CUSDATA = 0x1005;
    private List<CardListEntity> mList = new ArrayList<>();
    /**
     * Zero-based page index, sent as a string together with a fixed page size of 15.
     */
    private int currentPage = 0;
    /**
     * The default OrderBy is the same value that the time sort header sets.
     */
    private String Search_Content = "", OrderBy = "ApproveTime";
    private LinearLayout ll_num, ll_time;
    private TextView tv_num, tv_time, tv_aname;
    private ImageView sort_01, sort_02;
    private CommonFilterBean filterBean;
    private final int REQUEST_FILTER = 0x1006;
    /**
     * Last filter value applied; setViews compares against it so an unchanged filter does not
     * trigger a reload.
     */
    private String filter_info;//条件筛选

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_customer;
    }

    @Override
    public void initViews(ViewGroup parent) {
        initView();
        setTitle("排卡管理");
        // Clears any filter left from an earlier visit, so it is not applied when this screen
        // opens.
        SPUtils.remove(getActivity(), "key_filter_tag");

        findviews();
        searchview.setHintText("客户姓名、身份证号、电话、卡号");
        initListener();
        currentPage = 0;
        mlistView.setOnRefreshListener("CustomerListQueryFragment",
                this);
        //排卡列表
        loadData();
    }

    @Override
    public void setViews(ViewGroup parent) {
        //筛选参数处理
        String temp = (String) SPUtils.get(getActivity(), "key_filter_tag", "");
        // Reloads only when the stored filter is non-empty and differs from the last one applied.
        // An empty stored value never triggers a reload.
        if (!TextUtils.isEmpty(temp) && !temp.equals(filter_info)) {
            filter_info = temp;
            currentPage = 0;
            mList.clear();
            if (mCardadapter != null) {
                mCardadapter.notifyData(3);
            }
            // Both sort headers go back to the unselected look, because the reload uses the
            // current OrderBy without any header showing as selected.
            ischecked(ll_num, tv_num, sort_01, false);
            ischecked(ll_time, tv_time, sort_02, false);
            loadData();
        }
    }

    private void findviews() {
        searchview = (SearchView) rootView.findViewById(R.id.searchview);
        mlistView = (SuperXlistView) rootView.findViewById(R.id.lv_main);
        tv_aname = (TextView) rootView.findViewById(R.id.tv_aname);
        ll_num = (LinearLayout) rootView.findViewById(R.id.ll_num);
        tv_num = (TextView) rootView.findViewById(R.id.tv_num);
        sort_01 = (ImageView) rootView.findViewById(R.id.iv_sort1);
        ll_time = (LinearLayout) rootView.findViewById(R.id.ll_time);
        tv_time = (TextView) rootView.findViewById(R.id.tv_time);
        sort_02 = (ImageView) rootView.findViewById(R.id.iv_sort2);
        ImageView iv_right = (ImageView) rootView.findViewById(R.id.iv_right_btn);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.filter_white);
        /**
         * 筛选状态
         */
        iv_right.setOnClickListener(this);

        /**
         * 排序
         */
        ll_num.setOnClickListener(this);
        ll_time.setOnClickListener(this);
    }

    private void initadapter() {
        if (mCardadapter == null) {
            mCardadapter = new CardCustomerAdapter(getActivity());
            mCardadapter.setList(mList);
            mlistView.setAdapter(mCardadapter);
        } else {
            mCardadapter.notifyDataSetChanged();
        }
        // Pull-to-load-more is enabled only above 14 rows, that is, after at least one full page
        // of 15. For example, a first page of 12 rows disables it, while a first page of 15
        // enables it.
        if (!ListUtils.isEmpty(mList) && mList.size() > 14) {
            mlistView.setPullLoadEnable(true);
        } else {
            mlistView.setPullLoadEnable(false);
        }
    }

    private void initListener() {
        searchview.setOnSearchListener(this);
    }


    @Override
    public void onRequestSuccess(Message msg) {
        // The refresh and load-more indicators are stopped on every reply, before the branch is
        // chosen.
        onLoad();
        if (msg.arg1 == CUSDATA) {
            CardListBean mData = (CardListBean) msg.obj;
            if (mData.ret.equals("1") && !ListUtils.isEmpty(mData.Data)) {
                // Page 0 replaces the list; later pages are added after the rows already loaded.
                if (currentPage == 0) {
                    mList.clear();
                }
                tv_aname.setText(mData.getTitleName());
                mList.addAll(mData.Data);
                initadapter();
            } else {
                // A failed first page empties the list on screen. A failed later page keeps the
                // rows already loaded and only shows the server message.
                if (currentPage == 0) {
                    mList.clear();
                    initadapter();
                }
                ToastUtil.makeShortText(context,
                        mData.msg);
            }
        } else if (msg.arg1 == REQUEST_FILTER) {
            SelectListBean data = (SelectListBean) msg.obj;
            if (data.ret.equals("1") && !ListUtils.isEmpty(data.Data)) {
                List<CommonFilterEntity> list = new ArrayList<>();
                for (SelectListEntity e : data.Data) {
                    // Each option's name is passed for both of the first two constructor
                    // arguments, together with its IsSay value.
                    list.add(new CommonFilterEntity(e.getName(), e.getName(), e.getIsSay()));
                }
                // The bean is cached, so later taps on the filter button open the filter page
                // without a new request.
                filterBean = new CommonFilterBean(list, "状态");
                jumpToFilter();
            } else {
                ToastUtil.makeShortText(context, data.msg);
            }
        }
    }

    private void loadData() {
        Message message = new Message();
        message.arg1 = CUSDATA;
        message.setTarget(mHandler);
        // Besides the user id, the request carries the search text, the filter, the page, the page
        // size, the OrderBy key and the values "AID", "PID" and "ATYGUID" from the fragment's
        // arguments.
        API.getCusBookingCount(message,
                /*userid*/PreferencesUtils.getString("brarefenUserid"),
                /*aid*/getPostString("AID"),
                Search_Content,
                filter_info,
                currentPage + "",
                "15",
                /*pid*/getPostString("PID"),
                /*atyguid*/getPostString("ATYGUID"),
                OrderBy);
    }

    @Override
    public void OnSearch(String content) {
        Search_Content = content;
        currentPage = 0;
        mList.clear();
        if (mCardadapter != null) {
            mCardadapter.notifyData(3);
        }
        ischecked(ll_num, tv_num, sort_01, false);
        ischecked(ll_time, tv_time, sort_02, false);
        loadData();
    }

    @Override
    public void onRefresh() {
        currentPage = 0;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page; onRequestSuccess appends the result because currentPage is no
        // longer 0.
        currentPage += 1;
        loadData();
    }

    private void onLoad() {
        mlistView.stopRefresh();
        mlistView.stopLoadMore();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_right_btn) {
            // The first tap fetches the status options; onRequestSuccess then builds filterBean
            // and opens the filter page.
            if (filterBean == null) {
                requestFilter();
            } else {
                jumpToFilter();
            }

        } else if (id == R.id.ll_num) {
            ischecked(ll_num, tv_num, sort_01, true);
            ischecked(ll_time, tv_time, sort_02, false);
            // The rows already loaded are reordered at once through the adapter. OrderBy is then
            // set before onRefresh, because loadData reads it when it fetches page 0 in the
            // server's order.
            sortDataList(1);
            OrderBy = "ActiveNum";
            onRefresh();
        } else if (id == R.id.ll_time) {
            ischecked(ll_time, tv_time, sort_02, true);
            ischecked(ll_num, tv_num, sort_01, false);
            sortDataList(2);
            OrderBy = "ApproveTime";
            onRefresh();
        }

    }

    private void jumpToFilter() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_filter_bean", filterBean);
        // The selection made on the filter page is read back from "key_filter_tag" in setViews.
        FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,
                SubscriptionDelayFilterFragment.class.getName(), bundle));
    }

    private void requestFilter() {
        Message message = new Message();
        message.arg1 = REQUEST_FILTER;
        message.setTarget(mHandler);
        API.getStatusSelectList(message);
    }

    /**
     * Applies the selected style (white background, blue text, down arrow) or the unselected style
     * (grey background, dark text, up arrow) to one sort header.
     */
    public void ischecked(LinearLayout lay, TextView tv, ImageView img,
                          Boolean choice) {
        if (choice) {
            lay.setBackgroundColor(getResources().getColor(R.color.white));
            tv.setTextColor(getResources().getColor(R.color.t_title_blue));
            img.setImageResource(R.drawable.order_down);
        } else {
            lay.setBackgroundColor(getResources().getColor(R.color.bg_dbee));
            tv.setTextColor(getResources().getColor(R.color.bg_3333));
            img.setImageResource(R.drawable.order_up);
        }
    }

    private void sortDataList(int type) {
        if (!ListUtils.isEmpty(mList)) {
            // Does nothing when the list is empty. The onClick handler passes type 1 for the count
            // sort and type 2 for the time sort.
            mCardadapter.notifyData(type);
            mlistView.setSelection(0);
        }
    }

    @Override
    public void showWaiting() {
        // The waiting indicator appears only for page 0 loads; when later pages load, it stays
        // hidden.
        if (currentPage == 0) {
            super.showWaiting();
        }
    }
}
