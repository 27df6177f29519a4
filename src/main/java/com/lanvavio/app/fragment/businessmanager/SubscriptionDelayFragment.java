/*
 * Shows one level of a drill-down of subscription-delay rows, fetched for the stored user id plus
 * the show type and org id passed in the arguments. initViews reads the arguments, wires the list
 * and sends one request; the reply arrives through mHandler at onRequestSuccess, which refills the
 * shared mList that the adapter already holds. Tapping a row whose isSay is "1" pushes either a
 * deeper copy of this fragment or, once the type is above 2, the paged list fragment.
 */
package com.lanvavio.app.fragment.businessmanager;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.SubscriptionAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.SubDelayBean;
import com.lanvavio.app.mode.entity.SubDelay;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 认购延期管理
 */
public class SubscriptionDelayFragment extends HxBaseFragment implements AdapterView.OnItemClickListener {

    private ListView lv_main;

    private SubscriptionAdapter adapter;

    /**
     * Tag put in msg.arg1 so onRequestSuccess can recognise the reply to requestData.
     */
    private int REQUEST_DATA = 101;

    /**
     * Drill-down depth. It is 1 unless the arguments carry key_show_type, and each tapped level
     * passes it on plus one.
     */
    private int currentType = 1;

    private String orgId;

    private List<SubDelay> mList = new ArrayList<>();

    @Override
    public void initViews(ViewGroup rootView) {
        initView();
        setTitle("认购延期管理");
        findViews();

        // These are read after findViews but before requestData, because the request sends both
        // values.
        currentType = getPostInt("key_show_type", 1);
        orgId = getPostString("key_org_id");

        requestData();
    }

    private void findViews() {
        TitleView title_view = (TitleView) rootView.findViewById(R.id.title_view);
        lv_main = (ListView) rootView.findViewById(R.id.lv_main);

        title_view.setNormalTitle(getResources().getStringArray(R.array.title_subscribe));
        adapter = new SubscriptionAdapter(getActivity());
        lv_main.setAdapter(adapter);
        // The adapter is handed mList itself, so clear/addAll followed by notifyDataSetChanged is
        // enough to redraw it.
        adapter.setList(mList);
        lv_main.setOnItemClickListener(this);
    }

    @Override
    public void onRequestSuccess(Message msg) {
        if (msg.arg1 == REQUEST_DATA) {
            SubDelayBean bean = (SubDelayBean) msg.obj;
            // An empty Data list is handled like a failure: the rows are cleared and the server's
            // msg is toasted.
            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                if (adapter != null) {
                    mList.clear();
                    mList.addAll(bean.Data);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (adapter != null) {
                    mList.clear();
                    adapter.notifyDataSetChanged();
                }
                ToastUtil.makeShortText(context, bean.msg);
            }
        }
    }

    private void requestData() {
        Message msg = new Message();
        msg.arg1 = REQUEST_DATA;
        msg.setTarget(mHandler);
        // The last two arguments are sent empty at this level.
        API.getOrderDelay(msg, PreferencesUtils.getString("brarefenUserid"), currentType + "", orgId, "",
                "");
    }

    @Override
    public void setViews(ViewGroup rootView) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subcripe_delay;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ListUtils.isEmpty(mList)) {
            SubDelay item = mList.get(position);
            // Only rows flagged "1" can be opened; a tap on any other row does nothing.
            if ("1".equals(item.getIsSay())) {
                Bundle bundle = new Bundle();
                bundle.putInt("key_show_type", currentType + 1);
                // Example: type 1 opens a type 2 copy with the row's org id, and type 2 opens type
                // 3. A tap at type 3 opens SubscriptionDelayListFragment with the current org id
                // and with the row's org id as the team id.
                if (currentType > 2) {
                    bundle.putString("key_org_id", orgId);
                    bundle.putString("key_team_id", item.getOrgID());
                    FragmentManager.addStackFragment(context,
                            BaseFragment.getInstance(context, SubscriptionDelayListFragment.class.getName(), bundle));
                } else {
                    bundle.putString("key_org_id", item.getOrgID());
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,
                            SubscriptionDelayFragment.class.getName(), bundle));
                }
            }
        }
    }

}
