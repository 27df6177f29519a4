/*
 * Shows a paged, searchable follow-up list filtered by one of two visit tabs, each with a
 * drop-down grid of count buttons that narrow the filter. initViews builds the views and sends two
 * count requests whose replies reach mHandler, which writes them into the grid buttons and tab
 * titles. setViews starts XListBiz, which calls back into getListData to fetch each page with the
 * current page number, search text and filter string. Handlers that change the filter update
 * leftSelectItem, rightSelectItem or currentSelectedSide before asking for a type 23 reload, so
 * getCurrentFilterStr reads the new state. The count replies are cached in listitem and listitemm
 * so a re-inflated panel can be refilled without another request.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.zenrarex.frame.mode.BaseEntity;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.CustomFollowAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.biz.XListBiz;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.FirstIncomeEntity;
import com.lanvavio.app.mode.FollowListEntity;
import com.lanvavio.app.mode.NorengouEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.L;

import java.util.ArrayList;

public class CustomFollowUpFragment extends BaseFragment implements XListBiz.LoadedDataListener, View.OnClickListener {
    private XListBiz xListBiz = null;
    /**
     * Zero-based page number sent to the server; getListData resets it for refresh types and
     * increments it for load-more.
     */
    private int currentPage = 0;
    private EditText searchContent;
    private ViewGroup radioGroup;
    private ViewGroup buttonlayout;
    private ViewGroup selectionLayout;
    private ImageView dayimg;
    private ImageView daysimg;
    private RadioButton dayLaifang;
    private RadioButton daysLaifang;
    /**
     * Which drop-down panel was opened last: -1 for none yet, 0 for the first-visit panel, 1 for
     * the repeat-visit panel. getIsVisiable compares each arrow tap against it to choose between
     * opening and closing.
     */
    private int currentShowItem = -1;
    /**
     * Filter string for tab 0. A grid tap appends "|" and the chosen labels, and the panel's total
     * button restores this bare value; the value persists across tab switches.
     */
    private String leftSelectItem = "首次来访";
    private String rightSelectItem = "多次来访";
    /**
     * Picks which of the two filter strings getCurrentFilterStr sends. It is -1 until initViews
     * defaults it to 0, after which the shown code only stores 0 or 1.
     */
    private int currentSelectedSide = -1;

    private Button mSfAnum;
    private Button mSfAnum1M_3M;
    private Button mSfAnum1W;
    private Button mSfAnum1W_1M;
    private Button mSfBnum;
    private Button mSfBnum1M_3M;
    private Button mSfBnum1W_1M;
    private Button mSfBnum1w;
    private Button mSfnum;
    private Button mSfCnum;
    private Button mSfCnum1M_3M;
    private Button mSfCnum1W_1M;
    private Button mSfCnum1W;
    private Button mSfDnum;
    private Button mSfDnum1M_3M;
    private Button mSfDnum1W;
    private Button mSfDnum1W_1M;
    private Button mDfnum;
    private Button mDfAnum;
    private Button mDfAnum1M_3M;
    private Button mDfAnum1W;
    private Button mDfAnum1W_1M;
    private Button mDfBnum;
    private Button mDfBnum1M_3M;
    private Button mDfBnum1W;
    private Button mDfBnum1W_1M;
    private Button mDfCnum;
    private Button mDfCnum1M_3M;
    private Button mDfCnum1W;
    private Button mDfCnum1W_1M;
    private Button mDfDnum;
    private Button mDfDnum1M_3M;
    private Button mDfDnum1W;
    private Button mDfDnum1W_1M;
    /**
     * Buttons of whichever panel was inflated most recently, total first and then row by row.
     * resetButtons restyles only these, so they must belong to the panel on screen.
     */
    private Button[] allbutton;
    /**
     * Tags placed in arg1 of the two count requests so handleMessage can tell first-visit counts
     * from repeat-visit counts.
     */
    private static final int GETDAYNUM = 291;
    private static final int GETDAYSNUM = 292;
    protected static final int GETCOUNT = 0;
    /**
     * Last count replies for the first-visit and repeat-visit panels, kept so onClick can refill a
     * freshly inflated panel; each stays null until its reply arrives.
     */
    private BaseNetDataEntity<ArrayList<NorengouEntity>> listitem;
    private BaseNetDataEntity<ArrayList<NorengouEntity>> listitemm;

    @Override
    public void initViews(ViewGroup rootFragmentView) {
        initView();
        getIncomeTitle();
        setTitle("客户跟进");

        // Both pop-up panels are inflated here, before the count requests at the end of this
        // method, so every mSf* and mDf* button exists when setDayInfo or setDaysInfo fills it.
        // The left panel is built last, so allbutton holds the left buttons.
        searchContent = (EditText) rootFragmentView.findViewById(R.id.searchContent);
        ImageView searchBut = (ImageView) rootFragmentView.findViewById(R.id.searchBut);
        selectionLayout = (ViewGroup) rootFragmentView.findViewById(R.id.selectionLayout);
        selectionLayout.setOnClickListener(this);
        dayimg = (ImageView) rootFragmentView.findViewById(R.id.dayimg);
        daysimg = (ImageView) rootFragmentView.findViewById(R.id.daysimg);
        dayLaifang = (RadioButton) rootFragmentView.findViewById(R.id.dayLaifang);
        daysLaifang = (RadioButton) rootFragmentView.findViewById(R.id.daysLaifang);
        setRightPopWinView();
        setLeftPopWinView();

        // Both panels were added and shown while being inflated; clearing and hiding the container
        // starts the screen with no panel open. The fields still point at the detached buttons, so
        // early count replies have somewhere to land.
        selectionLayout.removeAllViews();
        selectionLayout.setVisibility(View.GONE);
        dayLaifang.setOnClickListener(this);
        daysLaifang.setOnClickListener(this);
        dayimg.setOnClickListener(this);
        daysimg.setOnClickListener(this);
        // Only an unset side is defaulted, so a choice already stored survives a repeated
        // initViews call.
        if (currentSelectedSide == -1) {
            currentSelectedSide = 0;
        }
        // The id built from getClass().hashCode() is the same value passed with every getList call
        // in this class.
        xListBiz = new XListBiz(new CustomFollowAdapter(context, null), rootFragmentView, this, getClass().hashCode());
        View buttonlayout = rootFragmentView.findViewById(R.id.button);
        buttonlayout.setVisibility(View.GONE);
        View bt = rootFragmentView.findViewById(R.id.rightButtom);
        bt.setOnClickListener(this);
        searchBut.setOnClickListener(this);
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied search box triggers a reload, which brings back the unsearched
                // list; typed text waits for the search button.
                if (TextUtils.isEmpty(searchContent.getText().toString())) {
                    xListBiz.getList(23, getClass().hashCode());
                }
            }
        });
        // Both count requests are sent on every initViews call; mHandler takes their replies, with
        // what 1 carrying a result and 2 a failure.
        getCstOppListSearchNum4();
        getCstOppListSearchNum5();
    }

    /**
     * Handles replies for messages targeted at this handler: what 1 has a result in obj, 2 is a
     * failure, and 3 and 4 show and hide the waiting indicator.
     */
    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    if (msg.obj != null) {
                        // arg1 holds the tag set by getCstOppListSearchNum4 or
                        // getCstOppListSearchNum5. Only the first element of Data is used; a null
                        // or empty Data list leaves the buttons untouched, though the reply is
                        // still cached.
                        if (msg.arg1 == GETDAYNUM) {
                            listitem = (BaseNetDataEntity<ArrayList<NorengouEntity>>) msg.obj;
                            if (listitem.Data != null && listitem.Data.size() > 0) {
                                setDayInfo(listitem.Data.get(0));
                            }
                        }else if (msg.obj != null && msg.arg1 == GETDAYSNUM) {
                            listitemm = (BaseNetDataEntity<ArrayList<NorengouEntity>>) msg.obj;
                            if (listitemm.Data != null && listitemm.Data.size() > 0) {
                                setDaysInfo(listitemm.Data.get(0));
                            }
                        }
                    }
                    break;

                case 2:
                    clearWaiting();
                    String err;
                    // Error text priority: a non-empty error field of a returned entity, else its
                    // msg field. Without an entity, arg1 0 gives the data-failure text and any
                    // other arg1 the network-retry text; an entity with an empty error and msg "x"
                    // shows "x".
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        BaseEntity result = (BaseEntity) msg.obj;
                        if(!TextUtils.isEmpty(result.error))
                        {
                            err =result.error;
                        }else {
                            err =result.msg;
                        }
                    } else if (msg.arg1 == 0) {
                        err = "获取数据失败";
                    } else {
                        err = "网络请求失败，请重试";
                    }
                    CommonUtils.showToast(err);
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
        return R.layout.fragment_firtincome_list;
    }

    @Override
    public void setViews(ViewGroup rootfragmentView) {
        // Registers this fragment for load callbacks, then starts the first refresh with type 23,
        // the same type every filter change uses.
        xListBiz.setOnDataLoadedListener(this);
        xListBiz.getList(23, getClass().hashCode());// 联网获取数据

        xListBiz.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is offset by one row ahead of the data, so tapping position 1 opens
                // item 0. The whole entity and its saleid go to the communication screen, with
                // from set to 0.
                FollowListEntity listEntity = (FollowListEntity) xListBiz.getList().get(position - 1);
                Bundle bundle = new Bundle();
                bundle.putInt("from", 0);
                bundle.putSerializable("FollowEntity", listEntity);
                bundle.putString("silid", listEntity.saleid);
                Log.e("Cheers",listEntity.saleid +"==="+listEntity.PICOID);
                FragmentManager.addStackFragment(context,
                        getInstance(context, FollowUpCommicationFragment.class.getName(), bundle));
            }
        });
    }

    @Override
    public void getListData(Handler mHandler, int pagetype, int state) {
        // The message handed to API carries the page type in arg1 and targets the handler supplied
        // by XListBiz; this parameter shadows the field of the same name.
        Message msg = new Message();
        msg.arg1 = pagetype;
        msg.setTarget(mHandler);
        // Types 20, 22 and 23 restart at page 0, 21 moves to the next page, and any other type
        // leaves the page unchanged. After a 23 and then two 21 calls, pages 0, 1 and 2 are
        // requested.
        if (pagetype == 22 || pagetype == 23) {
            currentPage = 0;
        } else if (pagetype == 21) {
            currentPage++;
        } else if (pagetype == 20) {
            currentPage = 0;
        }
        String searchKey = searchContent.getText().toString();
        // isEmpty also covers null, so the request always gets a non-null key, with empty meaning
        // no search.
        if (TextUtils.isEmpty(searchKey)) {
            searchKey = "";
        }
        // The page number is sent as a decimal string alongside the search key and the active
        // tab's filter string.
        API.getGjOppList(msg, currentPage + "", searchKey, getCurrentFilterStr());
    }

    /**
     * Side 1 with rightSelectItem still at its default sends "多次来访". The empty fallback is
     * reachable only before initViews sets a side.
     */
    private String getCurrentFilterStr() {

        if (currentSelectedSide == 0) {
            return leftSelectItem;
        } else if (currentSelectedSide == 1) {
            return rightSelectItem;
        }
        return "";
    }
    /**
     * Requests the first-visit counts, tagged GETDAYNUM so the reply fills the left panel through
     * setDayInfo.
     */
    private void getCstOppListSearchNum4() {
        Message msg = new Message();
        msg.arg1 = GETDAYNUM;
        msg.setTarget(mHandler);
        API.getCstOppListSearchNum(msg, "4");

    }
    /**
     * Requests counts tagged GETDAYSNUM, so handleMessage routes the reply to setDaysInfo and
     * caches it in listitemm.
     */
    private void getCstOppListSearchNum5() {
        Message msg = new Message();
        msg.arg1 = GETDAYSNUM;
        msg.setTarget(mHandler);
        API.getCstOppListSearchNum(msg, "4");

    }


    /**
     * Pulls the list rows out of a response; the entity is cast to BaseNetDataEntity and its Data
     * is returned as the row list.
     */
    @Override
    public ArrayList onGetDataEntity(BaseEntity entity) {
        return (ArrayList) ((BaseNetDataEntity) entity).Data;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the container outside a panel closes it and turns both arrows back down.
            case R.id.selectionLayout:// 隐藏筛选窗口
                selectionLayout.setVisibility(View.GONE);
                resetDropButton();
                break;
            // Switching tabs keeps that tab's last grid choice, because only currentSelectedSide
            // changes before the reload.
            case R.id.dayLaifang:
                currentSelectedSide = 0;
                selectionLayout.setVisibility(View.GONE);
                setLeftTitleButton();
                xListBiz.getList(23, getClass().hashCode());
                break;
            case R.id.daysLaifang:
                currentSelectedSide = 1;
                selectionLayout.setVisibility(View.GONE);
                setRightTitleButton();
                xListBiz.getList(23, getClass().hashCode());
                break;
            case R.id.dayimg:
                resetDropButton();
                // getIsVisiable returns true only for a second tap on the panel already open,
                // which closes it. Otherwise a new panel is inflated, which also makes the
                // container visible, and it is refilled from the cached counts.
                if (getIsVisiable(0)) {
                    dayimg.setImageResource(R.drawable.kh_xia);
                    selectionLayout.setVisibility(View.GONE);
                } else {
                    dayimg.setImageResource(R.drawable.ku_shang2);
                    setLeftPopWinView();
                    // The freshly inflated buttons need filling again; with no cached reply yet,
                    // the panel keeps its inflated text until the count request answers.
                    if (listitem != null && listitem.Data != null && listitem.Data.size() > 0) {
                        setDayInfo(listitem.Data.get(0));
                    }
                }
                break;
            case R.id.daysimg:
                resetDropButton();
                // Same toggle as the left arrow, using index 1 and the repeat-visit cache.
                if (getIsVisiable(1)) {
                    daysimg.setImageResource(R.drawable.kh_xia);
                    selectionLayout.setVisibility(View.GONE);
                } else {
                    daysimg.setImageResource(R.drawable.ku_shang2);
                    setRightPopWinView();
                    if (listitemm != null && listitemm.Data != null && listitemm.Data.size() > 0) {
                        setDaysInfo(listitemm.Data.get(0));
                    }
                }
                break;
        }
        // Marks every loaded row as selected and redraws; a missing or empty list is left alone.
        if (v.getId() == R.id.rightButtom) {
            final ArrayList<FollowListEntity> tempList = (ArrayList<FollowListEntity>) xListBiz.getList();
            if (tempList != null && tempList.size() > 0) {
                for (int i = 0; i < tempList.size(); i++) {
                    tempList.get(i).isSelected = true;
                }
                xListBiz.notifyDataSetChange();
            }
        }

        if (v.getId() == R.id.button) {
            Bundle bundle = new Bundle();
            final ArrayList<FirstIncomeEntity> tempList = (ArrayList<FirstIncomeEntity>) xListBiz.getList();
            if (tempList != null && tempList.size() > 0) {
                String idString = "";
                // 对集合遍历，如果对象为选中状态，则获取其ID
                for (int i = 0; i < tempList.size(); i++) {
                    FirstIncomeEntity tempEntity = tempList.get(i);
                    if (tempEntity.isSelected) {
                        idString += tempEntity.ID + "|";
                    }
                }
                // Drops the trailing separator, so selected IDs 7 and 9 give "7|9" rather than
                // "7|9|".
                if (idString.length() > 0)
                    idString = idString.substring(0, idString.length() - 1);
                L.v(TAG, "onClick", idString);
            }
        } else if (v.getId() == R.id.searchBut) {
            // The search button reloads from page 0 with the current box text, whether or not it
            // is empty.
            xListBiz.getList(23, getClass().hashCode());
        }
    }

    /**
     * Example: the first tap on the left arrow finds currentShowItem -1, stores 0 and returns
     * false, so the panel opens. A second tap finds 0 with the container visible and returns true,
     * so the caller closes it; a tap on the other arrow stores 1 and returns false.
     */
    private boolean getIsVisiable(int viewClicked) {
        if ((currentShowItem == viewClicked) && (selectionLayout.getVisibility() == View.VISIBLE)) {
            return true;
        }
        currentShowItem = viewClicked;
        return false;
    }

    private String getIncomeTitle() {
        if (getArguments() != null) {
            getArguments().getInt("incomeType");
        }
        return "";
    }

    /**
     * Both arrow icons return to the down state; callers that open a panel set their own arrow up
     * afterward.
     */
    private void resetDropButton() {
        dayimg.setImageResource(R.drawable.kh_xia);
        daysimg.setImageResource(R.drawable.kh_xia);
    }

    /**
     * Sets the side and checks only the first-visit tab, keeping the two radio buttons exclusive
     * by hand.
     */
    private void setLeftTitleButton() {
        currentSelectedSide = 0;
        dayLaifang.setChecked(true);
        daysLaifang.setChecked(false);
        resetDropButton();
    }

    private void setRightTitleButton() {
        currentSelectedSide = 1;
        daysLaifang.setChecked(true);
        dayLaifang.setChecked(false);
        resetDropButton();
    }

    // 重置button状态的方法，将前一个点击按钮的状态重置，并更新本次点击访的button的状态
    private void resetButtons(Button button) {
        // Before any panel has been inflated there is nothing to restyle.
        if (allbutton == null) {
            return;
        }
        // Every button of the current panel gets the plain background, then the passed button gets
        // the highlight, so exactly one stays marked when a button is given.
        for (int i = 0; i < allbutton.length; i++) {
            allbutton[i].setBackgroundResource(R.drawable.kuang2);
        }
        if (button != null) {
            button.setBackgroundResource(R.drawable.kuang3);
        }
    }

    /**
     * 设置首次来访弹框的方法
     */
    private void setLeftPopWinView() {
        // Inflates a fresh first-visit panel on each call, replaces whatever panel the container
        // holds and shows it; setDayInfo must run again to put counts on the new buttons.
        View rootLayout = LayoutInflater.from(context).inflate(R.layout.fragment_daylaifang, null);
        mSfnum = (Button) rootLayout.findViewById(R.id.mSfnum);
        mSfAnum = (Button) rootLayout.findViewById(R.id.mSfAnum);
        mSfAnum1M_3M = (Button) rootLayout.findViewById(R.id.mSfAnum1M_3M);
        mSfAnum1W_1M = (Button) rootLayout.findViewById(R.id.mSfAnum1W_1M);
        mSfAnum1W = (Button) rootLayout.findViewById(R.id.mSfAnum1W);
        mSfBnum = (Button) rootLayout.findViewById(R.id.mSfBnum);
        mSfBnum1M_3M = (Button) rootLayout.findViewById(R.id.mSfBnum1M_3M);
        mSfBnum1W_1M = (Button) rootLayout.findViewById(R.id.mSfBnum1W_1M);
        mSfBnum1w = (Button) rootLayout.findViewById(R.id.mSfBnum1W);
        mSfCnum = (Button) rootLayout.findViewById(R.id.mSfCnum);
        mSfCnum1M_3M = (Button) rootLayout.findViewById(R.id.mSfCnum1M_3M);
        mSfCnum1W_1M = (Button) rootLayout.findViewById(R.id.mSfCnum1W_1M);
        mSfCnum1W = (Button) rootLayout.findViewById(R.id.mSfCnum1W);
        mSfDnum = (Button) rootLayout.findViewById(R.id.mSfDnum);
        mSfDnum1M_3M = (Button) rootLayout.findViewById(R.id.mSfDnum1M_3M);
        mSfDnum1W_1M = (Button) rootLayout.findViewById(R.id.mSfDnum1W_1M);
        mSfDnum1W = (Button) rootLayout.findViewById(R.id.mSfDnum1W);

        selectionLayout.removeAllViews();
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        selectionLayout.addView(rootLayout);
        selectionLayout.setVisibility(View.VISIBLE);

        // Four rows of four buttons: column 0 is the row's head and the others are its sub-ranges.
        // Each listener captures its row so it can read that row's head button.
        final Button[][] editBtns = { { mSfAnum, mSfAnum1M_3M, mSfAnum1W_1M, mSfAnum1W },
                { mSfBnum, mSfBnum1M_3M, mSfBnum1W_1M, mSfBnum1w },
                { mSfCnum, mSfCnum1M_3M, mSfCnum1W_1M, mSfCnum1W }, { mSfDnum, mSfDnum1M_3M, mSfDnum1W_1M, mSfDnum1W } };
        // The panel's total button drops any row or range choice by restoring the bare filter
        // string.
        mSfnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLeftTitleButton();
                selectionLayout.setVisibility(View.GONE);
                leftSelectItem = "首次来访";
                resetButtons(mSfnum);
                xListBiz.getList(23, getClass().hashCode());
            }
        });

        for (int i = 0; i < editBtns.length; i++) {
            for (int k = 0; k < editBtns[i].length; k++) {
                final int row = i;
                editBtns[i][k].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String temp = editBtns[row][0].getText().toString();
                        // Everything before the last line break of a button's text is kept as its
                        // label, so the text must contain a line break. Head text "X\n5" with
                        // tapped text "Y\n2" gives "X|Y" and leftSelectItem "首次来访|X|Y"; tapping
                        // the head alone gives "首次来访|X".
                        temp = temp.substring(0, temp.lastIndexOf("\n"));
                        if (editBtns[row][0] != v) {
                            String temp1 = ((Button) v).getText().toString();
                            temp1 = temp1.substring(0, temp1.lastIndexOf("\n"));
                            temp += "|" + temp1;
                        }
                        resetButtons((Button) v);
                        leftSelectItem = "首次来访|" + temp;
                        setLeftTitleButton();
                        selectionLayout.setVisibility(View.GONE);
                        xListBiz.getList(23, getClass().hashCode());
                    }
                });
            }
        }
        // Replaces allbutton with this panel's buttons, so later resetButtons calls restyle this
        // panel only.
        allbutton = new Button[] { mSfnum, mSfAnum, mSfAnum1M_3M, mSfAnum1W_1M, mSfAnum1W, mSfBnum, mSfBnum1M_3M,
                mSfBnum1W_1M, mSfBnum1w, mSfCnum, mSfCnum1M_3M, mSfCnum1W_1M, mSfCnum1W, mSfDnum, mSfDnum1M_3M,
                mSfDnum1W_1M, mSfDnum1W };
    }

    /**
     * Writes the first-visit counts into the left panel and the first tab's title; sfnum 12 makes
     * the tab read "首次来访(12)". The block runs only while the group A 1M_3M button's text has no
     * "(", and re-inflating through setLeftPopWinView gives new buttons to test.
     */
    private void setDayInfo(NorengouEntity results) {
        if (!mSfAnum1M_3M.getText().toString().contains("(")) {
            setButtonText(mSfnum, results.sfnum);
            dayLaifang.setText("首次来访" + "(" + results.sfnum + ")");
            setButtonText(mSfAnum, results.sfAnum);
            setButtonText(mSfAnum1M_3M, results.sfAnum1M_3M);
            setButtonText(mSfAnum1W_1M, results.sfAnum1W_1M);
            setButtonText(mSfAnum1W, results.sfAnum1W);
            setButtonText(mSfBnum, results.sfBnum);
            setButtonText(mSfBnum1M_3M, results.sfBnum1M_3M);
            setButtonText(mSfBnum1W_1M, results.sfBnum1W_1M);
            setButtonText(mSfBnum1w, results.sfBnum1W);
            setButtonText(mSfCnum, results.sfCnum);
            setButtonText(mSfCnum1M_3M, results.sfCnum1M_3M);
            setButtonText(mSfCnum1W_1M, results.sfCnum1W_1M);
            setButtonText(mSfCnum1W, results.sfCnum1W);
            setButtonText(mSfDnum, results.sfDnum);
            setButtonText(mSfDnum1W, results.sfDnum1W);
            setButtonText(mSfDnum1W_1M, results.sfDnum1W_1M);
            setButtonText(mSfDnum1M_3M, results.sfDnum1M_3M);
        }
    }

    /**
     * Mirror of setLeftPopWinView for the repeat-visit panel; its view ids end in 1, and it leaves
     * the container and allbutton set to this panel.
     */
    private void setRightPopWinView() {
        View rootLayout = LayoutInflater.from(context).inflate(R.layout.fragment_dayslaifang, null);
        mDfnum = (Button) rootLayout.findViewById(R.id.mDfnum1);
        mDfAnum = (Button) rootLayout.findViewById(R.id.mDfAnum1);
        mDfAnum1M_3M = (Button) rootLayout.findViewById(R.id.mDfAnum1M_3M1);
        mDfAnum1W_1M = (Button) rootLayout.findViewById(R.id.mDfAnum1W_1M1);
        mDfAnum1W = (Button) rootLayout.findViewById(R.id.mDfAnum1W1);
        mDfBnum = (Button) rootLayout.findViewById(R.id.mDfBnum1);
        mDfBnum1M_3M = (Button) rootLayout.findViewById(R.id.mDfBnum1M_3M1);
        mDfBnum1W_1M = (Button) rootLayout.findViewById(R.id.mDfBnum1W_1M1);
        mDfBnum1W = (Button) rootLayout.findViewById(R.id.mDfBnum1W1);
        mDfCnum = (Button) rootLayout.findViewById(R.id.mDfCnum1);
        mDfCnum1M_3M = (Button) rootLayout.findViewById(R.id.mDfCnum1M_3M1);
        mDfCnum1W_1M = (Button) rootLayout.findViewById(R.id.mDfCnum1W_1M1);
        mDfCnum1W = (Button) rootLayout.findViewById(R.id.mDfCnum1W1);
        mDfDnum = (Button) rootLayout.findViewById(R.id.mDfDnum1);
        mDfDnum1M_3M = (Button) rootLayout.findViewById(R.id.mDfDnum1M_3M1);
        mDfDnum1W_1M = (Button) rootLayout.findViewById(R.id.mDfDnum1W_1M1);
        mDfDnum1W = (Button) rootLayout.findViewById(R.id.mDfDnum1W1);

        selectionLayout.removeAllViews();
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        selectionLayout.addView(rootLayout);
        selectionLayout.setVisibility(View.VISIBLE);

        final Button[][] editBtns = { { mDfAnum, mDfAnum1M_3M, mDfAnum1W_1M, mDfAnum1W },
                { mDfBnum, mDfBnum1M_3M, mDfBnum1W_1M, mDfBnum1W }, { mDfCnum, mDfCnum1M_3M, mDfCnum1W_1M, mDfCnum1W },
                { mDfDnum, mDfDnum1M_3M, mDfDnum1W_1M, mDfDnum1W } };
        // Restores the bare repeat-visit filter and highlights the total button before hiding the
        // panel.
        mDfnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRightTitleButton();
                resetButtons(mDfnum);
                selectionLayout.setVisibility(View.GONE);
                rightSelectItem = "多次来访";
                xListBiz.getList(23, getClass().hashCode());
            }
        });

        for (int i = 0; i < editBtns.length; i++) {
            for (int k = 0; k < editBtns[i].length; k++) {
                final int row = i;
                editBtns[i][k].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 如果不是第一个出现的button，则在本次获取的名称前面加｜，和第一个区分开
                        String temp = editBtns[row][0].getText().toString();
                        // Same labelling rule as the left panel: the row head's label, plus "|"
                        // and the tapped label for a sub-range, becomes rightSelectItem after
                        // "多次来访|".
                        temp = temp.substring(0, temp.lastIndexOf("\n"));
                        if (editBtns[row][0] != v) {
                            String temp1 = ((Button) v).getText().toString();
                            temp1 = temp1.substring(0, temp1.lastIndexOf("\n"));
                            temp += "|" + temp1;
                        }
                        resetButtons((Button) v);
                        rightSelectItem = "多次来访|" + temp;
                        setRightTitleButton();
                        selectionLayout.setVisibility(View.GONE);
                        xListBiz.getList(23, getClass().hashCode());
                    }
                });

            }
        }
        allbutton = new Button[] { mDfnum, mDfAnum, mDfAnum1M_3M, mDfAnum1W_1M, mDfAnum1W, mDfBnum, mDfBnum1M_3M,
                mDfBnum1W_1M, mDfBnum1W, mDfCnum, mDfCnum1M_3M, mDfCnum1W_1M, mDfCnum1W, mDfDnum, mDfDnum1M_3M,
                mDfDnum1W_1M, mDfDnum1W };
    }

    /**
     * Mirror of setDayInfo for the repeat-visit panel and the second tab's title, guarded by that
     * panel's group A 1M_3M button.
     */
    private void setDaysInfo(NorengouEntity results) {
        if (!mDfAnum1M_3M.getText().toString().contains("(")) {
            setButtonText(mDfnum, results.dfnum);
            daysLaifang.setText("多次来访" + "(" + results.dfnum + ")");
            setButtonText(mDfAnum, results.dfAnum);
            setButtonText(mDfAnum1M_3M, results.dfAnum1M_3M);
            setButtonText(mDfAnum1W_1M, results.dfAnum1W_1M);
            setButtonText(mDfAnum1W, results.dfAnum1W);
            setButtonText(mDfBnum, results.dfBnum);
            setButtonText(mDfBnum1M_3M, results.dfBnum1M_3M);
            setButtonText(mDfBnum1W_1M, results.dfBnum1W_1M);
            setButtonText(mDfBnum1W, results.dfBnum1W);
            setButtonText(mDfCnum, results.dfCnum);
            setButtonText(mDfCnum1M_3M, results.dfCnum1M_3M);
            setButtonText(mDfCnum1W_1M, results.dfCnum1W_1M);
            setButtonText(mDfCnum1W, results.dfCnum1W);
            setButtonText(mDfDnum, results.dfDnum);
            setButtonText(mDfDnum1M_3M, results.dfDnum1M_3M);
            setButtonText(mDfDnum1W_1M, results.dfDnum1W_1M);
            setButtonText(mDfDnum1W, results.dfDnum1W);
        }

    }

}
