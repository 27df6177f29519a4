/*
 * Lists booking-card activity counts for the organisations of one company, and opens a project
 * page when a row is tapped. initViews reads the company id and then calls loadData. loadData
 * sends a request whose Message carries COMDATA in arg1 and targets mHandler. onRequestSuccess
 * matches the reply by that arg1, stores the returned list in mList and passes it to the adapter.
 * onItemClick reads mList by row position, so the rows must come from that same list.
 */
package com.lanvavio.app.fragment.businessmanager;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.CardCompanyAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.CardListBean;
import com.lanvavio.app.mode.entity.CardListEntity;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.TitleView;

import java.util.List;

/**
 * @des 排卡组织
 */
public class CardCompanyFragment extends HxBaseFragment implements AdapterView.OnItemClickListener{
    private ListView lv_main;
    private TitleView title_view;
    private String CompanyID;
    /**
     * Column headings for the TitleView; each heading pairs with the weight at the same index in
     * weightname.
     */
    String[] titlename = {"组织", "进行中的排卡活动", "进行中的排卡数"};
    private float[] weightname = {1.0f, 1.5f, 1.5f};
    private CardCompanyAdapter mCardadapter;
    private List<CardListEntity> mList;
    /**
     * Request code placed in Message.arg1 so onRequestSuccess can tell this reply apart from
     * others.
     */
    private final int COMDATA=0x1002;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_company;
    }

    @Override
    public void initViews(ViewGroup parent) {
        initView();
        setTitle("排卡管理");
        findviews();
        // Must be read before loadData, because the company id is sent with the request.
        CompanyID=getPostString("key_company_id");
        loadData();
    }

    @Override
    public void setViews(ViewGroup parent) {

    }
    private void findviews() {
        lv_main = (ListView) rootView.findViewById(R.id.lv_main);
        title_view = (TitleView) rootView.findViewById(R.id.title_view);
        title_view.setTitleWithWeight(titlename, weightname);
        //排卡列表
        mCardadapter = new CardCompanyAdapter(getActivity());
        lv_main.setAdapter(mCardadapter);
        lv_main.setOnItemClickListener(this);
    }



    @Override
    public void onRequestSuccess(Message msg) {
        if(msg.arg1==COMDATA){
            CardListBean mData = (CardListBean) msg.obj;
            // Success needs ret "1" and a non-empty Data list. An empty list is handled like a
            // failure: the server message is toasted and the rows already shown stay in place.
            if (mData.ret.equals("1") && !ListUtils.isEmpty(mData.Data)) {
                if (mCardadapter != null) {
                    mList=mData.Data;
                    mCardadapter.setList(mList);
                }
            } else {
                ToastUtil.makeShortText(context, mData.msg);
            }
        }
    }
    private void loadData(){
        Message message = new Message();
        message.arg1 = COMDATA;
        message.setTarget(mHandler);
        // Sends the user id stored in preferences under "brarefenUserid", together with this
        // company's id.
        API.getBuBookingCount(message,
                PreferencesUtils.getString("brarefenUserid"),CompanyID);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // arg2 is the tapped row's position and is used directly as the index into mList.
        CardListEntity entity=mList.get(arg2);
        // Only entries whose IsShow is "1" open a detail page; taps on other rows do nothing.
        if("1".equals(entity.getIsShow())){
            Bundle bundle = new Bundle();
            bundle.putString("key_project_id",entity.getPID());
            bundle.putString("PRONAME",entity.getProjectName());
            // Pushes CardProjectFragment onto the stack with the entry's project id and project
            // name.
            FragmentManager.addStackFragment( context, BaseFragment.getInstance(context, CardProjectFragment.class.getName(),bundle));
        }
    }

}
