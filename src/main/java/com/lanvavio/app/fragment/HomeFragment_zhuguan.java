/*
 * Builds a home screen with a profile header, warning and notice badges, four tab shortcuts and a
 * five-entry timeline grid. initViews finds the views and hooks the tabs and grid to this
 * fragment's click handlers. setViews then starts the count request and, unless a user is already
 * cached in HxUserInfoEntity, the user-info request. Each request is a Message aimed at mHandler
 * and tagged in arg1, so the handler can tell the replies apart. Count replies refill gridList,
 * the same list handed to the timeline at init, and then ask the timeline to redraw.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.marktingmanager.TeamTeamFragment;
import com.lanvavio.app.fragment.opening.CustomerMonitoringAFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.MainNumsEntity;
import com.lanvavio.app.mode.UserInfoEntity;
import com.lanvavio.app.mode.bean.HxUserInfoEntity;
import com.lanvavio.app.mode.bean.TimeLineBean;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.L;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.StringUtils;
import com.lanvavio.app.view.girdlayout.TimeLineGridLayout;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment_zhuguan extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private ViewGroup guwen_head_layout;

    private View tab1_layout, tab2_layout, tab3_layout, tab4_layout;

    //待办
    private TextView TodoNumTextView;

    //通知
    private TextView NoticeNumTextView;

    //预警
    private TextView WarningNumTextView;

    private LinearLayout myinfoLayoutLinearLayout;

    //用户名
    private TextView userNameTextView;

    private TextView positionTextView;

    //团队
    private TextView workgroupTextView;

    //公司
    private TextView detailGroupTextView;

    //职业
    private TextView workjob;

    //头像
    private ImageView headimg;

    private TimeLineGridLayout timeline;

    /**
     * Read by index alongside titles in getGridData, so entry i here is the icon for titles[i] and
     * for grid position i in onItemClick.
     */
    private final int[] icons = {R.drawable.tb3, R.drawable.tb4, R.drawable.tb5, R.drawable.tb6, R.drawable.tb7, R.drawable.icon_kpkhjk};

    /**
     * The order fixes both the grid positions handled in onItemClick (0 to 4) and which count
     * field getGridData puts on each entry (indices 0 to 3).
     */
    private final String[] titles = {"首访信息填写", "客户跟进", "成交信息填写", "完成客户问卷", "开盘客户监控"};

    /**
     * Request tag sent in Message.arg1. The handler compares arg1 against this and GET_NUM_LIST,
     * so the two values must stay different.
     */
    private int GETUSER_INFO = 1;

    private int GET_NUM_LIST = 2;

    private ImageView iv_tab_02;

    private TextView tv_tab_02;

    /**
     * Gets the replies to both requests. what 1 is treated as a reply with a BaseNetDataEntity in
     * obj, 2 only stops the waiting state, and 4 also shows a network-error toast. Each path that
     * ends handling a known what calls clearWaiting.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {

            L.v(TAG, "dispatchMessage", msg.what);
            switch (msg.what) {
                case 1:
                    // A reply with no payload just ends the waiting state and changes no views.
                    if (null == msg.obj) {
                        clearWaiting();
                        return;
                    }
                    if (msg.arg1 == GETUSER_INFO) {
                        // Only the first element of Data is used. A null or empty list leaves the
                        // header as it was.
                        ArrayList<UserInfoEntity> list = (ArrayList<UserInfoEntity>) ((BaseNetDataEntity) msg.obj).Data;
                        if (list == null || list.size() <= 0) {
                            clearWaiting();
                            return;
                        }
                        // Caching the user here lets a later setViews fill the header without a
                        // new request.
                        HxUserInfoEntity.setUserEntity(list.get(0));
                        setUserInfo(list.get(0));
                    } else if (msg.arg1 == GET_NUM_LIST) {
                        // Same first-element rule as the user reply, but the element carries the
                        // badge and grid counts.
                        ArrayList<MainNumsEntity> list = (ArrayList<MainNumsEntity>) ((BaseNetDataEntity) msg.obj).Data;
                        if (list == null || list.size() <= 0) {
                            clearWaiting();
                            return;
                        }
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

    /**
     * Views must be bound here before setViews runs, because both the handler and setUserInfo
     * write straight into these fields.
     */
    @Override
    public void initViews(ViewGroup viewGroup) {
        initBarCodeScanner();
        tab1_layout = viewGroup.findViewById(R.id.tab1_layout);
        tab2_layout = viewGroup.findViewById(R.id.tab2_layout);
        tab3_layout = viewGroup.findViewById(R.id.tab3_layout);
        tab4_layout = viewGroup.findViewById(R.id.tab4_layout);

        myinfoLayoutLinearLayout = (LinearLayout) viewGroup.findViewById(R.id.myinfoLayout);
        userNameTextView = (TextView) viewGroup.findViewById(R.id.userName);
        positionTextView = (TextView) viewGroup.findViewById(R.id.position);
        workgroupTextView = (TextView) viewGroup.findViewById(R.id.workgroup);


        tab4_layout = viewGroup.findViewById(R.id.tab4_layout);

        guwen_head_layout = (ViewGroup) viewGroup.findViewById(R.id.guwen_head_layout);

        workjob = (TextView) viewGroup.findViewById(R.id.workjob);
        headimg = (ImageView) viewGroup.findViewById(R.id.headimg);
        detailGroupTextView = (TextView) viewGroup.findViewById(R.id.detailGroup);
        tv_tab_02 = (TextView) viewGroup.findViewById(R.id.tv_tab_02);
        // Tab 2's label and icon are set in code to the team entry, which matches onClick opening
        // TeamTeamFragment for tab2_layout.
        tv_tab_02.setText("团队");
        iv_tab_02 = (ImageView) viewGroup.findViewById(R.id.iv_tab_02);
        iv_tab_02.setImageResource(R.drawable.tab_icon_team);
        super.initView();
        // The badge TextViews are looked up inside guwen_head_layout rather than the whole view
        // group, and that header is made visible here.
        guwen_head_layout.setVisibility(View.VISIBLE);
        TodoNumTextView = (TextView) guwen_head_layout.findViewById(R.id.TodoNum_data);
        NoticeNumTextView = (TextView) guwen_head_layout.findViewById(R.id.NoticeNum_data);
        WarningNumTextView = (TextView) guwen_head_layout.findViewById(R.id.WarningNum_data);

        tab1_layout.setOnClickListener(this);
        tab2_layout.setOnClickListener(this);
        tab3_layout.setOnClickListener(this);
        tab4_layout.setOnClickListener(this);


        timeline = (TimeLineGridLayout) viewGroup.findViewById(R.id.timeline);
        // Passing null builds entries with titles and icons but no counts. This fragment is given
        // as the item-click listener, so taps reach onItemClick.
        timeline.initData(getGridData(null), this);

    }

    /**
     * A single list reused for the fragment's lifetime. getGridData clears and refills it rather
     * than making a new one.
     */
    List<TimeLineBean> gridList = new ArrayList<TimeLineBean>();


    /**
     * Rebuilds one entry per title, each with an empty unread count. When entity is non-null it
     * copies four counts onto entries 0 to 3; for example, SFXXNum "3" gives entry 0 an unread
     * count of "3". Entry 4 never gets a count.
     */
    private List<TimeLineBean> getGridData(MainNumsEntity entity) {
        gridList.clear();

        for (int i = 0; i < titles.length; i++) {
            gridList.add(new TimeLineBean(titles[i], icons[i], ""));
        }


        if (entity != null) {
            gridList.get(0).setUnReadCount(entity.SFXXNum);
            gridList.get(1).setUnReadCount(entity.KHGJNum);
            gridList.get(2).setUnReadCount(entity.CJXXNum);
            gridList.get(3).setUnReadCount(entity.KHWJNum);
        }

        return gridList;
    }

    @Override
    public void setViews(ViewGroup viewGroup) {
        // The count request always goes out. The two requests run independently, and their replies
        // may reach mHandler in either order.
        getNumList();
        //设置用户信息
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
        // Fills the warning and notice badges. The grid counts are then rewritten in the shared
        // list, and the timeline is told to redraw.
        setPointCount(entity.WarningNum, WarningNumTextView);//预警
        setPointCount(entity.NoticeNum, NoticeNumTextView);//通知
        getGridData(entity);
        timeline.notifyDataSetChange();
    }

    /**
     * @param num
     * @param textView
     * @Title: setPointCount
     * @Description: 显示小红点
     */
    private void setPointCount(String num, TextView textView) {
        // Hides the badge only for null, empty or exactly "0". "5" shows the badge with the text
        // from StringUtils.formatNum99. INVISIBLE keeps the badge's layout space, so the header
        // does not shift.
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

    private int getUserType() {
        // Reads the stored job type id and returns 0 when none is saved. A non-numeric stored
        // value makes Integer.parseInt throw NumberFormatException.
        String JobTypeId = PreferencesUtils.getString("brarefenJobType");
        int returnInt = 0;
        if (TextUtils.isEmpty(JobTypeId)) {
            return returnInt;
        }
        returnInt = Integer.parseInt(JobTypeId);
        return returnInt;
    }

    /**
     * @Title: getUserInfo
     * @Description: 获取用户信息
     */
    private void getUserInfo() {
        // The reply is routed back to mHandler and recognised there by the GETUSER_INFO tag in
        // arg1.
        Message message = new Message();
        message.arg1 = GETUSER_INFO;
        message.setTarget(mHandler);
        API.getUserInfo(message);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions follow the order of titles. Any position outside 0 to 4 does nothing.
        switch (position) {
            case 0:
                //首访信息填写
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, FirstIncomeUserListFragment.class.getName()));
                break;
            case 1:
                //客户跟进信息 CustomFollowUpFragment
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, CustomFollowUpFragment.class.getName()));
                break;
            case 2:
                // 成交信息填写
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, MakeabargainFragment.class.getName()));
                break;
            case 3:
                // 完成客户问卷信息CustomerAskListFragment
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, CustomerAskListFragment.class.getName()));
                break;
            case 4:
                //开盘客户监控
                FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,
                        CustomerMonitoringAFragment.class.getName()));
                break;

        }
    }

    private void getNumList() {
        // Same routing as getUserInfo, but tagged GET_NUM_LIST so the handler sends the payload to
        // setViewWithData.
        Message message = new Message();
        message.arg1 = GET_NUM_LIST;
        message.setTarget(mHandler);
        //获取消息数量
        API.getNumList(message);
    }

    private void setUserInfo(UserInfoEntity entity) {
        userNameTextView.setText(entity.Name);
        positionTextView.setText(entity.ProName);
        workjob.setText(entity.JobName);
        workgroupTextView.setText(entity.TDName);
        detailGroupTextView.setText(entity.UnitName);


        // Gender "1" selects the male avatar. Any other value, including null, selects the female
        // one.
        if ("1".equals(entity.Gender)) {
            headimg.setImageResource(R.drawable.head_man);
        } else {
            headimg.setImageResource(R.drawable.head_female);
        }
    }

    @Override
    public void onClick(View v) {
        // Compares view references, so only the exact views stored in initViews are matched.
        if (v == tab1_layout) {
            FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(context, EarlywarningFragment.class.getName()));
        } else if (v == tab2_layout) {
            FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(context,TeamTeamFragment.class.getName()));
        } else if (v == tab3_layout) {
            FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(context,ProjectFragment.class.getName()));
        } else if (v == tab4_layout) {
            FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, ClientFragment.class.getName()));
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that initViews searches. It must contain every id looked up there, or the later
        // calls on those views fail.
        return R.layout.fragment_zhuguan;
    }
}
