/*
 * Loads one list of grouped notices into a single ListView. sendData posts a request, and its
 * reply comes back through mHandler. On success, each group with notices becomes a header row
 * holding its Num and senddt, followed by its notice rows, and a new adapter is set on the list.
 * cleanData empties the current adapter's list.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.WarningOutTimeAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.NoticeItem;
import com.lanvavio.app.util.CommonUtils;

import java.util.ArrayList;

public class OutTimeFramgent extends BaseFragment {

    /**
     * Tag put in arg1 of the request; the handler here does not check it.
     */
    private static final int GETDATA = 18;
    private WarningOutTimeAdapter warningAdapter;
    private ListView listView;


    @Override
    public void initViews(ViewGroup parent) {
        // The request is sent here, while listView is looked up in setViews, so listView must be
        // set before the reply is handled.
        sendData(0);
    }

    @Override
    public void setViews(ViewGroup parent) {
        listView = (ListView) parent.findViewById(R.id.noticelist);
    }




    @Override
    public int getLayoutId() {
        return R.layout.fragment_with_list;
    }

    public void sendData(int index) {
        Message msg2 = new Message();
        msg2.arg1 = GETDATA;
        msg2.setTarget(mHandler);
        // index is sent as text together with the fixed values "0" and "20".
        API.getOverList(msg2, index+"", "0","20");
    }

    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // what 1 is a reply, 2 a failure, and 3 and 4 show and hide the waiting indicator.
            switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        BaseNetDataEntity<ArrayList<NoticeItem>> data = (BaseNetDataEntity) msg.obj;
                        ArrayList<Object> list = new ArrayList<>();

                        if (data != null && data.Data != null) {
                            for (int i = 0; i < data.Data.size(); i++) {
                                // A group whose notice list is null is skipped entirely, header
                                // included.
                                if (data.Data.get(i).noticelist != null) {
                                    // header row with the group's count and send date, followed by its notices
                                    NoticeItem noticeItem = new NoticeItem();
                                    noticeItem.Num = data.Data.get(i).Num;
                                    noticeItem.senddt = data.Data.get(i).senddt;
                                    list.add(noticeItem);
                                    list.addAll(data.Data.get(i).noticelist);
                                }
                            }
                            // Each reply builds a fresh adapter rather than adding to the old one.
                            warningAdapter = new WarningOutTimeAdapter(context, list);
                            listView.setAdapter(warningAdapter);
                        }
                    }
                    clearWaiting();
                    break;
                case 2:
                    clearWaiting();
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        String mgs = "";
                        // The error text is used when non-empty, otherwise msg; without a
                        // BaseEntity the toast text is empty.
                        if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
                            mgs = ((BaseEntity) msg.obj).error;
                        } else {
                            mgs = ((BaseEntity) msg.obj).msg;
                        }
                        CommonUtils.showToast(mgs);
                    } else {
                        CommonUtils.showToast("");
                    }
                    break;
                case 3:
                    showWaiting();
                    break;
                case 4:
                    clearWaiting();
                    break;
            }
        }

        ;
    };


    public void cleanData() {
        // Only the current adapter's list is cleared; the next reply builds a new adapter anyway.
        if (warningAdapter != null && warningAdapter.getList() != null) {
            warningAdapter.getList().clear();
            warningAdapter.notifyDataSetChanged();
        }
    }

}
