/*
 * Loads one meeting's details and lets the user sign in to it. Its view setup binds the widgets,
 * then setViews asks API for the details, with a Message that targets mHandler and carries a
 * request code in arg1. The detail reply fills the header text, the participant list and the image
 * grid, and it styles the sign-in button from the "State" argument. A tap on the button may send a
 * sign-in request, and that reply comes back through the same handler, where arg1 tells the two
 * requests apart.
 */
package com.lanvavio.app.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.GlideimgAdapter;
import com.lanvavio.app.adapter.TheMeetingAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.DataCstinfo;
import com.lanvavio.app.mode.DataImginfo;
import com.lanvavio.app.mode.TheMeetingEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.L;
import com.lanvavio.app.widget.CustomToast;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class TheMeetingdetailsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request codes put in Message.arg1 so the shared handler can tell a detail reply from a
     * sign-in reply. Only their values being distinct matters.
     */
    private static final int MINGXI = 291;
    private static final int QIANDAO = 292;

    private ImageView mXiala;
    private GlideimgAdapter adapterimg = null;
    private View mParticipantlayout;
    private View listlayout;
    private TheMeetingEntity userinfoEntity;

    private TextView Titletext;
    private TextView starttime;
    private TextView endtime;
    private TextView StartUserName;
    private TextView CstNum;
    private TextView content;

    private TextView CreateDatetime;
    private DataCstinfo item;

    private Button SigninButton;

    private ListView mingxilist;

    private List<DataCstinfo> mList;

    /**
     * Row data for mingxilist (participants) and upimglist (images). The detail reply appends to
     * them, and nothing here clears them.
     */
    private ArrayList<Object> list = new ArrayList<Object>();
    private ArrayList<Object> list2 = new ArrayList<Object>();
    private GridView upimglist;

    @Override
    public void initViews(ViewGroup mView) {
        initView();
        setTitle("会议明细");

        mParticipantlayout = mView.findViewById(R.id.mParticipantlayout);
        mParticipantlayout.setOnClickListener(this);

        listlayout = mView.findViewById(R.id.listlayout);

        mXiala = (ImageView) mView.findViewById(R.id.mXiala);

        Titletext = (TextView) mView.findViewById(R.id.Titletext);

        starttime = (TextView) mView.findViewById(R.id.starttime);

        endtime = (TextView) mView.findViewById(R.id.endtime);

        StartUserName = (TextView) mView.findViewById(R.id.StartUserName);

        CstNum = (TextView) mView.findViewById(R.id.CstNum);

        content = (TextView) mView.findViewById(R.id.content);

        CreateDatetime = (TextView) mView.findViewById(R.id.CreateDatetime);

        mingxilist = (ListView) mView.findViewById(R.id.mingxilist);

        upimglist = (GridView) mView.findViewById(R.id.upimglist);
        // A transparent selector keeps a tapped image cell from showing the default press
        // highlight.
        upimglist.setSelector(new ColorDrawable(Color.TRANSPARENT));

        SigninButton = (Button) mView.findViewById(R.id.SigninButton);
        SigninButton.setOnClickListener(this);
        
        upimglist.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
            }
            
        });

    }

    /**
     * Needs userinfoEntity set and a non-empty Data list, and reads only its first entry. The
     * count gets the 人 suffix, so a CstNum of 5 shows as 5人.
     */
    public void setInfo() {

        Titletext.setText(userinfoEntity.Data.get(0).Title);
        starttime.setText(userinfoEntity.Data.get(0).BeginDatetime);
        endtime.setText(userinfoEntity.Data.get(0).EndDatetime);
        StartUserName.setText(userinfoEntity.Data.get(0).StartUserName);
        CstNum.setText(userinfoEntity.Data.get(0).CstNum + "人");

        String temp=(userinfoEntity.Data.get(0).Content);
        URLEncoder.encode(temp);
        // Percent escapes become characters and '+' becomes a space, so "a%2Cb+c" is shown as "a,b
        // c".
        String s=URLDecoder.decode(temp);
        content.setText(s);
        
        CreateDatetime.setText(userinfoEntity.Data.get(0).CreateDatetime);

    }

    @Override
    public void setViews(ViewGroup mView) {
        // The detail reply writes into the widgets that initViews assigns, so those fields must be
        // bound before it arrives.
        getMeetingInfo();
    }

    public void getMeetingInfo() {
        Message msg = new Message();
        msg.setTarget(mHandler);
        msg.arg1 = MINGXI;
        String isFragment = null;
        // When the "isFragment" argument is true, the meeting id comes from "sourceid", and
        // otherwise from "ID". The arguments bundle must be present, or this line fails.
        if (getArguments().getBoolean("isFragment")) isFragment = getArguments()
                .getString("sourceid");
        else
            isFragment = getArguments().getString("ID");

        // The "0" passed here differs from the "1" that the cancel-capable details fragment sends
        // for the same call.
        API.getMeetingInfo(msg, isFragment, "0");

    }

    public void setMeetingSignIn() {
        Message msg = new Message();
        msg.setTarget(mHandler);
        msg.arg1 = QIANDAO;
        String isFragment = null;
        if (getArguments().getBoolean("isFragment")) isFragment = getArguments()
                .getString("sourceid");
        else
            isFragment = getArguments().getString("ID");

        // Uses the same id choice as getMeetingInfo, so the sign-in targets the meeting whose
        // details are shown.
        API.setMeetingSignIn(msg, isFragment);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mParticipantlayout) {

            // Each tap flips the participant list: a hidden list is shown with the up arrow, and a
            // shown one is hidden with the down arrow.
            if (listlayout.getVisibility() == View.GONE) {
                mXiala.setBackgroundResource(R.drawable.xd_shang);
                listlayout.setVisibility(View.VISIBLE);
            } else {
                listlayout.setVisibility(View.GONE);
                mXiala.setBackgroundResource(R.drawable.back_xia);
            }

        }

        if (v.getId() == R.id.SigninButton) {
            // States "0" and "2" refuse sign-in. For any other state the request is sent and the
            // success toast waits for a successful reply.
            if ("0".equals(getArguments().getString("State"))) {
                CustomToast.showToast(context, "不可点击", 1000);
            } else if ("2".equals(getArguments().getString("State"))) {
                CustomToast.showToast(context, "不可点击", 1000);
            } else {
                setMeetingSignIn();
            }

        }

    }

    /**
     * This overrides dispatchMessage rather than handleMessage, so every message sent to this
     * handler goes through this switch. msg.what gives the request phase and msg.arg1 gives which
     * request.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            L.v(TAG, "dispatchMessage", msg.what);
            switch (msg.what) {
                // request started
                case 3:
                    showWaiting();
                    break;

                // request succeeded
                case 1:
                    // A success with no payload only ends the waiting state, for either request.
                    if (msg.obj == null) {
                        clearWaiting();
                        return;
                    }
                if (msg.arg1 == MINGXI) {
                    userinfoEntity = (TheMeetingEntity) msg.obj;
                    if (userinfoEntity ==null ||userinfoEntity.equals("")) {
                        clearWaiting();
                        return;
                    }
                    setInfo();

                    // Only participants with a non-null Name become rows. For example, with three
                    // entries where the second has no name, the list shows two rows.
                    for (int i = 0; i < userinfoEntity.DataCst.size(); i++) {
                        if (userinfoEntity.DataCst.get(i).Name != null) {
                            // item ends up holding the last copied participant. The State "1" and
                            // "2" branches below read its IsSignIn, and treat no named participant
                            // as not signed in.
                            item = new DataCstinfo();
                            item.Name = userinfoEntity.DataCst.get(i).Name;
                            item.IsSignIn = userinfoEntity.DataCst.get(i).IsSignIn;
                            list.add(item);
                            Log.d("IsSignIn","=========================="+item.IsSignIn);
                        }
                    }
                    if (!userinfoEntity.equals("")) {
                        TheMeetingAdapter adapter = new TheMeetingAdapter(context, list);
                        mingxilist.setAdapter(adapter);
                    }


                    // Images are filtered the same way: an entry without a FilePath gets no grid
                    // cell.
                    for (int i = 0; i < userinfoEntity.DataImg.size(); i++) {
                        if (userinfoEntity.DataImg.get(i).FilePath != null) {
                            DataImginfo iteminfo = new DataImginfo();
                            iteminfo.FilePath = userinfoEntity.DataImg.get(i).FilePath;
                            list2.add(iteminfo);
                        }
                    }
                    adapterimg = new GlideimgAdapter(context, list2);
                    upimglist.setAdapter(adapterimg);
                    // The button's look follows the "State" argument. "0" and "2" grey it out, "1"
                    // is left in its normal style, and "3" hides it. Any other value leaves it as
                    // the layout defines it.
                    if ("0".equals(getArguments().getString("State"))) {
                        SigninButton.setVisibility(View.VISIBLE);
                        SigninButton.setText("签到");
                        SigninButton.setTextColor(Color.rgb(149, 150, 149));
                        SigninButton.setBackgroundResource(R.drawable.btn);
                    }
                    if ("1".equals(getArguments().getString("State"))) {
                        // For example, State "1" with the last named participant's IsSignIn equal
                        // to "1" shows the signed-in label. An IsSignIn of "0" shows the sign-in
                        // label.
                        if (item == null || "0".equals(item.IsSignIn)) {
                            SigninButton.setVisibility(View.VISIBLE);
                            SigninButton.setText("签到");
                        } else {
                            SigninButton.setVisibility(View.VISIBLE);
                            SigninButton.setText("已签到");
                        }
                    }
                    if ("2".equals(getArguments().getString("State"))) {
                        if (item == null || "0".equals(item.IsSignIn)) {
                            SigninButton.setVisibility(View.VISIBLE);
                            SigninButton.setText("签到");
                            SigninButton.setTextColor(Color.rgb(149, 150, 149));
                            SigninButton.setBackgroundResource(R.drawable.btn);
                        } else {
                            SigninButton.setVisibility(View.VISIBLE);
                            SigninButton.setText("已签到");
                            SigninButton.setTextColor(Color.rgb(149, 150, 149)); 
                            SigninButton.setBackgroundResource(R.drawable.btn);
                        }
                    }
                    // State "3" hides the button, so it can take no taps.
                    if ("3".equals(getArguments().getString("State"))) {
                        SigninButton.setVisibility(View.GONE);
                    }

                }

                // The sign-in reply replaces userinfoEntity and marks the button signed in, but the
                // rest of the screen is not redrawn from it.
                if (msg.arg1 == QIANDAO) {
                    // The sign-in reply is cast to TheMeetingEntity, so the API must deliver that
                    // type for this request as well.
                    userinfoEntity = (TheMeetingEntity) msg.obj;
                    SigninButton.setText("已签到");
                    CustomToast.showToast(context, "签到成功", 1000);
                }
                    // Both request types end the waiting state here.
                    clearWaiting();
                    break;

                // request failed
                case 2:
                    clearWaiting();
                    break;
                // network exception
                case 4:
                    clearWaiting();
                    // Network failures also show the shared network-error message.
                    CommonUtils.showToast(R.string.network_error);
                    break;
                default:
                    break;
            }
        }
    };
  

    @Override
    public int getLayoutId() {
        // This is the same layout that TheMeetingdetailsFragment2 inflates, so both screens share
        // these widget ids.
        return R.layout.fragment_themeetingetails;
    }

}
