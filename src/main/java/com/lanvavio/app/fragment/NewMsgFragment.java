/*
 * Shows a three-row message summary whose rows are filled from one network call, and opens a
 * matching detail screen when a row is tapped. initViews builds the list and adapter, and setViews
 * calls requestDatas. The reply comes back to mHandler, tagged with GETNOTICEDATA in arg1. The
 * handler turns the reply into rows in to-do, notice, warning order, and onItemClick relies on
 * that same order to choose the screen to open.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.MsgAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.marktingmanager.NewNoticeFragment;
import com.lanvavio.app.fragment.marktingmanager.NewToDoListFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.NoticeMsgBean;
import com.lanvavio.app.mode.entity.NoticeMsgListBean;
import com.lanvavio.app.mode.entity.NoticeNumber;
import com.lanvavio.app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class NewMsgFragment extends BaseFragment implements AdapterView.OnItemClickListener{

    /**
     * Tag placed in arg1 of the outgoing request, so handleMessage can recognise the reply to
     * requestDatas.
     */
    private int GETNOTICEDATA = 101;
    private ListView lv_main;
    private MsgAdapter adapter;

    @Override
    public void initViews(ViewGroup viewGroup) {
        initView();
        setTitle("消息");
        // The back layout is hidden, so this screen shows no back control in its title bar.
        this.rootView.findViewById(R.id.backlayout).setVisibility(View.GONE);
        lv_main = (ListView) rootView.findViewById(R.id.lv_mains);
        adapter = new MsgAdapter(getActivity());
        lv_main.setAdapter(adapter);
        initListener();
    }

    private void initListener() {
        lv_main.setOnItemClickListener(this);
    }

    @Override
    public void setViews(ViewGroup viewGroup) {
        requestDatas();
    }

    /**
     * The Message carries the request tag and mHandler as its target; API.getNoticeNumsAndTop3List
     * receives it, and the outcome is expected back in mHandler.
     */
    private void requestDatas() {
        Message message = new Message();
        message.arg1=GETNOTICEDATA;
        message.setTarget(this.mHandler);
        API.getNoticeNumsAndTop3List(message);
    }
    /**
     * Dispatches on msg.what: 1 is a successful reply, 2 is a failure, 3 shows the waiting
     * indicator and 4 clears it; any other value is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            NoticeMsgBean msgBean = null;
            NoticeNumber notices = null;
            switch (msg.what) {
                case 1://网络返回成功

                    // The waiting indicator is cleared before the null check, so it is dismissed
                    // even when the reply has no payload.
                    clearWaiting();
                    if (msg.obj == null) {
                        return;
                    }
                    if (msg.arg1 == GETNOTICEDATA) {
                        msgBean = (NoticeMsgBean) msg.obj;
                        // Only ret "1" builds rows; any other ret leaves the current list as it
                        // is. All three counts come from the first element of getDataNums, so that
                        // list must not be empty.
                        if (msgBean.ret.equals("1")) {
                            notices = msgBean.getDataNums().get(0);
                            // The order of these adds fixes positions 0, 1 and 2 used by
                            // onItemClick; reordering them would open the wrong screen for a row.
                            List<NoticeMsgListBean> list = new ArrayList<>();
                            list.add(new NoticeMsgListBean(msgBean.getDataTodo(), notices.getTodonum(), R.drawable.message_01, "待审流程"));
                            list.add(new NoticeMsgListBean(msgBean.getDataNotice(), notices.getNoticenum(), R.drawable.message_02, "未读通知"));
                            list.add(new NoticeMsgListBean(msgBean.getDataWarn(), notices.getWarnnum(), R.drawable.message_03, "逾期提醒"));
                            // adapter is null only if a reply arrives before initViews has run.
                            if(adapter!=null)
                                adapter.setList(list);
                        }
                    }
                    break;
                case 2://网络请求失败
                    clearWaiting();
                    // The error text defaults to the generic message. A BaseEntity payload
                    // replaces it with its error field, or with its msg field when error is empty.
                    BaseEntity error;
                    String msgs = "网络请求失败，请重试";
                    if (msg.obj != null && (msg.obj instanceof BaseEntity)) {
                        error = (BaseEntity) msg.obj;
                        if (!TextUtils.isEmpty(error.error))
                            msgs = error.error;
                        else
                            msgs = error.msg;
                    }
                    CommonUtils.showToast(msgs);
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
        return R.layout.fragment_new_msg;
    }

    /**
     * Position 0 opens NewToDoListFragment, 1 opens NewNoticeFragment and 2 opens
     * EarlywarningFragment, each pushed onto the fragment stack; any other position does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position){
            case 0:
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, NewToDoListFragment.class.getName()));
                break;
            case 1:
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, NewNoticeFragment.class.getName()));
                break;
            case 2:
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, EarlywarningFragment.class.getName()));
                break;
        }
    }
}
