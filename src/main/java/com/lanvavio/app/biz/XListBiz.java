/*
 * Binds the XListView found in the container to the adapter and to one shared list.
 * Pull-to-refresh and load-more become calls to the listener's getListData, which is handed a
 * Handler on the main looper. The request code answers through that Handler. A what of 3 opens a
 * waiting dialog, 1 delivers an entity whose page is appended or replaces the list, 2 shows an
 * error toast and 4 only ends loading. Every answer other than 3 stops both list indicators and
 * releases one counted waiting dialog.
 */
package com.lanvavio.app.biz;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.util.CommonUtils;
import com.zenrarex.frame.base.BaseAdapter;
import com.zenrarex.frame.base.BaseFragment;
import com.zenrarex.frame.mode.BaseEntity;

import java.util.ArrayList;

import me.maxwin.view.XListView;

/**
 * 分页列表：容器里 id 为 xlistview 的 XListView + 模板适配器。
 * 加载类型：20 下拉刷新、21 加载下一页、22/23 从第一页重新加载（23 显示等待框）。
 * 每次加载都回调监听者的 getListData(handler, 类型, id) 发请求，返回的实体交给
 * onGetDataEntity 取出本页数据；21 追加到列表末尾，其余类型替换整个列表。
 */
public class XListBiz implements XListView.IXListViewListener {

    private static final int TYPE_REFRESH = 20;
    private static final int TYPE_LOAD_MORE = 21;

    private BaseAdapter adapter;
    private XListView listView;
    private LoadedDataListener listener;
    private int id;
    /**
     * The same list object is given to the adapter at construction. Answers clear and refill it in
     * place, so the adapter always points at this object.
     */
    private ArrayList list = new ArrayList();
    private String errorText;
    /**
     * Counts waiting dialogs opened and not yet closed. stopLoad clears one only while the count
     * is above zero, so an extra reply cannot push it below zero.
     */
    private int waitingCount;

    public XListBiz(BaseAdapter adapter, ViewGroup container, LoadedDataListener listener, int id) {
        this.adapter = adapter;
        this.listener = listener;
        this.id = id;
        // The adapter holds the list before any data arrives, so the first reply can fill it
        // without rebinding.
        adapter.setList(list);
        listView = (XListView) container.findViewById(R.id.xlistview);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setAdapter(adapter);
    }

    public void setOnDataLoadedListener(LoadedDataListener listener) {
        this.listener = listener;
    }

    /**
     * 列表为空时的提示
     */
    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public XListView getListView() {
        return listView;
    }

    public ArrayList getList() {
        return list;
    }

    /**
     * 按类型加载一页
     */
    public void getList(int type, int id) {
        // The reply must come back as a Message on mHandler with arg1 set to this same type,
        // because every branch below decides by arg1.
        listener.getListData(mHandler, type, id);
    }

    public void notifyDataSetChange() {
        adapter.notifyDataSetChanged();
    }

    public void clearData() {
        list.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        getList(TYPE_REFRESH, id);
    }

    @Override
    public void onLoadMore() {
        getList(TYPE_LOAD_MORE, id);
    }

    /**
     * Bound to the main looper, so replies sent from any thread are handled where the list view
     * and adapter may be touched.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // 下拉刷新和加载更多由列表自己显示进度
                    if (showsWaiting(msg.arg1) && listener instanceof BaseFragment) {
                        ((BaseFragment) listener).showWaiting();
                        waitingCount++;
                    }
                    break;
                case 1:
                    // Indicators stop before the data is applied, so loading ends even if
                    // onGetDataEntity throws.
                    stopLoad(msg.arg1);
                    if (msg.obj instanceof BaseEntity) {
                        ArrayList data = listener.onGetDataEntity((BaseEntity) msg.obj);
                        // Only type 21 keeps earlier pages. A type 21 reply with 10 rows on a
                        // 20-row list gives 30 rows, while a type 20 reply with 10 rows leaves 10.
                        if (msg.arg1 != TYPE_LOAD_MORE) {
                            list.clear();
                        }
                        if (data != null) {
                            list.addAll(data);
                        }
                        adapter.setList(list);
                        // The toast for an empty list is skipped for load-more, where earlier
                        // pages stay in place. It is also skipped when errorText was never set.
                        if (msg.arg1 != TYPE_LOAD_MORE && list.isEmpty() && !TextUtils.isEmpty(errorText)) {
                            CommonUtils.showToast(errorText);
                        }
                    }
                    break;
                case 2:
                    stopLoad(msg.arg1);
                    String err = "网络请求失败，请重试";
                    if (msg.obj instanceof BaseEntity) {
                        BaseEntity entity = (BaseEntity) msg.obj;
                        // Uses the entity's error field, or msg when error is empty. A reply
                        // object that is not an entity keeps the default text.
                        err = TextUtils.isEmpty(entity.error) ? entity.msg : entity.error;
                    }
                    CommonUtils.showToast(err);
                    break;
                case 4:
                    stopLoad(msg.arg1);
                    break;
            }
        }
    };

    private boolean showsWaiting(int type) {
        // Types 20 and 21 use the list's own header and footer indicators, and 22 reloads without
        // a dialog. Only other types, such as 23, get a waiting dialog.
        return type != TYPE_REFRESH && type != TYPE_LOAD_MORE && type != 22;
    }

    private void stopLoad(int type) {
        if (showsWaiting(type) && waitingCount > 0) {
            waitingCount--;
            ((BaseFragment) listener).clearWaiting();
        }
        // Both indicators are stopped whatever the type, so the caller need not know which one was
        // running.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * 列表的数据来源：按类型发请求、从返回实体中取出本页数据
     */
    public interface LoadedDataListener {
        void getListData(Handler handler, int type, int id);

        ArrayList onGetDataEntity(BaseEntity entity);
    }
}
