/*
 * Renders sign-order rows showing customer name, formatted phone number, countdown and user name,
 * with the list supplied at construction. Rows are striped by position unless the entity's
 * isRemind is "1", which overrides the background. The phone icon shows only when isShow is "1". A
 * tap on the phone area reaches the listener only under that same condition.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.SignOrderEntity;
import com.lanvavio.app.util.StringUtils;

import java.util.List;

public class SignOrderAdapter extends HXBaseAdapter<SignOrderEntity> {

    private OnPhoneClickListener listener;

    public SignOrderAdapter(Context context, List<SignOrderEntity> signOrderEntites, OnPhoneClickListener listener) {
        super(context);
        // The list is handed to the base adapter at construction, so the adapter can show rows
        // without a separate setList call.
        setList(signOrderEntites);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        if (view == null) {
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_sign_order, null);
        }
        TextView tv01 = ViewHolder.get(view, R.id.tv_01);
        TextView tv02 = ViewHolder.get(view, R.id.tv_02);
        TextView tv03 = ViewHolder.get(view, R.id.tv_03);
        TextView tv04 = ViewHolder.get(view, R.id.tv_04);
        final ImageView iv_phone = ViewHolder.get(view, R.id.iv_phone);
        final RelativeLayout rl_phone = ViewHolder.get(view, R.id.rl_phone);
        LinearLayout ll_main = ViewHolder.get(view, R.id.ll_main);


        final SignOrderEntity data = mList.get(position);
        // Striping comes first and the remind check then overrides it. For example, row 3 with
        // isRemind "1" shows bg_FEDD instead of white.
        if (position % 2 == 0) {
            ll_main.setBackgroundColor(context.getResources().getColor(
                    R.color.bg_F1F1));
        } else {
            ll_main.setBackgroundColor(context.getResources().getColor(
                    R.color.white));
        }
        // Comparing as "1".equals(...) means a null flag counts as not set, with no exception.
        if ("1".equals(data.getIsRemind())){
            ll_main.setBackgroundColor(context.getResources().getColor(
                    R.color.bg_FEDD));
        }
        if ("1".equals(data.getIsShow())) {
            iv_phone.setVisibility(View.VISIBLE);
        } else {
            iv_phone.setVisibility(View.GONE);
        }
        tv01.setText(data.getCstName());
        tv02.setText(StringUtils.formatPhoneNum(data.getMobile()));
        tv03.setText(data.getCountdown());
        tv04.setText(data.getUserName());
        // The tap target is rl_phone. Because the guard repeats the isShow check, taps there do
        // nothing when the phone icon is hidden.
        rl_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && "1".equals(data.getIsShow())) {
                    listener.OnPhoneClick(data);
                }
            }
        });
        return view;
    }


    /**
     * Receives the whole entity of the tapped row, not just its phone number.
     */
    public interface OnPhoneClickListener {
        void OnPhoneClick(SignOrderEntity entity);
    }

}
