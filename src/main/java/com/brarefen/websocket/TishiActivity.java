/*
 * Shows a title and body, both picked by the intent's "type" index from two string arrays, and
 * closes when the mSlip view is tapped. onCreate sets the layout before initView so that the
 * findViewById lookups find the inflated views.
 */
package com.brarefen.websocket;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 提示的界面
 */
public class TishiActivity extends Activity {
    private View mSlip;
    private TextView mTitle;
    private TextView mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tishi);
        initView();
    }

    private void initView() {
        mSlip = findViewById(R.id.mSlip);
        mTitle = (TextView) this.findViewById(R.id.mTitle);
        mContent = (TextView) this.findViewById(R.id.mContext);

        // Defaults to 0 when the extra is absent, so the first entry of each array is used.
        int type = this.getIntent().getIntExtra("type", 0);

        final String from = getIntent().getStringExtra("from");
        String[] titlestring = null;
        String[] contextstring = null;
        // Calling equals on the constant means a missing "from" extra does not throw here.
        if ("tishi".equals(from)) {
            titlestring = getResources().getStringArray(R.array.title_tishix);
            contextstring = getResources().getStringArray(R.array.context_tishix);
        }
        mTitle.setText(titlestring[type]);
        mContent.setText(contextstring[type]);

        mSlip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
