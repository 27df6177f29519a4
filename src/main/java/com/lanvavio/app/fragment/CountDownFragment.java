/*
 * Shows a fixed table whose second column displays a clock that moves back one second every
 * second, starting from the time the fragment was created. An Rx interval timer takes 1000 ms off
 * CurentTime on each tick, reformats it into realTime, and calls notifyDataSetChanged.
 * CountTableAdapter then redraws the visible cells from that shared field. The subscription is
 * cancelled in onDestroy so the ticks stop once the fragment is destroyed.
 */
package com.lanvavio.app.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.util.DensityUtils;
import com.lanvavio.app.widget.table.TableFixHeaders;
import com.lanvavio.app.widget.table.adapters.BaseTableAdapter;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CountDownFragment extends BaseFragment {

    private TableFixHeaders table;
    private CountTableAdapter adapter;
    private String realTime;
    private Subscription subscription;
    /**
     * Set when the fragment instance is constructed, in epoch milliseconds; only onNext changes it
     * afterwards.
     */
    private long CurentTime = System.currentTimeMillis();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_count_down;
    }

    @Override
    public void initViews(ViewGroup parentView) {
        initView();
        setTitle("倒计时");
        // Formats the starting time before the first tick so the cells have text if they are drawn
        // before the timer fires.
        realTime = getTime();
        table = (TableFixHeaders) rootView.findViewById(R.id.table);
        if (adapter==null) {
            adapter = new CountTableAdapter();
        }
        table.setAdapter(adapter);
        // An initial delay of 0 makes the first tick come at once, so a clock starting at 10:00:05
        // moves to 10:00:04 right away; observeOn the main thread keeps the adapter updates on the
        // UI thread.
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                // IO线程上执行observable内容
                .subscribeOn(Schedulers.io())
                        // 在主线程处理事件
                .observeOn(AndroidSchedulers.mainThread())
                        // 订阅
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long o) {
                        CurentTime = CurentTime - 1000;
                        realTime = getTime();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private String getTime() {
        // Formats a 24-hour time of day in DateTime's default time zone; the date part is dropped.
        return new DateTime(CurentTime).toString("HH:mm:ss");
    }

    @Override
    public void setViews(ViewGroup parentView) {

    }

    @Override
    public void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
            // Clearing the field lets a repeated onDestroy skip the unsubscribe.
            subscription = null;
        }
        super.onDestroy();
    }

    class CountTableAdapter extends BaseTableAdapter {

        @Override
        public int getRowCount() {
            // Fixed size of 100 rows by 20 columns; every cell shows filler text except those in
            // column 1.
            return 100;
        }

        @Override
        public int getColumnCount() {
            return 20;
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            // Reuses convertView when one is given; with a single view type, any recycled view
            // fits.
            if (convertView == null) {
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_simple_text, parent, false);
            } else {
                view = convertView;
            }

            final TextView textView = (TextView) view.findViewById(R.id.tv_main);
            // Column 1 gets the live clock in white; all other columns get static text in another
            // colour.
            if (column == 1) {
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setText(realTime);
            } else {
                textView.setTextColor(getResources().getColor(R.color.bg_3333));
                textView.setText("测试数据");
            }

            return view;
        }

        @Override
        public int getWidth(int column) {

            // Every cell is 80 dp wide and 40 dp high, converted to pixels on each call.
            return DensityUtils.dp2px(getActivity(), 80);
        }

        @Override
        public int getHeight(int row) {

            return DensityUtils.dp2px(getActivity(), 40);
        }

        @Override
        public int getItemViewType(int row, int column) {

            return 0;
        }

        @Override
        public int getViewTypeCount() {

            return 1;
        }
    }
}
