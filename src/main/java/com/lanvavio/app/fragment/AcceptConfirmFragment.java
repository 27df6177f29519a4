/*
 * Shows a paged list of customer leads that the user can tick one by one or all at once, then
 * sends the IDs of the ticked leads for confirmation. XListBiz drives loading: it calls
 * getListData with a load type, getListData requests the matching page from API, and
 * onGetDataEntity unwraps each reply's Data list for display. The selection state lives in each
 * ConfirmItem's isSelected flag, which both the row clicks and the select-all button change.
 * Confirming goes through submit to mHandler, and a successful reply reloads the list with type
 * 23.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrarex.frame.mode.BaseEntity;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.ConfirmAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.biz.XListBiz;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.ConfirmItem;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.L;

import java.util.ArrayList;

// 接待确认，可以点选客户信息

public class AcceptConfirmFragment extends BaseFragment implements
        XListBiz.LoadedDataListener, View.OnClickListener {
    /**
     * Built in initViews; setViews and the click handlers read it, so initViews must run first.
     */
    private XListBiz xListBiz = null;
    /**
     * Zero-based page index used by getListData: it is reset for a fresh load and advanced for the
     * next page.
     */
    private int currentPage = 0;
    private ViewGroup buttonlayout;

    @Override
    public void initViews(ViewGroup viewGroup) {
        initView();
        setTitle("接待确认");
        // The class hash code is passed as an id here and again in every getList call on this
        // list.
        xListBiz = new XListBiz(new ConfirmAdapter(context, null), viewGroup,
                this, getClass().hashCode());
        viewGroup.findViewById(R.id.button).setOnClickListener(this);
        TextView textView = (TextView) viewGroup.findViewById(R.id.button);
        textView.setText("确认");
        textView = (TextView) viewGroup.findViewById(R.id.rightButtom);
        textView.setText("全选");
        viewGroup.findViewById(R.id.rightButtom).setOnClickListener(this);
    }

    @Override
    public void setViews(ViewGroup viewGroup) {
        xListBiz.setOnDataLoadedListener(this);
        // Type 23 starts the first load; getListData treats it as a fresh load from page 0.
        xListBiz.getList(23, getClass().hashCode());

        xListBiz.getListView().setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView,
                            View view, int i, long l) {
                        // Guards row clicks that arrive while no data has loaded.
                        if (xListBiz.getList() == null
                                || xListBiz.getList().size() <= 0)
                            return;

                        ArrayList list = xListBiz.getList();
                        // The row id l, not the position i, is cast to int and used as the list
                        // index; the tapped row's checkbox icon is switched at once, then the flag
                        // is stored.
                        boolean isSelected = !((ConfirmItem) list.get((int) l)).isSelected;
                        if (!isSelected) {
                            ImageView imageView = (ImageView) view
                                    .findViewById(R.id.checkimg);
                            imageView.setImageResource(R.drawable.checkbox_no);
                        } else {
                            ImageView imageView = (ImageView) view
                                    .findViewById(R.id.checkimg);
                            imageView.setImageResource(R.drawable.checkbox_ok);
                        }

                        ((ConfirmItem) xListBiz.getList().get((int) l)).isSelected = isSelected;
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_acceptuserlist;
    }

    @Override
    public void getListData(Handler handler, int type, int id) {
        // The load type rides in arg1, so whoever handles the reply on the given handler can tell
        // what kind of load it was.
        Message msg = new Message();
        msg.arg1 = type;
        msg.setTarget(handler);

        // Types 20, 22 and 23 restart at page 0, type 21 moves on one page (0 becomes 1), and any
        // other type keeps the current page.
        if (type == 22 || type == 23) {
            currentPage = 0;
        } else if (type == 20) {
            currentPage = 0;
        } else if (type == 21) {
            currentPage++;
        }

        API.getDQRSaleClueList(msg, currentPage);
    }

    /**
     * Reply codes: 3 shows the waiting indicator, while 4, 2 and 1 clear it; only code 1 with a
     * non-null obj counts as a confirmed submit.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 3:
                    showWaiting();
                    break;
                case 4:
                    clearWaiting();
                    break;
                case 2:
                    clearWaiting();
                    break;
                case 1:
                    clearWaiting();
                    if (msg.obj != null) {
                        CommonUtils.showToast("确认成功");
                        // 接待确认，刷新数据
                        xListBiz.getList(23,
                                getClass().hashCode());
                    }
                    break;
            }
        }

        ;
    };

    /**
     * Tags the confirm request's message in arg1; mHandler switches on what and does not read
     * arg1.
     */
    private static final int CONFIRM = 8;

    @Override
    public ArrayList onGetDataEntity(BaseEntity baseEntity) {
        // Assumes every loaded entity is a BaseNetDataEntity whose Data is a list.
        return (ArrayList) ((BaseNetDataEntity) baseEntity).Data;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rightButtom) {
            if (xListBiz.getList() == null || xListBiz.getList().size() <= 0)
                return;

            // The list is only changed in place, so the adapter has to be told afterwards.
            ArrayList list = xListBiz.getList();
            if (list == null || list.size() <= 0)
                return;

            // 全选
            for (int i = 0; i < list.size(); i++) {
                ((ConfirmItem) list.get(i)).isSelected = true;
            }
            // Redraws every row so all checkboxes show as ticked.
            xListBiz.notifyDataSetChange();
        }

        if (view.getId() == R.id.button) {
            if (xListBiz.getList() == null || xListBiz.getList().size() <= 0)
                return;

            Bundle bundle = new Bundle();
            ArrayList list = xListBiz.getList();
            if (list == null || list.size() <= 0) {
                CommonUtils.showToast("没有客户");
                return;
            }

            // Joins selected IDs with "|", e.g. selected IDs 5 and 9 give "5|9|", which the
            // trailing trim turns into "5|9".
            String ids = "";
            for (int i = 0; i < list.size(); i++) {
                ConfirmItem item = (ConfirmItem) list.get(i);
                if (item.isSelected)
                    ids += item.ID + "|";
            }
            // An empty string means nothing is selected, so no request is sent.
            if (ids.length() > 0) {
                ids = ids.substring(0, ids.length() - 1);
                submit(ids);
            } else {
                CommonUtils.showToast("请选择客户");
            }

            L.v(TAG, "onClick", ids);
        }
    }

    /**
     * The reply comes back to mHandler; success triggers a reload of the list.
     */
    private void submit(String ids) {
        Message msg = new Message();
        msg.arg1 = CONFIRM;
        msg.setTarget(mHandler);
        API.ConfirmSaleClue(msg, ids);
    }
}
