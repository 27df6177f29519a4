/*
 * Shows person-count data in three tabs with an optional company or project filter. A three-column
 * RecyclerView of titles calls back OnNameClick, and setCurrentFragemnt then shows the matching
 * child fragment, creating it on first use, and asks it to load data for the current filter.
 * Tapping the org row fetches the company and project list through mHandler and builds an
 * OptionsPickerView. A selection in the picker stores companyId and projectId, updates the label
 * and reloads the current tab. Both paths read the shared state currentIndex, companyId and
 * projectId through requestDatas.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.pickviewlib.OptionsPickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.fragment.AmountTitleAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.AchieveStatusBean;
import com.lanvavio.app.mode.bean.AchieveWheelBean;
import com.lanvavio.app.mode.entity.AchieveWheel;
import com.lanvavio.app.mode.entity.ProListBean;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PersonsAmountFragment extends BaseFragment implements AmountTitleAdapter.OnNameClilistener, View.OnClickListener {

    private RecyclerView rv_title;
    /**
     * Child fragment manager, so the tab fragments live inside this fragment's fr_container.
     */
    private FragmentManager mFragmentManager;
    private Fragment kfsFragment, dlsFragment, dlsChangeFragment;
    /**
     * Remembered so that a filter change from the picker reloads the tab currently on screen.
     */
    private int currentIndex;

    private LinearLayout ll_orginfo;
    private TextView tv_orginfo;
    private OptionsPickerView ovPicker;
    /**
     * Raw picker data; the select listener indexes it with the picker's option positions, so it
     * must be the same list that initWheel built the picker from.
     */
    private List<AchieveWheel> wheelList;

    private int INITWHEEL = 306;
    /**
     * An empty value or "0" means no filter at that level; requestDatas treats both the same way.
     */
    private String companyId = "";
    private String projectId = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_persons_amount;
    }

    @Override
    public void setViews(ViewGroup rootView) {

    }

    @Override
    public void initViews(ViewGroup viewGroup) {
        initView();
        setTitle("人员数量");
        findViews();
        initListener();
        initRvTitle();
        // Must be set before setCurrentFragemnt, which begins a transaction on it.
        mFragmentManager = getChildFragmentManager();
        setCurrentFragemnt(0);//默认显示第一个标签页
    }

    private void findViews() {
        ll_orginfo = (LinearLayout) rootView.findViewById(R.id.ll_orginfo);
        tv_orginfo = (TextView) rootView.findViewById(R.id.tv_orginfo);
    }

    private void initListener() {
        ll_orginfo.setOnClickListener(this);
    }

    private void initRvTitle() {
        rv_title = (RecyclerView) rootView.findViewById(R.id.rv_title);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),3);
        rv_title.setLayoutManager(gridLayoutManager);
        // Each title gets a 1-based string ID built from its index, so the third entry's ID is
        // "3".
        String[] nameList = getActivity().getResources().getStringArray(R.array.person_amount_title);

        List<AchieveStatusBean> list = new ArrayList<>();
        for (int i = 0; i < nameList.length; i++) {
            AchieveStatusBean objItem = new AchieveStatusBean(nameList[i],(i+1)+"");
            list.add(objItem);
        }
        AmountTitleAdapter adapter = new AmountTitleAdapter(getActivity(), list, this);
        rv_title.setAdapter(adapter);
    }

    private void setCurrentFragemnt(int position) {
        currentIndex = position;
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Hiding every existing tab first leaves at most the selected one visible; a position
        // other than 0 to 2 just hides them all.
        hideFragment(transaction);
        switch (position) {
            case 0:
                // Each tab fragment is created and added once and only shown again on later
                // visits, so it is kept alive between tab switches.
                if (kfsFragment == null){
                    kfsFragment = new AmountFragmentForKFS();
                    transaction.add(R.id.fr_container,kfsFragment);
                }else {
                    transaction.show(kfsFragment);
                }
                break;
            case 1:
                if (dlsFragment == null){
                    dlsFragment = new AmountFragmentForDLS();
                    transaction.add(R.id.fr_container,dlsFragment);
                }else {
                    transaction.show(dlsFragment);
                }
                break;
            case 2:
                if (dlsChangeFragment == null){
                    dlsChangeFragment = new AmountFragmentForDLSChange();
                    transaction.add(R.id.fr_container,dlsChangeFragment);
                }else {
                    transaction.show(dlsChangeFragment);
                }
                break;
        }
        transaction.commit();
        // Data is requested on every switch, including a return to a tab that has already loaded.
        requestDatas(position);
    }

    private void requestDatas(int position) {
        String temp = "";
        int orgType = 0; // 0 全部，1 公司，2 项目
        // A project takes priority over a company: projectId "12" with companyId "3" gives temp
        // "12" and orgType 2; projectId "0" with companyId "3" gives "3" and 1; both empty give ""
        // and 0.
        if (!TextUtils.isEmpty(projectId) && !projectId.equals("0")){
            temp = projectId;
            orgType = 2;
        }else if (!TextUtils.isEmpty(companyId) && !companyId.equals("0")){
            temp = companyId;
            orgType = 1;
        }
        // Each tab takes the ID differently: the first gets only temp, the second gets temp with
        // orgType, and the third only has its org name set. The null checks skip a tab that has
        // not been created yet.
        if (position == 0 && kfsFragment != null){
            ((AmountFragmentForKFS)kfsFragment).requestAmountData(temp);
        }else if (position == 1 && dlsFragment != null){
            ((AmountFragmentForDLS)dlsFragment).requestAmountData(temp,orgType);
        }else if (position == 2 && dlsChangeFragment != null){
            ((AmountFragmentForDLSChange)dlsChangeFragment).setOrgName(temp);
        }
    }
    private void hideFragment(FragmentTransaction transaction) {
        if (kfsFragment != null) {
            transaction.hide(kfsFragment);
        }
        if (dlsFragment != null) {
            transaction.hide(dlsFragment);
        }
        if (dlsChangeFragment != null) {
            transaction.hide(dlsChangeFragment);
        }
    }

    @Override
    public void OnNameClick(int position) {
        setCurrentFragemnt(position);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_orginfo:
                // The list is fetched and the picker built only when they are missing; later taps
                // reopen the same picker.
                if (ListUtils.isEmpty(wheelList) || ovPicker == null){
                    requestWheelData();
                }else {
                    ovPicker.show();
                }
                break;
        }
    }
    private void requestWheelData() {
        Message message = new Message();
        message.arg1 = INITWHEEL;
        message.setTarget(mHandler);
        API.getComProTList(message);
    }

    /**
     * Builds parallel lists for the two-level picker: entry m of items2 holds the project names of
     * company m, or an empty list when it has none, so option0 indexes wheelList and option1
     * indexes that company's project list.
     */
    private void initWheel(List<AchieveWheel> o) {
        //选项1
        ArrayList<String> items = new ArrayList<String>();
        for (int i = 0; i < o.size() ; i++){
            items.add(o.get(i).getComName());
        }
        //选项2
        ArrayList<ArrayList<String>> items2 = new ArrayList<ArrayList<String>>();
        for (int m = 0; m < o.size() ; m++){
            ArrayList<String> itemSel = new ArrayList<String>();
            if (!ListUtils.isEmpty(o.get(m).getProList())){
                for (int n = 0; n < o.get(m).getProList().size(); n++){
                    itemSel.add(o.get(m).getProList().get(n).getPName());
                }
            }
            items2.add(itemSel);
        }

        ovPicker = new OptionsPickerView(getActivity());
        ovPicker.setPicker(items, items2,true);
        ovPicker.setCyclic(false);
        ovPicker.setCancelable(true);
        ovPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option0, int option1, int option2) {
                companyId = wheelList.get(option0).getComID();
                // For a company with no projects, the project filter is cleared and only the
                // company name is shown.
                if (ListUtils.isEmpty(wheelList.get(option0).getProList())){
                    projectId = "";
                    tv_orginfo.setText(wheelList.get(option0).getComName());
                    requestDatas(currentIndex);
                    return;
                }
                projectId = wheelList.get(option0).getProList().get(option1).getPID();
                // A project named "全部" still filters by its PID but labels only the company; any
                // other project shows "company-project".
                if (!TextUtils.isEmpty(wheelList.get(option0).getProList().get(option1).getPName())
                        && wheelList.get(option0).getProList().get(option1).getPName().equals("全部")){
                    tv_orginfo.setText(wheelList.get(option0).getComName());
                }else {
                    tv_orginfo.setText(wheelList.get(option0).getComName() + "-" + wheelList.get(option0).getProList().get(option1).getPName());
                }
                requestDatas(currentIndex);
            }
        });
        ovPicker.show();
    }
    Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: // 开始请求
                    showWaiting();
                    break;
                case 2: // 请求出错
                    clearWaiting();
                    String toastMsg = "网络请求失败，请重试";
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
                            toastMsg = ((BaseEntity) msg.obj).error;
                        } else {
                            toastMsg = ((BaseEntity) msg.obj).msg;
                        }
                    }
                    CommonUtils.showToast(toastMsg);
                    break;
                case 4: // 请求结束
                    clearWaiting();
                    break;
                case 1: // 请求成功
                    // Waiting is cleared first, so even a reply dropped below leaves no indicator
                    // showing.
                    clearWaiting();
                    if (msg.obj == null){
                        return;
                    }
                    if (msg.arg1 == INITWHEEL){
                        AchieveWheelBean wheelBean = (AchieveWheelBean) msg.obj;
                        // wheelList is set before initWheel because the picker's select listener
                        // reads it; a failed or empty reply leaves the previous list and picker
                        // untouched.
                        if (wheelBean.ret.equals("1") && !ListUtils.isEmpty(wheelBean.Data)){
                            wheelList = wheelBean.Data;
                            initWheel(wheelBean.Data);
                        }else {
                            ToastUtil.makeShortText(context,wheelBean.msg);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A picker that is still showing is dismissed here so that it does not outlive the
        // fragment's views.
        if (ovPicker != null && ovPicker.isShowing()){
            ovPicker.dismiss();
        }
    }
}
