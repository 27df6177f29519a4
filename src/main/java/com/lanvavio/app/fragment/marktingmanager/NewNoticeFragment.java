package com.lanvavio.app.fragment.marktingmanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.NewNoticeAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.CustomerSalesMX;
import com.lanvavio.app.fragment.FollowUpCommicationFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.fragment.GenJinJLFragmentIM;
import com.lanvavio.app.fragment.InformFragment;
import com.lanvavio.app.fragment.KehuInfoFragment;
import com.lanvavio.app.fragment.PublicNoticeFragment;
import com.lanvavio.app.fragment.TheMeetingdetailsFragment;
import com.lanvavio.app.fragment.notice.CustomerManagePartAFragment;
import com.lanvavio.app.fragment.notice.CustomerManagerInfoFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.MessageEntity;
import com.lanvavio.app.mode.NotifyEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

/**
 * 未读通知：按发送日期分组，点击按通知类型打开与通知列表相同的详情
 */
public class NewNoticeFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        XListView.IXListViewListener {

    private static final int GETNOTICE = 112;
    private static final int READED = 113;
    /**
     * 打开时即标记已读的通知类型
     */
    private static final List<String> READ_TYPES = Arrays.asList("91", "921", "922", "93", "94", "95");

    private XListView lv_main;
    private NewNoticeAdapter adapter;
    private int currentPage;
    private ArrayList<NotifyEntity> mList = new ArrayList<NotifyEntity>();
    private ArrayList<String> mKeyList = new ArrayList<String>();
    private Map<String, List<NotifyEntity>> mMap = new HashMap<String, List<NotifyEntity>>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_notice;
    }

    @Override
    public void initViews(ViewGroup viewGroup) {
        initView();
        setTitle("未读通知");
        lv_main = (XListView) rootView.findViewById(R.id.lv_mains);
        lv_main.setPullRefreshEnable(true);
        lv_main.setPullLoadEnable(false);
        lv_main.setXListViewListener(this);
        lv_main.setOnItemClickListener(this);
        adapter = new NewNoticeAdapter(mList, getActivity());
        lv_main.setAdapter(adapter);
    }

    @Override
    public void setViews(ViewGroup viewGroup) {
        onRefresh();
    }

    private void requestDatas() {
        Message msg = new Message();
        msg.arg1 = GETNOTICE;
        msg.setTarget(mHandler);
        // 类型 0 为全部，每页 10 条
        API.getNoticeList(msg, "0", currentPage + "", "10");
    }

    @Override
    public void onRefresh() {
        currentPage = 0;
        requestDatas();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        requestDatas();
    }

    Handler mHandler = new Handler() {

        // what: 1 成功, 2 失败, 3 开始, 4 无网络
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Complete();
                    if (msg.obj != null && msg.arg1 == GETNOTICE) {
                        initDatas(((MessageEntity) msg.obj).Data);
                    }
                    break;
                case 2:
                    Complete();
                    String fail = "网络请求失败，请重试";
                    if (msg.obj instanceof BaseEntity) {
                        BaseEntity baseEntity = (BaseEntity) msg.obj;
                        fail = !TextUtils.isEmpty(baseEntity.error) ? baseEntity.error : baseEntity.msg;
                    }
                    if (msg.arg1 == GETNOTICE) {
                        CommonUtils.showToast(fail);
                        if (currentPage > 0) {
                            currentPage--;
                        }
                    }
                    break;
                case 3:
                    if (currentPage == 0) {
                        showWaiting();
                    }
                    break;
                case 4:
                    Complete();
                    CommonUtils.showToast(R.string.network_error);
                    break;
            }
        }
    };

    /**
     * 第 0 页清空分组，之后的页按发送日期并入已有分组；每组前加一行日期与条数
     */
    private void initDatas(List<NotifyEntity> list) {
        mList.clear();
        if (currentPage == 0) {
            mKeyList.clear();
            mMap.clear();
        }
        if (!ListUtils.isEmpty(list)) {
            for (NotifyEntity data : list) {
                if (!mMap.containsKey(data.SendDt)) {
                    mMap.put(data.SendDt, new ArrayList<NotifyEntity>());
                    mKeyList.add(data.SendDt);
                }
                mMap.get(data.SendDt).add(data);
            }
        } else {
            toast(currentPage > 0 ? "没有更多数据" : "暂无未读通知");
        }
        for (String key : mKeyList) {
            NotifyEntity tag = new NotifyEntity();
            tag.SendDt = key;
            tag.isTag = true;
            tag.len = mMap.get(key).size() + "";
            mList.add(tag);
            mList.addAll(mMap.get(key));
        }
        adapter.notifyDataSetChanged();
        // 行数含日期行
        lv_main.setPullLoadEnable(mList.size() > 9 && list != null && list.size() >= 10);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int index = position - lv_main.getHeaderViewsCount();
        if (index < 0 || index >= mList.size() || mList.get(index).isTag) {
            return;
        }
        NotifyEntity item = mList.get(index);
        String name = getDetailName(item.noticetype);
        if (name == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("uid", PreferencesUtils.getString("brarefenUserid"));
        bundle.putString("sourceid", item.sourceid);
        bundle.putString("NOTICEID", item.NOTICEID);
        bundle.putString("content", item.content);
        bundle.putString("source_id", item.sourceid);
        bundle.putString("notice_id", item.NOTICEID);
        bundle.putString("notice_type", item.noticetype);
        bundle.putBoolean("isFragment", true);
        if (READ_TYPES.contains(item.noticetype)) {
            setNoticeReaded(item.NOTICEID);
        }
        FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, name, bundle));
    }

    /**
     * 与 NoticeFragment 相同的类型对应
     */
    private String getDetailName(String noticetype) {
        if ("91".equals(noticetype) || "921".equals(noticetype)) {
            return KehuInfoFragment.class.getName();// 关注客户、客户历史
        } else if ("922".equals(noticetype)) {
            return CustomerSalesMX.class.getName();// 销售记录
        } else if ("93".equals(noticetype) || "94".equals(noticetype)) {
            return FollowUpCommicationFragment.class.getName();// 跟进客户（司法抵押）
        } else if ("95".equals(noticetype)) {
            return GenJinJLFragmentIM.class.getName();// 跟进客户（非司法抵押）
        } else if ("96".equals(noticetype)) {
            return InformFragment.class.getName();// 团队公告
        } else if ("97".equals(noticetype)) {
            return TheMeetingdetailsFragment.class.getName();// 会议
        } else if ("99".equals(noticetype)) {
            return PublicNoticeFragment.class.getName();// 公共积分
        } else if ("333".equals(noticetype) || "344".equals(noticetype) || "366".equals(noticetype)) {
            return CustomerManagerInfoFragment.class.getName();
        } else if ("355".equals(noticetype)) {
            return CustomerManagePartAFragment.class.getName();
        }
        return null;
    }

    private void setNoticeReaded(String noticeid) {
        Message msg = new Message();
        msg.arg1 = READED;// 回调中不处理此结果
        msg.setTarget(mHandler);
        API.setNoticeReaded(msg, noticeid);
    }

    private void Complete() {
        clearWaiting();
        lv_main.stopRefresh();
        lv_main.stopLoadMore();
    }
}
