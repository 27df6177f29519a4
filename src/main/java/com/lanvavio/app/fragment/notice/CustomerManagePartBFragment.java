/*
 * Lets the user pick one salesperson from a team and passes that choice back through shared
 * preferences. The team is requested for the unit_id and sale_id arguments. The reply is split
 * into one organisation header plus a list of sellers, which CustomerManagerTypeBAdapter shows as
 * a single expandable group. mDataList holds the full seller list while bean's list is the
 * displayed one, which searchText rebuilds from mDataList. CommitData stores the checked seller
 * under the keys that CustomerManagerInfoFragment.setViews reads and removes, then pops back to
 * it.
 */
package com.lanvavio.app.fragment.notice;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.notice.CustomerManagerTypeBAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.ManagerPartBDataBean;
import com.lanvavio.app.mode.bean.PartBBean;
import com.lanvavio.app.mode.entity.ManagerPartBData;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.SPUtils;
import com.lanvavio.app.view.AnimatedExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 客户过期后分配详情
 */
public class CustomerManagePartBFragment extends BaseFragment implements View.OnClickListener {
    private AnimatedExpandableListView lv_expand;
    private LinearLayout ll_search;
    private TextView btn_confirm;
    private EditText et_name;
    private CustomerManagerTypeBAdapter adapter;
    /**
     * Tag placed in msg.arg1 so mHandler can recognise the team-list reply.
     */
    private int GETGROUPDATA = 306;
    /**
     * Stays null until the first successful load, and searchText and CommitData return without
     * acting while it is null.
     */
    private PartBBean bean;
    /**
     * Unfiltered copy of the sellers, used as the source every time the search filter is applied
     * or cleared.
     */
    private List<ManagerPartBData> mDataList = new ArrayList<>();

    @Override
    public void setViews(ViewGroup parent) {

    }

    @Override
    public void initViews(ViewGroup parent) {
        this.initView();
        this.setTitle("分配后团队");
        findViews();
        initListener();
        // These ids are put into the bundle by CustomerManagerInfoFragment when its assign row is
        // tapped.
        String mgrID = getPostString("sale_id");
        String unitID = getPostString("unit_id");
        getData(unitID, mgrID);
    }


    private void initListener() {
        ll_search.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        et_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The keyboard's search action runs the same filter as the search button.
                // Returning false leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText();
                }
                return false;
            }
        });
    }

    private void findViews() {
        lv_expand = (AnimatedExpandableListView) rootView.findViewById(R.id.lv_expand);
        ll_search = (LinearLayout) rootView.findViewById(R.id.ll_search);
        btn_confirm = (TextView) rootView.findViewById(R.id.btn_confirm);
        et_name = (EditText) rootView.findViewById(R.id.et_name);
        lv_expand.setGroupIndicator(null);
    }

    private void getData(String unitID, String mgrID) {
        Message msg = new Message();
        msg.arg1 = GETGROUPDATA;
        msg.setTarget(mHandler);
        API.getSalesmanInfo(msg, unitID, mgrID, PreferencesUtils.getString("brarefenUserid"));
    }

    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: // 显示加载
                    showWaiting();
                    break;
                case 2: // 请求失败
                    clearWaiting();
                    CommonUtils.showToast((msg.obj != null && msg.obj instanceof BaseEntity) ? (!TextUtils.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).error : ((BaseEntity) msg.obj).msg) : "网络请求失败，请重试");
                    break;
                case 1: // 请求成功
                    clearWaiting();
                    if (msg.obj == null) {
                        return;
                    }
                    if (msg.arg1 == GETGROUPDATA) {
                        ManagerPartBDataBean bean = (ManagerPartBDataBean) msg.obj;
                        // Unlike the other notice screens, a non-"1" ret or empty data shows no
                        // message and leaves the list empty.
                        if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                            setDatas(bean.Data);
                        }
                    }
                    break;
                case 4: // 取消加载
                    clearWaiting();
                    break;
            }
        }
    };

    /**
     * Rows whose IsSalesman is exactly "0" only fill the header, and any other value counts as a
     * seller. Because later non-empty header values overwrite earlier ones, the last row wins for
     * each field. For example, rows [header "X", s1, header "Y", s2] give the org name "Y" and the
     * sellers [s1, s2].
     */
    private void setDatas(List<ManagerPartBData> data) {
        bean = new PartBBean();
        List<ManagerPartBData> seller = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if ("0".equals(data.get(i).getIsSalesman())) {
                if (!TextUtils.isEmpty(data.get(i).getOrgName())) {
                    bean.setOrgName(data.get(i).getOrgName());
                }
                if (!TextUtils.isEmpty(data.get(i).getOrgID())) {
                    bean.setOrgID(data.get(i).getOrgID());
                }
                if (!TextUtils.isEmpty(data.get(i).getTotal())) {
                    bean.setTotal(data.get(i).getTotal());
                }
            } else {
                seller.add(data.get(i));
            }
        }
        // bean's list and mDataList are separate lists holding the same element objects. The
        // filter can therefore clear the displayed list without losing sellers, and a check made
        // while filtered is still there after the filter is cleared.
        bean.setmList(seller);
        mDataList.clear();
        mDataList.addAll(seller);
        adapter = new CustomerManagerTypeBAdapter(getActivity(), bean);
        lv_expand.setAdapter(adapter);
        // The adapter is given one header, so group 0 is the whole team and is opened straight
        // away.
        lv_expand.expandGroup(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                searchText();
                break;
            case R.id.btn_confirm:
                CommitData();
                break;
        }
    }

    private void CommitData() {
        // Only sellers in the currently displayed, possibly filtered, list are scanned. If more
        // than one is checked, the last one in display order is the one committed.
        if (bean != null && !ListUtils.isEmpty(bean.getmList())) {
            String new_user_id = null;
            String new_user_name = null;
            String org_name = null;
            for (int i = 0; i < bean.getmList().size(); i++) {
                if (bean.getmList().get(i).ischecked()) {
                    new_user_id = bean.getmList().get(i).getUserID();
                    new_user_name = bean.getmList().get(i).getEmployeeName();
                    org_name = bean.getmList().get(i).getOrgName();
                }
            }
            // With nothing checked the user gets a prompt and stays on this screen.
            if (TextUtils.isEmpty(new_user_id)) {
                toast("请选择团队人员");
                return;
            }
            if (new_user_id != null) {
                // These three keys hand the choice to CustomerManagerInfoFragment, which clears
                // them after reading so each choice is applied only once.
                SPUtils.put(getActivity(), "new_user_id", new_user_id);
            }
            if (new_user_name != null) {
                SPUtils.put(getActivity(), "new_user_name", new_user_name);
            }
            if (org_name != null) {
                SPUtils.put(getActivity(), "org_name", org_name);
            }
            FragmentManager.popFragment(context);
        }
    }

    private void searchText() {
        if (bean == null) {
            return;
        }
        String content = et_name.getText().toString().trim();
        // An empty or whitespace-only query restores the full seller list.
        if (TextUtils.isEmpty(content)) {
            bean.getmList().clear();
            bean.getmList().addAll(mDataList);
            adapter.notifyDataSetChanged();
            return;
        }
        if (!ListUtils.isEmpty(mDataList)) {
            bean.getmList().clear();
            // The match is a case-sensitive substring test on the employee name, so "an" matches
            // "Jane" but not "ANN".
            for (ManagerPartBData data : mDataList) {
                if (data.getEmployeeName().contains(content)) {
                    bean.getmList().add(data);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_manage_part_b;
    }
}
