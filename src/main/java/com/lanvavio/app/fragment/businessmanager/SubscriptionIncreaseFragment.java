/*
 * Shows one level of the subscription-addition summary for a date range, using the level,
 * organisation ID and dates passed in its arguments. initViews reads them, binds the list and
 * picker in findViews and sends the first request. onRequestSuccess matches the reply by its arg1
 * tag and rebuilds mList, the list the adapter draws from. Picking a date fetches the data again
 * with the new bound. Tapping an eligible row moves one level deeper, and past level 2 it opens
 * the paged detail screen.
 */
package com.lanvavio.app.fragment.businessmanager;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.SubscriptionIncreaseAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.SubIncreaseBean;
import com.lanvavio.app.mode.entity.SubIncrease;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.SimpleDatePicker;
import com.lanvavio.app.view.TitleView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 认购新增管理
 */
public class SubscriptionIncreaseFragment extends HxBaseFragment implements AdapterView.OnItemClickListener, SimpleDatePicker.OnTimeSelectListener, View.OnClickListener {

    /**
     * Tag carried in arg1 of the request and checked when the reply arrives; a reply with any
     * other tag is ignored.
     */
    private int REQUEST_DATA = 101;
    /**
     * Current depth, 1 by default. It is sent to the server as text and incremented for the screen
     * that a tap opens.
     */
    private int currentType = 1;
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
    private ListView lv_main;

    /**
     * 日期选择器
     */
    private SimpleDatePicker date_picker;

    /**
     * 主适配器
     */
    private SubscriptionIncreaseAdapter adapter;

    /**
     * Shared with the adapter through setList, and always cleared and refilled in place.
     */
    private List<SubIncrease> mList = new ArrayList<SubIncrease>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subscription_increase;
    }

    @Override
    public void initViews(ViewGroup container) {
        initView();
        setTitle("认购新增管理");
        // Must run before findViews, which needs the date arguments.
        currentType = getPostInt("key_show_type", 1);
        orgId = getPostString("key_org_id");
        start_time = getPostString("KEY_START_TIME");
        end_time = getPostString("KEY_END_TIME");
        findViews();
        requestData();
    }

    @Override
    public void setViews(ViewGroup container) {

    }


    private void findViews() {
        TitleView title_view = (TitleView) rootView.findViewById(R.id.title_view);
        title_view.setNormalTitle(getResources().getStringArray(R.array.title_subscribe_increase));
        lv_main = (ListView) rootView.findViewById(R.id.lv_main);
        adapter = new SubscriptionIncreaseAdapter(getActivity());
        lv_main.setAdapter(adapter);
        adapter.setList(mList);
        lv_main.setOnItemClickListener(this);
        date_picker = (SimpleDatePicker) rootView.findViewById(R.id.date_picker);
        date_picker.setOnTimeSelectListener(this);
        // Dates passed down from the previous level reach the picker only when both exist.
        // Otherwise both fields take the picker's defaults, so the first request always carries a
        // full range.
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
            // A successful reply with no rows counts as a failure: the rows are cleared and the
            // message is shown.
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!ListUtils.isEmpty(mList)) {
            // A plain ListView with no header offset, so position equals the mList index.
            SubIncrease sub = mList.get(position);
            // Only rows flagged with isSay "1" move deeper; a tap on any other row is ignored.
            if ("1".equals(sub.getIsSay())) {
                Bundle args = new Bundle();
                args.putInt("key_show_type", currentType + 1);
                if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
                    args.putString("KEY_START_TIME", start_time);
                    args.putString("KEY_END_TIME", end_time);
                }
                //第二级之后进入明细列表，否则进入下一级汇总
                if (currentType > 2) {
                    args.putString("key_org_id", orgId);
                    args.putString("key_team_id", sub.getID());
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, SubscriptionIncreaseDetailFragment.class.getName(), args));
                } else {
                    args.putString("key_org_id", sub.getID());
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, SubscriptionIncreaseFragment.class.getName(), args));
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }

    }


    @Override
    public void onStartTimeSelect(String selectTime) {
        // Fetches again immediately. This screen has no paging, so the reply simply replaces the
        // rows.
        start_time = selectTime;
        requestData();
    }


    @Override
    public void onEndTimeSelect(String selectTime) {
        end_time = selectTime;
        requestData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the picker after the view is torn down; date_picker is assigned in findViews.
        date_picker.dismiss();
    }


    /**
     * 请求数据
     */
    private void requestData() {
        Message msg = new Message();
        msg.arg1 = REQUEST_DATA;
        msg.setTarget(mHandler);
        // The last five parameters are sent empty: this summary sends no team, page, size, search
        // text or filter, whereas the detail call fills them in.
        API.getOrderADD(msg, PreferencesUtils.getString("brarefenUserid"), currentType + "", orgId, start_time, end_time, "", "", "", "", "");
    }


}
