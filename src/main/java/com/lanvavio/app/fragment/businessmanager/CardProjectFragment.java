/*
 * Shows a project's card-queue activities as one flat list. After the views are wired, it reads
 * the project id from the arguments and sends a booking-info request tagged PRODATA, and the reply
 * comes back through mHandler into onRequestSuccess. That reply is laid out in mList as a project
 * header row, an "in progress" title row, the first data set, an "ended" title row and the second
 * data set. Tapping a data row opens CardTeamFragment for that activity, passing the activity GUID
 * and the project id.
 */
package com.lanvavio.app.fragment.businessmanager;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.CardProjectAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.ProjectListBean;
import com.lanvavio.app.mode.entity.CardListEntity;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 排卡管理
 */
public class CardProjectFragment extends HxBaseFragment implements AdapterView.OnItemClickListener{

    private TitleView title_view;
    private ListView lv_main;
    private CardProjectAdapter mCardadapter;
    private List<CardListEntity> mList = new ArrayList<>();
    /**
     * Project id read from the arguments under "key_project_id"; it must be set before loadData,
     * because the request carries it.
     */
    private String ProId;
    /**
     * Tag placed in msg.arg1 so onRequestSuccess can match this reply; its value 4099 differs from
     * CardTeamFragment's 4100.
     */
    private final int PRODATA = 4099;
    /**
     * Column labels are matched by index with the five weights below, so the first column is 1.5
     * units wide and the rest are 1 each.
     */
    String [] titlename = {"活动","类型","总量","排卡条件","蓄客时\n长(天)"};
    private float[] weightname = {1.5f,1f,1f,1f,1f};
    @Override
    public void initViews(ViewGroup rootView) {
        initView();
        setTitle("排卡管理");
        findviews();
        ProId = getPostString("key_project_id");
        loadData();
    }

    private void findviews(){
        lv_main = (ListView) rootView.findViewById(R.id.lv_main);
        title_view = (TitleView) rootView.findViewById(R.id.title_view);
        title_view.setTitleWithWeight(titlename,weightname);
        //设置适配器
        mCardadapter = new CardProjectAdapter(getActivity());
        lv_main.setAdapter(mCardadapter);
        lv_main.setOnItemClickListener(this);
    }
    private void loadData(){
        // The message carries only the tag and the handler target; the API call fills in the
        // reply, which arrives in onRequestSuccess.
        Message msg = new Message();
        msg.arg1 = PRODATA;
        msg.setTarget(mHandler);
        API.getProBookingInfo(msg, PreferencesUtils.getString("brarefenUserid"),ProId);
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_card_project;
    }

    @Override
    public void setViews(ViewGroup rootView) {

    }

    @Override
    public void onRequestSuccess(Message msg) {
        if (msg.arg1 == PRODATA){
            ProjectListBean beans = (ProjectListBean) msg.obj;
            // Only ret "1" builds the list; any other value shows the server's msg as a toast.
            if (beans.ret.equals("1")){
                List<CardListEntity> data1 = beans.getData1();
                // Header row holding the project name, with placeholder cells and its title flag
                // set; onItemClick ignores it as position 0.
                mList.add(new CardListEntity(beans.getProjectName(),"一","一","一","一",true));
                // Section title row; its title flag makes onItemClick skip it.
                mList.add(new CardListEntity("进行中",true," "," "," "," "));
                if (!ListUtils.isEmpty(data1)){
                    for (int i = 0;i<data1.size();i++){
                        // Alternation restarts in each section: rows 0, 1, 2 get setIsdouble true,
                        // false, true.
                        if (i%2 != 0){
                            data1.get(i).setIsdouble(false);
                        }else {
                            data1.get(i).setIsdouble(true);
                        }
                    }
                    mList.addAll(data1);

                }

                List<CardListEntity> data2 = beans.getData2();
                mList.add(new CardListEntity("已截止",true," "," "," "," "));
                if (!ListUtils.isEmpty(data2)){
                    for (int i = 0;i<data2.size();i++){
                        if (i%2 != 0){
                            data2.get(i).setIsdouble(false);
                        }else {
                            data2.get(i).setIsdouble(true);
                        }
                    }
                    mList.addAll(data2);

                }
                mCardadapter.setList(mList);
            }else {
                ToastUtil.makeShortText(context,beans.msg);
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // No header views are added to lv_main, so position indexes mList directly.
        CardListEntity bean = mList.get(position);
        if (position != 0){
            if (!bean.getIstitle()){
                Bundle array = new Bundle();
                array.putString("ATYGUID", bean.getActiveGUID());
                // The project id is forwarded from this fragment's own arguments, not from the
                // row.
                array.putString("key_project_id", getPostString("key_project_id"));
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, CardTeamFragment.class.getName(), array));
            }
        }

    }
}
