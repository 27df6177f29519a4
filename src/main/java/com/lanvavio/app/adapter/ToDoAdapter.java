package com.lanvavio.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.BaseDataEitity;
import com.lanvavio.app.mode.ToDoEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.widget.TelDialog;

import java.util.List;

public class ToDoAdapter extends BaseAdapter {
    private boolean isShow;

    public ToDoAdapter(Context context, List entitys, boolean isShow) {
        super(context, entitys);
        this.isShow = isShow;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_notice_list;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        // Type 1 marks a detail row; anything else, including a null entry, is type 0.
        BaseDataEitity entity = (BaseDataEitity) entitys.get(position);
        if (entity != null && entity instanceof ToDoEntity.TodoList)
            return 1;
        else
           return 0;

    }
    @Override
    public int[] getConvertItemIds() {
        // The views listed here are the ones initViews and the click handlers fetch through
        // holder.getView.
        return new int[]{R.id.head,R.id.ReName_data,R.id.noticetype_data,R.id.createdatetime_data,R.id.sendmessage,R.id.phoneImage};
    }

    @Override
    public void initViews(ViewHolder holder, int position) {

        final ToDoEntity.TodoList item = (ToDoEntity.TodoList) entitys.get(position);
        TextView ReName_data = (TextView) holder.getView(R.id.ReName_data);
        TextView noticetype_data = (TextView) holder.getView(R.id.noticetype_data);
        TextView  createdatetime_data = (TextView) holder.getView(R.id.createdatetime_data);
        ReName_data.setText(item.Name);
        noticetype_data.setText(item.tName+"");
        createdatetime_data.setText(item.Cdatetime);

        // Listeners are set again on every bind, so a recycled row acts on its current item,
        // captured as the final local item; this button passes mode 1 to TelDialog and phoneImage
        // passes 0.
        holder.getView(R.id.sendmessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null mobile number shows a toast instead of opening the dialog.
                if (TextUtils.isEmpty(item.mobile)) {
                    CommonUtils.showToast("无手机号码");
                } else {
                    TelDialog.showDialog(context, 1,item.Name, item.mobile);
                }
            }
        });
        holder.getView(R.id.phoneImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(item.mobile)) {
                    CommonUtils.showToast("无手机号码");
                } else {
                    TelDialog.showDialog(context, 0,item.Name, item.mobile);
                }
            }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int TYPE=getItemViewType(position);
        if (1 ==TYPE) {
            view = super.getView(position, convertView, parent);
        } else {
            ViewHolderTitle holderTitle;
            if (convertView == null) {
                holderTitle = new ViewHolderTitle();
                view = mInflater.inflate(R.layout.item_title_list, null);
                holderTitle.time = (TextView) view.findViewById(R.id.time);
                holderTitle.count = (TextView) view.findViewById(R.id.count);
                holderTitle.delete=(TextView)view.findViewById(R.id.delete);
                view.setTag(holderTitle);
            } else {
                view = convertView;
                holderTitle = (ViewHolderTitle) convertView.getTag();
            }
            ToDoEntity model = (ToDoEntity) entitys.get(position);
            holderTitle.time.setText(model.Cdatetime);
            // A count of 0 clears the text so a recycled header does not keep an old count; for
            // example, Num 3 shows (3).
            if (model.Num!=0) {
                holderTitle.count.setText("("+model.Num + ")");
            } else {
                holderTitle.count.setText("");
            }
            // The delete control on the shared title layout is always hidden for to-do headers.
            holderTitle.delete.setVisibility(View.GONE);
        }
        return view;
    }
    private class ViewHolderTitle {
        public TextView time;
        public TextView count;
        public TextView delete;

    }
}
