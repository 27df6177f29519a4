/*
 * Builds a home screen with a profile header, warning and to-do badges, four tab shortcuts and
 * four further panels, all opening other fragments. setViews requests the counts through
 * API.getNumList_zj and requests the user only when HxUserInfoEntity has none cached. Both replies
 * come back through mHandler, which tells them apart by the tag in Message.arg1. onClick handles
 * all eight clickable views by switching on view id. initViews also empties the two shared maps in
 * Constant each time the view is built.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.constant.Constant;
import com.lanvavio.app.fragment.achievement.AchievementFragment;
import com.lanvavio.app.fragment.process.ProcessMainFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.MainNumsEntity;
import com.lanvavio.app.mode.UserInfoEntity;
import com.lanvavio.app.mode.bean.HxUserInfoEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.L;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.StringUtils;
import com.lanvavio.app.widget.BrarefenGridView;

import java.util.ArrayList;

public class HomeFragment_zongjian extends BaseFragment implements View.OnClickListener {

    private ImageView headimg2;

    private TextView zjName, zwName, zongjphone, mProName, mTDName, mUnitName;

    //待办
    private TextView TodoNumTextView;

    //预警
    private TextView warningNum_data;

    private BrarefenGridView brarefenGridView;

    private View tab_1, tab_2, tab_3, tab_4;

    private View yejilayout, tuanduilayout, fangyuanlayout, liucheng_layout;

    /**
     * Tag 34 marks user-info replies in arg1. It must differ from GET_NUM_LIST (2), because both
     * replies go through the same handler.
     */
    private static final int GETUSER_INFO = 34;
    //获取总监数量
    private int GET_NUM_LIST = 2;


    private ViewGroup zongjian_head_layout;


    ArrayList<String> list = new ArrayList<String>(8);

    /**
     * Same handling as the sibling home screen: what 1 carries a BaseNetDataEntity, 2 only clears
     * waiting, and 4 also shows the network-error toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {

            L.v(TAG, "dispatchMessage", msg.what);
            switch (msg.what) {
                case 1:
                    if (null == msg.obj) {
                        clearWaiting();
                        return;
                    }
                    if (msg.arg1 == GETUSER_INFO) {
                        ArrayList<UserInfoEntity> list = (ArrayList<UserInfoEntity>) ((BaseNetDataEntity) msg.obj).Data;
                        // Only the first element is used. A null or empty Data leaves the header
                        // unchanged and just ends the waiting state.
                        if (list == null || list.size() <= 0) {
                            clearWaiting();
                            return;
                        }
                        // Caching lets a later setViews fill the header from memory instead of
                        // asking the server again.
                        HxUserInfoEntity.setUserEntity(list.get(0));
                        setUserInfo(list.get(0));
                    } else if (msg.arg1 == GET_NUM_LIST) {
                        ArrayList<MainNumsEntity> list = (ArrayList<MainNumsEntity>) ((BaseNetDataEntity) msg.obj).Data;
                        if (list == null || list.size() <= 0) {
                            clearWaiting();
                            return;
                        }
                        // Only the first count entity is applied to the badges.
                        setViewWithData(list.get(0));
                    }
                    clearWaiting();
                    break;
                case 2:
                    clearWaiting();
                    break;
                case 4:
                    clearWaiting();
                    CommonUtils.showToast(R.string.network_error);
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void initViews(ViewGroup viewGroup) {
        initBarCodeScanner();
        headimg2 = (ImageView) viewGroup.findViewById(R.id.headimg2);
        zjName = (TextView) viewGroup.findViewById(R.id.zjName);
        zwName = (TextView) viewGroup.findViewById(R.id.zwName);
        zongjphone = (TextView) viewGroup.findViewById(R.id.zongjphone);
        mProName = (TextView) viewGroup.findViewById(R.id.mProName);
        mTDName = (TextView) viewGroup.findViewById(R.id.mTDName);
        mUnitName = (TextView) viewGroup.findViewById(R.id.mUnitName);
        TodoNumTextView = (TextView) viewGroup.findViewById(R.id.TodoNum_data);
        warningNum_data = (TextView) viewGroup.findViewById(R.id.WarningNum_data);
        tab_1 = viewGroup.findViewById(R.id.tab_1);
        tab_2 = viewGroup.findViewById(R.id.tab_2);
        tab_3 = viewGroup.findViewById(R.id.tab_3);
        tab_4 = viewGroup.findViewById(R.id.tab_4);
        // All eight clickable views share this fragment as listener, and onClick tells them apart
        // by their ids.
        tab_1.setOnClickListener(this);
        tab_2.setOnClickListener(this);
        tab_3.setOnClickListener(this);
        tab_4.setOnClickListener(this);
        yejilayout = viewGroup.findViewById(R.id.yejilayout);
        tuanduilayout = viewGroup.findViewById(R.id.tuanduilayout);
        fangyuanlayout = viewGroup.findViewById(R.id.fangyuanlayout);
        liucheng_layout = viewGroup.findViewById(R.id.liucheng_layout);
        liucheng_layout.setOnClickListener(this);
        yejilayout.setOnClickListener(this);
        tuanduilayout.setOnClickListener(this);
        fangyuanlayout.setOnClickListener(this);
        brarefenGridView = (BrarefenGridView) viewGroup.findViewById(R.id.gridView);
        // These static maps are emptied on every view build, so anything other screens left in
        // them is gone when this screen comes up.
        Constant.hashMap1.clear();
        Constant.hashMap2.clear();

    }

    @Override
    public void setViews(ViewGroup viewGroup) {
        // The count request is always issued, and user info is fetched only when none is cached.
        // The replies may arrive in either order.
        getNumList();
        //	设置用户信息
        if (HxUserInfoEntity.getUserEntity() != null) {
            setUserInfo(HxUserInfoEntity.getUserEntity());
        } else {
            getUserInfo();
        }
    }

    /**
     * @param entity
     * @Title: setViewWithData
     * @Description: 设置和数据相关的UI
     */
    private void setViewWithData(MainNumsEntity entity) {
        // warnnum goes to the warning badge and noticenum to the to-do badge. These lowercase
        // fields differ from the ones the other home screen reads.
        setPointCount(entity.warnnum, warningNum_data);
        setPointCount(entity.noticenum, TodoNumTextView);
    }

    /**
     * @param num
     * @param textView
     * @Title: setPointCount
     * @Description: 显示小红点
     */
    private void setPointCount(String num, TextView textView) {
        // Hides the badge for null, empty or exactly "0". Any other value is shown through
        // StringUtils.formatNum99, and INVISIBLE keeps its layout space.
        if (TextUtils.isEmpty(num) || "0".equals(num)) {
            if (textView != null) {
                textView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(StringUtils.formatNum99(num));
            }
        }
    }


    /**
     * @Title: getUserInfo
     * @Description: 获取用户信息
     */
    private void getUserInfo() {
        // The reply is routed to mHandler and tagged GETUSER_INFO (34), so the user branch of the
        // handler takes it.
        Message message = new Message();
        message.arg1 = GETUSER_INFO;
        message.setTarget(mHandler);
        API.getUserInfo(message);
    }

    /**
     * @Title: getNumList
     * @Description: 获取首页消息数量
     */
    private void getNumList() {
        // Uses the getNumList_zj call rather than getNumList. Its reply is still read as a list of
        // MainNumsEntity.
        Message message = new Message();
        message.arg1 = GET_NUM_LIST;
        message.setTarget(mHandler);
        //获取消息数量
        API.getNumList_zj(message);
    }

    private void setUserInfo(UserInfoEntity entity) {
        zjName.setText(entity.Name);
        zwName.setText(entity.JobName);
        zongjphone.setText(entity.Mobile);
        mProName.setText(entity.ProName);
        mTDName.setText(entity.TDName);
        mUnitName.setText(entity.UnitName);
        // "1" and "2" pick the male and female avatars. Any other value leaves the image the
        // layout already shows.
        if ("1".equals(entity.Gender)) {
            headimg2.setImageResource(R.drawable.head_man);
        } else if ("2".equals(entity.Gender)) {
            headimg2.setImageResource(R.drawable.head_female);
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id, so each case must match an id bound to a listener in initViews.
        switch (v.getId()) {
            case R.id.tab_1:
                FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(context, EarlywarningFragment.class.getName()));
                break;

            case R.id.tab_2:
                FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(context,Notice_ToDo_Fragment.class.getName()));
                break;

            case R.id.tab_3:
                // A non-empty SHOWFYXKURL preference sends tab 3 to FYXKCompanyFragment. Otherwise
                // it opens ProjectFragment.
                if (!PreferencesUtils.getString("SHOWFYXKURL").equals("")) {
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, FYXKCompanyFragment.class.getName()));
                } else {
                    FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(context,ProjectFragment.class.getName()));
                }
                break;

            case R.id.tab_4:

                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,ClientFragment.class.getName()));
                break;

            case R.id.yejilayout:
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,
                        AchievementFragment.class.getName()));
                break;
            case R.id.tuanduilayout:
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamWorkFragment.class.getName()));
                break;
            case R.id.fangyuanlayout:
                Bundle bundle5 = new Bundle();
                bundle5.putString("select", "");
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, ZJFangyuanFragmentTwo.class.getName()));
                break;
            case R.id.liucheng_layout:

                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,ProcessMainFragment.class.getName()));
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that initViews searches. Every id used there and in onClick must exist in it.
        return R.layout.fragment_zongjian;
    }


}
