/*
 * Customer query home screen with two ways into the customer list: a free-text search and a
 * company/project picker. The first tap on the company row fetches the company list. The reply
 * comes back in onRequestSuccess tagged with INITWHEEL, and a successful one is cached in
 * wheelList and built into a two-level picker that later taps reuse. A search or a picker
 * selection each push CustomerListQueryFragment with its criteria in a Bundle.
 */
package com.lanvavio.app.fragment.customerquery;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.pickviewlib.OptionsPickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.AchieveWheelBean;
import com.lanvavio.app.mode.entity.AchieveWheel;
import com.lanvavio.app.mode.entity.ProListBean;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.SearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:客户查询主页
 */
public class CustomerSearchFragment extends HxBaseFragment implements View.OnClickListener,SearchView.SearchListener{

    private LinearLayout ll_custominfo;
    private TextView tv_custominfo;
    private SearchView searchview;
    /**
     * Tag placed in arg1 of the request message so onRequestSuccess can tell the company-list
     * reply apart from other replies.
     */
    private  final int INITWHEEL=0x132;
    private List<AchieveWheel> wheelList;//项目公司列表
    private OptionsPickerView ovPicker;
    /**
     * Set on each picker selection; projectId is reset to empty first and stays empty when no
     * project of the chosen company is selected.
     */
    private String companyId="";
    private String projectId="";
    @Override
    public void initViews(ViewGroup mRoot) {
        initView();
        setTitle("客户查询");
        findViews();
        initListener();
        searchview.setHintText("输入客户姓名、电话、证件号码");
    }

    private void initListener() {
        ll_custominfo.setOnClickListener(this);
        searchview.setOnSearchListener(this);
    }


    private void findViews() {
        ll_custominfo=(LinearLayout)rootView.findViewById(R.id.ll_custominfo);
        tv_custominfo=(TextView)rootView.findViewById(R.id.tv_custominfo);
        searchview=(SearchView)rootView.findViewById(R.id.searchview);

    }

    @Override
    public void setViews(ViewGroup mRoot) {

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_custominfo:
                searchview.hideview();
                //选择项目
                if (ListUtils.isEmpty(wheelList) || ovPicker == null) {
                    requestWheelData();
                } else {
                    ovPicker.show();
                }

                break;
        }
    }
    /**
     * 请求项目公司列表
     */
    private void requestWheelData() {
        // The handler target and the arg1 tag travel with the message, so the reply is routed back
        // here and recognised by INITWHEEL.
        Message msg = new Message();
        msg.arg1 = INITWHEEL;
        msg.setTarget(mHandler);
        API.getYJComProTListByUID(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer_search;
    }

    @Override
    public void onRequestSuccess(Message msg) {
        if (msg.arg1 == INITWHEEL) {
            AchieveWheelBean achieveWheelBean = (AchieveWheelBean) msg.obj;
            // Only a ret of "1" with a non-empty list is kept; any other reply shows the server's
            // msg and leaves the cache unset, so a later tap asks again.
            if (achieveWheelBean.ret.equals("1") && !ListUtils.isEmpty(achieveWheelBean.Data)) {
                wheelList = achieveWheelBean.Data;
                initWheel(achieveWheelBean.Data);
            } else {
                ToastUtil.makeShortText(context, achieveWheelBean.msg);
            }
        }
    }

    /**
     * 初始化滚轮
     *
     * @param Data 项目公司及项目列表
     */
    private void initWheel(List<AchieveWheel> Data) {
        ArrayList<String> options1Items = new ArrayList<>();
        for (int i = 0; i < Data.size(); i++) {
            options1Items.add(Data.get(i).getComName());
        }
        //2级
        ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
        for (int i = 0; i < Data.size(); i++) {
            ArrayList<String> projectList = new ArrayList<>();
            if (!ListUtils.isEmpty(Data.get(i).getProList())) {
                for (int j = 0; j < Data.get(i).getProList().size(); j++) {
                    projectList.add(Data.get(i).getProList().get(j).getPName());
                }
            }
            options2Items.add(projectList);
        }
        ovPicker = new OptionsPickerView(getActivity());
        ovPicker.setPicker(options1Items, options2Items, true);
        ovPicker.setCyclic(false);
        ovPicker.setCancelable(true);
        ovPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {//滚轮选择结果监听
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // The picker indexes map straight back into wheelList, the same list the wheels
                // were built from.
                companyId = wheelList.get(options1).getComID();
                projectId = "";
                // With the lists above, choosing C2 leaves projectId "" and only the company
                // filter is passed on.
                if (!ListUtils.isEmpty(wheelList.get(options1).getProList()) && option2 >= 0 && option2 < wheelList.get(options1).getProList().size()) {
                projectId = wheelList.get(options1).getProList().get(option2).getPID();
                if (!TextUtils.isEmpty(wheelList.get(options1).getProList().get(option2).getPName()) && wheelList.get(options1).getProList().get(option2).getPName().equals("全部")) {
                    wheelList.get(options1).getComName();
                } else {
                    wheelList.get(options1).getComName();
                    wheelList.get(options1).getProList().get(option2).getPName();
                }
                }
                Bundle args=new Bundle();
                args.putString("key_company_id",companyId);
                args.putString("key_project_id",projectId);
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, CustomerListQueryFragment.class.getName(),args));
            }
        });
        ovPicker.show();
    }

    @Override
    public void onDestroyView() {
        // A picker still on screen is dismissed before the fragment's views are torn down.
        if(ovPicker!=null && ovPicker.isShowing()){
            ovPicker.dismiss();
        }
        super.onDestroyView();

    }

    @Override
    public void OnSearch(String mAccStr) {
        // Text search passes only the search text, with no company or project ids.
        Bundle args=new Bundle();
        args.putString("key_search_content",mAccStr);
        FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, CustomerListQueryFragment.class.getName(),args));
    }
}
