/*
 * Loads one user's profile by the id passed under "key_id" and shows it as label/value rows, a
 * header photo, a title and call/SMS buttons. initViews finds the views and builds the adapter
 * before sending the request, so the adapter exists when onRequestSuccess fills it. The request is
 * a Message tagged with REQUEST_DATA and aimed at mHandler; the success callback acts only on that
 * tag and uses only the first record of Data. A reply whose ret is not "1", or whose Data is
 * empty, shows the server message as a toast instead.
 */
package com.lanvavio.app.fragment.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.CustomerQueryChildAdapter5;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.bean.ManagerUserInfoBean;
import com.lanvavio.app.mode.bean.SimpleIntroWord;
import com.lanvavio.app.mode.entity.ManagerUserInfo;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.AutoHeightListView;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoDetailFragment extends HxBaseFragment {


    /**
     * Tag placed in Message.arg1 so onRequestSuccess can tell this reply apart from others that
     * arrive through the same callback.
     */
    private final int REQUEST_DATA = 101;
    private AutoHeightListView lv_top;
    private CustomerQueryChildAdapter5 adapter;
    private ImageView iv_phone, iv_sms, iv_header;


    @Override
    public void onRequestSuccess(Message msg) {
        if (msg.arg1 == REQUEST_DATA) {
            final ManagerUserInfoBean infoBean = (ManagerUserInfoBean) msg.obj;
            // Success needs ret equal to "1" and at least one record; if several records come
            // back, only the first is shown.
            if (infoBean.ret.equals("1") && !ListUtils.isEmpty(infoBean.Data)) {
                final ManagerUserInfo userInfo = infoBean.Data.get(0);
                List<SimpleIntroWord> wordList = new ArrayList<>();

                // When the SM name is present, it is appended after the project name inside purple
                // HTML font markup; otherwise the project name stands alone.
                if (TextUtils.isEmpty(userInfo.getSMName())) {
                    wordList.add(new SimpleIntroWord("项目", userInfo.getProName()));
                } else {
                    wordList.add(new SimpleIntroWord("项目", userInfo.getProName() + " " + "<font color=#9C7ED1>" + userInfo.getSMName() + "</font>"));
                }
                // The team row follows the same pattern, with the TP name after the unit name.
                if (TextUtils.isEmpty(userInfo.getTPName())) {
                    wordList.add(new SimpleIntroWord("团队", userInfo.getUnitName()));
                } else {
                    wordList.add(new SimpleIntroWord("团队", userInfo.getUnitName() + " " + "<font color=#9C7ED1>" + userInfo.getTPName() + "</font>"));
                }
                wordList.add(new SimpleIntroWord("分组", userInfo.getOrgAllName()));
                wordList.add(new SimpleIntroWord("岗位", userInfo.getJobName()));


                wordList.add(new SimpleIntroWord("手机", userInfo.getMobile()));
                wordList.add(new SimpleIntroWord("身份证号", userInfo.getIdCard()));
                wordList.add(new SimpleIntroWord("学历", userInfo.getEducation()));
                wordList.add(new SimpleIntroWord("从业时间", userInfo.getWorkYears()));
                wordList.add(new SimpleIntroWord("进入项目时间", userInfo.getJoinProDateTime()));
                wordList.add(new SimpleIntroWord("最后登录时间", userInfo.getLastloginDt()));
                // Rows appear in the order they were added above.
                adapter.setList(wordList);
                setTitle(userInfo.getName());
                Glide.with(getActivity()).load(userInfo.getPicUrl()).into(iv_header);
                // The phone and SMS footer becomes visible only once data has loaded, and the
                // listeners below capture this userInfo, so taps use the loaded mobile number.
                rootView.findViewById(R.id.ll_m_footer).setVisibility(View.VISIBLE);
                iv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With an empty mobile number the tap does nothing.
                        if (!TextUtils.isEmpty(userInfo.getMobile())) {
                            // ACTION_CALL dials directly and needs the CALL_PHONE permission.
                            // Without it, the dialler opens instead.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + userInfo.getMobile()));
                            try {
                                context.startActivity(intent);
                            } catch (SecurityException e) {
                                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + userInfo.getMobile())));
                            }
                        }
                    }
                });
                iv_sms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(userInfo.getMobile())) {
                            // Opens an SMS composer addressed to the number through a SENDTO
                            // intent with an smsto: URI; no message body is set.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.SENDTO");
                            intent.setData(Uri.parse("smsto:" + userInfo.getMobile()));
                            context.startActivity(intent);
                        }

                    }
                });

            } else {
                // Any failed reply, including ret "1" with empty Data, shows the server's msg as a
                // toast.
                ToastUtil.makeShortText(context, infoBean.msg);
            }
        }

    }

    @Override
    public void initViews(ViewGroup container) {
        initView();
        findViews();
        // Views and the adapter must already exist here, because the reply is written straight
        // into them.
        requestData(getPostString("key_id"));

    }

    /**
     * 根据用户id查询数据
     */
    private void requestData(String id) {
        Message msg = new Message();
        // arg1 carries the tag that onRequestSuccess checks, and the target handler receives the
        // reply.
        msg.arg1 = REQUEST_DATA;
        msg.setTarget(mHandler);
        API.getUserInfoByID(msg, id);
    }


    private void findViews() {
        lv_top = (AutoHeightListView) rootView.findViewById(R.id.lv_top);
        iv_phone = (ImageView) rootView.findViewById(R.id.iv_phone);
        iv_sms = (ImageView) rootView.findViewById(R.id.iv_sms);
        iv_header = (ImageView) rootView.findViewById(R.id.iv_header);
        // The adapter starts empty and is filled only when the request succeeds.
        adapter = new CustomerQueryChildAdapter5(getActivity());
        lv_top.setAdapter(adapter);


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_info_detail;
    }

    @Override
    public void setViews(ViewGroup container) {

    }


}
