/*
 * Lists rooms filtered by branch company, project and phase, with a wheel picker for each filter
 * level and a popup for room details. Fragment arguments seed the filter IDs, the search name and
 * the select string, and initViews sends a page-0 list request straight away. Every network call
 * posts a Message to mHandler, which switches on what (1 result, 2 error, 3 show waiting, 4 hide
 * waiting) and on arg1 to tell which request answered. Tapping a filter row fetches the options
 * for that level from its parent ID. Confirming on the wheel reloads the list, and cancelling
 * restores the IDs saved when the wheel opened.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.FYDTInfoAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.biz.XListBiz;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.FYXKRoomInfo;
import com.lanvavio.app.mode.FYXKSelectList;
import com.lanvavio.app.mode.SelectList;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.widget.CommAlertDialogFYXK;
import com.lanvavio.app.widget.DialogButtonsListener;
import com.lanvavio.app.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class FYDTInfoFragment extends BaseFragment implements
        XListBiz.LoadedDataListener, View.OnClickListener {

    /**
     * Request tags put in Message.arg1 so mHandler can tell a room-detail reply from a
     * filter-options reply.
     */
    private int GETROOMINFO = 0x111;
    private int SELECTITEMDATA = 0x122;
    private int GETDATA = 0x121;

    private FYDTInfoAdapter adapter;
    private XListBiz xListBiz = null;
    /**
     * Page number sent to the list API; getListData resets it to 0 for types 20, 22 and 23 and
     * adds one for type 21.
     */
    private int currentPage = 0;
    private int selectType = 0;//区分三个选项 1:分公司 2：项目 3：分期
    /**
     * Zero-based index into selectList.Data, always one less than the wheel position in lastIndex.
     */
    private int index_select = 0;
    /**
     * lastIndex is the 1-based wheel position of the pick not yet confirmed; the three per-level
     * fields keep the confirmed position for company, project and phase, with 1 meaning the first
     * item.
     */
    private int lastIndex = 1;
    private int lastComppanyIndex = 1;
    private int lastProjectIndex = 1;
    private int lastFenqiIndex = 1;

    private LinearLayout lin_wheelView;
    private LinearLayout company_lin;
    private LinearLayout project_lin;
    private LinearLayout fenqi_lin;
    private LinearLayout select_lin;
    private TextView button_quxiao;
    private TextView button_queding;
    private WheelView wva;

    /**
     * Options of the level now shown on the wheel; stringList holds their names in the same order,
     * so a wheel position maps straight to a Data index.
     */
    private FYXKSelectList selectList;
    private List<String> stringList = new ArrayList<String>();

    /**
     * Filters forwarded unchanged with every list request and to FYDTSelectFragment.
     */
    private String mSelectStr = "";
    private String company_id = "";
    private String project_id = "";
    private String fenqi_id = "";
    private String dt_name = "";
    /**
     * Copies of the IDs taken when the wheel opens, because onSelected rewrites the live IDs while
     * the user scrolls and cancel must be able to roll them back.
     */
    private String savedCompanyId = "";
    private String savedProjectId = "";
    private String savedFenqiId = "";

    @Override
    public void initViews(ViewGroup container) {
        initView();
        setTitle(getResources().getString(R.string.fy_state_textview));
        wva = (WheelView) container.findViewById(R.id.wheelView);
        lin_wheelView = (LinearLayout) rootView
                .findViewById(R.id.lin_wheelView);
        company_lin = (LinearLayout) rootView
                .findViewById(R.id.fydt_fengongsi_linear);
        project_lin = (LinearLayout) rootView
                .findViewById(R.id.fydt_xiangmu_linear);
        fenqi_lin = (LinearLayout) rootView.findViewById(R.id.fydt_fenqi_linear);
        select_lin = (LinearLayout) rootView.findViewById(R.id.fydt_select_linear);
        company_lin.setOnClickListener(this);
        project_lin.setOnClickListener(this);
        fenqi_lin.setOnClickListener(this);
        select_lin.setOnClickListener(this);
        button_quxiao = (TextView) rootView.findViewById(R.id.button_quxiao);
        button_queding = (TextView) rootView.findViewById(R.id.button_queding);
        button_quxiao.setOnClickListener(this);
        button_queding.setOnClickListener(this);
        // The adapter starts with no list; the arg1 20 reply in mHandler fills it.
        adapter = new FYDTInfoAdapter(context,null);
        // This fragment is registered below as XListBiz's data-loaded listener.
        xListBiz = new XListBiz(adapter, rootView, this, getClass()
                .hashCode());
        adapter.setOnRoomClickListener(onItemClickListener);
        xListBiz.setOnDataLoadedListener(this);
        container.findViewById(R.id.backlayout).setOnClickListener(this);
        // If there is no arguments bundle the first call throws, the exception is swallowed, and
        // every filter keeps its "" default.
        try {
            mSelectStr = getArguments().getString("select","");
            company_id = getArguments().getString("company_id","");
            project_id = getArguments().getString("project_id","");
            fenqi_id = getArguments().getString("fenqi_id","");
            dt_name = getArguments().getString("name","");
        }catch (Exception e){
        }
        // Type 20 loads from page 0 with whatever filters came in the arguments.
        getListData(mHandler, 20, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fydt_info_fragment;
    }

    @Override
    public void setViews(ViewGroup container) {

    }

    @Override
    public ArrayList onGetDataEntity(com.zenrarex.frame.mode.BaseEntity entity) {
        // Assumes the entity is a BaseNetDataEntity whose Data holds an ArrayList.
        return (ArrayList) ((BaseNetDataEntity) entity).Data;
    }


    /**
     * The reply comes back through mHandler tagged GETROOMINFO and opens the detail popup when it
     * holds any data.
     */
    public void getRoomInfo(String id){
        Message msg = new Message();
        msg.arg1 = GETROOMINFO ;
        msg.setTarget(mHandler);
        API.getHouseInfo(msg,id,"1");
    }

    /**
     * what 1 is handled only when obj is non-null, and arg1 then picks the reply type; what 2
     * shows an error toast; what 3 and 4 show and hide the waiting indicator.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == SELECTITEMDATA){
                            FYXKSelectList mList = (FYXKSelectList) msg.obj;
                            // On ret "1" the wheel is rebuilt from the new names, the live IDs are
                            // snapshotted, the wheel is moved to the current ID, and only then is
                            // it made visible.
                            if ((mList.ret).equals("1")){
                                selectList = null;
                                stringList.clear();
                                selectList = mList;
                                for (int i = 0; i < selectList.Data.size(); i++) {
                                    stringList.add(selectList.Data.get(i).getName());
                                }
                                wva.setOffset(1);
                                wva.setItems(stringList);
                                // The snapshot is taken before any onSelected call can change the
                                // IDs, so cancel returns to the state the wheel opened with.
                                savedCompanyId = company_id;
                                savedProjectId = project_id;
                                savedFenqiId = fenqi_id;
                                getLastIndex(mList.Data);
                                wva.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

                                    @Override
                                    public void onSelected(int selectedIndex, String item) {
                                        Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                                        if (selectedIndex > selectList.Data.size()){
                                            return;
                                        }
                                        lastIndex = selectedIndex;
                                        // Wheel positions are 1-based here: position 1 is Data
                                        // index 0, matching the i + 1 that getLastIndex stores.
                                        index_select = selectedIndex - 1;
                                        // Picking a higher level empties the lower IDs, since they
                                        // belonged to the old parent; a new company clears both
                                        // project and phase, a new project clears only phase.
                                        if(selectType > 0){
                                            if(selectType == 1){
                                                company_id = selectList.Data.get(index_select).getID();
                                                project_id = "";
                                                fenqi_id = "";
                                            }else if(selectType == 2){
                                                project_id = selectList.Data.get(index_select).getID();
                                                fenqi_id = "";
                                            }else if(selectType == 3){
                                                fenqi_id = selectList.Data.get(index_select).getID();
                                            }
                                        }
                                    }

                                });
                                lin_wheelView.setVisibility(View.VISIBLE);

                            }else {//失败
                                ToastUtil.makeShortText(context,mList.msg);
                            }
                        }else if(msg.arg1 == GETROOMINFO){
                            FYXKRoomInfo mlist = (FYXKRoomInfo) msg.obj;
                            if (mlist.Data.size()>0){
                                showPopupWindowInfo(mlist);
                            }else {//失败
                                ToastUtil.makeShortText(context,mlist.msg);
                            }

                        }else if(msg.arg1 == 20) {
                            BaseNetDataEntity mList = (BaseNetDataEntity) msg.obj;
                            ArrayList dataList = (ArrayList) mList.Data;
                            adapter.setList(dataList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 2:
                    clearWaiting();
                    // Default text used when obj is not a BaseEntity; otherwise a non-empty error
                    // field wins over msg.
                    String errorMsg = "网络请求失败，请重试";
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
                            errorMsg = ((BaseEntity) msg.obj).error;
                        } else {
                            errorMsg = ((BaseEntity) msg.obj).msg;
                        }
                    }
                    CommonUtils.showToast(errorMsg);
                    break;
                case 3:
                    showWaiting();
                    break;
                case 4:
                    clearWaiting();
                    break;
            }
        }
    };

    //getListType为20/22/23时从第一页加载，为21时加载下一页
    @Override
    public void getListData(Handler mHandler, int getListType, int arg2) {
        final Message msg = new Message();
        msg.arg1 = getListType;
        msg.setTarget(mHandler);
        if (getListType == 22
                || getListType == 23)
            currentPage = 0;
        else if (getListType == 20)
            currentPage = 0;
        else if (getListType == 21)
            currentPage++;
        // The user ID is read from preferences under "brarefenUserid".
        API.getHouseSaleRoomList(msg, PreferencesUtils.getString("brarefenUserid"), company_id, project_id, fenqi_id, mSelectStr, dt_name, currentPage
                + "", "10");
    }

    /**
     * c_id is the parent of the requested level, null for the company level, and selectType is
     * sent as the level number in text.
     */
    private void getSelectList(String c_id){
        final Message msg = new Message();
        msg.arg1 = SELECTITEMDATA;
        msg.setTarget(mHandler);
        API.getSelectList(msg,c_id,""+selectType);
    }

    public void showPopupWindowInfo(FYXKRoomInfo mlist) {
        final CommAlertDialogFYXK dialog = new CommAlertDialogFYXK(context);
        dialog.setViewPop(mlist, PreferencesUtils.getString("ATTRIBUTE"),"2");
        // OK leaves the dialog open; only cancel dismisses it.
        dialog.setButtonsListener(new DialogButtonsListener() {
            @Override
            public void onOKClick() {

            }

            @Override
            public void onCancleClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    FYDTInfoAdapter.OnItemClickListener onItemClickListener = new FYDTInfoAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, String room_id) {
            getRoomInfo(room_id);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backlayout:
                FragmentManager.clearStackNum(context, 1);
                break;
            case R.id.fydt_fengongsi_linear:
                selectType = 1;
                // Companies have no parent, so no ID is passed.
                getSelectList(null);
                break;
            case R.id.fydt_xiangmu_linear:
                // A project list needs a chosen company, and a phase list needs both a company and
                // a project; otherwise a toast asks for the missing level.
                if(!TextUtils.isEmpty(company_id)){
                    selectType = 2;
                    getSelectList(company_id);
                }else {
                    ToastUtil.makeShortText(context,"请选择分公司");
                }
                break;
            case R.id.fydt_fenqi_linear:
                if(TextUtils.isEmpty(company_id)){
                    ToastUtil.makeShortText(context,"请选择分公司");
                }else {
                    if(!TextUtils.isEmpty(project_id)){
                        selectType = 3;
                        getSelectList(project_id);
                    }else {
                        ToastUtil.makeShortText(context,"请选择项目");
                    }
                }
                break;
            case R.id.fydt_select_linear:
                // Opens FYDTSelectFragment carrying the current filters so the search screen
                // starts from them.
                Bundle fydtSelectBundle = new Bundle();
                fydtSelectBundle.putString("SelectIndex","two");
                fydtSelectBundle.putString("company_id", company_id);//分公司ID
                fydtSelectBundle.putString("project_id", project_id);//项目ID
                fydtSelectBundle.putString("fenqi_id",fenqi_id); //分期ID
                fydtSelectBundle.putString("dt_name", dt_name);//搜索内容
                if(mSelectStr != null){
                    fydtSelectBundle.putBoolean("isHaveSelect",false);
                }else {
                    fydtSelectBundle.putBoolean("isHaveSelect",true);
                }
                FragmentManager.addStackFragment(this.getActivity(),
                        BaseFragment.getInstance(context,
                                FYDTSelectFragment.class.getName(), fydtSelectBundle));
                break;
            case R.id.button_quxiao:
                // Cancel hides the wheel and restores the IDs saved when the wheel was opened.
                lin_wheelView.setVisibility(View.GONE);
                // lastIndex goes back to this level's confirmed position so the next confirm sees
                // no change.
                if(selectType == 1){
                    lastIndex = lastComppanyIndex;
                    company_id = savedCompanyId;
                    project_id = savedProjectId;
                    fenqi_id = savedFenqiId;
                }else if(selectType == 2){
                    lastIndex = lastProjectIndex;
                    project_id = savedProjectId;
                    fenqi_id = savedFenqiId;
                }else if(selectType == 3){
                    lastIndex = lastFenqiIndex;
                    fenqi_id = savedFenqiId;
                }
                break;
            case R.id.button_queding:
                lin_wheelView.setVisibility(View.GONE);
                // When the confirmed position moved, the lower levels' confirmed positions reset
                // to 1. Example: company confirmed at 3, user confirms 5, so lastProjectIndex and
                // lastFenqiIndex become 1. The list then reloads from page 0 with the new IDs.
                if(selectType == 1){
                    if(lastComppanyIndex != lastIndex){
                        //清掉下层所有数据
                        lastProjectIndex = 1;
                        lastFenqiIndex = 1;
                    }
                    lastComppanyIndex = lastIndex;
                }else if(selectType == 2){
                    if(lastProjectIndex != lastIndex){
                        //清掉下层所有数据
                        lastFenqiIndex = 1;
                    }
                    lastProjectIndex = lastIndex;

                }else if(selectType == 3){
                    lastFenqiIndex = lastIndex;
                }
                getListData(mHandler,20,0);
                break;
        }
    }

    /**
     * Starts lastIndex at the confirmed position for the current level, then searches the new
     * options for the current ID. A match at index i sets both lastIndex and the confirmed
     * position to i + 1 and scrolls the wheel to i. Example: a company ID found at index 2 gives
     * lastIndex 3. With no match, the old confirmed position stays, and with duplicate IDs the
     * last match wins. When selectType is 0, lastIndex becomes 1.
     */
    private void getLastIndex(List<SelectList> mlist){
        if(selectType == 1){
            lastIndex = lastComppanyIndex;
            for (int i = 0; i <mlist.size() ; i++) {
                if(company_id.equals(mlist.get(i).getID())){
                    lastComppanyIndex = i + 1;
                    lastIndex = i + 1;
                    wva.setSeletion(i);
                    company_id = mlist.get(i).getID();
                }
            }
        }else if(selectType == 2){
            lastIndex = lastProjectIndex;
            for (int i = 0; i <mlist.size() ; i++) {
                if(project_id.equals(mlist.get(i).getID())){
                    lastProjectIndex = i + 1;
                    lastIndex = i + 1;
                    wva.setSeletion(i);
                    project_id = mlist.get(i).getID();
                }
            }
        }else if(selectType == 3){
            lastIndex = lastFenqiIndex;
            for (int i = 0; i <mlist.size() ; i++) {
                if(fenqi_id.equals(mlist.get(i).getID())){
                    lastFenqiIndex = i + 1;
                    lastIndex = i + 1;
                    wva.setSeletion(i);
                    fenqi_id = mlist.get(i).getID();
                }
            }
        }else {
            lastIndex = 1;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back press asks FragmentManager to clear two stack entries and returns false.
        FragmentManager.clearStackNum(context, 2);
        return false;
    }
    public void onDestroy() {
        // The filter fields are set to null when the fragment is destroyed.
        super.onDestroy();
        mSelectStr = null;
        mSelectStr= null;
        company_id = null;
        project_id = null;
        fenqi_id = null;
        dt_name = null;
    }


}
