/*
 * Lets the user give up a customer. It fetches the give-up questionnaire for the customer id in
 * the PICOID argument. The user then picks a main reason, an optional other-project reason and a
 * least-agreed factor through choice dialogs, and confirms in an alert dialog before the picks are
 * checked. Network replies reach mHandler, which routes on msg.what for progress and result and on
 * msg.arg1 for which request it was. The questions list is shared state: it stays null until the
 * GETREASON reply arrives, and the three reason rows read fixed indexes 1, 0 and 2 from it.
 */
package com.lanvavio.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.CommChoiceAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.DropResonEntity;
import com.lanvavio.app.mode.FirstIncomeQuestion1;
import com.lanvavio.app.mode.submitanswerList;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.widget.CommAlertDialog;
import com.lanvavio.app.widget.CommChoiceDialog;
import com.lanvavio.app.widget.DialogButtonsListener;

import java.util.ArrayList;

public class DropCustomerFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request tags put in msg.arg1 so the one handler can tell the replies apart.
     */
    private static final int GETDATA = 18;
    private static final int DROP = 22;
    private static final int GETREASON = 23;
    private LinearLayout reasonlayoutLinearLayout,other_reasonlayoutLinearLayout,notgree_reasonlayoutLinearLayout;
    private TextView dropreason_titleTextView,dropreason_contentTextView,
            dropotherreason_titleTextView,dropotherreason_contentTextView,
            noagree_titleTextView,noagree_contentTextView;
    /**
     * Questions from the give-up reply, null until that reply arrives. As onClick reads them,
     * index 0 is the other-project reason, 1 the main reason and 2 the least-agreed factor.
     */
    private ArrayList<FirstIncomeQuestion1.Question> questions;
    private View button;
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * the fragment. A success whose obj is null only hides the waiting indicator.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: // request started
                    showWaiting();
                    break;
                case 1: // request succeeded
                    clearWaiting();
                    if (msg.obj != null) {
                        if (msg.arg1 == DROP) {
                            CommonUtils.showToast("放弃成功！");
                            FragmentManager.clearStack(context, 1);
                        } else if (msg.arg1 == GETREASON) {
                            DropResonEntity resonEntity = (DropResonEntity)msg.obj;
                            // The reply's QA is cast to ArrayList, so at runtime it must be an
                            // ArrayList and not just any List, or the cast throws.
                            questions = (ArrayList<FirstIncomeQuestion1.Question>) resonEntity.QA;
                            Log.d("dropcustomer","........................");
                        }
                    }

                    break;
                case 2: // request failed
                    clearWaiting();


                    String str = "网络请求失败，请重试";
                    // Prefers the entity's error text and falls back to its msg when error is
                    // empty; for example, error "" with msg "timeout" shows "timeout". Any obj
                    // that is not a BaseEntity keeps the default network message.
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        str = TextUtils.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).msg
                                : ((BaseEntity) msg.obj).error;
                    }
                    CommonUtils.showToast(str);

                    break;
                case 4: // request finished
                    clearWaiting();
                    break;
            }
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.dropcustomer;
    }

    @Override
    public void initViews(ViewGroup viewGroup) {
        // Only the confirm button is bound here; the reason rows and content views are bound in
        // initView, which setViews calls.
        button = viewGroup.findViewById(R.id.button);
        // Starts loading the questions right away; until the reply lands, taps on the reason rows
        // do nothing.
        getReason();

    }

    @Override
    protected void initView() {
        super.initView();
        reasonlayoutLinearLayout = (LinearLayout) rootView.findViewById(R.id.reasonlayout);
        other_reasonlayoutLinearLayout = (LinearLayout) rootView.findViewById(R.id.other_reasonlayout);
        notgree_reasonlayoutLinearLayout = (LinearLayout) rootView.findViewById(R.id.notgree_reasonlayout);
        dropreason_titleTextView = (TextView) rootView.findViewById(R.id.dropreason_title);
        dropreason_contentTextView = (TextView) rootView.findViewById(R.id.dropreason_content);
        dropotherreason_titleTextView = (TextView) rootView.findViewById(R.id.dropotherreason_title);
        dropotherreason_contentTextView = (TextView) rootView.findViewById(R.id.dropotherreason_content);
        noagree_titleTextView = (TextView) rootView.findViewById(R.id.noagree_title);
        noagree_contentTextView = (TextView) rootView.findViewById(R.id.noagree_content);
    }

    @Override
    public void setViews(ViewGroup viewGroup) {
        // Must run before the listeners below, because calling setOnClickListener on an unbound
        // row field would throw a NullPointerException.
        initView();
        setTitle("放弃客户");
        reasonlayoutLinearLayout.setOnClickListener(this);
        other_reasonlayoutLinearLayout.setOnClickListener(this);
        notgree_reasonlayoutLinearLayout.setOnClickListener(this);
        button.setOnClickListener(this);
        // Each title is read back from the layout and set again through getStrWithRedPoint with
        // the range 0 to 1, so the layout text is the only source of the wording.
        String dropreasontitle =dropreason_titleTextView.getText().toString();
        String dropotherreasontitle =dropotherreason_titleTextView.getText().toString();
        String notagreetitle =noagree_titleTextView.getText().toString();
        dropreason_titleTextView.setText(CommonUtils.getStrWithRedPoint(dropreasontitle,0,1));
        dropotherreason_titleTextView.setText(CommonUtils.getStrWithRedPoint(dropotherreasontitle,0,1));
        noagree_titleTextView.setText(CommonUtils.getStrWithRedPoint(notagreetitle,0,1));

    }

    @Override
    public void onClick(View v) {
        // The confirm button works even before the questions load; every other view returns here
        // while questions is null.
        if (v != button && questions == null) {
            return;
        }
        if(v == reasonlayoutLinearLayout)
        {
            // The fixed indexes 1, 0 and 2 used below need the reply to hold at least three
            // questions.
            final FirstIncomeQuestion1.Question question = questions.get(1);
            CommChoiceDialog.showDialog(dropreason_contentTextView, question.Questiondesc, null,
                    questions, new CommChoiceAdapter(context,
                            question.DefaultAnswerList), context, 1,new DialogButtonsListener() {
                        @Override
                        public void onOKClick() {
                            // After OK, the first entry of this question's AnswerList decides
                            // whether the other-project row is needed. If its trimmed text is
                            // 选择其他项目, the row is shown; otherwise the row is hidden and its text
                            // cleared, so no old value stays behind. A null or empty AnswerList
                            // leaves the row as it was.
                            if(question.AnswerList != null && question.AnswerList.size() > 0){
                                FirstIncomeQuestion1.Myanswer myanswer = question.AnswerList.get(0);
                                if(myanswer != null && !TextUtils.isEmpty(myanswer.Answerdesc) && "选择其他项目".equals(myanswer.Answerdesc.trim())){
                                    other_reasonlayoutLinearLayout.setVisibility(View.VISIBLE);
                                }else{
                                    dropotherreason_contentTextView.setText("");
                                    other_reasonlayoutLinearLayout.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onCancleClick() {

                        }
                    });

        }
        else if(v == other_reasonlayoutLinearLayout )
        {
            // The other-project row uses question 0 and passes no button listener, so nothing runs
            // after its dialog closes.
            final FirstIncomeQuestion1.Question question = questions.get(0);

            CommChoiceDialog.showDialog(dropotherreason_contentTextView, question.Questiondesc, null,
                    questions, new CommChoiceAdapter(context,
                            question.DefaultAnswerList), context, 0,null);
        }
        else if(v == notgree_reasonlayoutLinearLayout)
        {
            final FirstIncomeQuestion1.Question question = questions.get(2);

            CommChoiceDialog.showDialog(noagree_contentTextView, question.Questiondesc, null,
                    questions, new CommChoiceAdapter(context,
                            question.DefaultAnswerList), context, 0,null);
        }
        else if(v == button)
        {
           canceTip();
        }
    }
    /**
     * The reply returns to mHandler tagged GETREASON. getArguments() is dereferenced directly, so
     * the fragment needs an arguments bundle holding PICOID.
     */
    private void getReason() {
        Message msg = new Message();
        msg.setTarget(mHandler);
        msg.arg1 = GETREASON;
        API.getGiveupQuestionInfo(msg,getArguments().getString("PICOID"));
    }
    /**
     * Checks run in order: a main reason, then a least-agreed factor, then the other-project text,
     * but only when the main reason reads 选择其他项目. The first missing one shows its toast and stops
     * the rest. It reads the content TextViews, not the questions list.
     */
    private void dropFollow(){
        if(TextUtils.isEmpty(dropreason_contentTextView.getText().toString())){
            CommonUtils.showToast("请选择放弃原因");
            return;
        }
        if(TextUtils.isEmpty(noagree_contentTextView.getText().toString())){
            CommonUtils.showToast("请填选择最不认可因素");
            return;
        }
        // Trimmed so that surrounding spaces do not stop the match with 选择其他项目.
        String reg = dropreason_contentTextView.getText().toString().trim();
        if("选择其他项目".equals(reg) && TextUtils.isEmpty(dropotherreason_contentTextView.getText().toString()))
        {
            CommonUtils.showToast("请填写选择其他项目原因");
            return;
        }
    }
    /**
     * Needs questions loaded. Gson serializes the collected entries, then every comma becomes a
     * vertical bar, including commas inside values; for example, [{"x":"a,b","y":2}] becomes
     * [{"x":"a|b"|"y":2}].
     */
    public String getAnswer2(){
        ArrayList<submitanswerList> submitanswerLists = new ArrayList<submitanswerList>();
        for(int i=0;i<questions.size();i++)
        {
            // getSubAnswer never returns null, so every question adds an entry. A question with no
            // answers adds an object whose fields keep their defaults.
            if(getSubAnswer(i) != null) {
                submitanswerLists.add(getSubAnswer(i));
            }
        }

       return new Gson().toJson(submitanswerLists).replace(",","|");
    }
    /**
     * Copies the ids of question i and puts its answers in a new ArrayList, so later changes to
     * the question's list do not alter this one; the answer objects themselves are shared. If an
     * exception is thrown, it is printed and the partly filled object is still returned.
     */
    private submitanswerList getSubAnswer(int i) {
        submitanswerList subanswermodle = new submitanswerList();
        if(questions.get(i).AnswerList != null && questions.get(i).AnswerList.size() > 0) {
            try {
                subanswermodle.PIMQID = questions.get(i).PIMQID;
                subanswermodle.PIMID = questions.get(i).PIMID;

                subanswermodle.AnswerList = new ArrayList<>();
                subanswermodle.AnswerList.addAll(questions.get(i).AnswerList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return subanswermodle;
    }
    /**
     * OK runs the checks in dropFollow and then dismisses the dialog whether they passed or not;
     * Cancel only dismisses.
     */
    private void canceTip()
    {
        final CommAlertDialog canceDialog = new CommAlertDialog(context);
        canceDialog.setTitleTv("提示");
        canceDialog.setContentInfo("是否执行确认放弃客户操作？");
        canceDialog.setButtonsListener(new DialogButtonsListener() {
            @Override
            public void onOKClick() {
                dropFollow();
                canceDialog.dismiss();
            }

            @Override
            public void onCancleClick() {
                canceDialog.dismiss();
            }
        });
        canceDialog.show();
    }
}
