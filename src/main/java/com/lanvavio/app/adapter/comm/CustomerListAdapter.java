/*
 * Renders each customer row with a name, project, date, receiver, reporter, status label and
 * gender icon, and passes taps to the OnPhoneCallListener given at construction. Each row has a
 * collapsible call bar. Which row has its bar open is kept in the open flag of the CustomerInfo
 * items, not in the views, so recycled rows show the right state. Tapping open plays the shared
 * enter animation, and when it ends only that row is marked open and notifyDataSetChanged makes
 * getView redraw every row from the flags. Tapping close plays the exit animation and then clears
 * every flag. Phone, message and code taps pass the row's item to the listener.
 */
package com.lanvavio.app.adapter.comm;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.CustomerInfo;
import com.lanvavio.app.view.DrawableTextView;
import com.lanvavio.app.view.OnAnimEndListener;

/**
 * 客户列表adapter
 */
public class CustomerListAdapter extends HXBaseAdapter<CustomerInfo>
{
    /**
     * Receives row, phone, message and code taps; it may be null, and then every click handler
     * does nothing.
     */
    private OnPhoneCallListener listener;
    
    /**
     * Loaded once in the constructor and shared by all rows; each open or close tap sets a new end
     * listener on the same object, which replaces the one set by an earlier tap.
     */
    private Animation           animEnter;
    
    private Animation           animExit;
    
    public CustomerListAdapter(Context context, OnPhoneCallListener listener)
    {
        super(context);
        this.listener = listener;
        // 可见
        animEnter =
                AnimationUtils.loadAnimation(context,
                        R.anim.side_come_in);
        // 不可见
        animExit =
                AnimationUtils.loadAnimation(context,
                        R.anim.side_come_out);
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customerlist, null);
        }
        TextView tv_1 = ViewHolder.get(convertView, R.id.customer_name);
        TextView tv_2 = ViewHolder.get(convertView, R.id.customer_address);
        TextView tv_3 = ViewHolder.get(convertView, R.id.customer_date);
        TextView tv_4 = ViewHolder.get(convertView, R.id.customer_receive); // 接待人
        TextView tv_5 = ViewHolder.get(convertView, R.id.customer_report); // 报备人
        TextView tv_6 = ViewHolder.get(convertView, R.id.customer_status);
        ImageView img = ViewHolder.get(convertView, R.id.img_cus);
        RelativeLayout rl_open = ViewHolder.get(convertView, R.id.rl_open);
        RelativeLayout rl_close = ViewHolder.get(convertView, R.id.rl_close);
        DrawableTextView dt_phone = ViewHolder.get(convertView, R.id.dt_phone);
        DrawableTextView dt_mesg = ViewHolder.get(convertView, R.id.dt_msg);
        DrawableTextView dt_code = ViewHolder.get(convertView, R.id.dt_code);
        LinearLayout ll_main = ViewHolder.get(convertView, R.id.ll_main);
        final LinearLayout ll_call = ViewHolder.get(convertView, R.id.ll_call);
        // Declared final so the click handlers below can capture the item; position is final for
        // the same reason.
        final CustomerInfo bean = mList.get(position);
        
        tv_1.setText(bean.getCstName());
        tv_2.setText(bean.getProName());
        tv_3.setText(bean.getCreateDt());
        tv_5.setText(bean.getReferName() + "    " + bean.getReferUnitName());
        tv_4.setText(bean.getSalerName() + "    " + bean.getUnitName());
        // The status label is removed from the layout (GONE) when the status is null or empty, and
        // is shown with its text otherwise.
        if (!TextUtils.isEmpty(bean.getStatus()))
        {
            tv_6.setVisibility(View.VISIBLE);
            tv_6.setText(bean.getStatus());
        }
        else
        {
            tv_6.setVisibility(View.GONE);
        }
        // Only the exact value "女" selects the t_female icon; null, empty or any other gender
        // falls back to t_male.
        if (!TextUtils.isEmpty(bean.getGender()) && bean.getGender().equals("女"))
        {
            img.setImageResource(R.drawable.t_female);
        }
        else
        {
            img.setImageResource(R.drawable.t_male);
        }
        
        // Listeners are set again on every getView call, so a recycled row always reports its
        // current position and item.
        ll_main.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.OnItemClick(position);
                }
            }
        });
        
        // Applies the stored open flag; this is what keeps the bar's state through scrolling and
        // through the notifyDataSetChanged redraw.
        if (bean.isOpen())
        {
            ll_call.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_call.setVisibility(View.GONE);
        }
        // 开启
        rl_open.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The bar is made visible right after the animation starts, so the enter animation
                // can be seen; the flags change only when it ends.
                ll_call.setAnimation(animEnter);
                animEnter.start();
                animEnter.setAnimationListener(new OnAnimEndListener()
                {
                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        // Example: tapping open on row 2 of 5 leaves item 2 open and items 0, 1, 3
                        // and 4 closed, so at most one bar is open after the redraw.
                        for (int i = 0; i < mList.size(); i++)
                        {
                            if (i == position)
                            {
                                mList.get(i).setOpen(true);
                            }
                            else
                            {
                                mList.get(i).setOpen(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
                ll_call.setVisibility(View.VISIBLE);
            }
        });
        // 关闭
        rl_close.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The bar is hidden right after the exit animation starts; when it ends, the open
                // flags of all items are cleared, not only this row's, and the list is redrawn.
                ll_call.setAnimation(animExit);
                animExit.start();
                animExit.setAnimationListener(new OnAnimEndListener()
                {
                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        for (int i = 0; i < mList.size(); i++)
                        {
                            mList.get(i).setOpen(false);
                        }
                        notifyDataSetChanged();
                    }
                });
                ll_call.setVisibility(View.GONE);
            }
        });
        dt_phone.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.OnCallPhone(bean);
                }
            }
        });
        dt_mesg.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.OnCallMessage(bean);
                }
            }
        });
        dt_code.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.OnCallCode(bean);
                }
            }
        });
        
        // Only the exact value "0" hides the phone and message buttons; null, empty or other
        // values show them. The code button is visible in every case.
        if (!TextUtils.isEmpty(bean.getIsShowMobile()) && bean.getIsShowMobile().equals("0"))
        {
            dt_mesg.setVisibility(View.GONE);
            dt_phone.setVisibility(View.GONE);
        }
        else
        {
            dt_mesg.setVisibility(View.VISIBLE);
            dt_phone.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
    
    /**
     * Callbacks for row taps and the three buttons; the item methods receive the CustomerInfo that
     * was captured when getView last bound that row.
     */
    public interface OnPhoneCallListener
    {
        void OnItemClick(int position);
        
        void OnCallPhone(CustomerInfo customerInfo);
        
        void OnCallCode(CustomerInfo customerInfo);
        
        void OnCallMessage(CustomerInfo customerInfo);
    }
}
