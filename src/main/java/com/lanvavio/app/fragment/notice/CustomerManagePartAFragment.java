/*
 * Loads the automatic-distribution groups for one source and shows them in an expandable list,
 * where the user can either confirm or abandon that distribution. initViews reads source_id and
 * notice_id from the fragment arguments, binds the views and click listeners, then sends the first
 * request. Each request builds a Message aimed at mHandler and tags it in arg1. The handler
 * dispatches on msg.what for the loading state and on arg1 for which request replied. A successful
 * confirm or cancel closes the fragment.
 */
package com.lanvavio.app.fragment.notice;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.notice.CustomerManagerAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.ManagerPartADataBean;
import com.lanvavio.app.mode.entity.ManagerPartAData;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.AnimatedExpandableListView;

import java.util.List;

/**
 * @Description: 过期自动分配分配详情
 */
public class CustomerManagePartAFragment extends BaseFragment implements View.OnClickListener {
    private String sourceId;
    private String noticeId;
    private AnimatedExpandableListView lv_expand;
    private TextView tv_cancel;
    private TextView tv_ok;
    /**
     * Request tags stored in msg.arg1 and compared in mHandler, so the three values must stay
     * distinct within this fragment.
     */
    private final int GETDATAS = 305;
    private final int CONFIRM = 306;
    private final int CANCEL = 307;
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: // 显示加载
                    showWaiting();
                    break;
                case 2: // 请求失败
                    clearWaiting();
                    // For a failed request, the toast uses the entity's error if it is non-empty,
                    // otherwise its msg, and falls back to the generic network text when obj is
                    // not a BaseEntity.
                    CommonUtils.showToast((msg.obj != null && msg.obj instanceof BaseEntity) ? (!TextUtils.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).error : ((BaseEntity) msg.obj).msg) : "网络请求失败，请重试");
                    break;
                case 1: // 请求成功
                    clearWaiting();
                    // This return leaves handleMessage completely, so a success reply with no
                    // payload does nothing beyond hiding the loading indicator.
                    if (msg.obj == null) {
                        return;
                    }
                    if (msg.arg1 == GETDATAS) {
                        ManagerPartADataBean bean = (ManagerPartADataBean) msg.obj;
                        // A ret of "1" with at least one group fills the list. Any other ret, or
                        // an empty group list, only toasts the server msg and leaves the list as
                        // it was.
                        if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.GroupList)) {
                            setDatas(bean.GroupList);
                        } else {
                            ToastUtil.makeShortText(context, bean.msg);
                        }
                    } else if (msg.arg1 == CONFIRM || msg.arg1 == CANCEL) {
                        BaseEntity bean = (BaseEntity) msg.obj;
                        if (bean.ret.equals("1")) {
                            toast(bean.msg);
                            FragmentManager.popFragment(context);
                        }
                    }
                    break;
                case 4: // 取消加载
                    clearWaiting();
                    break;
            }
        }
    };

    private void setDatas(List<ManagerPartAData> groupList) {
        CustomerManagerAdapter mAdapter = new CustomerManagerAdapter(getActivity(), groupList);
        lv_expand.setAdapter(mAdapter);
        // Only a single group is opened automatically; with two or more groups they all start
        // collapsed.
        if (ListUtils.getListSize(groupList) == 1) {
            lv_expand.expandGroup(0);
        }
    }

    @Override
    public void setViews(ViewGroup parent) {

    }

    @Override
    public void initViews(ViewGroup parent) {
        this.initView();
        this.setTitle("过期自动分配");
        // The arguments must be read before getData, because the load request uses sourceId and
        // the buttons later send noticeId.
        sourceId = this.getPostString("source_id");
        noticeId = this.getPostString("notice_id");
        findViews();
        initListener();
        getData();
    }

    private void initListener() {
        tv_cancel.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    private void findViews() {
        lv_expand = (AnimatedExpandableListView) rootView.findViewById(R.id.lv_expand);
        // Removes the list's default expand/collapse arrow.
        lv_expand.setGroupIndicator(null);
        tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        tv_ok = (TextView) rootView.findViewById(R.id.tv_ok);
    }

    private void getData() {
        Message msg = new Message();
        msg.arg1 = GETDATAS;
        msg.setTarget(mHandler);
        API.getAutoDistribInfo(msg, sourceId);
    }

    private void confirm() {
        Message msg = new Message();
        msg.arg1 = CONFIRM;
        msg.setTarget(mHandler);
        API.ConfirmDistributionA(msg, noticeId, PreferencesUtils.getString("brarefenUserid"), sourceId);
    }

    private void cancel() {
        Message msg = new Message();
        msg.arg1 = CANCEL;
        msg.setTarget(mHandler);
        API.AbandonDistributionA(msg, PreferencesUtils.getString("brarefenUserid"), noticeId);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                cancel();
                break;
            case R.id.tv_ok:
                confirm();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_manage;
    }
}
