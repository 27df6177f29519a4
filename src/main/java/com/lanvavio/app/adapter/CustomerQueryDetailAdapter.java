/*
 * Builds an eleven-section customer detail screen as an expandable list in which every section has
 * exactly one child. Each header row takes its caption and icons from the title list of the held
 * CustomerQueryDetailBean, chosen by group position. The single child of each section inflates a
 * layout holding a ListView, and the same position picks which part of the bean's info object
 * fills that ListView and which adapter shows it. Groups 0 to 6 become label and value rows for
 * CustomerQueryChildAdapter, groups 7 to 9 hand their lists to dedicated child adapters, and group
 * 10 also passes on the more-click listener given to the constructor. Views are inflated anew on
 * every call rather than recycled.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.CustomerQueryChildAdapter;
import com.lanvavio.app.adapter.comm.CustomerQueryChildAdapter2;
import com.lanvavio.app.adapter.comm.CustomerQueryChildAdapter3;
import com.lanvavio.app.adapter.comm.CustomerQueryChildAdapter4;
import com.lanvavio.app.adapter.comm.CustomerQueryChildAdapter6;
import com.lanvavio.app.adapter.multitype.HouseSourceHeader;
import com.lanvavio.app.mode.bean.CustomerDetailMainBean;
import com.lanvavio.app.mode.bean.CustomerQueryDetailBean;
import com.lanvavio.app.mode.bean.SimpleIntroWord;
import com.lanvavio.app.mode.entity.CustomerQueryRes;
import com.lanvavio.app.mode.entity.CustomerQueryRes1;
import com.lanvavio.app.mode.entity.CustomerQueryRes10;
import com.lanvavio.app.mode.entity.CustomerQueryRes2;
import com.lanvavio.app.mode.entity.CustomerQueryRes3;
import com.lanvavio.app.mode.entity.CustomerQueryRes4;
import com.lanvavio.app.mode.entity.CustomerQueryRes5;
import com.lanvavio.app.mode.entity.CustomerQueryRes6;
import com.lanvavio.app.mode.entity.CustomerQueryRes7;
import com.lanvavio.app.mode.entity.CustomerQueryRes8;
import com.lanvavio.app.mode.entity.CustomerQueryRes9;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerQueryDetailAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    /**
     * The single source for both headers and children. It is read on every view request and is
     * never replaced after construction.
     */
    private CustomerQueryDetailBean bean;
    /**
     * Passed only to the adapter of group 10 and used nowhere else in this class.
     */
    private CustomerQueryChildAdapter6.OnMoreClickListener listener;

    public CustomerQueryDetailAdapter(Context mContext, CustomerQueryDetailBean customerDetail,CustomerQueryChildAdapter6.OnMoreClickListener listener) {
        this.mContext = mContext;
        this.bean=customerDetail;
        this.listener=listener;
        this.inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getGroupCount() {
        // Fixed at eleven so that positions 0 to 10 line up with the branches in getChildView. The
        // title list must therefore have an entry at every position the header code reads, which
        // is every position except 6.
        return 11;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each section shows all of its rows inside one child view that carries its own ListView,
        // so one child per group is enough.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // No group or child objects are exposed. The view methods read straight from the bean
        // instead, so callers cannot fetch section data through these methods.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0, which is why stable ids are declined below.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup viewGroup) {
        // Section 6 gets a plain layout with no caption, icon or arrow, and it never reads its
        // entry in the title list.
        if(groupPosition==6){
            View view=inflater.inflate(R.layout.item_customer_query_type_empty,null);
            return view;
        }else {
            // convertView is ignored and a fresh header is inflated every time, so no view state
            // carries over between rows.
            View view=inflater.inflate(R.layout.customer_query_detail_header,null);
            ImageView mImgRight = (ImageView) view.findViewById(R.id.iv_right);
            ImageView mImgIcon = (ImageView) view.findViewById(R.id.iv_icon);
            TextView mTvTitle = (TextView) view.findViewById(R.id.tv_title);
            LinearLayout ll_main=(LinearLayout)view.findViewById(R.id.ll_main);
            // The cast assumes the entry at this position is a HouseSourceHeader. A shorter list,
            // or another type at this position, fails at runtime.
            HouseSourceHeader item = (HouseSourceHeader) bean.getTitleList().get(groupPosition);
            mTvTitle.setText(item.getIntro());
            // b is the expanded flag. A collapsed header shows the down arrow, the normal icon and
            // dark text on white. An expanded header switches to the up arrow, the pressed icon
            // and white text on the bg_0b84 colour.
            if (!b) {
                mImgRight.setImageResource(R.drawable.fy_down);
                mImgIcon.setImageResource(item.getRes());
                mTvTitle.setTextColor(mContext.getResources().getColor(R.color.bg_3333));
                ll_main.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                mImgRight.setImageResource(R.drawable.fy_up);
                mImgIcon.setImageResource(item.getResPress());
                mTvTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                ll_main.setBackgroundColor(mContext.getResources().getColor(R.color.bg_0b84));
            }
            return view;
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        // The info bean is fetched once for whichever branch runs. None of the branches checks it,
        // so a null info bean fails in any of them.
        CustomerDetailMainBean infoBean = bean.getInfoBean();
        // Each child is a fresh wrapper around one ListView. When a section has no data, the
        // ListView is left without an adapter and shows nothing.
        View view=inflater.inflate(R.layout.item_customer_query_type01,null);
        ListView lv_main=(ListView)view.findViewById(R.id.lv_main);
        // Groups 0 to 3, 5 and 6 follow one pattern: a fixed sequence of literal labels, each
        // paired with a value, usually a field of the matching result object. Rows appear in the
        // order they are added here, and a null result leaves the section empty.
        if(groupPosition==0){
            CustomerQueryRes result = infoBean.getResult();
            if(result!=null) {
                List<SimpleIntroWord> tempList = new ArrayList<SimpleIntroWord>();
                tempList.add(new SimpleIntroWord("报备日期", result.getReferTime()));
                tempList.add(new SimpleIntroWord("分接", result.getConfirmName()));
                tempList.add(new SimpleIntroWord("接待日期", result.getJdDate()));
                tempList.add(new SimpleIntroWord("末次跟进", result.getLastVisitDate()));
                tempList.add(new SimpleIntroWord("当前状态", result.getStatus()));
                tempList.add(new SimpleIntroWord("购买房间", result.getRoominfo()));
                CustomerQueryChildAdapter adapter=new CustomerQueryChildAdapter(mContext,tempList);
                lv_main.setAdapter(adapter);
            }
        }else if(groupPosition==1){
            CustomerQueryRes1 result_01 = infoBean.getResult_01();
            if(result_01!=null) {
                List<SimpleIntroWord> tempList = new ArrayList<SimpleIntroWord>();
                tempList.add(new SimpleIntroWord("客户姓名",result_01.getOrderName()));
                tempList.add(new SimpleIntroWord("报备电话",result_01.getOrderPhone()));
                tempList.add(new SimpleIntroWord("客户渠道",result_01.getAccessType()));
                tempList.add(new SimpleIntroWord("证件类型",result_01.getCardtype()));
                tempList.add(new SimpleIntroWord("证件号码",result_01.getCardID()));
                tempList.add(new SimpleIntroWord("备注",result_01.getRemark()));
                CustomerQueryChildAdapter adapter=new CustomerQueryChildAdapter(mContext,tempList);
                lv_main.setAdapter(adapter);
            }
        }else if(groupPosition==2){
            CustomerQueryRes2 result_02 = infoBean.getResult_02();
            if(result_02!=null) {
                List<SimpleIntroWord> tempList = new ArrayList<SimpleIntroWord>();
                tempList.add(new SimpleIntroWord("客户姓名",result_02.getName()));
                tempList.add(new SimpleIntroWord("性别",result_02.getGender()));
                tempList.add(new SimpleIntroWord("年龄",result_02.getAge()));
                tempList.add(new SimpleIntroWord("来源渠道",result_02.getAccessType()));
                tempList.add(new SimpleIntroWord("客户分级",result_02.getStep()));
                tempList.add(new SimpleIntroWord("最关注因素",result_02.getZGZYS()));
                tempList.add(new SimpleIntroWord("意向产品",result_02.getYXCP()));
                tempList.add(new SimpleIntroWord("意向户型",result_02.getYXHX()));
                tempList.add(new SimpleIntroWord("意向面积",result_02.getYXMJ()));
                tempList.add(new SimpleIntroWord("跟进内容",result_02.getFollowupdesc()));
                CustomerQueryChildAdapter adapter=new CustomerQueryChildAdapter(mContext,tempList);
                lv_main.setAdapter(adapter);
            }
        }else if(groupPosition==3){
            CustomerQueryRes3 result_03 = infoBean.getResult_03();
            if(result_03!=null) {
                List<SimpleIntroWord> tempList = new ArrayList<SimpleIntroWord>();
                tempList.add(new SimpleIntroWord("认购电话",result_03.getOrderMobile()));
                tempList.add(new SimpleIntroWord("客户性别",result_03.getGender()));
                // Only the address goes through StringUtils.decodeText before display; the other
                // values are shown as their getters return them.
                tempList.add(new SimpleIntroWord("通讯住址", StringUtils.decodeText(result_03.getAddress())));
                tempList.add(new SimpleIntroWord("证件类型",result_03.getCardtype()));
                tempList.add(new SimpleIntroWord("证件号码",result_03.getIdcard()));
                tempList.add(new SimpleIntroWord("意向分期",result_03.getAimprojectdesc()));
                CustomerQueryChildAdapter adapter=new CustomerQueryChildAdapter(mContext,tempList);
                lv_main.setAdapter(adapter);
            }
        }else if(groupPosition==4){
            List<CustomerQueryRes4> result_04 = infoBean.getResult_04();
            // Unlike groups 7 to 9, this branch treats an empty list the same as null, so nothing
            // is bound.
            if(!ListUtils.isEmpty(result_04)){
                List<SimpleIntroWord> tempList = new ArrayList<SimpleIntroWord>();
                // The two string arrays run in parallel: arr holds the short question text to
                // match against, and arr2 at the same index holds the label to show. arr2 must be
                // at least as long as arr.
                String[] arr = mContext.getResources().getStringArray(R.array.customer_detail_list);
                String[] arr2 = mContext.getResources().getStringArray(R.array.customer_detail_list2);
                // The outer loop runs over arr, so rows follow the resource array's order, not the
                // response order. Example: if arr is [A, B] and the response holds B and then A,
                // the first row is arr2[0] with A's answer and the second is arr2[1] with B's.
                // Answers whose question matches no entry are dropped, and two answers with the
                // same question both become rows under the same label.
                for(int i=0;i<arr.length;i++){
                    for(CustomerQueryRes4 temp:result_04){
                        String questionSimpledesc = temp.getQuestionSimpledesc();
                        // A null or empty question never matches any entry.
                        if(!TextUtils.isEmpty(questionSimpledesc)&&arr[i].equals(questionSimpledesc)){
                            tempList.add(new SimpleIntroWord(arr2[i],temp.getSimpleAnswer()));
                        }
                    }
                }
                CustomerQueryChildAdapter adapter=new CustomerQueryChildAdapter(mContext,tempList);
                lv_main.setAdapter(adapter);
            }
        }else if(groupPosition==5){
            CustomerQueryRes5 result_05 = infoBean.getResult_05();
            if(result_05!=null) {
                List<SimpleIntroWord> tempList = new ArrayList<SimpleIntroWord>();
                tempList.add(new SimpleIntroWord("认可因素",result_05.getBestResult()));
                tempList.add(new SimpleIntroWord("工作位置",result_05.getWorkAds()));
                tempList.add(new SimpleIntroWord("居住位置",""));
                tempList.add(new SimpleIntroWord("单位性质",result_05.getWorkType()));
                tempList.add(new SimpleIntroWord("是否有车",""));
                tempList.add(new SimpleIntroWord("私家车价位",result_05.getCarLevel()));
                tempList.add(new SimpleIntroWord("家庭结构",result_05.getFamilyType()));
                tempList.add(new SimpleIntroWord("户口所在区域",""));
                tempList.add(new SimpleIntroWord("居住方式",result_05.getLiveType()));
                tempList.add(new SimpleIntroWord("居住户型",result_05.getHouseHX()));
                tempList.add(new SimpleIntroWord("居住面积",result_05.getHouseArea()));
                tempList.add(new SimpleIntroWord("置业次数",result_05.getBuyCount()));
                tempList.add(new SimpleIntroWord("置业目的",result_05.getBuyRes()));
                tempList.add(new SimpleIntroWord("服务满意度",result_05.getJDMYD()));
                CustomerQueryChildAdapter adapter=new CustomerQueryChildAdapter(mContext,tempList);
                lv_main.setAdapter(adapter);
            }
        }else if(groupPosition==6){
            CustomerQueryRes6 result_06 = infoBean.getResult_06();
            if(result_06!=null) {
                List<SimpleIntroWord> tempList = new ArrayList<SimpleIntroWord>();
                tempList.add(new SimpleIntroWord("正签日期",result_06.getCQSDate()));
                tempList.add(new SimpleIntroWord("联系地址",result_06.getAddress()));
                tempList.add(new SimpleIntroWord("联系电话",result_06.getTelMobile()));
                CustomerQueryChildAdapter adapter=new CustomerQueryChildAdapter(mContext,tempList);
                lv_main.setAdapter(adapter);
            }
        }else if(groupPosition==7){
            List<CustomerQueryRes7> result_07 = infoBean.getResult_07();
            // Groups 7 to 9 only guard against null, so an empty list still gets its adapter and
            // simply shows no rows.
            if(result_07!=null) {
                CustomerQueryChildAdapter3 adapter=new CustomerQueryChildAdapter3(mContext,result_07);
                lv_main.setAdapter(adapter);
            }
        }else if(groupPosition==8){
            List<CustomerQueryRes8> result_08 = infoBean.getResult_08();
            if(result_08!=null) {
                CustomerQueryChildAdapter4 adapter=new CustomerQueryChildAdapter4(mContext,result_08);
                lv_main.setAdapter(adapter);
            }
        }else if(groupPosition==9){
            List<CustomerQueryRes9> result_09 = infoBean.getResult_09();
            if(result_09!=null) {
                CustomerQueryChildAdapter2 adapter=new CustomerQueryChildAdapter2(mContext,result_09);
                lv_main.setAdapter(adapter);
            }
        }else if(groupPosition==10){
            List<CustomerQueryRes10> result_10 = infoBean.getResult_10();
            if(!ListUtils.isEmpty(result_10)) {
                // Only this section's adapter receives the listener, so more-clicks are reported
                // from its rows alone.
                CustomerQueryChildAdapter6 adapter=new CustomerQueryChildAdapter6(mContext,result_10,listener);
                lv_main.setAdapter(adapter);
            }
        }
        // A position outside 0 to 10 matches no branch and returns the wrapper with an empty list.
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report to the outer list that they cannot be selected.
        return false;
    }

    @Override
    public int getChildTypeCount() {
        // Declares eleven child view types. getChildType is not overridden here, so the inherited
        // version reports type 0 for every child.
        return 11;
    }
}
