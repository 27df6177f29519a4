/*
 * Loads one pre-order record by the PICOID argument and lets the user review and complete the
 * current customer's details, switch between linked customers in a name grid, rename or delete
 * them, pick gender, card type and installment, and submit. Each server call goes through API with
 * a Message aimed at mHandler, and the reply comes back to onRequestSuccess, which branches on the
 * request code in arg1. Shared state is datainfo (the editable current customer), the isSelected
 * flags in toByDetailEntity.Data_list, and the "name" fragment argument, which getSelcedData falls
 * back on. Text watchers and pickers write into datainfo only while the current customer is the
 * selected grid entry. submit() then validates datainfo and sends it.
 */
package com.lanvavio.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.brarefen.websocket.TishiActivity;
import com.lanvavio.app.activity.HintActivity;
import com.lanvavio.app.adapter.NameGridAdapter;
import com.lanvavio.app.adapter.SingleChoiceAdapter2;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.IntentInstallmentEntity;
import com.lanvavio.app.mode.IntentInstallmentEntity.IntentItem;
import com.lanvavio.app.mode.NameValueItem;
import com.lanvavio.app.mode.ToByDetailEntity;
import com.lanvavio.app.mode.ToByDetailEntity.DataInfo;
import com.lanvavio.app.mode.ToByDetailEntity.Datalist;
import com.lanvavio.app.widget.CommAlertDialog;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.BrarefenUtil;
import com.lanvavio.app.util.IdcardUtil;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.SimpleTextEndWatcher;
import com.lanvavio.app.util.StringUtils;
import com.lanvavio.app.widget.CommChoiceDialog;
import com.lanvavio.app.widget.CommonAlertDialog;
import com.lanvavio.app.widget.DialogButtonsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One onClick handles every view registered in initViews, branching on the view id.
 */
public class ToByItemFragment extends HxBaseFragment implements OnClickListener {

    private GridView nameGrid;

    private TextView reportTextView;

    private TextView genderTextView, genderTitle;

    private EditText tv_new_phone;

    private TextView projectDescTextView;

    private TextView addressTitle;
    private EditText addressTextView;

    private TextView idCardTypeTextView;
    private TextView cardTypeTextView;

    private TextView idCardNumTextView;
    private EditText idCardTextView;

    private TextView intentTextView;

    private TextView stagesTextView;

    private NameGridAdapter nameGridAdapter;
    private View liveLocationLayout;
    private Button submit_data;
    private ImageView rg_rgs_phone, rg_site, rg_zjlx;
    private ImageView rg_zjhm, rg_yxfq;
    private ImageView kh_ipone, kh_sex;
    private ImageView rg_xm;
    /**
     * Latest detail reply: Data_list feeds the name grid and Data_info holds the current
     * customer's record.
     */
    private ToByDetailEntity toByDetailEntity;

    /**
     * Request codes carried in Message.arg1 so onRequestSuccess can tell which call answered; each
     * must stay distinct.
     */
    private static final int GET_DETAIL = 18;
    private static final int SUBMIT = 19;
    private static final int GET_INTENT_PROJECT = 20;
    private static final int DELET = 21;
    private static final int CHANGE_NAME = 23;
    /**
     * Installment options from the last picker request; null until the user opens the installment
     * picker, and getIntentId relies on it to turn a stage name into an ID.
     */
    private IntentInstallmentEntity intentInstallmentEntity;
    /**
     * The current customer's record, taken once from the first Data_info entry and kept across
     * later detail reloads, so edits made in the form are not overwritten.
     */
    private ToByDetailEntity.DataInfo datainfo;

    private TextView tv_rg_phone;

    /**
     * Kept as a field so the CHANGE_NAME reply can close the rename dialog.
     */
    private CommAlertDialog changeNameDialog;

    /**
     * Name sent with the rename request, applied locally only once the server reply arrives.
     */
    private String changeNameText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_subscription;
    }

    @Override
    public void onRequestSuccess(Message msg) {
        // datainfo is filled only on the first reply, so a reload keeps the values already typed
        // in.
        if (msg.arg1 == GET_DETAIL) {
            toByDetailEntity = (ToByDetailEntity) msg.obj;
            if (datainfo == null) {
                datainfo = toByDetailEntity.Data_info.get(0);
                initDefaultInfo();
            }
            // The grid and its listeners are rebuilt on every detail reply.
            initViewWithData();

        } else if (msg.arg1 == GET_INTENT_PROJECT) {
            intentInstallmentEntity = (IntentInstallmentEntity) msg.obj;
            // With an empty option list no picker appears and nothing else happens.
            if (!ListUtils.isEmpty(intentInstallmentEntity.data)) {
                showIntentDialog("意向分期", stagesTextView, intentInstallmentEntity.data);
            }
        } else if (msg.arg1 == SUBMIT) {
            // Only a BaseEntity reply whose ret is "1" counts as success; any other reply is
            // ignored without a message.
            if (msg.obj instanceof BaseEntity && "1".equals(((BaseEntity) msg.obj).ret)) {
                showSuccessDialog();
            }
        } else if (msg.arg1 == DELET) {// 删除关联客户
            // arg2 holds the grid position set in delLinkCustomer. If the deleted entry was the
            // selected one, the form reverts to the current customer and that customer's entry is
            // reselected by name before the removal, so the grid keeps a selection.
            if (nameGridAdapter != null) {
                if (((Datalist) nameGridAdapter.getItem(msg.arg2)).isSelected && datainfo != null) {
                    initDefaultInfo();
                    // 重新选中当前客户
                    if (toByDetailEntity.Data_list != null) {
                        for (int i = 0; i < toByDetailEntity.Data_list.size(); i++) {
                            if (datainfo.name.equals(toByDetailEntity.Data_list.get(i).name)) {
                                toByDetailEntity.Data_list.get(i).isSelected = true;
                                break;
                            }
                        }
                    }
                }
                nameGridAdapter.removeItems(msg.arg2);
            }
        } else if (msg.arg1 == CHANGE_NAME) {
            // Rename is only offered for the current customer, so the match is on datainfo.picid;
            // both the grid entry and datainfo take the new name, and the "name" argument follows
            // only when that entry is selected, keeping the getSelcedData fallback consistent. The
            // loop stops at the first match.
            for (int i = 0; i < toByDetailEntity.Data_list.size(); i++) {
                if (datainfo.picid.equals(toByDetailEntity.Data_list.get(i).PICID)) {
                    toByDetailEntity.Data_list.get(i).name = changeNameText;
                    datainfo.name = changeNameText;
                    if (toByDetailEntity.Data_list.get(i).isSelected) {
                        getArguments().putString("name", changeNameText);
                    }
                    if (changeNameDialog != null) {
                        changeNameDialog.dismiss();
                    }
                    nameGridAdapter.notifyDataSetChanged();
                    return;
                }
            }


        }

    }

    @Override
    public void initViews(ViewGroup group) {
        initView();
        setTitle("排卡前信息");
        ((Button) group.findViewById(R.id.submit_data)).setText("提交客户信息");
        // The notice dialog is shown every time the views are built.
        showNotifyDialog();
        ((TextView) group.findViewById(R.id.rightButtom)).setText("提示");
        (group.findViewById(R.id.rightButtom)).setOnClickListener(this);
        liveLocationLayout = group.findViewById(R.id.livelocationLayout);
        nameGrid = (GridView) group.findViewById(R.id.nameGride);
        reportTextView = (TextView) group.findViewById(R.id.mobile_data);
        genderTitle = (TextView) group.findViewById(R.id.gendertitle);
        genderTextView = (TextView) group.findViewById(R.id.gender_data);
        tv_new_phone = (EditText) group.findViewById(R.id.tv_rgs_phone);
        projectDescTextView = (TextView) group.findViewById(R.id.aimprojectdesc_data);
        addressTitle = (TextView) group.findViewById(R.id.addresstitle);
        addressTextView = (EditText) group.findViewById(R.id.address_data);
        idCardTypeTextView = (TextView) group.findViewById(R.id.idcardtype);
        cardTypeTextView = (TextView) group.findViewById(R.id.cardtype_data);
        idCardNumTextView = (TextView) group.findViewById(R.id.idcardNum);
        idCardTextView = (EditText) group.findViewById(R.id.idcard_data);
        intentTextView = (TextView) group.findViewById(R.id.intent);
        stagesTextView = (TextView) group.findViewById(R.id.aimstages_data);
        tv_rg_phone = (TextView) group.findViewById(R.id.tv_rg_phone);
        // These six titles match the six required values that submit() checks: order phone,
        // address, card type, card number, installment and gender.
        tv_rg_phone.setText(CommonUtils.getStrWithRedPoint(tv_rg_phone.getText().toString(), 0, 1));
        addressTitle.setText(CommonUtils.getStrWithRedPoint(addressTitle.getText().toString(), 0, 1));
        idCardTypeTextView.setText(CommonUtils.getStrWithRedPoint(idCardTypeTextView.getText().toString(), 0, 1));
        idCardNumTextView.setText(CommonUtils.getStrWithRedPoint(idCardNumTextView.getText().toString(), 0, 1));
        intentTextView.setText(CommonUtils.getStrWithRedPoint(intentTextView.getText().toString(), 0, 1));
        genderTitle.setText(CommonUtils.getStrWithRedPoint(genderTitle.getText().toString(), 0, 1));
        group.findViewById(R.id.addcustomer).setOnClickListener(this);
        group.findViewById(R.id.submit_data).setOnClickListener(this);
        liveLocationLayout.setOnClickListener(this);
        group.findViewById(R.id.generlayout).setOnClickListener(this);
        group.findViewById(R.id.cardtypelayout).setOnClickListener(this);
        group.findViewById(R.id.intentinstallmentlayout).setOnClickListener(this);

        // Each of these icons opens a hint screen with its own type number; see onClick.
        kh_ipone = (ImageView) group.findViewById(R.id.kh_ipone);
        kh_sex = (ImageView) group.findViewById(R.id.kh_sex);
        rg_xm = (ImageView) group.findViewById(R.id.rg_xm);
        rg_site = (ImageView) group.findViewById(R.id.rg_site);
        rg_zjlx = (ImageView) group.findViewById(R.id.rg_zjlx);
        rg_zjhm = (ImageView) group.findViewById(R.id.rg_zjhm);
        rg_yxfq = (ImageView) group.findViewById(R.id.rg_yxfq);
        rg_rgs_phone = (ImageView) group.findViewById(R.id.rg_rgs_phone);
        kh_ipone.setOnClickListener(this);
        kh_sex.setOnClickListener(this);
        rg_xm.setOnClickListener(this);
        rg_site.setOnClickListener(this);
        rg_zjlx.setOnClickListener(this);
        rg_zjhm.setOnClickListener(this);
        rg_yxfq.setOnClickListener(this);
        rg_rgs_phone.setOnClickListener(this);

        // 监听身份证输入
        idCardTextView.addTextChangedListener(new SimpleTextEndWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (getSelcedData() != null && getSelcedData().PICID.equals(datainfo.picid)) {
                    datainfo.idcard = idCardTextView.getText().toString();
                }
            }
        });

        // 通讯地址
        addressTextView.addTextChangedListener(new SimpleTextEndWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (getSelcedData() != null && getSelcedData().PICID.equals(datainfo.picid)) {
                    datainfo.address = addressTextView.getText().toString();
                }
            }
        });
        tv_new_phone.addTextChangedListener(new SimpleTextEndWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (getSelcedData() != null && getSelcedData().PICID.equals(datainfo.picid)) {
                    // The phone is trimmed before storing, unlike the card number and address.
                    datainfo.OrderMobile = tv_new_phone.getText().toString().trim();
                }
            }
        });

    }

    @Override
    public void setViews(ViewGroup group) {
        // Starts the detail load; the result arrives in onRequestSuccess under GET_DETAIL.
        getDetailInfo();
    }

    /**
     * 用获取到的数据初始化view
     */
    private void initViewWithData() {
        // When Data_list is null or empty, no adapter is set and no grid listeners are attached.
        if (!ListUtils.isEmpty(toByDetailEntity.Data_list)) {
            final List<Datalist> datalist = toByDetailEntity.Data_list;
            // Runs only when no entry is flagged and none matches the "name" argument. The entry
            // whose name equals the first Data_info name becomes selected and every other entry is
            // cleared; with names A and B and Data_info name B, B is selected and "name" becomes
            // B.
            if (getSelcedData() == null) {// 没有选中的人

                // 初始化客户信息，然后加载右侧信息
                initDefaultInfo();

                // 默认选中当前客户
                if (toByDetailEntity.Data_info != null && toByDetailEntity.Data_info.size() > 0) {
                    DataInfo info = toByDetailEntity.Data_info.get(0);
                    for (int i = 0; i < datalist.size(); i++) {
                        Datalist datalist2 = datalist.get(i);
                        if (datalist2.name.equals(info.name)) {
                            datalist2.isSelected = true;
                            getArguments().putString("name", datalist2.name);
                        } else {
                            datalist2.isSelected = false;
                        }
                    }
                }

            }

            // The click handlers below capture this reply's list, so they work on the same objects
            // that getSelcedData reads.
            nameGridAdapter = new NameGridAdapter(context, datalist);
            nameGrid.setAdapter(nameGridAdapter);

            // 姓名长按删除或修改姓名
            nameGrid.setOnItemLongClickListener(new OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> arg0, View view, final int position, long id) {
                    final Datalist item = (Datalist) nameGridAdapter.getItem(position);
                    // 复制的不能修改姓名
                    if (item.PICID.equals(datainfo.picid) && "1".equals(datainfo.IsCopy)) {
                        return true;
                    }
                    // 如果是当前用户，修改自己的姓名
                    if (item.PICID.equals(datainfo.picid)) {
                        changeNameDialog = new CommAlertDialog(context);
                        changeNameDialog.setTitleTv("修改姓名");
                        final EditText editText = (EditText) LayoutInflater.from(context).inflate(R.layout.edittext,
                                null);
                        changeNameDialog.setContentLayout(editText);
                        changeNameDialog.setContentLayout(editText);
                        changeNameDialog.setButtonsListener(new DialogButtonsListener() {

                            @Override
                            public void onOKClick() {
                                // An empty name shows a toast and leaves the dialog open.
                                // Otherwise the request is sent, and the dialog closes only when
                                // the CHANGE_NAME reply arrives.
                                changeNameText = editText.getText().toString();
                                if (TextUtils.isEmpty(changeNameText)) {
                                    CommonUtils.showToast("请填写姓名");
                                    return;
                                }
                                changename(item.PICID, changeNameText);

                            }

                            @Override
                            public void onCancleClick() {
                                changeNameDialog.dismiss();
                            }
                        });
                        changeNameDialog.show();

                    } else {// 删除关联客户
                        final CommAlertDialog alertDialog = new CommAlertDialog(context);
                        alertDialog.setTitleTv("提示");
                        alertDialog.setContentInfo("确定要删除此关联客户吗");
                        alertDialog.setButtonsListener(new DialogButtonsListener() {

                            @Override
                            public void onOKClick() {
                                // The position travels through Message.arg2 so the reply can
                                // remove the matching grid cell.
                                delLinkCustomer(position, item.PICOID, item.PICID);
                                alertDialog.dismiss();
                            }

                            @Override
                            public void onCancleClick() {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    }

                    return true;
                }
            });

            // 姓名单击切换用户
            nameGrid.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {

                    // Keeps a single selection: every flag is cleared, then one is set, and the
                    // "name" argument is updated to match.
                    for (int i = 0; i < datalist.size(); i++) {
                        datalist.get(i).isSelected = false;
                    }
                    Datalist datalist2 = datalist.get(position);
                    datalist2.isSelected = true;
                    getArguments().putString("name", datalist2.name);

                    initSelectedInfo(datalist2);
                    nameGridAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 填充当前客户的数据
     */
    private void initDefaultInfo() {
        // Does nothing while datainfo is null. It also sets the "name" argument to the current
        // customer.
        if (datainfo != null) {
            getArguments().putString("name", datainfo.name);
            enableEdit();
            reportTextView.setText(datainfo.mobile);
            tv_new_phone.setText(datainfo.OrderMobile);
            projectDescTextView.setText(datainfo.aimprojectdesc);
            // Address is decoded for display; submit() encodes it again with
            // StringUtils.encodeWords before sending.
            addressTextView.setText(StringUtils.decodeText(datainfo.address));
            // The stored card type is a code; it is converted to display text here and back to a
            // code in showSelectDialog.
            cardTypeTextView.setText(BrarefenUtil.changeCardType(datainfo.cardtype));
            idCardTextView.setText(datainfo.idcard);
            stagesTextView.setText(datainfo.StagesName);
            genderTextView.setText(datainfo.gender);
        }
    }

    /**
     * 用选中的姓名填充右侧数据
     */
    private void initSelectedInfo(Datalist datalist) {
        // Choosing another entry shows its data read-only. The project description and installment
        // fields are left unchanged, so they keep showing the current customer's values.
        if (datalist != null) {
            // 选中的为当前用户
            if (datalist.PICID.equals(datainfo.picid)) {
                // For the current customer, whether the fields can be edited depends on the IsCopy
                // flag.
                enableEdit();
                idCardTextView.setText(datainfo.idcard);
                genderTextView.setText(datainfo.gender);
                addressTextView.setText(StringUtils.decodeText(datainfo.address));
                tv_new_phone.setText(datainfo.OrderMobile);
                reportTextView.setText(datainfo.mobile);
                cardTypeTextView.setText(BrarefenUtil.changeCardType(datainfo.cardtype));
            } else {
                idCardTextView.setEnabled(false);
                addressTextView.setEnabled(false);
                tv_new_phone.setEnabled(false);
                cardTypeTextView.setText(BrarefenUtil.changeCardType(datalist.cardtype));
                idCardTextView.setText(datalist.idcard);
                genderTextView.setText(datalist.gender);
                addressTextView.setText(StringUtils.decodeText(datalist.address));
                tv_new_phone.setText(datalist.OrderMobile);
                reportTextView.setText(datalist.mobile);
            }
        }
    }

    /**
     * Card number, address and phone are editable only when the current customer is not a copy;
     * the gender and card-type pickers in onClick check the same flag.
     */
    private void enableEdit() {
        if (datainfo == null) {
            return;
        }
        if (!"1".equals(datainfo.IsCopy)) {// 不是复制的客户
            idCardTextView.setEnabled(true);
            addressTextView.setEnabled(true);
            tv_new_phone.setEnabled(true);
        } else {
            idCardTextView.setEnabled(false);
            addressTextView.setEnabled(false);
            tv_new_phone.setEnabled(false);
        }
    }

    /**
     * 获取意向分期的id
     */
    private String getIntentId() {
        // Looks up the ID whose ProjectNameSimple equals the trimmed StagesName (the trimmed value
        // is also written back). It falls back to datainfo.aimstages when the option list was
        // never fetched or nothing matches, for example when the stage came from the detail reply
        // and the picker was never opened.
        if (intentInstallmentEntity != null) {
            if (datainfo.StagesName != null) {
                datainfo.StagesName = datainfo.StagesName.trim();
                for (int i = 0; i < intentInstallmentEntity.data.size(); i++) {
                    if (datainfo.StagesName.equals(intentInstallmentEntity.data.get(i).ProjectNameSimple)) {
                        return intentInstallmentEntity.data.get(i).ID;
                    }
                }
            }
        }
        return datainfo.aimstages;
    }

    /**
     * 获取详情
     */
    private void getDetailInfo() {
        // PICOID comes from the arguments supplied when this fragment was created.
        String picoid = getArguments().getString("PICOID");
        Message msg = new Message();
        msg.arg1 = GET_DETAIL;
        msg.setTarget(mHandler);
        API.getBeforeOrderInfo(msg, picoid);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.generlayout:
                // Pickers open only when the selected entry is the current customer, and never for
                // a copied customer.
                if (getSelcedData() != null && getSelcedData().PICID.equals(datainfo.picid)) {
                    if ("1".equals(datainfo.IsCopy)) {
                        return;
                    }
                    showSelectDialog("性别", genderTextView,
                            Arrays.asList(context.getResources().getStringArray(R.array.genderlist)));
                }
                break;
            case R.id.cardtypelayout:
                if (getSelcedData() != null && getSelcedData().PICID.equals(datainfo.picid)) {
                    if ("1".equals(datainfo.IsCopy)) {
                        return;
                    }
                    showSelectDialog("证件类型", cardTypeTextView,
                            Arrays.asList(getResources().getStringArray(R.array.cardtype)));
                }
                break;
            case R.id.submit_data:// 提交排卡客户
                submit();
                break;
            case R.id.intentinstallmentlayout:// 意向分期
                // The option list is fetched on every tap; the picker itself opens in
                // onRequestSuccess.
                if (datainfo != null) {
                    FindSubProjectByProjectCODE();
                }
                break;
            case R.id.addcustomer:
                // The next screen receives the PICOID, the decoded address when datainfo is
                // loaded, and a source tag.
                Bundle toBuyBundle = new Bundle();
                toBuyBundle.putSerializable("PICOID", getArguments().getString("PICOID"));
                if (datainfo != null)
                    toBuyBundle.putSerializable("address", StringUtils.decodeText(datainfo.address));
                toBuyBundle.putSerializable("from", "tobyitemfragment");
                FragmentManager.addStackFragment(context,
                        BaseFragment.getInstance(context, AddaboutLinkFramgent.class.getName(), toBuyBundle));
                break;
            // Hint icons pass types 0 to 7 in this order, all with the same "from" value.
            case R.id.kh_ipone:
                intent = new Intent(context, HintActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("from", "rengou");
                context.startActivity(intent);
                break;
            case R.id.kh_sex:
                intent = new Intent(context, HintActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("from", "rengou");
                context.startActivity(intent);
                break;
            case R.id.rg_xm:
                intent = new Intent(context, HintActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("from", "rengou");
                context.startActivity(intent);
                break;
            case R.id.rg_site:
                intent = new Intent(context, HintActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("from", "rengou");
                context.startActivity(intent);
                break;
            case R.id.rg_zjlx:
                intent = new Intent(context, HintActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("from", "rengou");
                context.startActivity(intent);
                break;
            case R.id.rg_zjhm:
                intent = new Intent(context, HintActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("from", "rengou");
                context.startActivity(intent);
                break;
            case R.id.rg_yxfq:
                intent = new Intent(context, HintActivity.class);
                intent.putExtra("type", 6);
                intent.putExtra("from", "rengou");
                context.startActivity(intent);
                break;
            case R.id.rg_rgs_phone:
                intent = new Intent(context, HintActivity.class);
                intent.putExtra("type", 7);
                intent.putExtra("from", "rengou");
                context.startActivity(intent);
                break;
            // The title-bar button opens TishiActivity with type 0.
            case R.id.rightButtom:
                intent = new Intent(context, TishiActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("from", "tishi");
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 提交数据
     */
    private void submit() {
        // Checks run in order and the first failure shows a toast and stops. They validate
        // datainfo, the current customer, whatever entry the grid is showing, and prefix messages
        // with that customer's name in brackets.
        if (toByDetailEntity == null || toByDetailEntity.Data_info == null) {
            CommonUtils.showToast("没有获取用户数据");
            return;
        }
        Message msg = new Message();
        msg.arg1 = SUBMIT;
        msg.setTarget(mHandler);
        String prefix = "[" + datainfo.name + "]";
        if (TextUtils.isEmpty(datainfo.OrderMobile)) {
            CommonUtils.showToast(prefix + "最新电话不能为空");
            return;
        }
        // Only the length is checked: 11 to 15 characters pass, so a 10-character number fails and
        // a 13-character one passes.
        if (datainfo.OrderMobile.length() >= 11 && datainfo.OrderMobile.length() <= 15) {
        } else {
            CommonUtils.showToast(prefix + "最新电话格式不正确");
            return;
        }

        if (TextUtils.isEmpty(datainfo.gender)) {
            CommonUtils.showToast(prefix + "性别不能为空");
            return;
        }
        if (TextUtils.isEmpty(datainfo.address)) {
            CommonUtils.showToast(prefix + "通讯住址不能为空");
            return;
        }

        if (TextUtils.isEmpty(datainfo.cardtype)) {
            CommonUtils.showToast(prefix + "证件类型不能为空");
            return;
        }
        if (TextUtils.isEmpty(datainfo.idcard)) {
            CommonUtils.showToast(prefix + "证件号码不能为空");
            return;
        }

        // Card type code "1" also goes through IdcardUtil.isIdcard; other card types only need to
        // be non-empty.
        if (datainfo.cardtype.trim().equals("1")) {
            if (!IdcardUtil.isIdcard(datainfo.idcard)) {
                CommonUtils.showToast("身份证格式不正确");
                return;
            }
        }

        if (TextUtils.isEmpty(datainfo.StagesName)) {
            CommonUtils.showToast(prefix + "意向分期不能为空");
            return;
        }
        // The selected grid entry supplies PICOID and PICID, sent next to the current customer's
        // picid.
        Datalist data = getSelcedData();
        if (data == null) {
            CommonUtils.showToast("没有获取用户数据");
            return;
        }
        // The user id comes from preferences under "brarefenUserid", the address is re-encoded,
        // the installment is resolved to an ID by getIntentId, and the project description is read
        // from its text view rather than from datainfo.
        API.OppToOrder(msg, PreferencesUtils.getString("brarefenUserid"), data.PICOID, data.PICID, datainfo.picid,
                datainfo.projectid, getIntentId(), datainfo.gender, StringUtils.encodeWords(datainfo.address),
                datainfo.idcard, datainfo.cardtype, projectDescTextView.getText().toString(), datainfo.OrderMobile);
    }

    /**
     * Requests the installment options for the current customer's project; the reply is handled
     * under GET_INTENT_PROJECT.
     */
    private void FindSubProjectByProjectCODE() {
        Message msg = new Message();
        msg.arg1 = GET_INTENT_PROJECT;
        msg.setTarget(mHandler);
        API.FindSubProjectByProjectCODE(msg, datainfo.projectid);
    }

    /**
     * 获取当前选中的数据
     */
    private Datalist getSelcedData() {
        // Returns null before the detail reply arrives or when Data_list is null.
        if (toByDetailEntity == null || toByDetailEntity.Data_list == null) {
            return null;
        }

        // The first flagged entry wins.
        for (int i = 0; i < toByDetailEntity.Data_list.size(); i++) {
            Datalist datalist = toByDetailEntity.Data_list.get(i);
            if (datalist.isSelected) {
                return datalist;
            }
        }

        // Fallback: the first entry whose name equals the "name" argument is flagged and returned,
        // so this lookup can change the selection. With duplicate names, the earliest one is
        // chosen.
        for (int i = 0; i < toByDetailEntity.Data_list.size(); i++) {
            Datalist datalist = toByDetailEntity.Data_list.get(i);
            if (getArguments().getString("name") != null && getArguments().getString("name").equals(datalist.name)) {
                datalist.isSelected = true;
                return datalist;
            }
        }

        return null;
    }

    /**
     * 用于性别 证件类型 等选择条目
     */
    private void showSelectDialog(final String title, final TextView showText, List<String> arrayList) {
        // The option equal to the current trimmed text of showText starts checked.
        String sele = showText.getText().toString();
        List<NameValueItem> list = new ArrayList<NameValueItem>();
        for (int i = 0; i < arrayList.size(); i++) {
            NameValueItem item = new NameValueItem();
            item.name = arrayList.get(i);
            if (sele.trim().equals(item.name)) {
                item.isSelected = true;
            } else {
                item.isSelected = false;
            }
            list.add(item);
        }

        CommChoiceDialog.showDialog(showText, title, null, new SingleChoiceAdapter2(context, list), context,
                new DialogButtonsListener() {

                    @Override
                    public void onOKClick() {
                        // The choice is read back from showText when OK is pressed; the title
                        // decides which field of datainfo receives it, so these strings must match
                        // the titles passed in onClick.
                        String tvstr = showText.getText().toString().trim();
                        if ("性别".equals(title)) {
                            datainfo.gender = tvstr;
                        } else if ("证件类型".equals(title)) {
                            // Card type is stored as a code, converted from the display text.
                            datainfo.cardtype = BrarefenUtil.getCardTypeNumByString(tvstr);
                        }

                    }

                    @Override
                    public void onCancleClick() {

                    }
                });

    }

    /**
     * 意向分期的弹出框
     */
    private void showIntentDialog(final String title, final TextView showText, List<IntentItem> arrayList) {
        // Options are built from each item's ProjectNameSimple, and the one matching the current
        // trimmed text is marked selected.
        String sele = showText.getText().toString();
        List<NameValueItem> list = new ArrayList<NameValueItem>();
        for (int i = 0; i < arrayList.size(); i++) {
            NameValueItem item = new NameValueItem();
            item.name = arrayList.get(i).ProjectNameSimple;
            if (sele.trim().equals(item.name)) {
                item.isSelected = true;
            }
            list.add(item);
        }

        CommChoiceDialog.showDialog(showText, title, null, new SingleChoiceAdapter2(context, list), context,
                new DialogButtonsListener() {

                    @Override
                    public void onOKClick() {
                        // Only the display name is stored; getIntentId trims it and maps it to an
                        // ID at submit time.
                        datainfo.StagesName = showText.getText().toString();

                    }

                    @Override
                    public void onCancleClick() {

                    }
                });

    }

    /**
     * 删除关联客户
     */
    private void delLinkCustomer(int position, String picoid, String picid) {
        Message msg = new Message();
        msg.arg1 = DELET;
        // The grid position rides in arg2 for the DELET branch of onRequestSuccess.
        msg.arg2 = position;
        msg.setTarget(mHandler);
        API.DelOppCustomer(msg, picoid, picid);
    }

    /**
     * 关联人改名
     */
    private void changename(String picid, String newName) {
        Message msg = new Message();
        msg.setTarget(mHandler);
        msg.arg1 = CHANGE_NAME;
        // The reply is handled under CHANGE_NAME, which updates the grid and datainfo.
        API.changeName(msg, picid, newName);
    }

    private void showNotifyDialog() {
        // Reminds the user that these details go onto the subscription document and that the order
        // phone receives the signing reminders.
        CommonAlertDialog dialog = new CommonAlertDialog(context, "提示",
                "此处信息将用于客户签署认购书，请与客户进行核对，填写真实信息。其中认购电话为客户希望留在认购书上的电话，请询问客户确认，认购后，系统将向此号码发送关于签约等注意事项的提醒");
        dialog.show();
    }

    /**
     * Shown only after a successful submit reply.
     */
    private void showSuccessDialog() {
        final CommAlertDialog alertDialog = new CommAlertDialog(context);
        alertDialog.setTitleTv("提示");
        alertDialog.setContentInfo("提交成功，请等待售楼系统完成认购操作");
        alertDialog.show();
        alertDialog.DisMissRightBut();
        // Confirming closes the dialog and pops this fragment off the stack through
        // FragmentManager.popFragment.
        alertDialog.setButtonsListener(new DialogButtonsListener() {

            @Override
            public void onOKClick() {
                FragmentManager.popFragment(context);
                alertDialog.dismiss();
            }

            @Override
            public void onCancleClick() {
                alertDialog.dismiss();
            }
        });
    }

}
