/*
 * Shows history records in a scrolling list with a close icon, and sizes itself on show to the
 * screen width minus a margin. An up indicator stays visible only while the last row is off
 * screen. This is checked once after the first layout and again each time scrolling stops.
 */
package com.lanvavio.app.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.HistoryDialogAdapter;
import com.lanvavio.app.mode.entity.QueryMoreInfo;
import com.lanvavio.app.util.DensityUtils;

import java.util.List;

public class HistoryDialog extends HXBaseDialog {
    private Context context;
    public HistoryDialog(final Context context, List<QueryMoreInfo> list) {
        super(context,R.style.SimpleDialog);
        this.context=context;
        View view=View.inflate(context,R.layout.dialog_history,null);
        final ListView lv_content=view.findViewById(R.id.lv_content);
        final RelativeLayout iv_up=view.findViewById(R.id.iv_up);
        lv_content.setAdapter(new HistoryDialogAdapter(context, list));
        // Posted so the check runs after the list has been laid out, since before that
        // getLastVisiblePosition has no real value. If all rows fit, for example 3 rows with the
        // last at position 2, the indicator is hidden at once.
        lv_content.post(new Runnable() {
            @Override
            public void run() {
                if(lv_content.getLastVisiblePosition()==lv_content.getCount()-1){
                    iv_up.setVisibility(View.GONE);
                }
            }
        });
        lv_content.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Only the idle state is checked, so the indicator changes once per scroll rather
                // than on every frame.
                if(i== SCROLL_STATE_IDLE){
                    if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                        //已近底部，隐藏。
                        iv_up.setVisibility(View.GONE);
                    } else {
                        iv_up.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HistoryDialog.this.dismiss();
            }
        });
        setContentView(view);
    }

    @Override
    public void show() {
        super.show();
        // The width is set after super.show(); if 70dp converts to 210 px, a 1080 px wide display
        // gives an 870 px dialog.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width=getWindow().getWindowManager().getDefaultDisplay().getWidth() - DensityUtils.dp2px(context, 70);
        getWindow().setAttributes(layoutParams);
    }
}
