/*
 * Lists house details in a dialog with a close icon. The view is built in the constructor, but
 * nothing is shown until setData puts an adapter on the list and calls show itself, so callers
 * pass data rather than calling show.
 */
package com.lanvavio.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.HouseInfoDialogAdapter;
import com.lanvavio.app.mode.bean.ShowInfo;

import java.util.List;

public class HouseInfoDialog extends HXBaseDialog implements View.OnClickListener {
    private ImageView iv_close;
    private ListView lv_info;
    private Context context;

    public HouseInfoDialog(Context context) {
        super(context, R.style.SimpleDialog);
        View view = View.inflate(context, R.layout.dialog_house_info, null);
        this.context = context;
        iv_close = view.findViewById(R.id.iv_close);
        lv_info = view.findViewById(R.id.lv_info);
        iv_close.setOnClickListener(this);
        setContentView(view);
    }

    /**
     * Each call replaces the adapter with a new one for the given list.
     */
    public void setData(List<ShowInfo> showInfo) {
        lv_info.setAdapter(new HouseInfoDialogAdapter(context,showInfo));
        show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
