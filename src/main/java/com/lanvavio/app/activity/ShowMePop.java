/*
 * Full-screen popup that lets the user pick a time cycle from a two-column grid. The constructor
 * inflates the layout and flattens the server's grouped cycle lists into one list of cell beans.
 * Odd groups get a blank padding cell, and the cell whose display text matches the passed
 * selection is preselected. That list is then bound to a RecyclerView adapter. A tap on a real
 * cell reports its display text and ID through the OnGetData callback registered with setOnData,
 * then dismisses the popup. On API 24 and above, showAsDropDown first shrinks the height to the
 * space below the anchor.
 */
package com.lanvavio.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.markting.TimeCyclePinnedRecyAdapter;
import com.lanvavio.app.mode.bean.MyTimeCycleStyleBean;
import com.lanvavio.app.mode.bean.SJJCTimeCyleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择时间周期的弹窗
 */
public class ShowMePop extends PopupWindow {
    /**
     * Context given to the constructor; reused for the inflater, the grid layout manager and the
     * adapter.
     */
    private Context mContext;
    protected Toolbar toolbar;
    protected TextView barTitle;

 private  List<MyTimeCycleStyleBean> mDatas;

    /**
     * Type tags shared between the cell beans and the click handler: gridFlag is stored with
     * setType1 on every cell built here, nullFlag marks padding cells through setNullLayoutType,
     * and titleFlag is a click type the handler ignores.
     */
    private static  int gridFlag=1;
    private static  int titleFlag=2;
    private static  int binglieFlag=3;
    private static  int nullFlag=4;
    private TimeCyclePinnedRecyAdapter pAdapter;
    private RecyclerView recy_pinned;
    private GridLayoutManager gridLayoutManagerManager;
    private int pickerMode;//MODE
    private String secledTimeCycle;//选择的时间周期
    private SJJCTimeCyleBean sjjcTimeCyleBean;//从服务器取的时间周期
    /**
     * Color tag values stored on each bean with setColorType; every cell built in this class gets
     * colorFlagBull.
     */
    private static  int colorFlagWhite=5;//text颜色
    private static  int colorFlagBull=6;
    private static  int colorFlagPink=7;
    /**
     * Root of the inflated layout; assigned in the constructor before initControls looks up the
     * RecyclerView inside it.
     */
    private final View view;

    /**
     * sjjcTimeCyleBean with its Data, and mCurPage, must be non-null because initData0 reads them
     * without checks. resultSuccess is the display text of the current selection, in the same form
     * onDataCallBack delivers, so passing back the last callback value preselects that cell.
     */
    public ShowMePop(final Context mContext, SJJCTimeCyleBean sjjcTimeCyleBean,String mCurPage,String resultSuccess) {
        super(mContext);
        this.mContext = mContext;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent drops the root's layout params, so the popup size comes
        // only from setWidth and setHeight below.
        view = inflater.inflate(R.layout.popupwindow_view, null);
        // 设置弹窗的View
        this.setContentView(view);
        // 设置弹窗的宽
       this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹窗的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹窗可点击
        this.setFocusable(true);
        //点击其他地方消失(非背景色区域)
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 完全透明的背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ,设置其他控件变化等操作
        this.setBackgroundDrawable(dw);
        initBundle();
        // The data list has to exist before initControls hands it to the adapter.
        initData0(sjjcTimeCyleBean,mCurPage,resultSuccess);
        Log.d("yanzheng","接收到的时间是:>>"+resultSuccess);
        initControls();

    }
    //事件回调
    OnGetData mOnGetData;
    /**
     * Must be called before any cell is tapped, because the click handler calls mOnGetData without
     * a null check. It also pulls the current selection from the callback into secledTimeCycle and
     * replaces the sjjcTimeCyleBean field with a new instance; the grid built in the constructor
     * is not rebuilt.
     */
    public void setOnData(OnGetData onData){
        mOnGetData=onData;
        sjjcTimeCyleBean=new SJJCTimeCyleBean();
        if(mOnGetData!=null){
            secledTimeCycle = mOnGetData.onSecledTimeCycle();
        }

    }

    /**
     * On a selection the popup calls onDataCallBack first and onDataCallBackID second;
     * onSecledTimeCycle is only queried from setOnData.
     */
    public interface OnGetData{
        /**返回选中的时间周期名称
         *
         * @param dataResult 选中的周期名称
         */
        void onDataCallBack(String dataResult);
        //获取已选择的时间周期
        String onSecledTimeCycle();
        //返回选中的周期ID
        void onDataCallBackID(String gdID);
    }


    //初始化数据
    private void initData0(SJJCTimeCyleBean sjjcTimeCyleBean,String mCurPage,String resultSuccess) {
        // Each inner list of Data is one group, and its entries are appended in order, so list
        // order equals grid order.
        mDatas=new ArrayList<>();
        if(sjjcTimeCyleBean.Data.size()>0){//总的时间周期
            for(int i=0;i<sjjcTimeCyleBean.Data.size();i++){
                if(sjjcTimeCyleBean.Data.get(i).size()>0){//每组
                    for(int j=0;j<sjjcTimeCyleBean.Data.get(i).size();j++){
                        MyTimeCycleStyleBean mtcsb=new MyTimeCycleStyleBean();
                        mtcsb.setTitle("一分公司");
                        mtcsb.setID(sjjcTimeCyleBean.Data.get(i).get(j).getID());
                        mtcsb.setName(sjjcTimeCyleBean.Data.get(i).get(j).getName());
                        mtcsb.setMaxName(sjjcTimeCyleBean.Data.get(i).get(j).getMaxPName());
                        mtcsb.setIsNow(sjjcTimeCyleBean.Data.get(i).get(j).getIsNow());
                        // Level adds the year's offset from 2017 to the entry's level, at 4 per
                        // year when mCurPage is "1" and 5 otherwise. For example, level "2" in
                        // year "2019" gives 2 + 2*4 = 10, or 2 + 2*5 = 12. Both strings must parse
                        // as integers or parseInt throws NumberFormatException.
                        if(mCurPage.equals("1")){
                            mtcsb.setLevel((Integer.parseInt(sjjcTimeCyleBean.Data.get(i).get(j).getLevel())+(Integer.parseInt(sjjcTimeCyleBean.Data.get(i).get(j).getInYear())-2017)*4)+"");
                        }else{
                            mtcsb.setLevel((Integer.parseInt(sjjcTimeCyleBean.Data.get(i).get(j).getLevel())+(Integer.parseInt(sjjcTimeCyleBean.Data.get(i).get(j).getInYear())-2017)*5)+"");
                        }

                        mtcsb.setType1(gridFlag);//周期
                        mtcsb.setType("");//每个周期名称
                        mtcsb.setColorType(colorFlagBull);//bull
                        mtcsb.setSordid(j+2);
                        // Display text is the bare name when it equals maxPName, otherwise
                        // maxPName, an em dash and the name (max "A" with name "B" gives "A—B").
                        // This is the same text the click handler sends through onDataCallBack, so
                        // a round-tripped value marks that cell.
                        if(sjjcTimeCyleBean.Data.get(i).get(j).getMaxPName().equals(sjjcTimeCyleBean.Data.get(i).get(j).getName())){
                            if(sjjcTimeCyleBean.Data.get(i).get(j).getName().equals(resultSuccess)){
                                mtcsb.setBeforeCheckde(true);
                            }else{
                                mtcsb.setBeforeCheckde(false);
                            }
                        }else{
                            Log.d("yanzheng","数组里对比的是:>>"+sjjcTimeCyleBean.Data.get(i).get(j).getMaxPName()+"—"+sjjcTimeCyleBean.Data.get(i).get(j).getName());
                            if((sjjcTimeCyleBean.Data.get(i).get(j).getMaxPName()+"—"+sjjcTimeCyleBean.Data.get(i).get(j).getName()).equals(resultSuccess)){
                                mtcsb.setBeforeCheckde(true);
                            }else{
                                mtcsb.setBeforeCheckde(false);
                            }
                        }
                        mDatas.add(mtcsb);
                    }
                    // Two columns fill rows in pairs, so an odd group gets one blank cell: a group
                    // of 3 becomes 4 cells on 2 rows. Keeping each group's count even means the
                    // next group always starts in the left column.
                    if(sjjcTimeCyleBean.Data.get(i).size()%2!=0){//组内个数为奇数时添加空布局
                        MyTimeCycleStyleBean mtcsb=new MyTimeCycleStyleBean();
                        mtcsb.setTitle("");
                        mtcsb.setID("");
                        mtcsb.setName("");
                        mtcsb.setMaxName("");
                        mtcsb.setIsNow("");
                        if(mCurPage.equals("1")){
                            // The padding cell borrows the level of its group's first entry, using
                            // the same 4-or-5 per year rule.
                            mtcsb.setLevel((Integer.parseInt(sjjcTimeCyleBean.Data.get(i).get(0).getLevel())+(Integer.parseInt(sjjcTimeCyleBean.Data.get(i).get(0).getInYear())-2017)*4)+"");
                        }else{
                            mtcsb.setLevel((Integer.parseInt(sjjcTimeCyleBean.Data.get(i).get(0).getLevel())+(Integer.parseInt(sjjcTimeCyleBean.Data.get(i).get(0).getInYear())-2017)*5)+"");
                        }

                        mtcsb.setType("");
                        mtcsb.setInYear("");
                        mtcsb.setType1(gridFlag);//周期
                        // nullFlag is what the click handler checks to skip padding cells.
                        mtcsb.setNullLayoutType(nullFlag);//空白layout
                        mtcsb.setColorType(colorFlagBull);
                        mtcsb.setSordid(i+2);
                        mtcsb.setBeforeCheckde(false);
                        mDatas.add(mtcsb);
                    }
                }
            }
        }
    }

    private void initBundle() {
    }
    private void initControls() {
        recy_pinned= (RecyclerView)view.findViewById(R.id.popupwindow_recycler_pinned);
        //两列的网格布局
        gridLayoutManagerManager = new GridLayoutManager(mContext, 2);
        recy_pinned.setLayoutManager(gridLayoutManagerManager);
        // The adapter is given mDatas itself, so the positions it reports index straight into this
        // list.
        pAdapter = new TimeCyclePinnedRecyAdapter(mDatas, mContext);
        recy_pinned.setAdapter(pAdapter);
        pAdapter.setOnItemClickLitener(new TimeCyclePinnedRecyAdapter.OnItemClickLitener() {
            @Override
            public void OnItemClick(View view, int position, int type) {
                // Only real cycle cells act on a tap; padding cells, title-type clicks and any
                // other type fall into the empty branches and leave the popup open.
                if(type==gridFlag&&mDatas.get(position).getNullLayoutType()!=nullFlag){
                    String gdId=mDatas.get(position).getID();
                    String maxPName=mDatas.get(position).getMaxName();
                    String name=mDatas.get(position).getName();
                    String level=mDatas.get(position).getLevel();
                    String type_=mDatas.get(position).getType();
                    //返回选中的值
                    Intent mIntent = new Intent();
                    mIntent.putExtra("resultDateforId", gdId);//时间周期ID
                    mIntent.putExtra("resultDateforName", name);//返回name
                    mIntent.putExtra("resultDateforType", type_);//返回周期
                    // Builds the display text with the same name-or-composite rule initData0 uses
                    // for preselection.
                    if(maxPName.equals(name)){
                        mOnGetData.onDataCallBack(maxPName);//返回期数
                    }else{
                        mOnGetData.onDataCallBack(maxPName+"—"+name);//返回期数
                    }

                    // After the text and the ID are delivered, the popup closes.
                    mOnGetData.onDataCallBackID(gdId);//返回ID
                    Log.d("yanzheng", "shop id is:>>" + gdId);
                    dismiss();
                }else if(type==gridFlag&&mDatas.get(position).getNullLayoutType()==nullFlag){

                }else if(type==titleFlag){

                }else{



                }

            }

            @Override
            public void OnItemLongClick(View view, int position) {
            }

        });
    }

    // Android 7.0及以上,把高度设为锚点View下方剩余的屏幕高度

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Height is the screen height minus the anchor's bottom edge on screen: a 1920 px
            // screen with the anchor ending at 300 gives 1620.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        // Height is set before calling super so the popup opens at that size; below API 24 it
        // keeps the MATCH_PARENT height set in the constructor.
        super.showAsDropDown(anchor);



    }

}
