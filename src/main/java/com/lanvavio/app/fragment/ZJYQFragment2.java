/*
 * Shows an overdue breakdown as a list. setViews sends one request through API with a Message
 * aimed at mHandler and tagged with GETYQ in arg1. The handler turns the request's progress
 * messages into a waiting indicator and shows a toast on failure. On success it copies each named
 * entry of the reply into a Cehua row and binds the rows to yqListView through a new ZJYQadapter.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.ZJYQadapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.Cehua;
import com.lanvavio.app.mode.CehuaEntity;
import com.lanvavio.app.util.CommonUtils;

import java.util.ArrayList;

public class ZJYQFragment2 extends BaseFragment {
    /**
     * Tag carried in arg1; the success branch only builds the list when the reply's arg1 equals
     * this value.
     */
    private static final int GETYQ = 291;
    private ListView yqListView;
    private CehuaEntity gongzuojiankong;
    /**
     * Rows handed to the adapter; it is cleared before each successful reply is copied in, so a
     * repeated reply replaces rows instead of adding to them.
     */
    private ArrayList<Object> list = new ArrayList<Object>();
    @Override
    public void initViews(ViewGroup rootview) {
        initView();
        setTitle("逾期");
        yqListView =(ListView) rootview.findViewById(R.id.yqListView);
    }

    @Override
    public void setViews(ViewGroup rootview) {
        // The success branch writes to yqListView, so initViews must have found it before a reply
        // can arrive.
        getProjectInfo2();
    }
    /**
     * 获取逾期详情
     */
    private void getProjectInfo2() {
        // setTarget routes the reply to mHandler, and the success branch matches on arg1, so the
        // reply is expected to reach mHandler with this arg1 kept.
        Message msg = new Message();
        msg.arg1 = GETYQ;
        msg.setTarget(mHandler);
        API.getWorkMonitorDetail_YQ(msg);
    }
    @Override
    public int getLayoutId() {
        return R.layout.zjyq_fragment;
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: // request started
                    showWaiting();
                    break;
                case 4: // request finished
                    clearWaiting();
                    break;
                case 2: // request failed
                    clearWaiting();
                    String errorMsg = "网络请求失败，请重试";
                    // The toast text is the entity's error if it is non-empty, else its msg; if
                    // obj is null or not a BaseEntity, the fixed network-failure text stays.
                    if (msg.obj != null && msg.obj instanceof BaseEntity){
                        errorMsg = !TextUtils.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).error : ((BaseEntity) msg.obj).msg;
                    }
                    CommonUtils.showToast(errorMsg);
                    break;
                case 1: // request succeeded
                    clearWaiting();
                    if (msg.obj != null) {
                        CehuaEntity cehuaEntity;
                        if (msg.arg1 == GETYQ) {
                            cehuaEntity = (CehuaEntity) msg.obj;
                            Log.d("ddd", "+++++++++++++++++");
                            // A reply with no Data leaves the list and its adapter exactly as they
                            // were.
                            if (cehuaEntity != null &&cehuaEntity.Data!= null){
                                list.clear();
                                for (int i = 0; i < cehuaEntity.Data.size(); i++) {
                                    // Entries without a Name are skipped; for example, a Data list
                                    // of three entries with one null Name gives two rows.
                                    if(cehuaEntity.Data.get(i).Name!= null){
                                        Cehua cehua = new Cehua();
                                        cehua.Name = cehuaEntity.Data.get(i).Name;
                                        cehua.QYNum = cehuaEntity.Data.get(i).QYNum;
                                        cehua.AJMQNum = cehuaEntity.Data.get(i).AJMQNum;
                                        cehua.HKNum = cehuaEntity.Data.get(i).HKNum;
                                        list.add(cehua);
                                    }
                                }
                                // A fresh adapter is set on each successful reply rather than
                                // notifying the old one.
                                ZJYQadapter adapter = new ZJYQadapter(context,list);
                                yqListView.setAdapter(adapter);
                            }
                        }
                    }
                    break;
            }
        }


    };
}
