/*
 * Lists subscription-addition detail rows for one team and date range, 20 rows per page, with
 * pull-to-refresh, load-more, a text search and a status filter. Every request sets its own arg1
 * tag, and onRequestSuccess branches on that tag to handle list pages, filter options, or the room
 * lookup behind a row tap. currentPage is shared state: refresh, search, date and filter changes
 * reset it to 0 so that the next reply replaces mList, while onLoadMore advances it so that the
 * reply is appended. The filter options are fetched once, cached in filterBean and handed to a
 * separate filter screen. The chosen tag is read back from preferences in setViews.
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
import com.lanvavio.app.adapter.comm.SubscriptionIncreaseDetailAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.CommonFilterBean;
import com.lanvavio.app.mode.bean.CommonFilterEntity;
import com.lanvavio.app.mode.bean.DelayDetailBean;
import com.lanvavio.app.mode.bean.SimpleSelectorBean;
import com.lanvavio.app.mode.bean.SubIncreaseBean;
import com.lanvavio.app.mode.entity.CustomerInfo;
import com.lanvavio.app.mode.entity.SimpleSelector;
import com.lanvavio.app.mode.entity.SubIncrease;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.SPUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.SearchView;
import com.lanvavio.app.view.SimpleDatePicker;
import com.lanvavio.app.view.TitleView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.maxwin.view.SuperXlistView;
import me.maxwin.view.XListView;

/**
 * 认购新增明细
 */
public class SubscriptionIncreaseDetailFragment extends HxBaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener, SimpleDatePicker.OnTimeSelectListener, XListView.IXListViewListener, SearchView.SearchListener {

    /**
     * These three tags tell the page, room and filter replies apart in onRequestSuccess, so their
     * values must stay distinct.
     */
    private int REQUEST_DATA = 102;
    private int REQUEST_ROOM_DATA = 103;
    private int REQUEST_FILTER = 104;
    /**
     * 开始日期
     */
    private String start_time;
    /**
     * 结束日期
     */
    private String end_time;
    /**
     * 组织机构ID
     */
    private String orgId;
    private SuperXlistView lv_main;
    /**
     * 团队ID
     */
    private String teamId;

    /**
     * 日期选择器
     */
    private SimpleDatePicker date_picker;

    /**
     * 搜索控件
     */
    private SearchView search_view;
    /**
     * 主适配器
     */
    private SubscriptionIncreaseDetailAdapter adapter;

    private List<SubIncrease> mList = new ArrayList<SubIncrease>();
    /**
     * 筛选组件数据
     */
    private CommonFilterBean filterBean;
    /**
     * 搜索条件
     */
    private String searchText;
    /**
     * 筛选条件
     */
    private String filter_info;

    /**
     * 当前页
     */
    private int currentPage = 0;
    /**
     * 每页加载数量
     */
    private final int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subscription_increase_detail;
    }

    @Override
    public void initViews(ViewGroup container) {
        initView();
        setTitle("认购新增管理");
        // Removes any stored filter tag before the first request, so setViews can only pick up a
        // tag chosen after this screen opened.
        SPUtils.remove(getActivity(), "key_filter_tag");
        orgId = getPostString("key_org_id");
        teamId = getPostString("key_team_id");
        start_time = getPostString("KEY_START_TIME");
        end_time = getPostString("KEY_END_TIME");
        findViews();
        requestData();
    }

    @Override
    public void setViews(ViewGroup container) {
        String tag = (String) SPUtils.get(getActivity(), "key_filter_tag", "");
        // A tag is applied only when it is non-empty and differs from the one already applied, so
        // coming back with the same choice does not fetch again. A changed tag restarts at page 0.
        if (!TextUtils.isEmpty(tag) && !tag.equals(filter_info)) {
            filter_info = tag;
            currentPage = 0;
            requestData();
        }
    }


    private void findViews() {
        search_view = (SearchView) rootView.findViewById(R.id.search_view);
        search_view.setHintText("房号、客户姓名");
        search_view.setOnSearchListener(this);
        TitleView title_view = (TitleView) rootView.findViewById(R.id.title_view);
        title_view.setNormalTitle(getResources().getStringArray(R.array.title_subscribe_increase_detail));
        lv_main = (SuperXlistView) rootView.findViewById(R.id.lv_main);
        lv_main.setOnRefreshListener("SubscriptionIncreaseDetailFragment", this);//上拉加载向下刷新
        lv_main.setPullLoadEnable(false);//初始化设置为上拉不加载
        adapter = new SubscriptionIncreaseDetailAdapter(getActivity());
        lv_main.setAdapter(adapter);
        adapter.setList(mList);
        lv_main.setOnItemClickListener(this);
        ImageView iv_right_btn = (ImageView) rootView.findViewById(R.id.iv_right_btn);
        iv_right_btn.setVisibility(View.VISIBLE);
        iv_right_btn.setImageResource(R.drawable.filter_white);
        iv_right_btn.setOnClickListener(this);
        date_picker = (SimpleDatePicker) rootView.findViewById(R.id.date_picker);
        date_picker.setOnTimeSelectListener(this);
        // Both dates are applied or neither is; otherwise both fields take the picker's own range.
        if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
            date_picker.setDateTime(start_time, end_time);
        } else {
            start_time = date_picker.getDateStartTime();
            end_time = date_picker.getDateEndTime();
        }
    }

    @Override
    public void onRequestSuccess(Message msg) {
        if (msg.arg1 == REQUEST_DATA) {
            SubIncreaseBean bean = (SubIncreaseBean) msg.obj;
            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                if (adapter != null) {
                    // The first page replaces the rows and later pages append; for example, the
                    // rows of page 1 go after the 20 already shown.
                    if (currentPage == 0) {
                        if (!ListUtils.isEmpty(mList)) {
                            mList.clear();
                        }
                    }
                    mList.addAll(bean.Data);
                    adapter.notifyDataSetChanged();
                    if (currentPage == 0) {
                        lv_main.setSelection(0);//回滚到顶部
                    }
                    // Load-more turns on once the row count of this reply reaches pageSize: 20 rows
                    // turns it on, 19 turns it off. The count covers only the last page.
                    if (bean.Data.size() > pageSize - 1) {
                        lv_main.setPullLoadEnable(true);
                    } else {
                        lv_main.setPullLoadEnable(false);
                    }
                }
            } else {
                // On a later page, an empty or failed reply keeps the rows already loaded, steps the
                // page number back and shows the message.
                if (currentPage == 0) {
                    mList.clear();
                    adapter.notifyDataSetChanged();
                    lv_main.setPullLoadEnable(false);
                } else {
                    currentPage--;
                }
                ToastUtil.makeShortText(context, bean.msg);
            }
        } else if (msg.arg1 == REQUEST_FILTER) {
            SimpleSelectorBean bean = (SimpleSelectorBean) msg.obj;
            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                // This local list shadows the field mList. It only builds the filter options and
                // leaves the displayed rows untouched.
                List<CommonFilterEntity> mList = new ArrayList<>();
                for (SimpleSelector entity : bean.Data) {
                    // Each option uses the selector's name for both of its first two values and
                    // carries the selector's isSay flag.
                    mList.add(new CommonFilterEntity(entity.getName(), entity.getName(), entity.getIsSay()));
                }
                // Cached here, so later taps on the filter button skip requestFilter and go
                // straight to jumpToFilter.
                filterBean = new CommonFilterBean(mList, "状态");
                jumpToFilter();
            } else {
                ToastUtil.makeShortText(context, bean.msg);
            }
        } else if (msg.arg1 == REQUEST_ROOM_DATA) {
            DelayDetailBean bean = (DelayDetailBean) msg.obj;
            // Both the opportunity list and the room list must contain rows, and only the first
            // entry of each is used.
            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.getData_Opp()) && !ListUtils.isEmpty(bean.getData_Room())) {
                List<CustomerInfo> list = bean.getData_Opp();
                List<CustomerInfo> list2 = bean.getData_Room();
                CustomerInfo info2 = list2.get(0);
                CustomerInfo info1 = list.get(0);
                // The first opportunity record takes the title and ID of the first room record
                // before it is passed to the customer detail screen.
                info1.setTitle(info2.getTitle());
                info1.setID(info2.getID());
                Bundle args = new Bundle();
                args.putSerializable("key_room_info", info1);
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, BusinessCustomerDetailFragment.class.getName(), args));
            } else {
                ToastUtil.makeShortText(context, bean.msg);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ListUtils.isEmpty(mList)) {
            // The tap position is one ahead of the mList index, so position 1 reads the first
            // entry.
            SubIncrease sub = mList.get(position - 1);
            String bId = sub.getPICOID();
            String rId = sub.getRoomGUID();
            // The row's PICOID and RoomGUID feed a room lookup. Navigation happens only when that
            // reply arrives, in the REQUEST_ROOM_DATA branch.
            requestRoomData(bId, rId);
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_btn: {
                // The first tap fetches the options, and the filter screen opens when that reply
                // arrives. Later taps reuse the cached filterBean.
                if (filterBean == null) {
                    requestFilter();
                } else {
                    jumpToFilter();
                }
                break;
            }

        }

    }


    /**
     * 请求数据
     */
    private void requestData() {
        Message msg = new Message();
        msg.arg1 = REQUEST_DATA;
        msg.setTarget(mHandler);
        // The type argument is fixed here rather than a level. The page and size go as text, so
        // page 1 sends "1" and "20", together with teamId, the search text and the filter tag,
        // which stay null until they are first set.
        API.getOrderADD(msg, PreferencesUtils.getString("brarefenUserid"), "4", orgId, start_time, end_time, teamId, currentPage + "", pageSize + "", searchText, filter_info);
    }

    /**
     * 请求筛选条件数据
     */
    private void requestFilter() {
        Message msg = new Message();
        msg.arg1 = REQUEST_FILTER;
        msg.setTarget(mHandler);
        // Fetches the selector list with a fixed argument; the reply is handled under
        // REQUEST_FILTER.
        API.getMultiSelectList(msg, "2");
    }

    /**
     * 跳转筛选页面
     */
    private void jumpToFilter() {
        Bundle args = new Bundle();
        // The cached option set travels serialized in the arguments of the filter screen.
        args.putSerializable("key_filter_bean", filterBean);
        FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, SubscriptionDelayFilterFragment.class.getName(), args));
    }

    @Override
    public void onStartTimeSelect(String selectTime) {
        start_time = selectTime;
        // A date change restarts paging, so the reply replaces the list instead of being appended
        // to it.
        currentPage = 0;
        requestData();
    }


    @Override
    public void onEndTimeSelect(String selectTime) {
        end_time = selectTime;
        currentPage = 0;
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        date_picker.dismiss();
    }

    @Override
    public void OnSearch(String value) {
        // A new search term restarts at page 0, and the value is sent exactly as received.
        searchText = value;
        currentPage = 0;
        requestData();
    }

    @Override
    public void onRefresh() {
        currentPage = 0;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request. If that page comes back empty or failed,
        // onRequestSuccess steps it back, so the next load-more asks for the same page again.
        currentPage++;
        requestData();
    }

    /**
     * 加载房间信息
     */
    private void requestRoomData(String bId, String rId) {
        Message msg = new Message();
        msg.arg1 = REQUEST_ROOM_DATA;
        msg.setTarget(mHandler);
        API.getCstOppRoomInfoByPR(msg, PreferencesUtils.getString("brarefenUserid"), bId, rId);
    }

    @Override
    public void showWaiting() {
        // Loading later pages skips the waiting dialog and leaves only the list's own loading
        // state visible.
        if (currentPage == 0) {
            super.showWaiting();
        }
    }

    @Override
    public void clearWaiting() {
        super.clearWaiting();
        // Ends the list's refresh or load-more state whenever waiting is cleared, whatever kind of
        // request finished.
        lv_main.completeLoad();
    }
}
