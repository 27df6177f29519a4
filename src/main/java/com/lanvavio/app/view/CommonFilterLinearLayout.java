/*
 * A vertical filter panel that shows a titled list of checkable options in an expandable list and
 * reports the chosen IDs. setFilterData must be called first: it copies the given options,
 * restores ticks from the ID string saved under key_filter_tag, and builds the adapter over that
 * copy. The clear button then unticks every copied option, and the confirm button joins the ticked
 * IDs with "|" for the listener, so both buttons rely on the bean and adapter that setFilterData
 * sets.
 */
package com.lanvavio.app.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.CommonFilterAdapter;
import com.lanvavio.app.mode.bean.CommonFilterBean;
import com.lanvavio.app.mode.bean.CommonFilterEntity;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.SPUtils;
import com.lanvavio.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonFilterLinearLayout extends LinearLayout implements View.OnClickListener {
    private AnimatedExpandableListView el_main;
    private CommonFilterAdapter adapter;
    /**
     * Private copy of the options passed to setFilterData; it is null until then, so both buttons
     * do nothing before the first call.
     */
    private CommonFilterBean bean;

    public CommonFilterLinearLayout(Context context) {
        this(context, null);
    }

    private Context context;

    public CommonFilterLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFilterLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        this.context=context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.layout_filter, this);
        el_main = (AnimatedExpandableListView) findViewById(R.id.el_main);
        // Removes the default expand and collapse arrow from the groups.
        el_main.setGroupIndicator(null);
        findViewById(R.id.clear_btn).setOnClickListener(this);
        findViewById(R.id.ok_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_btn:
                if (bean != null) {
                    List<CommonFilterEntity> dataList = bean.getDataList();
                    if (!ListUtils.isEmpty(dataList)) {
                        for (CommonFilterEntity entity : dataList) {
                            // Checked state is kept as the string "1" or "0", and "0" unticks.
                            entity.setISChecked("0");
                        }
                    }
                    // Redraws the rows so the cleared ticks show at once; this is reached only
                    // after setFilterData, which also sets adapter.
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.ok_btn:
                if(bean==null)return;
                List<CommonFilterEntity> dataList = bean.getDataList();
                if (!ListUtils.isEmpty(dataList)) {
                    StringBuilder sb = new StringBuilder();
                    // Collects ticked IDs, each followed by "|", so ticked IDs 3 and 7 give
                    // "3|7|".
                    for (CommonFilterEntity entity : dataList) {
                        if ("1".equals(entity.getISChecked())) {
                            sb.append(entity.getID());
                            sb.append("|");
                        }
                    }
                    String ids = new String(sb);
                    // With nothing ticked, a short toast is shown and the listener is not called.
                    if (TextUtils.isEmpty(ids)) {
                        ToastUtil.makeShortText(context,"至少选择一个选项");
                        return;
                    }
                    // Drops the trailing separator, so "3|7|" becomes "3|7".
                    if (!TextUtils.isEmpty(ids) && ids.endsWith("|")) {
                        ids = ids.substring(0, ids.length() - 1);
                    }
                    if (listener != null) {
                        listener.onConfirmClick(ids);
                    }
                }
                break;
        }
    }

    public interface OnConfirmClickListener {
        void onConfirmClick(String ids);
    }

    /**
     * Set only by setFilterData and may be null, in which case confirm builds the IDs but reports
     * them to no one.
     */
    private OnConfirmClickListener listener;

    /**
     * bean must not be null, because its list and title are read right away.
     */
    public void setFilterData(CommonFilterBean bean, final OnConfirmClickListener listener) {
        List<CommonFilterEntity> dataList=new ArrayList<>();
        if (!ListUtils.isEmpty(bean.getDataList())){
            for (CommonFilterEntity entity:bean.getDataList()){
                // Each entry is copied, so ticking and clearing in the panel leave the caller's
                // entities untouched.
                CommonFilterEntity newEntity=new CommonFilterEntity(entity.getID(),entity.getName(),entity.getISChecked());
                dataList.add(newEntity);
            }
        }
        this.bean = new CommonFilterBean(dataList,bean.getTitle());
        this.listener = listener;
        /**
         * 将标签重置
         */
        List<CommonFilterEntity> dataList1 = this.bean.getDataList();
        // Saved IDs use the same "|" format that confirm produces; an empty saved string leaves
        // the copied ticks as given.
        String savedIds = (String) SPUtils.get(context, "key_filter_tag", "");
        if (!TextUtils.isEmpty(savedIds) && !ListUtils.isEmpty(dataList1)) {
            String[] split = savedIds.split("\\|");
            // All ticks are reset first, so only IDs in the saved string stay ticked: a saved
            // "3|7" ticks just entries 3 and 7.
            for (CommonFilterEntity entity : dataList1) {
                entity.setISChecked("0");
            }
            for (String id : split) {
                for (CommonFilterEntity entity : dataList1) {
                    // Empty pieces from the split are skipped, and an ID that matches several
                    // entries ticks each of them.
                    if (!TextUtils.isEmpty(id)&&id.equals(entity.getID())) {
                        entity.setISChecked("1");
                    }
                }
            }
        }
        // The adapter is built on each call, so it shows the copy that clear and confirm use.
        adapter = new CommonFilterAdapter(context, this.bean);
        el_main.setAdapter(adapter);
        if(this.bean==null)return;
        // Opens the first group so the options are visible without a tap.
        el_main.expandGroup(0);
    }
}
