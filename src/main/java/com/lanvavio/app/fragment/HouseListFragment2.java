/*
 * Shows a house search screen that walks a chain of network requests and ends in a grid of houses.
 * On first display it loads the user's projects, then the phases of the project id passed in the
 * arguments, then the groups and product types of the first phase. Only after both the group and
 * type replies arrive does it fetch the houses. Each request is a Message tagged in arg1 and
 * targeted at mHandler, which routes replies by that tag. The three dropdowns, the project dialog
 * and the filter screen result all change shared fields (the lists, bdcodeID and the pipe-joined
 * filter strings) and then rerun part of this chain.
 */
package com.lanvavio.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.activity.TransFragmentActivity;
import com.lanvavio.app.adapter.FartherProjAdapter;
import com.lanvavio.app.adapter.HouseGroupAdapter;
import com.lanvavio.app.adapter.HouseSearchGridViewAdapter;
import com.lanvavio.app.adapter.HouseTypeAdapter;
import com.lanvavio.app.adapter.SubprojAdapter;
import com.lanvavio.app.base.BaseActivity;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity2;
import com.lanvavio.app.mode.HouseEntity;
import com.lanvavio.app.mode.HouseGroupEntity;
import com.lanvavio.app.mode.HuxingListEntity;
import com.lanvavio.app.mode.PriceAndAreaEntity;
import com.lanvavio.app.mode.ProductTypeEntity;
import com.lanvavio.app.mode.ProjectEntity;
import com.lanvavio.app.mode.SubprojectListEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.widget.CommAlertDialog;
import com.lanvavio.app.widget.HouseSourcePopWin;

import java.util.ArrayList;
import java.util.List;

public class HouseListFragment2 extends BaseFragment implements View.OnClickListener {
    /**
     * Request tags stored in Message.arg1 before each API call; handleMessage switches on arg1 to
     * tell which reply arrived, so every tag must be distinct.
     */
    private static final int GET_PROJECT = 19;//项目
    private static final int GET_SELECTION_DATA = 20;//子项目（期数）
    private static final int GET_BUILDGROUP = 21;//房源组
    private static final int GET_ProductType = 22;//房源种类
    private static final int GET_HOUSEList = 23;//房源信息
    private View choice;
    /** 项目名称 */
    private TextView hstitletext;
    private TextView hstitlemore;
    private GridView housegridview;
    // 过滤器
    private TextView spinerhousenum, spinerhousegroup, spinerhousetype;
    private ArrayList<SubprojectListEntity.SubProject> subProjectList;
    private ArrayList<HouseGroupEntity> houseGroup;
    private ArrayList<ProductTypeEntity> houseType;
    private ArrayList<ProjectEntity> projectList;
    /**
     * Latest house list reply; the grid click reads the clicked entry's Bldguid from it by
     * position and hands the whole list to the detail screen, so it must hold the same data the
     * adapter shows.
     */
    private ArrayList<HouseEntity> HouseList;
    /** 当前的分区编号 */
    private String bdcodeID = "-1";

    /**
     * Replaced on every house list reply; getHouseList empties the current one before each fetch
     * so stale houses vanish at once.
     */
    private HouseSearchGridViewAdapter houseSearchGridViewAdapter;
    /**
     * Pipe-joined filter values built in onActivityResult; when all three are empty, getHouseList
     * sends the fixed defaults "", "-1", "-1", "0" instead of them.
     */
    private String huxingarray = "";
    private String areaarry = "";
    private String priceArray = "";
    private String quanbu = "";
    /**
     * Last filter selections, handed back to the filter screen so it can show them again; emptied
     * in place on reset result 55.
     */
    ArrayList<HuxingListEntity.HuXing> arrayHuxing;
    ArrayList<PriceAndAreaEntity> arealist;
    ArrayList<PriceAndAreaEntity> pricelist;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_house_search_first;
    }

    @Override
    public void initViews(ViewGroup viewGroup) {
        initView();
        setTitle("房源搜索");
        hstitletext = (TextView) viewGroup.findViewById(R.id.hstitletext);
        housegridview = (GridView) viewGroup.findViewById(R.id.housegridview);
        // 过滤的菜单
        spinerhousenum = (TextView) viewGroup.findViewById(R.id.spinerhousenum);
        spinerhousegroup = (TextView) viewGroup.findViewById(R.id.spinerhousegroup);
        spinerhousetype = (TextView) viewGroup.findViewById(R.id.spinerhousetype);
        hstitlemore = (TextView) viewGroup.findViewById(R.id.hstitlemore);
        choice = viewGroup.findViewById(R.id.choice);
        spinerhousenum.setOnClickListener(this);
        spinerhousegroup.setOnClickListener(this);
        spinerhousetype.setOnClickListener(this);
        choice.setOnClickListener(this);
        hstitlemore.setOnClickListener(this);
        housegridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // position indexes both HouseList and the adapter, since both come from the same
                // reply list.
                Bundle data=new Bundle();
                int index=position;
                data.putString("projectCode", getCurrentSelectProj().Projcode);
                data.putString("projectname", hstitletext.getText().toString());
                data.putInt("currentPostion",position);
                data.putString("buildid", HouseList.get(index).Bldguid);//楼盘id
                data.putSerializable("HouseList",HouseList);
                TransFragmentActivity.start(context, data, HouseDetailListFragment.class.getName());
            }
        });

    }

    @Override
    public void setViews(ViewGroup rootView) {
        // 获取用户的所有项目
        if (projectList == null) {
            // Skipped once a GET_PROJECT reply has set projectList, so a repeated setViews does
            // not restart the whole request chain.
            getProjectInfo();
        }
    }

    /**
     * 获取当前子项目（期数）
     */
    private SubprojectListEntity.SubProject getCurrentSelectProj() {
        // 项目（期数）
        String projname = spinerhousenum.getText().toString();
        // The selected phase is found only by matching the dropdown text, so with duplicate names
        // the first match wins, and it returns null before phases load.
        if (subProjectList != null && subProjectList.size() > 0) {
            for (int i = 0; i < subProjectList.size(); i++) {
                if (projname.equals(subProjectList.get(i).Projname)) {
                    return subProjectList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 获取组分区名称
     */
    private HouseGroupEntity getCurrentSelectGroup() {
        String groupName = spinerhousegroup.getText().toString();
        // Matches the group dropdown text; the placeholder group named 分组 matches too but carries
        // no bdcode.
        if (houseGroup != null && houseGroup.size() > 0) {
            for (int i = 0; i < houseGroup.size(); i++) {
                if (groupName.equals(houseGroup.get(i).BldName)) {
                    return houseGroup.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 获取房源类型信息
     */
    private ProductTypeEntity getCurrentType() {
        String type = spinerhousetype.getText().toString();
        // Returns null when the type text is blank or matches nothing, which makes getHouseList
        // skip the fetch.
        if (houseType != null && houseType.size() > 0) {
            for (int i = 0; i < houseType.size(); i++) {
                if (type.equals(houseType.get(i).productname))
                    return houseType.get(i);

            }
        }
        return null;
    }

    /**
     * 获取用户当前的所有项目
     */
    private void getProjectInfo() {
        // handleMessage reads arg1 from the reply to route it, so the tag must be set before the
        // API call.
        Message msg = new Message();
        msg.arg1 = GET_PROJECT;
        msg.setTarget(mHandler);
        API.getProjectInfo(msg);
    }

    /**
     * 获取子项目（期数）
     */
    private void getSectiontByParentCode(String code) {
        Message msg = new Message();
        msg.arg1 = GET_SELECTION_DATA;
        msg.setTarget(mHandler);
        API.getSectiontByParentCode(msg, code);
    }

    /**
     * 获取组分区
     */
    private void getBuildingGroupInfo(String code) {
        Message msg = new Message();
        msg.arg1 = GET_BUILDGROUP;
        msg.setTarget(mHandler);
        API.getBuildingGroupInfo(msg, code);
    }

    private void getProductTypeShortNameByProjCode(String code) {
        Message msg = new Message();
        msg.arg1 = GET_ProductType;
        msg.setTarget(mHandler);
        API.getProductTypeShortNameByProjCode(msg, code);
    }

    // 获取房源信息
    public void getHouseList() {
        Message msg = new Message();
        msg.arg1 = GET_HOUSEList;
        msg.setTarget(mHandler);
        // The grid is cleared before the early return below, so a missing type still leaves an
        // empty grid rather than old results.
        if (houseSearchGridViewAdapter != null)
            houseSearchGridViewAdapter.cleanData();
        SubprojectListEntity.SubProject currentSProj = getCurrentSelectProj();
        // A phase with no product types ends here with no request, because its blank type text
        // matches nothing.
        if (getCurrentType() == null)
            return;
        // With no filters chosen, the sale status argument is fixed at "0"; otherwise selectType
        // supplies it from API.mTypeName.
        if (TextUtils.isEmpty(huxingarray) && TextUtils.isEmpty(areaarry) && TextUtils.isEmpty(priceArray)  ) {
                API.getBuildingInfo2(msg, currentSProj.Projcode,
                        getCurrentType().productname, bdcodeID, "", "-1", "-1", "0",getArguments().getString("projectid"));
        } else {
                API.getBuildingInfo2(msg, currentSProj.Projcode,
                        getCurrentType().productname, bdcodeID, huxingarray, areaarry, priceArray, selectType() + "",getArguments().getString("projectid"));
        }
    }

    /**
     * Maps API.mTypeName to the sale status code sent with filtered fetches: 全部 gives 0, 已售 gives
     * 1, 待售 gives 2; empty or any other value stays 0.
     */
    private int selectType() {
        int tpye = 0;
        if ("".equals(API.mTypeName)) {

        } else if ("全部".equals(API.mTypeName)) {
            tpye = 0;
        } else if ("已售".equals(API.mTypeName)) {
            tpye = 1;
        } else if ("待售".equals(API.mTypeName)) {
            tpye = 2;
        }
        return tpye;
    }

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that created
     * the fragment; what selects the outcome (3 shows waiting, 1 success, 2 failure, 4 only clears
     * waiting) and arg1 the request tag.
     */
    Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    showWaiting();
                    break;
                case 1:
                    clearWaiting();
                    // A success with no payload only clears the waiting indicator.
                    if (msg.obj != null) {
                        if (msg.arg1 == GET_PROJECT) {
                            //项目信息
                            houseGroup = null;
                            houseType = null;
                            subProjectList = null;
                            BaseNetDataEntity2<List<ProjectEntity>> entity = (BaseNetDataEntity2<List<ProjectEntity>>) msg.obj;
                            projectList = (ArrayList<ProjectEntity>) entity.data;
                            // The title comes from the arguments, not from the loaded project
                            // list.
                            String title = (String) getArguments().getSerializable("setTitle");
                            hstitletext.setText(title);
                            // Always fetches phases for the project id in the arguments, not for
                            // any entry of projectList.
                            getSectiontByParentCode(getArguments().getString("projectid"));// 获取当前项目的子项目（期数）

                        } else if (msg.arg1 == GET_SELECTION_DATA) {
                            // 获取子项目（期数）
                            SubprojectListEntity entity = (SubprojectListEntity) msg.obj;
                            subProjectList = (ArrayList<SubprojectListEntity.SubProject>) entity.subproject;
                            // Only the first phase is loaded automatically; an empty phase list
                            // stops the chain here with no further requests.
                            if (subProjectList != null && subProjectList.size() > 0) {
                                houseGroup = null;
                                houseType = null;
                                // Group and type are requested together, and the nulls just set
                                // make whichever reply comes second start getHouseList.
                                getBuildingGroupInfo(entity.subproject.get(0).Projcode);
                                getProductTypeShortNameByProjCode(entity.subproject.get(0).Projcode);
                                spinerhousenum.setText(subProjectList.get(0).Projname);
                            }

                        } else if (msg.arg1 == GET_BUILDGROUP) {
                            // 获取分组信息
                            BaseNetDataEntity2<List<HouseGroupEntity>> entity = (BaseNetDataEntity2<List<HouseGroupEntity>>) msg.obj;
                            houseGroup = (ArrayList<HouseGroupEntity>) entity.data;
                            // A missing or empty group list is replaced by one placeholder named
                            // 分组, so the dropdown has a row and index 0 below exists.
                            if (houseGroup == null || houseGroup.size() <= 0) {
                                houseGroup = new ArrayList<HouseGroupEntity>();
                                HouseGroupEntity g = new HouseGroupEntity();
                                g.BldName = "分组";
                                houseGroup.add(g);
                            }
                            spinerhousegroup.setText(houseGroup.get(0).BldName);
                            bdcodeID = "-1";// 恢复默认值
                            // Whichever of group and type arrives second starts the house fetch.
                            // A phase switch clears both lists first, so only the second response
                            // starts the fetch.
                            if (null != houseGroup && null != houseType)
                                getHouseList();

                        } else if (msg.arg1 == GET_ProductType) {
                            // 获取房源种类
                            BaseNetDataEntity2<List<ProductTypeEntity>> entity = (BaseNetDataEntity2<List<ProductTypeEntity>>) msg.obj;
                            houseType = (ArrayList<ProductTypeEntity>) entity.data;
                            // Unlike groups, an empty type list gets no placeholder; the blank
                            // text then makes getHouseList return without fetching.
                            if (houseType != null && houseType.size() > 0) {
                                spinerhousetype.setText("" + houseType.get(0).productname);
                            } else {
                                spinerhousetype.setText("");
                            }
                            if (null != houseGroup && null != houseType)
                                getHouseList();

                        } else if (msg.arg1 == GET_HOUSEList) {
                            // 获取房源列表
                            BaseNetDataEntity2<List<HouseEntity>> entity = (BaseNetDataEntity2<List<HouseEntity>>) msg.obj;
                            // HouseList and the adapter share the same reply list, keeping grid
                            // positions aligned with HouseList indexes.
                            HouseList = (ArrayList<HouseEntity>) entity.data;
                            houseSearchGridViewAdapter = new HouseSearchGridViewAdapter(context, entity.data);
                            housegridview.setAdapter(houseSearchGridViewAdapter);

                        }
                    }
                    break;
                case 2:
                    clearWaiting();
                    String msginfo = "网络请求失败，请重试";
                    // Error text prefers the entity's error field and falls back to its msg; any
                    // other payload keeps the generic text.
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        msginfo = TextUtils.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).msg
                                : ((BaseEntity) msg.obj).error;
                    }
                    CommonUtils.showToast(msginfo);
                    break;
                case 4:
                    clearWaiting();
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @Override
    public void onClick(View v) {
        if (v == spinerhousenum) {
            // 项目（期数）
            String name = spinerhousenum.getText().toString();
            if (!TextUtils.isEmpty(name)) {
                // Marks the shown phase as selected so the popup adapter can highlight it; names
                // are compared after trimming.
                for (int i = 0; i < subProjectList.size(); i++) {
                    SubprojectListEntity.SubProject m = subProjectList.get(i);
                    if (m.Projname.trim().equals(name.trim())) {
                        m.isSelected = true;
                        break;
                    }
                }
            }
            final HouseSourcePopWin houseSourcePopWin = new HouseSourcePopWin((BaseActivity) context);
            SubprojAdapter subprojAdapter = new SubprojAdapter(context, subProjectList);
            houseSourcePopWin.setListAdapter(subprojAdapter);
            houseSourcePopWin.show(spinerhousenum);
            houseSourcePopWin.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    // Choosing a phase resets group and type and refetches both; the houses load
                    // when the second reply arrives.
                    SubprojectListEntity.SubProject m3 = subProjectList.get(arg2);
                    spinerhousenum.setText(m3.Projname);
                    houseGroup = null;
                    houseType = null;
                    getBuildingGroupInfo(m3.Projcode);
                    getProductTypeShortNameByProjCode(m3.Projcode);
                    houseSourcePopWin.dismiss();
                }
            });
        } else if (v == spinerhousegroup && houseGroup != null) {
            // 分组信息
            String name = spinerhousegroup.getText().toString();
            if (!TextUtils.isEmpty(name)) {
                for (int i = 0; i < houseGroup.size(); i++) {
                    HouseGroupEntity m = houseGroup.get(i);
                    // Same marking as for phases, matching BldName after trimming.
                    if (m.BldName.trim().equals(name.trim())) {
                        m.isSelected = true;
                        break;
                    }
                }
            }
            final HouseSourcePopWin houseSourcePopWins = new HouseSourcePopWin((BaseActivity) context);
            HouseGroupAdapter houseGroupAdapter = new HouseGroupAdapter(context, houseGroup);
            houseSourcePopWins.setListAdapter(houseGroupAdapter);
            houseSourcePopWins.show(spinerhousegroup);
            houseSourcePopWins.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    spinerhousegroup.setText(houseGroup.get(arg2).BldName);
                    // The chosen group's bdcode is kept for later fetches until the groups reload.
                    bdcodeID = houseGroup.get(arg2).bdcode;
                    // The fetch uses the new bdcodeID together with whatever type is currently
                    // shown.
                    getHouseList();
                    houseSourcePopWins.dismiss();
                }
            });

        } else if (v == spinerhousetype && houseType != null) {
            // 房源种类
            String name = spinerhousetype.getText().toString();
            if (!TextUtils.isEmpty(name)) {
                for (int i = 0; i < houseType.size(); i++) {
                    ProductTypeEntity m = houseType.get(i);
                    // Same marking as for phases, matching productname after trimming.
                    if (m.productname.trim().equals(name.trim())) {
                        m.isSelected = true;
                        break;
                    }
                }
            }
            final HouseSourcePopWin houseSourcePopWinss = new HouseSourcePopWin((BaseActivity) context);
            HouseTypeAdapter houseTypeAdapter = new HouseTypeAdapter(context, houseType);
            houseSourcePopWinss.setListAdapter(houseTypeAdapter);
            houseSourcePopWinss.show(spinerhousetype);
            houseSourcePopWinss.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    // Only the text changes; getHouseList finds the type again by matching this
                    // name.
                    spinerhousetype.setText(houseType.get(arg2).productname);
                    getHouseList();
                    houseSourcePopWinss.dismiss();
                }
            });

        } else if (v == choice) {
            // With no phase loaded there is no project code to give the filter screen, so nothing
            // opens.
            if (getCurrentSelectProj() == null)
                return;

            Bundle data = new Bundle();
            data.putString("projectCode", getCurrentSelectProj().Projcode);
            data.putString("projectname", hstitletext.getText().toString());
            data.putSerializable("huxingstr", arrayHuxing);//户型
            data.putSerializable("mianjistr", arealist);//面积
            data.putSerializable("pricestr", pricelist);//价格
            data.putSerializable("from", "houselist");

            // 123 is the request code onActivityResult checks before applying returned filters.
            TransFragmentActivity.startForResult(context, data, HouseFilterFragment.class.getName(), 123);

        } else if (v == hstitlemore) {//切换项目
            /** 弹出窗口，选择项目*/
            final CommAlertDialog alertDialog = new CommAlertDialog(context);
            alertDialog.setTitleTv("项目选择");
            ListView listView = (ListView) LayoutInflater.from(context).inflate(R.layout.list_content, null);
            FartherProjAdapter fartherProjAdapter = new FartherProjAdapter(context, projectList);
            listView.setAdapter(fartherProjAdapter);
            // Both dialog buttons are hidden, so tapping a row is the only way to choose a
            // project.
            alertDialog.DisMissRightBut();
            alertDialog.DisMissLeftBut();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    // 先获取子项目（期数）
                    getSectiontByParentCode(projectList.get(arg2).Projectid);
                    // The title changes at once, while groups, types and houses follow later
                    // through the handler chain started by the phase request.
                    hstitletext.setText(projectList.get(arg2).Projectname);
                    alertDialog.dismiss();
                }
            });
            alertDialog.setContentLayout(listView);
            alertDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 1 with request 123 applies filters; resultCode 55 resets them whatever the
        // request code.
        if (resultCode == 1 && requestCode == 123) {
            ArrayList<HuxingListEntity.HuXing> m = (ArrayList<HuxingListEntity.HuXing>) data.getSerializableExtra("prjmode");//户型

            // A missing or empty list in the result leaves that filter's previous string and list
            // unchanged.
            if (m != null && m.size() > 0) {
                huxingarray = "";
                // A shallow copy, so the entries themselves are shared with the result list.
                arrayHuxing = (ArrayList<HuxingListEntity.HuXing>) m.clone();

                if (arrayHuxing != null && arrayHuxing.size() > 0) {
                    for (int i = 0; i < arrayHuxing.size(); i++) {
                        // Values are joined with a trailing bar that is then trimmed: HuXing
                        // values A and B give "A|B|" and then "A|B".
                        huxingarray = (huxingarray + arrayHuxing.get(i).HuXing + "|");

                    }
                    if (!TextUtils.isEmpty(huxingarray)) {
                        huxingarray = huxingarray.substring(0, huxingarray.length() - 1);
                    }
                }
            }

            ArrayList<PriceAndAreaEntity> mianji = (ArrayList<PriceAndAreaEntity>) data.getSerializableExtra("housearea");//面积
            if (mianji != null && mianji.size() > 0) {
                areaarry = "";
                arealist = (ArrayList<PriceAndAreaEntity>) mianji.clone();

                if (arealist != null && arealist.size() > 0) {
                    for (int i = 0; i < arealist.size(); i++) {
                        // Area filters send atpmID values, joined the same way.
                        areaarry = (areaarry + arealist.get(i).atpmID + "|");
                    }
                    if (!TextUtils.isEmpty(areaarry)) {
                        areaarry = areaarry.substring(0, areaarry.length() - 1);
                    }
                }
            }


            ArrayList<PriceAndAreaEntity> price = (ArrayList<PriceAndAreaEntity>) data.getSerializableExtra("houseprice");//价格
            if (price != null && price.size() > 0) {
                pricelist = (ArrayList<PriceAndAreaEntity>) price.clone();//价格
                priceArray = "";
                if (pricelist != null && pricelist.size() > 0) {
                    for (int i = 0; i < pricelist.size(); i++) {
                        // Price filters also send atpmID values with the same joining.
                        priceArray = (priceArray + pricelist.get(i).atpmID + "|");
                    }
                    if (!TextUtils.isEmpty(priceArray)) {
                        priceArray = priceArray.substring(0, priceArray.length() - 1);
                    }
                }
            }


            // 筛选条件以|分隔提交
            getHouseList();
        } else if (resultCode == 55) {
            // Emptying all three strings sends getHouseList down the no-filter branch; the lists
            // are cleared in place, so the filter screen later receives empty lists rather than
            // null.
            priceArray="";areaarry="";huxingarray="";quanbu="";
            if(arrayHuxing!=null){
                arrayHuxing.clear();
            }
            if(arealist!=null){
                arealist.clear();
            }
            if(pricelist!=null){
                pricelist.clear();
            }
            getHouseList();
        }
    }

}
