/*
 * Shows the top-level list of organisations with their booking-card activity counts. initViews
 * builds the list, then loadData sends a request tagged BOOKDATA in Message.arg1 with only the
 * user id. onRequestSuccess stores the returned list in mList and passes it to the adapter. A tap
 * on an entry whose IsShow is "1" opens CardCompanyFragment and passes the entry's BUGUID as
 * "key_company_id", the value that fragment reads on start.
 */
package com.lanvavio.app.fragment.businessmanager;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.CardManagerAdapter;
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
 * @des 排卡管理
 */
public class CardManagerFragment extends HxBaseFragment implements AdapterView.OnItemClickListener {
    private ListView lv_main;
    private TitleView title_view;
    /**
     * Column headings; each heading pairs with the weight at the same index in weightname.
     */
    String[] titlename = {"组织", "进行中的排卡活动", "进行中的排卡数"};
    private float[] weightname = {1.0f, 1.5f, 1.5f};
    private CardManagerAdapter mCardadapter;
    private List<CardListEntity> mList;
    /**
     * Request code placed in Message.arg1 to identify this fragment's reply.
     */
    private final int BOOKDATA = 0x1001;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_manager;
    }

    @Override
    public void initViews(ViewGroup parent) {
        initView();
        setTitle("排卡管理");
        findviews();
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
        mCardadapter = new CardManagerAdapter(getActivity());
        lv_main.setAdapter(mCardadapter);
        lv_main.setOnItemClickListener(this);
    }



    @Override
    public void onRequestSuccess(Message msg) {
        if(msg.arg1==BOOKDATA){
            CardListBean mData = (CardListBean) msg.obj;
            // Success needs ret "1" and a non-empty Data list. Otherwise the server message is
            // toasted and mList keeps its previous value.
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
        message.arg1 = BOOKDATA;
        message.setTarget(mHandler);
        // Only the user id from preferences under "brarefenUserid" is sent.
        API.getBookingInfo(message,
                PreferencesUtils.getString("brarefenUserid"));
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // Guards against taps that arrive before any data has loaded, while mList is still null.
        if(!ListUtils.isEmpty(mList)){
            CardListEntity entity=mList.get(arg2);
            // Only entries with IsShow "1" open the organisation page; other rows ignore taps.
            if("1".equals(entity.getIsShow())){
                Bundle bundle = new Bundle();
                // The organisation id goes under "key_company_id", the key CardCompanyFragment
                // reads to load its own list.
                bundle.putString("key_company_id",entity.getBUGUID());
                FragmentManager.addStackFragment( context, BaseFragment.getInstance(context, CardCompanyFragment.class.getName(),bundle));
            }
        }

    }
}
