/*
 * Shows one room's details on a closable screen: onCreate binds the views and builds the number
 * format, then requests room data for the roomguid intent extra. The reply reaches mHandler, which
 * fills the views from the first RoomEntity in the returned list, and price and total appear only
 * when the status extra is "1".
 */
package com.lanvavio.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.umeng.analytics.MobclickAgent;
import com.lanvavio.app.base.BaseActivity;
import com.lanvavio.app.util.L;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity2;
import com.lanvavio.app.mode.RoomEntity;
import com.lanvavio.app.util.CommonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class HouseDetailActivity extends BaseActivity {
    /**
     * Tag placed in arg1 so the handler acts only on this request's reply.
     */
    private static final int GET_DATA = 0x11;
    private TextView projnameTextView;
    private TextView BldnameTextView;
    private TextView huxingTextView;
    private TextView WestTextView;
    private TextView BldAreaTextView;
    private TextView PriceTextView;
    private TextView TotalTextView;
    private ImageView closebtnImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_search_msg);
        findViewByIds();
        getData();
    }

    public void findViewByIds() {
        // The formatter must exist before initViewWithData runs; onCreate calls this method before
        // getData, so it is ready when the reply arrives.
        dff = new DecimalFormat("#,##0.00");
        projnameTextView = (TextView) findViewById(R.id.projname_data);
        BldnameTextView = (TextView) findViewById(R.id.Bldname_data);
        huxingTextView = (TextView) findViewById(R.id.huxing_data);
        WestTextView = (TextView) findViewById(R.id.West_data);
        BldAreaTextView = (TextView) findViewById(R.id.BldArea_data);
        PriceTextView = (TextView) findViewById(R.id.Price_data);
        TotalTextView = (TextView) findViewById(R.id.Total_data);
        closebtnImageView = (ImageView) findViewById(R.id.closebtn);
        closebtnImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    public void initViewWithData(RoomEntity entity) {
        projnameTextView.setText(entity.projname);
        BldnameTextView.setText(entity.Bldname);
        huxingTextView.setText(entity.huxing);
        WestTextView.setText(entity.West);
        BldAreaTextView.setText(entity.BldArea);
        try {
            // Price and total are shown only when the launching intent passed status "1"; any
            // other value, or none, shows "--" for both.
            if ("1".equals(getIntent().getStringExtra("status"))) {
                // Numeric text is formatted with thousands separators and two decimals, e.g.
                // "1234567.5" becomes "1,234,567.50"; text that does not parse is shown unchanged,
                // and an empty value leaves the field as the layout set it.
                if (!TextUtils.isEmpty(entity.Price)) {
                    try {
                        PriceTextView.setText(dff.format(Double.parseDouble(entity.Price)));
                    } catch (Exception e) {
                        PriceTextView.setText(entity.Price);
                    }
                }


                if (!TextUtils.isEmpty(entity.Total)) {
                    try {
                        TotalTextView.setText(dff.format(Double.parseDouble(entity.Total)));
                    } catch (Exception e) {
                        TotalTextView.setText(entity.Total);
                    }
                }
            } else {
                PriceTextView.setText("--");
                TotalTextView.setText("--");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Created in findViewByIds with the two-decimal grouping pattern used for price and total.
     */
    private DecimalFormat dff;

    private void getData() {
        //roomguid
        Message handlerMessage = new Message();
        handlerMessage.arg1 = GET_DATA;
        handlerMessage.setTarget(mHandler);
        // The room key comes from the launching intent's roomguid extra.
        API.getRoomInfo(handlerMessage, getIntent().getStringExtra("roomguid"));
    }

    private Handler mHandler = new Handler() {
        // Overrides dispatchMessage rather than handleMessage, so every message is processed
        // directly here and logged first.
        public void dispatchMessage(Message msg) {
            L.v(TAG, new Object[]{"dispatchMessage", msg.what});
            switch (msg.what) {
                case 1:
                    clearWaiting();
                    // Only the first entry of a non-empty list is shown; an empty list leaves the
                    // views as laid out.
                    if (msg.obj != null && msg.arg1 == GET_DATA) {
                        BaseNetDataEntity2 entity = (BaseNetDataEntity2) msg.obj;
                        ArrayList list = (ArrayList) entity.data;
                        if (!list.isEmpty()) {
                            initViewWithData((RoomEntity) list.get(0));
                        }
                    }
                    break;
                case 2:
                    clearWaiting();
                    break;
                case 3:
                    showWaiting();
                    break;
                // Code 4 also tells the user about a network error, unlike 2, which only clears
                // the waiting indicator.
                case 4:
                    clearWaiting();
                    CommonUtils.showToast(R.string.network_error);
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
