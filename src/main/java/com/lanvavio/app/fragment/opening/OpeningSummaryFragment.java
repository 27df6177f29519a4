/*
 * Shows an opening-summary screen in which the user picks a company and project, then an opening
 * activity, and sees twelve labelled figures for that activity. Each network call is tagged with a
 * code in Message.arg1, and onRequestSuccess routes the reply by that code. A company list reply
 * builds the first picker, whose selection fetches the activity list. That builds the second
 * picker, whose selection fetches the summary. projectId and activityId are shared state: changing
 * the project clears the activity and resets the rows to blank placeholders. Pull-to-refresh
 * re-runs the summary request without the loading dialog.
 */
package com.lanvavio.app.fragment.opening;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarefen.pickviewlib.OptionsPickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.OpeningSummaryAdapter;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.AchieveWheelBean;
import com.lanvavio.app.mode.bean.ActWheelBean;
import com.lanvavio.app.mode.bean.SimpleIntroWord;
import com.lanvavio.app.mode.bean.SummaryDataBean;
import com.lanvavio.app.mode.entity.AchieveWheel;
import com.lanvavio.app.mode.entity.ActWheelEntity;
import com.lanvavio.app.mode.entity.ProListBean;
import com.lanvavio.app.mode.entity.SummaryDataEntity;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.SelectTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 开盘摘要Fragment
 */
public class OpeningSummaryFragment extends HxBaseFragment implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    private ListView lv_main;
    private CardView cv_content;
    private LinearLayout ll_empty;
    private SelectTitleView title_org;
    private SelectTitleView title_act;
    private SwipeRefreshLayout swp;
    /**
     * Request codes stored in Message.arg1 so that onRequestSuccess can tell the three replies
     * apart; they must stay distinct.
     */
    private int WHEEL_ORG = 305;
    private int WHEEL_ACT = 306;
    private int REQUEST_DATA = 307;

    /**
     * Backs the adapter; setData and clearListData refill this same list in place with the same
     * twelve labels in the same order, then notify the adapter.
     */
    private List<SimpleIntroWord> mList = new ArrayList<>();
    private OpeningSummaryAdapter adapter;

    /**
     * Built once from the first successful company list reply and reused by onClick, so the
     * company list is fetched only while this is null.
     */
    private OptionsPickerView orgPicker;//单位轮盘
    /**
     * Unlike orgPicker, this is rebuilt on every activity list reply, so it always reflects the
     * current project.
     */
    private OptionsPickerView actPicker;//活动轮盘

    private String projectId;//项目ID
    private String activityId;//活动ID

    /**
     * Set to false by onRefresh so that showWaiting skips the dialog while the swipe spinner is
     * showing; clearWaiting sets it back to true.
     */
    private boolean isShowLoading = true;

    @Override
    public void onRequestSuccess(Message msg) {
        // Each branch accepts a reply only when ret is "1" and Data is non-empty; otherwise it
        // shows the server's msg and leaves the screen as it was.
        if (msg.arg1 == WHEEL_ORG) {
            AchieveWheelBean bean = (AchieveWheelBean) msg.obj;
            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                // initWheel shows the picker right away, and keeping the result lets later taps
                // reopen it without a new request.
                orgPicker = initWheel(bean.Data);
            } else {
                ToastUtil.makeShortText(context, bean.msg);
            }
        } else if (msg.arg1 == WHEEL_ACT) {
            ActWheelBean bean = (ActWheelBean) msg.obj;
            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                initDlWheel(bean.Data);
            } else {
                ToastUtil.makeShortText(context, bean.msg);
            }
        } else if (msg.arg1 == REQUEST_DATA) {
            SummaryDataBean bean = (SummaryDataBean) msg.obj;
            if (bean.ret.equals("1") && !ListUtils.isEmpty(bean.Data)) {
                //判斷是否显示空页面
                if ("0".equals(bean.Data.get(0).getStatus())) {
                    // Only the first summary entry is ever read; any extra entries are ignored.
                    changeStatus(1);
                } else {
                    changeStatus(0);
                    setData(bean.Data.get(0));
                }
            } else {
                ToastUtil.makeShortText(context, bean.msg);
            }
        }
    }

    /**
     * 改变界面状态
     *
     * @param type 0:正常 1：空
     */
    private void changeStatus(int type) {
        // Only 0 shows the content card; any other value shows the empty layout.
        if (type == 0) {
            cv_content.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
        } else {
            cv_content.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 设置列表数据
     *
     * @param entity 开盘摘要数据
     */
    private void setData(SummaryDataEntity entity) {
        // Quantity rows get grey unit markup through getWordWithUnit, while the three rate rows
        // just append "%" with no markup.
        mList.clear();
        //本次推盘套数
        mList.add(new SimpleIntroWord("本次推盘套数", getWordWithUnit(entity.getRecentlyLaunchedNums(), "套")));
        //认购套数
        mList.add(new SimpleIntroWord("认购套数", getWordWithUnit(entity.getOrdetNums(), "套")));
        //认购面积
        mList.add(new SimpleIntroWord("认购面积", getWordWithUnit(entity.getOrdetArea(), "㎡")));
        //认购总价
        mList.add(new SimpleIntroWord("认购总价", getWordWithUnit(entity.getOrdetTotal(), "万元")));
        //认购均价
        mList.add(new SimpleIntroWord("认购均价", getWordWithUnit(entity.getOrdetAvgTotal(), "元/㎡")));
        //认购率
        mList.add(new SimpleIntroWord("认购率", entity.getOrderRate() + "%"));
        //认购待审
        mList.add(new SimpleIntroWord("认购待审", getWordWithUnit(entity.getReadyNums(), "套")));
        //应签到
        mList.add(new SimpleIntroWord("应签到", getWordWithUnit(entity.getDueNums(), "人")));
        //已签到
        mList.add(new SimpleIntroWord("已签到", getWordWithUnit(entity.getBeenToNums(), "人")));
        //未签到
        mList.add(new SimpleIntroWord("未签到", getWordWithUnit(entity.getNotNums(), "人")));
        //签到率
        mList.add(new SimpleIntroWord("签到率", entity.getSingInRate() + "%"));
        //签到认购率
        mList.add(new SimpleIntroWord("签到认购率", entity.getSingInOrderRate() + "%"));

        adapter.notifyDataSetChanged();
    }

    /**
     * 初始单位数据轮盘
     *
     * @param data 公司及项目列表
     */
    private OptionsPickerView initWheel(final List<AchieveWheel> data) {
        // coms and pros are parallel: the projects of company i sit at pros index i. A company
        // with no projects still gets an empty inner list so the indices stay aligned.
        ArrayList<String> coms = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            coms.add(data.get(i).getComName());
        }
        ArrayList<ArrayList<String>> pros = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ArrayList<String> pro = new ArrayList<>();
            if (!ListUtils.isEmpty(data.get(i).getProList())) {
                for (int j = 0; j < data.get(i).getProList().size(); j++) {
                    pro.add(data.get(i).getProList().get(j).getPName());
                }
            }
            pros.add(pro);
        }
        final OptionsPickerView wheel = new OptionsPickerView<>(getActivity());
        wheel.setPicker(coms, pros, true);
        wheel.setCyclic(false);
        wheel.setCancelable(true);
        wheel.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // A company with no projects has no second-level choice, so its selection is
                // ignored and the current project and activity stay as they are.
                if (ListUtils.isEmpty(data.get(options1).getProList())) {
                    return;
                }
                // A new project makes the old activity invalid, so its title, its id and the shown
                // figures are all cleared before the new activity list is requested.
                title_act.setTitleText("");
                activityId = null;
                clearListData();

                ProListBean pro = data.get(options1).getProList().get(option2);
                projectId = pro.getPID();
                final String orgTitle;
                // A project named "全部" shows only the company name; otherwise the title is, for
                // example, company "A" with project "B" giving "A-B".
                if (!TextUtils.isEmpty(pro.getPName()) && pro.getPName().equals("全部")) {
                    orgTitle = data.get(options1).getComName();
                } else {
                    orgTitle = data.get(options1).getComName() + "-" + pro.getPName();
                }
                title_org.setTitleText(orgTitle);

                // With no project id there is nothing to fetch activities for, so the activity
                // picker is not requested.
                if (!TextUtils.isEmpty(projectId)) {
                    requestWheelActData();
                }
            }
        });
        wheel.show();
        return wheel;
    }

    /**
     * 开盘轮盘
     */
    private void initDlWheel(final List<ActWheelEntity> data) {
        ArrayList<String> acts = new ArrayList<>();
        // Preselects the activity chosen before, if it is still in the list; with no match or no
        // activity chosen yet, the first entry (0) is selected. If ids repeat, the last match
        // wins.
        int position = 0;
        for (int i = 0; i < data.size(); i++) {
            acts.add(data.get(i).getActivityName());
            if (!TextUtils.isEmpty(activityId) && activityId.equals(data.get(i).getActivityId())) {
                position = i;
            }
        }
        actPicker = new OptionsPickerView<>(getActivity());
        actPicker.setPicker(acts);
        actPicker.setCancelable(true);
        actPicker.setCyclic(false);
        actPicker.setSelectOptions(position);
        actPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                title_act.setTitleText(data.get(options1).getActivityName());
                activityId = data.get(options1).getActivityId();
                // Selecting an activity starts the summary request right away; the rows are
                // refilled only when the reply arrives.
                requestData();
            }
        });
        actPicker.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_opening_summary;
    }

    @Override
    public void initViews(ViewGroup group) {
        initView();
        setTitle("开盘摘要");

        title_org = (SelectTitleView) rootView.findViewById(R.id.title_org);
        title_act = (SelectTitleView) rootView.findViewById(R.id.title_act);
        lv_main = (ListView) rootView.findViewById(R.id.lv_main);
        cv_content = (CardView) rootView.findViewById(R.id.cv_content);
        ll_empty = (LinearLayout) rootView.findViewById(R.id.ll_empty);

        swp = (SwipeRefreshLayout) rootView.findViewById(R.id.swp);
        swp.setColorSchemeResources(R.color.t_org_title);
        swp.setOnRefreshListener(this);

        title_org.setOnClickListener(this);
        title_act.setOnClickListener(this);

        adapter = new OpeningSummaryAdapter(getActivity(), mList);
        lv_main.setAdapter(adapter);
        // Swipe-to-refresh is enabled only when the list sits at its very top: first position 0
        // and that row's top at 0. Otherwise a downward drag inside the list would start a refresh
        // instead of scrolling. With no child rows, the enabled state is left unchanged.
        lv_main.setOnScrollListener(new ListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (lv_main != null && lv_main.getChildCount() > 0) {
                    boolean firstItemVisible = lv_main.getFirstVisiblePosition() == 0;
                    boolean topOfFirstItemVisible = lv_main.getChildAt(0).getTop() == 0;
                    boolean enabled = firstItemVisible && topOfFirstItemVisible;
                    if (swp != null) {
                        swp.setEnabled(enabled);
                    }
                }
            }
        });
        // The screen starts on the content card with the twelve labels and empty values until an
        // activity is chosen.
        changeStatus(0);
        clearListData();
    }

    /**
     * Keeps the same twelve labels as setData but with empty values, so the layout stays stable
     * between selections.
     */
    private void clearListData() {
        mList.clear();
        //本次推盘套数
        mList.add(new SimpleIntroWord("本次推盘套数", ""));
        //认购套数
        mList.add(new SimpleIntroWord("认购套数", ""));
        //认购面积
        mList.add(new SimpleIntroWord("认购面积", ""));
        //认购总价
        mList.add(new SimpleIntroWord("认购总价", ""));
        //认购均价
        mList.add(new SimpleIntroWord("认购均价", ""));
        //认购率
        mList.add(new SimpleIntroWord("认购率", ""));
        //认购待审
        mList.add(new SimpleIntroWord("认购待审", ""));
        //应签到
        mList.add(new SimpleIntroWord("应签到", ""));
        //已签到
        mList.add(new SimpleIntroWord("已签到", ""));
        //未签到
        mList.add(new SimpleIntroWord("未签到", ""));
        //签到率
        mList.add(new SimpleIntroWord("签到率", ""));
        //签到认购率
        mList.add(new SimpleIntroWord("签到认购率", ""));
        adapter.notifyDataSetChanged();
    }

    /**
     * 拼接字符
     *
     * @param data 数据
     * @param unit 单位
     * @return 带灰色单位的HTML文本
     */
    private String getWordWithUnit(String data, String unit) {
        // For example, ("12", "套") gives "12<font color=#999999>&nbsp;套</font>". A null value
        // becomes the text "null".
        return data + "<font color=#999999>&nbsp;" + unit + "</font>";
    }


    @Override
    public void setViews(ViewGroup rootView) {

    }

    @Override
    public void onClick(View view) {
        // The activity title always fetches the activity list again rather than reusing actPicker,
        // and it needs a project first; otherwise it asks the user to pick an organisation.
        switch (view.getId()) {
            case R.id.title_org:
                if (orgPicker != null) {
                    orgPicker.show();
                } else {
                    requestWheelOrgData();
                }
                break;
            case R.id.title_act:
                if (!TextUtils.isEmpty(projectId)) {
                    requestWheelActData();
                } else {
                    toast("请先选择组织信息");
                }
                break;
        }
    }


    /**
     * 请求单位轮盘
     */
    private void requestWheelOrgData() {
        // The reply reaches onRequestSuccess, which checks arg1 against WHEEL_ORG.
        Message message = new Message();
        message.arg1 = WHEEL_ORG;
        message.setTarget(mHandler);
        API.getCompanyProjectListByUID(message);
    }

    /**
     * 请求活动轮盘
     */
    private void requestWheelActData() {
        Message message = new Message();
        message.arg1 = WHEEL_ACT;
        message.setTarget(mHandler);
        // The user id is read from preferences on each call, along with the current projectId.
        API.getPKActivityList(message, PreferencesUtils.getString("brarefenUserid"), projectId);
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // With no activity chosen there is nothing to refresh. clearWaiting stops the swipe
        // spinner that onRefresh started and restores isShowLoading.
        if(TextUtils.isEmpty(activityId)){
            clearWaiting();
            return;
        }
        Message message = new Message();
        message.arg1 = REQUEST_DATA;
        message.setTarget(mHandler);
        API.getKaiPanAbstract(message, PreferencesUtils.getString("brarefenUserid"), activityId);
    }


    /**
     * 视图销毁时关闭仍在显示的轮盘
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (orgPicker != null && orgPicker.isShowing()) {
            orgPicker.dismiss();
        }
        if (actPicker != null && actPicker.isShowing()) {
            actPicker.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        // The flag must be cleared before requestData so that a refresh shows only the swipe
        // spinner and no loading dialog.
        isShowLoading = false;
        requestData();
    }

    @Override
    public void clearWaiting() {
        // Resetting the flag here means the next request that is not a swipe refresh shows the
        // dialog again; the spinner is stopped only if it is running.
        isShowLoading = true;
        super.clearWaiting();
        if(swp.isRefreshing()){
            swp.setRefreshing(false);
        }
    }

    @Override
    public void showWaiting() {
        if(isShowLoading){
            super.showWaiting();
        }
    }
}
