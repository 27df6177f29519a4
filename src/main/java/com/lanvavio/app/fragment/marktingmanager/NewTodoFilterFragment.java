/*
 * Lets the user choose which to-do filter options stay active, from a list fetched from the
 * server, and remembers the choice under the preference key "key_filter_new_todo". initViews binds
 * the views, wires the buttons and sends the request. mHandler receives the reply and passes the
 * options to initFilter, which checks them against the saved choice and fills the adapter. Item
 * taps and the clear button change the checked flags on flList. The OK button writes the checked
 * IDs back as a "|"-terminated string and then pops the fragment.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.ProcessFilterAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.FilterBean;
import com.lanvavio.app.mode.bean.ProcessFilterBean;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.SPUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.view.AutoHeightListView;

import java.util.ArrayList;
import java.util.List;

public class NewTodoFilterFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private AutoHeightListView lv_filter;
    private Button btn_clear, btn_ok;
    private TextView tv_content;
    private ImageView image_yetai;
    private ProcessFilterAdapter flAdapter;

    /**
     * Tag put in the request's arg1 so the success branch of mHandler accepts only replies to this
     * request.
     */
    private int REQUEST = 121;
    /**
     * Shared by initFilter, the click handlers and setText; the checked flag on each item is the
     * only record of what is selected.
     */
    private List<ProcessFilterBean> flList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_process_main_filter;
    }

    @Override
    public void setViews(ViewGroup rootView) {
    }

    @Override
    public void initViews(ViewGroup viewGroup) {
        // findView must run before initListener, because initListener sets listeners on the views
        // that findView looks up.
        initView();
        setTitle("更多选项");
        findView();
        initListener();
        requestDatas();
    }

    private void initFilter(List<ProcessFilterBean> list) {
        // The adapter is created once and reused, so a repeated reply only replaces its list.
        if (flAdapter == null) {
            flAdapter = new ProcessFilterAdapter(getActivity());
            lv_filter.setAdapter(flAdapter);
        }
        flList.clear();
        // When nothing has been saved, every option starts checked.
        for (ProcessFilterBean item : list) {
            item.setChecked(true);
            flList.add(item);
        }
        String filter = (String) SPUtils.get(getActivity(), "key_filter_new_todo", "");
        if (!TextUtils.isEmpty(filter)) {
            /*已保存过筛选条件时，只勾选保存的选项*/
            for (int m = 0; m < flList.size(); m++) {
                flList.get(m).setChecked(false);
            }
            // Saved strings end in "|" as written by the OK button, and split drops the trailing
            // empty token, so "a|c|" gives ["a","c"] and only the items with ID a or c end up
            // checked; saved IDs that match no item are ignored.
            String[] filters = filter.split("\\|");
            for (int i = 0; i < flList.size(); i++) {
                for (int j = 0; j < filters.length; j++) {
                    // The empty check skips blank tokens such as the middle one in "a||c".
                    if (!TextUtils.isEmpty(filters[j]) && filters[j].equals(flList.get(i).getID())) {
                        flList.get(i).setChecked(true);
                    }
                }
            }
        }
        setText();
        flAdapter.setList(flList);
        // The item listener is set only here, so list taps are handled only after the options have
        // arrived.
        lv_filter.setOnItemClickListener(this);
    }

    private void initListener() {
        btn_clear.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        image_yetai.setOnClickListener(this);
    }

    private void findView() {
        lv_filter = (AutoHeightListView) rootView.findViewById(R.id.lv_filter);
        btn_clear = (Button) rootView.findViewById(R.id.btn_clear);
        btn_ok = (Button) rootView.findViewById(R.id.btn_ok);
        tv_content = (TextView) rootView.findViewById(R.id.tv_content);
        image_yetai = (ImageView) rootView.findViewById(R.id.image_yetai);
    }

    private void requestDatas() {
        Message message = new Message();
        message.arg1 = REQUEST;
        message.setTarget(mHandler);
        API.getEntityList(message);
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: // 开始请求
                    showWaiting();
                    break;
                case 2: // 请求出错
                    clearWaiting();
                    String toastMsg = "网络请求失败，请重试";
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
                            toastMsg = ((BaseEntity) msg.obj).error;
                        } else {
                            toastMsg = ((BaseEntity) msg.obj).msg;
                        }
                    }
                    CommonUtils.showToast(toastMsg);
                    break;
                case 4: // 请求结束
                    clearWaiting();
                    break;
                case 1: // 请求成功
                    clearWaiting();
                    // Replies with no payload or with another arg1 tag are dropped after the
                    // waiting indicator is cleared.
                    if (msg.obj == null || msg.arg1 != REQUEST) {
                        return;
                    }
                    FilterBean filterBean = (FilterBean) msg.obj;
                    // Only ret "1" counts as success; any other value shows the server's msg
                    // instead.
                    if (filterBean.ret.equals("1")) {
                        initFilter(filterBean.Data);
                    } else {
                        ToastUtil.makeShortText(context, filterBean.msg);
                    }
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // Clearing only unchecks the items in memory; nothing is saved until OK is
                // pressed.
                tv_content.setText("");
                for (int i = 0; i < flList.size(); i++) {
                    flList.get(i).setChecked(false);
                }
                if (flAdapter != null) {
                    flAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_ok:
                // Builds the same "|"-terminated ID string that initFilter parses, e.g. checked
                // IDs 2 and 5 give "2|5|".
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < flList.size(); i++) {
                    if (flList.get(i).isChecked()) {
                        buffer.append(flList.get(i).getID());
                        buffer.append("|");
                    }
                }
                // An empty buffer means no option is checked, so the saved choice stays as it was
                // and the screen stays open.
                if (buffer.length() == 0) {
                    toast("至少选择一个选项");
                } else {
                    SPUtils.put(getActivity(), "key_filter_new_todo", new String(buffer));
                    FragmentManager.popFragment(getActivity());
                }
                break;
            case R.id.image_yetai:
                // Collapses or expands the option list and swaps the arrow icon to match its new
                // state.
                if (lv_filter.getVisibility() == View.VISIBLE) {
                    lv_filter.setVisibility(View.GONE);
                    image_yetai.setImageResource(R.drawable.xd_shang);
                } else {
                    lv_filter.setVisibility(View.VISIBLE);
                    image_yetai.setImageResource(R.drawable.xd_xia);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The click position is used directly as the index into flList, and the label is rebuilt
        // afterwards so that it follows the toggle.
        if (flList.get(i).isChecked()) {
            flList.get(i).setChecked(false);
        } else {
            flList.get(i).setChecked(true);
        }
        flAdapter.notifyDataSetChanged();
        setText();
    }

    /**
     * Shows the checked names joined by "|", such as "A|B|". When nothing is checked the label
     * is cleared.
     */
    private void setText() {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < flList.size(); i++) {
            if (flList.get(i).isChecked()) {
                buffer.append(flList.get(i).getName());
                buffer.append("|");
            }
        }
        String content = new String(buffer);
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
        } else {
            tv_content.setText("");
        }
    }

}
