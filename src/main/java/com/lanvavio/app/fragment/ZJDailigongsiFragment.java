/*
 * Fetches agent-company statistics and lists them. initViews sets the title and finds
 * dailiListView, and setViews starts the request by passing API.getWorkMonitorDetail_DLGS a
 * Message whose arg1 is GETDAILI and whose target is mHandler. mHandler treats what 1 as a result,
 * which it uses only while arg1 still equals GETDAILI; it copies the usable rows into the shared
 * list and sets a new ZJDailigsAdapter. A what of 2 shows an error toast, and 3 and 4 show and
 * clear the waiting indicator.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.ZJDailigsAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.Cehua;
import com.lanvavio.app.mode.CehuaEntity;
import com.lanvavio.app.util.CommonUtils;

import java.util.ArrayList;

public class ZJDailigongsiFragment extends BaseFragment {

    private static final int GETDAILI = 291;
    private ListView dailiListView;
    private CehuaEntity gongzuojiankong;


    /**
     * Rows for the adapter, cleared and refilled on each result that carries Data.
     */
    private ArrayList<Object> list = new ArrayList<Object>();
    @Override
    public void initViews(ViewGroup contentView) {
        initView();
        setTitle("代理公司");
        dailiListView= (ListView) contentView.findViewById(R.id.dailiListView);
    }

    @Override
    public void setViews(ViewGroup contentView) {
        getProjectInfo2();
    }

    private void getProjectInfo2() {
        Message msg = new Message();
        msg.arg1 = GETDAILI;
        msg.setTarget(mHandler);
        API.getWorkMonitorDetail_DLGS(msg);
    }
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    clearWaiting();
                    // The waiting indicator is cleared before the result is checked, so it also
                    // goes away when obj is null.
                    if (msg.obj != null) {
                        switch (msg.arg1) {

                            case GETDAILI:
                                CehuaEntity proDetail = (CehuaEntity) msg.obj;
                                if (proDetail != null) {
                                    // When Data is null, the previous rows and adapter stay as
                                    // they are.
                                    if(proDetail.Data!=null)
                                    {
                                        list.clear();
                                        for (int i = 0; i < proDetail.Data.size(); i++) {
                                            // Entries with a null AgentName are skipped, so three
                                            // entries where one lacks a name produce two rows.
                                            // Each kept entry is copied into a new Cehua holding
                                            // only the name and the GJNUM, PSNUM and NUM counts.
                                            if (proDetail.Data.get(i).AgentName != null) {
                                                Cehua cehua=new Cehua();
                                                cehua.AgentName=proDetail.Data.get(i).AgentName;
                                                cehua.GJNUM=proDetail.Data.get(i).GJNUM;
                                                cehua.PSNUM=proDetail.Data.get(i).PSNUM;
                                                cehua.NUM=proDetail.Data.get(i).NUM;
                                                list.add(cehua);
                                            }
                                        }
                                        ZJDailigsAdapter adapter=new ZJDailigsAdapter(context,list);
                                        dailiListView.setAdapter(adapter);

                                    }
                                }

                            default:
                                break;
                        }
                    }
                    break;
                case 2:
                    clearWaiting();
                    // Fixed fallback text, shown when the reply is not a BaseEntity. Otherwise the
                    // entity's error wins, and its msg is used when error is empty.
                    String error = "网络请求失败，请重试";
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        BaseEntity networkResultEntity = (BaseEntity) msg.obj;
                        if (!TextUtils.isEmpty(networkResultEntity.error)) {
                            error = networkResultEntity.error;
                        } else {
                            error = networkResultEntity.msg;
                        }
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

    @Override
    public int getLayoutId() {
        return R.layout.zjdailigs_fragment;
    }

}
