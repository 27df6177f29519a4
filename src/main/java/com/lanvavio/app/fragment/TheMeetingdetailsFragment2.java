/*
 * Shows one meeting's details and lets the user cancel the meeting or mark it read. setViews
 * requests the details with a Message that targets mHandler. The reply fills the header text and
 * the participant list with each participant's read flag, then fires a mark-read request. The
 * bottom button is turned into a cancel control when the "State" argument is "0". Tapping it sends
 * a cancel request, and arg1 lets the one handler tell the detail, cancel and mark-read replies
 * apart.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.TheMeetingAdapter2;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.DataCstinfo;
import com.lanvavio.app.mode.TheMeetingEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.L;
import com.lanvavio.app.widget.CustomToast;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class TheMeetingdetailsFragment2 extends BaseFragment implements View.OnClickListener {
    /**
     * There are three distinct request codes, carried in Message.arg1 and checked in the handler.
     */
    private static final int MINGXI = 291;
    private static final int QUXIAO = 292;
    private static final int HUIYIYIDU=293;

    private ImageView mXiala;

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

    private Button SigninButton;

    private ListView mingxilist;

    private List<DataCstinfo> mList;

    /**
     * Participant rows for mingxilist. The detail reply appends to this list, and nothing here
     * clears it.
     */
    private ArrayList<Object> list = new ArrayList<Object>();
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
        
        SigninButton = (Button) mView.findViewById(R.id.SigninButton);
        SigninButton.setOnClickListener(this);
        // The button is set up once, before any data arrives. It shows the cancel label only for
        // State "0" and is otherwise GONE, so a hidden button takes no taps.
        if ("0".equals(getArguments().getString("State"))) {
            SigninButton.setVisibility(View.VISIBLE);
            SigninButton.setText("取消");
        }else{
            SigninButton.setVisibility(View.GONE);
        }

    }

    /**
     * Needs a non-empty Data list and shows only its first entry. The content is percent-decoded,
     * so "a%2Cb+c" becomes "a,b c".
     */
    public void setInfo() {

        Titletext.setText(userinfoEntity.Data.get(0).Title);
        starttime.setText(userinfoEntity.Data.get(0).BeginDatetime);
        endtime.setText(userinfoEntity.Data.get(0).EndDatetime);
        StartUserName.setText(userinfoEntity.Data.get(0).StartUserName);
        CstNum.setText(userinfoEntity.Data.get(0).CstNum + "人");

        String temp=(userinfoEntity.Data.get(0).Content);
        URLEncoder.encode(temp);
        String s=URLDecoder.decode(temp);
        content.setText(s);
        
        CreateDatetime.setText(userinfoEntity.Data.get(0).CreateDatetime);

    }

    @Override
    public void setViews(ViewGroup mView) {
        getMeetingInfo();
    }

    public void getMeetingInfo() {
        Message msg = new Message();
        msg.setTarget(mHandler);
        msg.arg1 = MINGXI;

        // The id always comes from the "ID" argument, and "1" is passed where the sign-in details
        // fragment passes "0".
        API.getMeetingInfo(msg, getArguments().getString("ID"), "1");

    }

    public void revokeMeeting() {
        Message msg = new Message();
        msg.setTarget(mHandler);
        msg.arg1 = QUXIAO;

        // The reply arrives tagged QUXIAO.
        API.revokeMeeting(msg, getArguments().getString("ID"));

    }
    
    public void setMeetingReaded() {
        Message msg = new Message();
        msg.setTarget(mHandler);
        msg.arg1 = HUIYIYIDU;

        // Called only from the detail-reply branch, so the meeting is marked read only after its
        // details have loaded.
        API.setMeetingReaded(msg, getArguments().getString("ID"));

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mParticipantlayout) {

            if (listlayout.getVisibility() == View.GONE) {
                mXiala.setBackgroundResource(R.drawable.xd_shang);
                listlayout.setVisibility(View.VISIBLE);
            } else {
                listlayout.setVisibility(View.GONE);
                mXiala.setBackgroundResource(R.drawable.back_xia);
            }

        }

        if (v.getId() == R.id.SigninButton) {
            // No State check is needed here, because the button is visible only when State is "0".
            revokeMeeting();
        }

    }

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
                    if (msg.obj == null) {
                        clearWaiting();
                        return;
                    }
                // The detail reply needs a non-empty Data list, because setInfo reads its first
                // entry.
                if (msg.arg1 == MINGXI) {
                    userinfoEntity = (TheMeetingEntity) msg.obj;
                    if (userinfoEntity ==null ||userinfoEntity.equals("")) {
                        clearWaiting();
                        return;
                    }
                    setInfo();

                    // Named participants are copied with their IsRead flag instead of a sign-in
                    // flag, and unnamed entries are skipped.
                    for (int i = 0; i < userinfoEntity.DataCst.size(); i++) {
                        if (userinfoEntity.DataCst.get(i).Name != null) {
                            DataCstinfo item = new DataCstinfo();
                            item.Name = userinfoEntity.DataCst.get(i).Name;
                            item.IsRead = userinfoEntity.DataCst.get(i).IsRead;
                            list.add(item);
                        }
                    }
                    if (!userinfoEntity.equals("")) {
                        TheMeetingAdapter2 adapter = new TheMeetingAdapter2(context, list);
                        mingxilist.setAdapter(adapter);
                        // The mark-read request goes out only after the participant list is
                        // attached. A failed or empty detail reply therefore leaves the meeting
                        // unmarked.
                        setMeetingReaded();
                    }

                }

                // The cancel and mark-read replies replace userinfoEntity without redrawing the
                // screen. A cancel is confirmed only by its successful reply.
                if (msg.arg1 == QUXIAO) {
                    userinfoEntity = (TheMeetingEntity) msg.obj;
                    CustomToast.showToast(context, "取消成功", 1000);
                }

                if (msg.arg1 == HUIYIYIDU) {
                    userinfoEntity = (TheMeetingEntity) msg.obj;
                }
                    // All three request types end the waiting state here.
                    clearWaiting();
                    break;

                // request failed
                case 2:
                    clearWaiting();
                    break;
                // network exception
                case 4:
                    clearWaiting();
                    // A network failure shows the shared network-error message after the waiting
                    // state ends.
                    CommonUtils.showToast(R.string.network_error);
                    break;
                default:
                    break;
            }
        }
    };
  

    @Override
    public int getLayoutId() {
        // This fragment inflates the same layout as TheMeetingdetailsFragment, which is why the
        // cancel control reuses the SigninButton id.
        return R.layout.fragment_themeetingetails;
    }

}
