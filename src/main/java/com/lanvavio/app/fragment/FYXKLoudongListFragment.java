/*
 * Shows one building's rooms as a scrollable grid and lets the user move to another building,
 * phase, project or branch office. Each server call goes through API with a Message aimed at
 * mHandler. The handler splits replies by msg.what (1 success, 2 failure, 3 and 4 waiting
 * indicator) and then by the request tag in msg.arg1. makeItems builds the grid: a floor column, a
 * unit header row and room cells colored by status. The room rows and the header sit in two
 * HScrollViews kept level by onScrollChanged. Taps on the selection bar load a wheel list, and
 * selectType records which bar was tapped so the confirm button knows how to use the chosen entry.
 */
package com.lanvavio.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.AllRoomData;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.ChildrenRoomInfo;
import com.lanvavio.app.mode.FYXKAllInfo;
import com.lanvavio.app.mode.FYXKRoomInfo;
import com.lanvavio.app.mode.FYXKSelectList;
import com.lanvavio.app.mode.FloorInfo;
import com.lanvavio.app.mode.UnitInfo;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.SPUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.widget.CommAlertDialogFYXK;
import com.lanvavio.app.widget.DialogButtonsListener;
import com.lanvavio.app.widget.HScrollView;
import com.lanvavio.app.widget.OnScrollChangedListener;
import com.lanvavio.app.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class FYXKLoudongListFragment extends BaseFragment implements OnScrollChangedListener,View.OnClickListener {

    private ListView listView;
    private LinearLayout main;
    private RelativeLayout mHead;

    /**
     * Request tags carried in msg.arg1 so mHandler can tell which call a reply belongs to; the two
     * SELECT requests share one tag.
     */
    private int GETDATA = 0x121;
    private int GETROOMINFO = 0x111;
    private int SELECTITEMDATA1 =0x123;
    /**
     * LAYOUT_VH is the cell height and the floor-column width; LAYOUT_VHS is the room-cell width,
     * both in pixels. makeItems changes them in place, so mHandler resets them to 100 and 200
     * before every rebuild.
     */
    private int LAYOUT_VH = 100;
    private int LAYOUT_VHS = 200;
    private ViewGroup viewGroup___;
    /**
     * Starts as the building passed in the arguments and is replaced when a building is confirmed
     * on the wheel.
     */
    private String loudong_id;
    private String fenqi_id;
    private TextView button_queding;
    private TextView button_quxiao;
    private LinearLayout lin_wheelView;
    /**
     * Read from preferences in initViews: "1" shows the xiaokong legend, "2" hides it. It is also
     * sent with the room-info request and passed to the room dialog.
     */
    private String attribute;
    private ImageView yishou_imageview;
    private TextView xiaokong_tv;
    private ImageView xiaokong_iv;
    private String company_id = "";
    /**
     * Latest list shown on the wheel; the confirm button reads its entry at index_select - 1.
     */
    private FYXKSelectList selectList;
    private LinearLayout loudong_linear;
    private LinearLayout fenqi_linear;
    private LinearLayout xiangmu_linear;
    private LinearLayout fengongsi_linear;
    private String project_id;
    /**
     * Set to the tapped room's status just before its info is requested, so the dialog opened on
     * the reply gets the status of the most recently tapped room.
     */
    private String click_type;
    @Override
    public void initViews(ViewGroup viewGroup) {
        initView();
        // With the stored filter removed, the first getDataAllRoom call reads the default value
        // instead of a filter left over from an earlier visit.
        SPUtils.remove(getActivity(),"key_filter_info");
        setTitle(getResources().getString(R.string.fyxk_textview));
        lin_view = (LinearLayout) viewGroup.findViewById(R.id.lin_view);
        viewGroup___ = viewGroup;

        button_quxiao = (TextView) rootView.findViewById(R.id.button_quxiao);
        button_queding = (TextView) rootView.findViewById(R.id.button_queding);
        lin_wheelView = (LinearLayout) rootView.findViewById(R.id.lin_wheelView);
        button_quxiao.setOnClickListener(this);
        button_queding.setOnClickListener(this);
        // Taken from the viewGroup argument, whereas the controls above are looked up on rootView.
        wva = (WheelView) viewGroup.findViewById(R.id.wheelView);


        loudong_linear = (LinearLayout) rootView.findViewById(R.id.loudong_linear);
        loudong_linear.setOnClickListener(this);
        fenqi_linear = (LinearLayout) rootView.findViewById(R.id.fenqi_linear);
        fenqi_linear.setOnClickListener(this);
        xiangmu_linear = (LinearLayout) rootView.findViewById(R.id.xiangmu_linear);
        xiangmu_linear.setOnClickListener(this);
        fengongsi_linear = (LinearLayout) rootView.findViewById(R.id.fengongsi_linear);
        fengongsi_linear.setOnClickListener(this);
        yishou_imageview = (ImageView) rootView.findViewById(R.id.yishou_imageview);
        xiaokong_tv =  (TextView) rootView.findViewById(R.id.xiaokong_tv);
        xiaokong_iv = (ImageView) rootView.findViewById(R.id.xiaokong_iv);


        // company_id, project_id, fenqi_id and loudong_id come from the fragment that opened this
        // one; any may be null, and the selection-bar handlers in onClick check that before
        // requesting.
        attribute = PreferencesUtils.getString("ATTRIBUTE");
        company_id = getArguments().getString("company_id");
        project_id = getArguments().getString("project_id");
        fenqi_id = getArguments().getString("fenqi_id");
        loudong_id = getArguments().getString("loudong_id");

        // A value other than "1" or "2" leaves the legend with its layout visibility.
        if (attribute.equals("1")){
            xiaokong_tv.setVisibility(View.VISIBLE);
            xiaokong_iv.setVisibility(View.VISIBLE);
        } else if (attribute.equals("2")){
            xiaokong_tv.setVisibility(View.GONE);
            xiaokong_iv.setVisibility(View.GONE);
        }
        // The filter icon clears the stored filter and opens FYXKSelectFragment for the current
        // building.
        yishou_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.remove(getActivity(),"key_filter_info");
                Bundle bundle = new Bundle();
                bundle.putString("loudong_id", loudong_id);
                FragmentManager.addStackFragment(getActivity(),
                        BaseFragment.getInstance(context, FYXKSelectFragment.class.getName(), bundle));
            }
        });

    }

    @Override
    public void setViews(ViewGroup rootView) {
        // Starts the first grid load; the reply comes back through mHandler under GETDATA.
        getDataAllRoom();

    }


    // 手势监听器
    private GestureDetector mGestureDetector = null;
    private HScrollView mItemRoom = null;
    private ScrollView mVertical = null;
    private HScrollView mTimeItem = null;
    private LinearLayout mContain = null;
    private LinearLayout lin_view = null;

    // 显示判断
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
                case 4:
                    clearWaiting();
                    break;
                case 3:
                    showWaiting();
                    break;
                case 2:
                    clearWaiting();
                    String message = "网络请求失败，请重试";
                    // A non-empty error text wins over msg. Without a BaseEntity in obj, the fixed
                    // message above is shown.
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
                            message = ((BaseEntity) msg.obj).error;
                        } else {
                            message = ((BaseEntity) msg.obj).msg;
                        }
                    }
                    CommonUtils.showToast(message);
                    break;
                case 1:
                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == GETDATA) {
                            final FYXKAllInfo info = (FYXKAllInfo) msg.obj;
                            // Old grid references are dropped and sizes reset because makeItems
                            // doubles and divides the fields in place. Without the reset, a second
                            // load on a density-3 screen would double 100 to 200 and then to 400.
                            mGestureDetector = null;
                            mItemRoom = null;
                            mVertical = null;
                            mTimeItem = null;
                            mContain = null;
                            LAYOUT_VH = 100;
                            LAYOUT_VHS = 200;
                            // The old grid is removed before ret is checked, so a failed load
                            // leaves the area empty and shows the server message.
                            lin_view.removeAllViews();
                            if (info.ret.equals("1")) {
                                makeItems(info);
                            } else {
                                ToastUtil.makeShortText(context, info.msg);
                            }
                        } else if (msg.arg1 == GETROOMINFO) {
                            FYXKRoomInfo info = (FYXKRoomInfo) msg.obj;
                            // The dialog opens only when the reply holds at least one record.
                            if (info.ret.equals("1") && info.Data.size() > 0) {
                                showPopupWindowInfo(info);
                            } else {
                                ToastUtil.makeShortText(context, info.msg);
                            }
                        }else if (msg.arg1 == SELECTITEMDATA1) {
                            FYXKSelectList info = (FYXKSelectList) msg.obj;
                            if (info.ret.equals("1")) {
                                // The wheel list is rebuilt from scratch. index_select returns to
                                // 1 because confirm reads Data.get(index_select - 1), so
                                // confirming without scrolling picks the first entry.
                                selectList = null;
                                stringList.clear();
                                selectList = info;
                                index_select = 1;
                                for (int i = 0;i<selectList.Data.size();i++){
                                    stringList.add(selectList.Data.get(i).getName());
                                }
                                wva.setOffset(1);
                                wva.setItems(stringList);
                                wva.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                                    @Override
                                    public void onSelected(int selectedIndex, String item) {
                                        index_select =selectedIndex;
                                        Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                                    }
                                });
                                // The wheel panel appears only after a successful list reply; the
                                // cancel and confirm buttons hide it again.
                                lin_wheelView.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.makeShortText(context, info.msg);
                            }
                        }
                    }
                    break;
            }
        }
    };

    /**
     * 0 until a bar is tapped, then 1 building, 2 phase, 3 project, 4 branch office. It is set
     * before the list request and read when confirm is pressed.
     */
    private int selectType = 0;
    private int index_select = 1;
    private List<String> stringList = new ArrayList<String>();
    private WheelView wva;
    /**
     * Builds this tree: mContain holds a top row (corner cell plus mTimeItem with the unit
     * headers) above mVertical. mVertical is a ScrollView around the floor column and mItemRoom
     * with the room rows. The floor column and the rows share that ScrollView, so they scroll
     * together vertically, while horizontal movement is mirrored between mItemRoom and mTimeItem.
     */
    private void makeItems(FYXKAllInfo info) {
        mGestureDetector = new GestureDetector(mGestureListener);
        mItemRoom = new HScrollView(context, mGestureDetector);
        mItemRoom.setListener(this);
        LinearLayout view1 = new LinearLayout(context);
        view1.setOrientation(LinearLayout.VERTICAL);
        List<FloorInfo> Floor = info.getFloor();
        List<UnitInfo> UnitInfo = info.getUnit();
        List<AllRoomData> AllRoomData = info.getRoomData();
        // The room count of the first row sets the cell width for the whole grid.
        List<ChildrenRoomInfo> roomInfo = AllRoomData.get(0).getRoomInfo();

        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        int width = dm.widthPixels;
        Log.i("tag", "width" + width);

        // On screens with density above 2 both sizes double: height 100 to 200, width 200 to 400.
        if (dm.density > 2) {
            LAYOUT_VHS = 2 * LAYOUT_VHS;
            LAYOUT_VH = 2 * LAYOUT_VH;
        }
        // Example: width 1080 on a density-3 screen gives VH 200 and VHS 400. With 2 rooms, 2*400
        // + 200 - 1080 = -80, so VHS becomes (1080 - 200) / 2 = 440 and the row fills the screen.
        // Integer division drops any remainder.
        if (roomInfo.size() > 0) {
            // 房间总宽度不足屏幕宽度时，按屏幕宽度平分
            if ((roomInfo.size() * LAYOUT_VHS + LAYOUT_VH - width) < 0) {
                LAYOUT_VHS = (width - LAYOUT_VH) / roomInfo.size();
            }
        }
        // One row per floor; row i reads AllRoomData.get(i), so room rows are matched to floors by
        // position.
        for (int i = 0; i < Floor.size(); i++) {
            List<ChildrenRoomInfo> roomInfo_ = AllRoomData.get(i).getRoomInfo();
            LinearLayout itemLayout = new LinearLayout(context);
            for (int j = 0; j < roomInfo_.size(); j++) {
                TextView textView = new TextView(context);
                // The GUID is stored as the tag and read back in the click listener; a cell with
                // no GUID keeps a null tag.
                if (!TextUtils.isEmpty(roomInfo_.get(j).getRoomGUID())) {
                    textView.setTag(roomInfo_.get(j).getRoomGUID());
                }

                // Only cells with IsShow "1" get text and a status color: 1 daishou, 2 xiaokong, 3
                // yishou, anything else white. An empty Status sets no background. Other cells
                // stay blank white so the columns keep their alignment.
                if (!TextUtils.isEmpty(roomInfo_.get(j).getIsShow())) {
                    if (roomInfo_.get(j).getIsShow().equals("1")) {
                        if (!TextUtils.isEmpty(roomInfo_.get(j).getRoom())) {
                            textView.setText(roomInfo_.get(j).getRoom());
                        }
                        if (!TextUtils.isEmpty(roomInfo_.get(j).getStatus())) {
                            if (roomInfo_.get(j).getStatus().equals("1")) {
                                textView.setBackgroundColor(getResources().getColor(R.color.text_daishou));
                            } else if (roomInfo_.get(j).getStatus().equals("2")) {
                                textView.setBackgroundColor(getResources().getColor(R.color.text_xiaokong));
                            } else if (roomInfo_.get(j).getStatus().equals("3")) {
                                textView.setBackgroundColor(getResources().getColor(R.color.text_yishou));
                            } else {
                                textView.setBackgroundColor(getResources().getColor(R.color.white));
                            }
                        }
                    } else {
                        textView.setText("");
                        textView.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                } else {
                    textView.setText("");
                    textView.setBackgroundColor(getResources().getColor(R.color.white));
                }



                textView.setGravity(Gravity.CENTER);
                // Each cell keeps its own status. A tap requests room info only for statuses 1, 2
                // or 3, and stores the status in click_type first for the dialog.
                final String roomType = roomInfo_.get(j).getStatus();
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View clickedView) {
                        click_type = roomType;
                        if (!TextUtils.isEmpty(click_type)){
                            if (click_type.equals("1")
                                    ||click_type.equals("2")
                                    ||click_type.equals("3")){
                                String room_guid = (String) clickedView.getTag();
                                getRoomInfo(room_guid);
                            }
                        }
                    }
                });
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LAYOUT_VHS, LAYOUT_VH);
                // The 1-pixel left and top margins leave gaps that show the parent background as
                // grid lines.
                layoutParams.setMargins(1, 1, 0, 0);
                itemLayout.addView(textView, layoutParams);
            }
            view1.addView(itemLayout);
        }

        mItemRoom.addView(view1);
        mVertical = new ScrollView(context);
        // 楼层列
        LinearLayout view2 = new LinearLayout(context);
        LinearLayout view3 = new LinearLayout(context);
        view3.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < Floor.size(); i++) {
            TextView textView = new TextView(context);
            textView.setBackgroundColor(getResources().getColor(R.color.white));
            textView.setGravity(Gravity.CENTER);
            textView.setText(Floor.get(i).getFloor());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LAYOUT_VH, LAYOUT_VH);
            layoutParams.setMargins(0, 1, 0, 0);
            view3.addView(textView, layoutParams);
        }
        view2.addView(view3);
        view2.addView(mItemRoom);
        mVertical.addView(view2);
        // 单元表头
        LinearLayout view4 = new LinearLayout(context);
        mTimeItem = new HScrollView(context, mGestureDetector);
        mTimeItem.setListener(this);
        LinearLayout view5 = new LinearLayout(context);
        for (int i = 0; i < UnitInfo.size(); i++) {
            TextView textView = new TextView(context);
            textView.setBackgroundColor(getResources().getColor(R.color.blue));
            textView.setGravity(Gravity.CENTER);
            if (!TextUtils.isEmpty(UnitInfo.get(i).getUnit())) {
                textView.setText(UnitInfo.get(i).getUnit());
            }
            // The header width covers maxCount cells plus the gaps between them. Example: maxCount
            // 3, VHS 400 gives 3*400 + 2 = 1202; with its own 1-pixel left margin it takes 1203,
            // the same as three cells with their margins.
            int maxCount = 1;
            if (!TextUtils.isEmpty(UnitInfo.get(i).getMAXCount())) {
                maxCount = Integer.parseInt(UnitInfo.get(i).getMAXCount());
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    maxCount * LAYOUT_VHS + maxCount - 1, LAYOUT_VH);
            layoutParams.setMargins(1, 0, 0, 0);
            view5.addView(textView, layoutParams);
        }
        mTimeItem.addView(view5);
        // 左上角
        TextView yearView = new TextView(context);
        yearView.setText("楼层");
        yearView.setBackgroundColor(getResources().getColor(R.color.blue));
        yearView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LAYOUT_VH, LAYOUT_VH);
        view4.addView(yearView, layoutParams);
        view4.addView(mTimeItem);
        mContain = new LinearLayout(context);
        mContain.setOrientation(LinearLayout.VERTICAL);
        mContain.addView(view4);
        mContain.addView(mVertical);
        lin_view.addView(mContain);
    }

    @Override
    public void onScrollChanged(HScrollView scrollView, int x, int y,
                                int oldx, int oldy) {
        // Whichever horizontal view the user moves, the other is scrolled to the same offset,
        // keeping unit headers above their rooms.
        if (scrollView == mItemRoom) {
            mTimeItem.scrollTo(x, y);
        } else if (scrollView == mTimeItem) {
            mItemRoom.scrollTo(x, y);
        }

    }

    /**
     * Shared by both HScrollViews; it reports a scroll as handled only when horizontal movement is
     * larger than vertical.
     */
    private GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                return true;
            } else {
                return false;
            }
        }
    };

    // 查询楼栋房间数据
    public void getDataAllRoom() {
        // Sends whatever filter is stored under key_filter_info together with the current
        // building.
        String filter =(String)SPUtils.get(getActivity(),"key_filter_info","");
        Message msg = new Message();
        msg.arg1 = GETDATA;
        msg.setTarget(mHandler);
        API.getRoomOnBld(msg, loudong_id,filter);
    }
    /**
     * Its reply uses the same GETDATA path as the first load, so the grid is rebuilt the same way.
     */
    public void selectData(String filter1,String filter2) {
        Message msg = new Message();
        msg.arg1 = GETDATA;
        msg.setTarget(mHandler);
        API.getRoomOnBld(msg, filter2,filter1);
    }

    /**
     * Its reply comes back as GETROOMINFO and opens showPopupWindowInfo when data is present.
     */
    public void getRoomInfo(String room_guid) {
        Message msg = new Message();
        msg.arg1 = GETROOMINFO;
        msg.setTarget(mHandler);
        API.getHouseInfo(msg, room_guid,attribute);
    }

    /**
     * Both list requests share the SELECTITEMDATA1 tag, so mHandler fills the wheel the same way;
     * selectType alone decides what the chosen entry means.
     */
    public void getSelectList(String company_id,String type) {
        Message msg = new Message();
        msg.arg1 = SELECTITEMDATA1;
        msg.setTarget(mHandler);
        API.getSelectList(msg, company_id,type);
    }

    /**
     * Passes projct_id before type, unlike this method's own parameter order.
     */
    public void getSelectList_p(String fenqi_id,String type,String projct_id) {
        Message msg = new Message();
        msg.arg1 = SELECTITEMDATA1;
        msg.setTarget(mHandler);
        API.getSelectList_p(msg,fenqi_id,projct_id,type);
    }

    /**
     * The dialog receives attribute and the status stored in click_type; only the cancel button
     * dismisses it here.
     */
    public void showPopupWindowInfo(final FYXKRoomInfo info) {
        final CommAlertDialogFYXK dialog = new CommAlertDialogFYXK(context);
        dialog.setViewPop(info,attribute,click_type);
        dialog.setButtonsListener(new DialogButtonsListener() {
            @Override
            public void onOKClick() {

            }

            @Override
            public void onCancleClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Confirm hides the wheel and then acts on selectType. A building reloads this grid in
        // place; a phase, project or branch office opens the next-level fragment with the IDs
        // chosen so far.
        switch (v.getId()){
            case R.id.button_quxiao:
                lin_wheelView.setVisibility(View.GONE);
                break;
            case R.id.button_queding:
                lin_wheelView.setVisibility(View.GONE);
                if (selectType==1){//楼栋
                    String filter2 = (String) SPUtils.get(getActivity(),"key_filter_info","");
                    String filter1 = selectList.Data.get(index_select-1).getID();
                    // The argument names cross over on purpose. selectData passes its second
                    // argument first, so the chosen building ID reaches getRoomOnBld in the same
                    // position that loudong_id takes in getDataAllRoom. loudong_id is set to the
                    // chosen building so later reloads and the filter screen use it.
                    loudong_id = filter1;
                    selectData(filter2,filter1);
                } else if (selectType==2) {//分期
                    Bundle bundle = new Bundle();
                    bundle.putString("company_id", company_id);
                    bundle.putString("project_id", project_id);
                    bundle.putString("fenqi_id", selectList.Data.get(index_select-1).getID());
                    FragmentManager.addStackFragment(getActivity(),BaseFragment.getInstance(context, FYXKLoudongFragment.class.getName(), bundle));
                } else if (selectType==3) {//项目
                    Bundle bundle = new Bundle();
                    bundle.putString("company_id", company_id);
                    bundle.putString("project_id", selectList.Data.get(index_select-1).getID());
                    FragmentManager.addStackFragment(getActivity(),BaseFragment.getInstance(context, FYXKFenqiFragment.class.getName(), bundle));
                } else if (selectType==4) {//分公司
                    Bundle bundle = new Bundle();
                    bundle.putString("company_id", selectList.Data.get(index_select-1).getID());
                    FragmentManager.addStackFragment(getActivity(),BaseFragment.getInstance(context, FYXKProjectFragment.class.getName(), bundle));
                }
                break;
            case R.id.loudong_linear:
                // Each bar requests a list only when its parent ID is present. The type strings go
                // from "4" for buildings down to "1" for branch offices. The phase bar sends
                // project_id in the slot getSelectList names company_id.
                if (fenqi_id!=null) {
                    selectType = 1;
                    getSelectList_p(fenqi_id,"4",project_id);
                }
                break;
            case R.id.fenqi_linear:
                if (project_id!=null) {
                    selectType = 2;
                    getSelectList(project_id,"3");
                }
                break;
            case R.id.xiangmu_linear:
                if (company_id!=null) {
                    selectType = 3;
                    getSelectList(company_id,"2");
                }
                break;
            case R.id.fengongsi_linear:
                if (company_id!=null) {
                    selectType = 4;
                    getSelectList(company_id,"1");
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that holds the selection bar, the wheel panel, the legend and lin_view, which
        // receives the grid.
        return R.layout.fyxk_loudong_list_fragment;
    }


}
