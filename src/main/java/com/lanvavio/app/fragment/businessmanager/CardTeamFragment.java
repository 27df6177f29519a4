/*
 * Lists the organisations under one card-queue activity. It reads the activity GUID from the
 * arguments and requests team booking counts using the stored user id, that GUID and the project
 * id. A successful, non-empty reply becomes both mList and the adapter's data. Tapping a row whose
 * IsShow is "1" opens CardCustomerFragment, passing that row's id and name along with the project
 * id and the activity GUID.
 */
package com.lanvavio.app.fragment.businessmanager;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.CardTeamAdapter;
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
 * 蓄客组织
 */
public class CardTeamFragment extends HxBaseFragment implements AdapterView.OnItemClickListener{
    private TitleView title_view;
    private ListView lv_main;
    private CardTeamAdapter mCardadapter;
    /**
     * Activity GUID taken from the "ATYGUID" argument before loadData sends it.
     */
    private String AID;
    /**
     * Reply tag 4100, kept distinct from CardProjectFragment's 4099.
     */
    private final int TEAMDATA = 4100;
    /**
     * Stays null until a successful reply arrives; onItemClick checks for emptiness before
     * indexing it.
     */
    private List<CardListEntity> mList;
    String [] titlename = {"组织","总量","激活","退和转","转成交"};
    private float[] weightname = {1.5f,1f,1f,1f,1f};
    @Override
    public void initViews(ViewGroup rootView) {
        initView();
        setTitle("排卡管理");
        findviews();
        AID = getPostString("ATYGUID");
        loadData();
    }
    private void findviews(){
        lv_main = (ListView) rootView.findViewById(R.id.lv_main);
        title_view = (TitleView) rootView.findViewById(R.id.title_view);
        title_view.setTitleWithWeight(titlename,weightname);
        //设置适配器
        mCardadapter = new CardTeamAdapter(getActivity());
        lv_main.setAdapter(mCardadapter);
        lv_main.setOnItemClickListener(this);
    }
    private void loadData(){
        Message msg = new Message();
        msg.arg1 = TEAMDATA;
        msg.setTarget(mHandler);
        API.getTeamBookingCount(msg, PreferencesUtils.getString("brarefenUserid"),AID,getPostString("key_project_id"));
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_team;
    }

    @Override
    public void setViews(ViewGroup rootView) {

    }

    @Override
    public void onRequestSuccess(Message msg) {
        if (msg.arg1 == TEAMDATA){
            CardListBean beans = (CardListBean) msg.obj;
            // An empty Data list is handled the same way as a failure and toasts the server msg.
            if (beans.ret.equals("1") && !ListUtils.isEmpty(beans.Data)){
                if (mCardadapter != null){
                    // mList and the adapter get the same list, so a click position maps to the row
                    // that is shown.
                    mList = beans.Data;
                    mCardadapter.setList(beans.Data);
                }
            }else {
                ToastUtil.makeShortText(context,beans.msg);
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (!ListUtils.isEmpty(mList)){
            CardListEntity bean = mList.get(position);
            // Comparing from the literal means a null IsShow is safe; rows with any value other
            // than "1" do nothing when tapped.
            if ("1".equals(bean.getIsShow())){
                Bundle array = new Bundle();
                array.putString("AID",bean.getAID());
                array.putString("PID",getPostString("key_project_id"));
                array.putString("ATYGUID",getPostString("ATYGUID"));
                array.putString("ANAME",bean.getAName());
                FragmentManager.addStackFragment(context,
                        BaseFragment.getInstance(context, CardCustomerFragment.class.getName(),array));
            }

        }


    }
}
