/*
 * Shows an expired customer's details for a notice and lets the user reassign that customer to a
 * new salesperson. initViews reads source_id, notice_id and notice_type and requests the details.
 * setDatas fills the views and keeps the ids that the commit request needs. Tapping the assign row
 * opens CustomerManagePartBFragment, which stores the chosen seller in shared preferences.
 * setViews picks that choice up, clears the keys and shows the commit button. For notice types
 * "344" and "366" the screen is view-only: the assign tap is ignored and the new team text comes
 * from the server.
 */
package com.lanvavio.app.fragment.notice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.CustomerManagerDataBean;
import com.lanvavio.app.mode.entity.CustomerManagerData;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.SPUtils;

import java.util.List;

/**
 * @Description: 客户过期/重分配
 */
public class CustomerManagerInfoFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_name;
    private TextView tv_saler;
    private TextView tv_first_time;
    private TextView tv_apply_person;
    private TextView tv_apply_time;
    private TextView tv_mobile;
    private LinearLayout ll_assign;
    private TextView tv_commit;
    private TextView tv_team_info;
    private ImageView iv_right_cl;
    private ImageView iv_head;

    private String sourceId;
    private String noticeId;
    private String noticeType;
    private String saleID;
    private String utId;
    private String oldSale_orgInfo;
    private String name;
    /**
     * Tags placed in msg.arg1 that mHandler uses to tell the details reply from the commit reply.
     */
    private int GETDATA = 306;
    private int COMMIT = 307;
    /**
     * These fields are set only from preferences in setViews and stay null until a choice has been
     * picked up.
     */
    private String newUserId;
    private String newUserName;
    private String orgName;
    private String picId;

    @Override
    public void setViews(ViewGroup parent) {
        // New values are copied only when new_user_id is non-empty, and the keys are then removed.
        // If there is no fresh choice, a previously held choice is kept.
        if (!TextUtils.isEmpty(getSpValue("new_user_id"))) {
            newUserId = getSpValue("new_user_id");
            newUserName = getSpValue("new_user_name");
            orgName = getSpValue("org_name");
            SPUtils.remove(getActivity(), "new_user_id");
            SPUtils.remove(getActivity(), "new_user_name");
            SPUtils.remove(getActivity(), "org_name");
        }
        // The commit button stays hidden until a new seller id or name is known. The team text has
        // the form "org-name", matching what commitData sends.
        if (TextUtils.isEmpty(newUserId) && TextUtils.isEmpty(newUserName)) {
            tv_commit.setVisibility(View.GONE);
        } else {
            tv_team_info.setText(orgName + "-" + newUserName);
            tv_commit.setVisibility(View.VISIBLE);
        }
    }

    private String getSpValue(String key) {
        // Passes "" as the default value, so a missing key is treated the same as an empty one by
        // the TextUtils checks.
        return (String) SPUtils.get(getActivity(), key, "");
    }

    @Override
    public void initViews(ViewGroup parent) {
        this.initView();
        this.setTitle("客户重分配");
        findViews();
        initListener();
        sourceId = this.getPostString("source_id");
        noticeId = this.getPostString("notice_id");
        noticeType = this.getPostString("notice_type");
        // For these two notice types the right arrow and the commit button are hidden, because no
        // reassignment is made from here.
        if (noticeType.equals("344") || noticeType.equals("366")) {
            iv_right_cl.setVisibility(View.GONE);
            tv_commit.setVisibility(View.GONE);
        }
        getData();
    }

    private void initListener() {
        ll_assign.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
    }

    private void findViews() {
        tv_name = (TextView) rootView.findViewById(R.id.tv_name);
        tv_saler = (TextView) rootView.findViewById(R.id.tv_saler);
        tv_first_time = (TextView) rootView.findViewById(R.id.tv_first_time);
        tv_apply_person = (TextView) rootView.findViewById(R.id.tv_apply_person);
        tv_apply_time = (TextView) rootView.findViewById(R.id.tv_apply_time);
        tv_mobile = (TextView) rootView.findViewById(R.id.tv_mobile);
        ll_assign = (LinearLayout) rootView.findViewById(R.id.ll_assign);
        tv_commit = (TextView) rootView.findViewById(R.id.tv_commit);
        tv_team_info = (TextView) rootView.findViewById(R.id.tv_team_info);
        iv_right_cl = (ImageView) rootView.findViewById(R.id.iv_right_cl);
        iv_head = (ImageView) rootView.findViewById(R.id.iv_head);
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
                    if (msg.arg1 == GETDATA) {
                        CustomerManagerDataBean bean = (CustomerManagerDataBean) msg.obj;
                        // Only the first record of Data is shown, and a null first record is
                        // skipped.
                        if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                            CustomerManagerData data = bean.Data.get(0);
                            if (data != null) {
                                setDatas(data);
                            }
                        }
                    } else if (msg.arg1 == COMMIT) {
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

    private void setDatas(CustomerManagerData data) {
        saleID = data.getSaleid();
        utId = data.getUnitID();
        picId = data.getPICID();
        name = data.getName();
        tv_name.setText(data.getName());
        // Kept so commitData can send the previous seller in the same "shortName-employee" form
        // that is shown in tv_saler.
        oldSale_orgInfo = data.getShortName() + "-" + data.getEmployeeName();
        tv_saler.setText(data.getShortName() + "-" + data.getEmployeeName());
        tv_first_time.setText(data.getFirstVisitTime());
        tv_apply_person.setText(data.getShortName1() + "-" + data.getReferName());
        tv_apply_time.setText(data.getReferTime());
        tv_mobile.setText(data.getMobile());
        // Any other gender value leaves whatever head image the layout sets.
        if (data.getGender().equals("男")) {
            iv_head.setImageResource(R.drawable.head_man);
        } else if (data.getGender().equals("女")) {
            iv_head.setImageResource(R.drawable.head_female);
        }
        // On view-only notice types, the team line shows the server's new org and salesman instead
        // of a local choice.
        if (noticeType.equals("344") || noticeType.equals("366")) {
            tv_team_info.setText(data.getNewOrgName() + "-" + data.getNewSalesman());
        }
    }

    private void getData() {
        Message msg = new Message();
        msg.arg1 = GETDATA;
        msg.setTarget(mHandler);
        API.getExpireCustomerInfo(msg, sourceId, noticeType, PreferencesUtils.getString("brarefenUserid"), noticeId);
    }

    private void commitData() {
        Message msg = new Message();
        msg.arg1 = COMMIT;
        msg.setTarget(mHandler);
        // Sends the customer, the new seller, the current user, the notice, the old sale id, and
        // both old and new "org-name" labels. Before any selection, newUserId is null and the new
        // label reads "null-null".
        API.ConfirmDistributionB(msg, picId, sourceId, newUserId, PreferencesUtils.getString("brarefenUserid"), noticeId,
                saleID, name, oldSale_orgInfo, orgName + "-" + newUserName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_assign:
                // The tap is ignored until the details have loaded and set saleID, and on
                // view-only notice types.
                if (TextUtils.isEmpty(saleID) || noticeType.equals("344") || noticeType.equals("366")) {
                    return;
                }
                Bundle bundle = new Bundle();
                // CustomerManagePartBFragment reads these keys back as unit_id and sale_id to
                // request its team list.
                bundle.putString("unit_id", utId);
                bundle.putString("sale_id", saleID);
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, CustomerManagePartBFragment.class.getName(), bundle));
                break;
            case R.id.tv_commit:
                commitData();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_manager_info;
    }
}
