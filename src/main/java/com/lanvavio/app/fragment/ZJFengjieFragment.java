/*
 * Loads the work monitor detail list each time setViews runs and shows it in a ListView. mHandler
 * takes the reply tagged GETFENJ, copies each row that has a Name into a new Cehua with its FPNum,
 * Num and Gender, and sets a fresh ZJFenjieAdapter over the result. Rows without a Name are
 * dropped. A reply whose Data is null leaves the list and the adapter as they were.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.ZJFenjieAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.Cehua;
import com.lanvavio.app.mode.CehuaEntity;
import com.lanvavio.app.util.CommonUtils;

import java.util.ArrayList;

/**
 * 分接
 */
public class ZJFengjieFragment extends BaseFragment {
    private ListView fenjieListView;
    private CehuaEntity gongzuojiankong;
    /**
     * This tag is placed in msg.arg1; the handler ignores success replies that carry any other
     * tag.
     */
    private static final int GETFENJ = 291;
    /**
     * Cleared on each successful response, then filled with that response's rows.
     */
    private ArrayList<Object> list=new ArrayList<Object>();

    @Override
    public void initViews(ViewGroup view) {
        initView();
        setTitle("分接");
        fenjieListView = (ListView)view.findViewById(R.id.fenjieListView);
    }

    @Override
    public void setViews(ViewGroup view) {
        //获取工作检测
        getProjectInfo2();
    }

    @Override
    public int getLayoutId() {
        return R.layout.zjfenjie_fragment;
    }

    private void getProjectInfo2(){
        Message msg = new Message();
        msg.arg1 = GETFENJ;
        msg.setTarget(mHandler);
        // The reply is delivered to mHandler with arg1 still GETFENJ.
        API.getWorkMonitorDetail_FJ(msg);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what drives the loading flow: 3 shows the waiting dialog, 4 clears it, 2 clears
            // it and shows an error, and 1 clears it and parses the reply.
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == GETFENJ) {
                            CehuaEntity entity = (CehuaEntity) msg.obj;
                            // A null Data leaves the previous rows and adapter on screen.
                            if (entity != null && entity.Data != null){
                                list.clear();
                                for (int i = 0;i<entity.Data.size();i++){
                                    // Rows with a null Name are skipped. For example, 5 rows of
                                    // which 1 lacks a Name give 4 list items.
                                    if (entity.Data.get(i).Name != null){
                                        Cehua cehua = new Cehua();
                                        cehua.Name = entity.Data.get(i).Name;
                                        cehua.FPNum = entity.Data.get(i).FPNum;
                                        cehua.Num = entity.Data.get(i).Num;
                                        // The reply's Gender is copied into Cehua's lowercase
                                        // gender field.
                                        cehua.gender = entity.Data.get(i).Gender;
                                        list.add(cehua);
                                    }
                                }
                                // A new adapter is set on every response, holding the rows
                                // of that response.
                                ZJFenjieAdapter adapter = new ZJFenjieAdapter(context,list);
                                fenjieListView.setAdapter(adapter);
                            }
                        }
                    }
                    break;
                case 2:
                    clearWaiting();
                    String error = "网络请求失败，请重试";
                    // For a BaseEntity reply, the error text is used, falling back to msg when
                    // error is empty; otherwise the generic network-failure text is kept.
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error))
                            error = ((BaseEntity) msg.obj).error;
                        else
                            error = ((BaseEntity) msg.obj).msg;
                    }
                    CommonUtils.showToast(error);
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
}
