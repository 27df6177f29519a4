/*
 * Lists subscription-delay records for one org and team as a paged, pull-to-refresh list with
 * search and a filter screen. Each request goes out through API as a Message tagged in arg1 and
 * targeted at mHandler. onRequestSuccess routes the reply by that tag to refresh the list, build
 * the filter choices, or open a customer detail page. currentPage, searchText and filter_info
 * together make up the query; search, refresh, load-more and a new filter each change them and
 * then call requestData. The filter screen hands its choice back through the SPUtils key
 * "key_filter_tag", which setViews reads.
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
import com.lanvavio.app.adapter.comm.SubscriptionListAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.CommonFilterBean;
import com.lanvavio.app.mode.bean.CommonFilterEntity;
import com.lanvavio.app.mode.bean.DelayDetailBean;
import com.lanvavio.app.mode.bean.SimpleSelectorBean;
import com.lanvavio.app.mode.bean.SubDelayBean;
import com.lanvavio.app.mode.entity.CustomerInfo;
import com.lanvavio.app.mode.entity.SimpleSelector;
import com.lanvavio.app.mode.entity.SubDelay;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.SPUtils;
import com.lanvavio.app.util.StringUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.SearchView;
import com.lanvavio.app.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.SuperXlistView;
import me.maxwin.view.XListView;

public class SubscriptionDelayListFragment extends HxBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, SearchView.SearchListener, XListView.IXListViewListener {

    private SuperXlistView lv_main;
    private SearchView search_view;

    private SubscriptionListAdapter adapter;

    private String orgId;

    private String teamId;

    /**
     * Last filter value applied, compared with the stored tag so the same filter is not requested
     * twice.
     */
    private String filter_info;

    /**
     * Zero-based page, sent as a string. Page 0 replaces the rows and later pages append to them.
     */
    private int currentPage;

    /**
     * The three request tags differ so that onRequestSuccess can route each reply by msg.arg1.
     */
    private int REQUEST_DATA = 102;

    private int REQUEST_ROOM_DATA = 103;

    private int REQUEST_FILTER = 104;

    /**
     * Cached filter choices. They stay null until the first filter reply, after which the filter
     * button opens the screen without fetching again.
     */
    private CommonFilterBean filterBean;

    private String searchText;

    private List<SubDelay> mList = new ArrayList<>();

    @Override
    public void initViews(ViewGroup rootView) {
        initView();
        setTitle("认购延期管理");
        findViews();
        // Removes any filter tag left over from an earlier screen, so setViews does not apply it
        // to this list.
        SPUtils.remove(getActivity(), "key_filter_tag");
        orgId = getPostString("key_org_id");
        teamId = getPostString("key_team_id");
        requestData();
    }

    @Override
    public void setViews(ViewGroup rootView) {
        // A non-empty tag that differs from filter_info restarts the query from page 0; an empty
        // or unchanged tag leaves everything as it is.
        String sc = (String) SPUtils.get(getActivity(), "key_filter_tag", "");
        if (!TextUtils.isEmpty(sc) && !sc.equals(filter_info)) {
            filter_info = sc;
            currentPage = 0;
            requestData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subscription_manager_list;
    }

    private void findViews() {
        search_view = (SearchView) rootView.findViewById(R.id.search_view);
        search_view.setHintText("房号、客户姓名");
        search_view.setOnSearchListener(this);

        lv_main = (SuperXlistView) rootView.findViewById(R.id.lv_main);
        lv_main.setOnRefreshListener("SubscriptionDelayListFragment", this);
        // Load-more stays off until a reply returns a full page.
        lv_main.setPullLoadEnable(false);

        adapter = new SubscriptionListAdapter(getActivity());
        lv_main.setAdapter(adapter);
        adapter.setList(mList);
        lv_main.setOnItemClickListener(this);

        TitleView titleView = (TitleView) rootView.findViewById(R.id.title_view);
        titleView.setNormalTitle(getResources().getStringArray(R.array.title_subscribe_detail));

        ImageView iv_right_btn = (ImageView) rootView.findViewById(R.id.iv_right_btn);
        iv_right_btn.setVisibility(View.VISIBLE);
        iv_right_btn.setImageResource(R.drawable.filter_white);
        iv_right_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_btn:
                // The first tap fetches the choices, and the reply handler then opens the filter
                // screen itself.
                if (filterBean == null) {
                    requestFilter();
                } else {
                    jumpToFilter();
                }
                break;
        }
    }

    private void jumpToFilter() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_filter_bean", filterBean);
        FragmentManager.addStackFragment(context,
                BaseFragment.getInstance(context, SubscriptionDelayFilterFragment.class.getName(), bundle));
    }

    private void requestFilter() {
        Message msg = new Message();
        msg.arg1 = REQUEST_FILTER;
        msg.setTarget(mHandler);
        API.getMultiSelectList(msg, "1");
    }

    private void requestData() {
        Message msg = new Message();
        msg.arg1 = REQUEST_DATA;
        msg.setTarget(mHandler);
        // "4" is the fixed show type at this level. searchText and filter_info are still null
        // until the first search or filter.
        API.getOrderDelay(msg, PreferencesUtils.getString("brarefenUserid"), "4", orgId, teamId,
                currentPage + "", searchText, filter_info);
    }

    private void requestRoomData(String picoID, String roomGuid) {
        Message msg = new Message();
        msg.arg1 = REQUEST_ROOM_DATA;
        msg.setTarget(mHandler);
        API.getCstOppRoomInfoByPR(msg, PreferencesUtils.getString("brarefenUserid"), picoID, roomGuid);
    }

    @Override
    public void onRequestSuccess(Message msg) {
        if (msg.arg1 == REQUEST_DATA) {
            SubDelayBean bean = (SubDelayBean) msg.obj;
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
                        // Scrolls back to the top after a fresh first page.
                        lv_main.setSelection(0);
                    }
                    // The first item's Rows is the count compared against. With Rows "20", 20
                    // items in this response turn load-more on and 19 turn it off.
                    if (!ListUtils.isEmpty(mList)
                            && bean.Data.size() > (StringUtils.getValue(mList.get(0).getRows()) - 1)) {
                        lv_main.setPullLoadEnable(true);
                    } else {
                        lv_main.setPullLoadEnable(false);
                    }

                }
            } else {
                // A failed or empty first page empties the list and turns load-more off. On a
                // later page the counter steps back so the next load-more asks for the same page:
                // if page 2 fails, currentPage returns to 1 and the next onLoadMore requests 2
                // again.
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
                List<CommonFilterEntity> list = new ArrayList<>();
                // Each option's name is used as both its label and its value, with isSay as the
                // third field.
                for (SimpleSelector item : bean.Data) {
                    list.add(new CommonFilterEntity(item.getName(), item.getName(), item.getIsSay()));
                }
                filterBean = new CommonFilterBean(list, "延期情况");
                jumpToFilter();
            } else {
                ToastUtil.makeShortText(context, bean.msg);
            }

        } else if (msg.arg1 == REQUEST_ROOM_DATA) {
            DelayDetailBean bean = (DelayDetailBean) msg.obj;
            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.getData_Opp())
                    && !ListUtils.isEmpty(bean.getData_Room())) {
                List<CustomerInfo> oppList = bean.getData_Opp();
                List<CustomerInfo> roomList = bean.getData_Room();
                // Only the first record of each list is used; both lists were checked as non-empty
                // above. The room record's title and ID are copied onto the opportunity record
                // before it is passed to the detail page.
                CustomerInfo oppEntity = oppList.get(0);
                CustomerInfo roomEntity = roomList.get(0);
                oppEntity.setTitle(roomEntity.getTitle());
                oppEntity.setID(roomEntity.getID());
                Bundle params = new Bundle();
                params.putSerializable("key_room_info", oppEntity);
                FragmentManager.addStackFragment(context,
                        BaseFragment.getInstance(context, BusinessCustomerDetailFragment.class.getName(), params));
            } else {
                ToastUtil.makeShortText(context, bean.msg);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ListUtils.isEmpty(mList)) {
            return;
        }
        // List positions run one ahead of mList indexes here, so the row at position 1 reads mList
        // index 0.
        SubDelay item = mList.get(position - 1);
        requestRoomData(item.getPICOID(), item.getRoomGUID());
    }

    @Override
    public void OnSearch(String str) {
        searchText = str;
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
