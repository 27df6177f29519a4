/*
 * Offers three building-type filter options in a checkable list and stores the checked ids as a
 * pipe-joined string through SPUtils under "key_filter_new_todo". initViews binds the views and
 * restores the saved checks into flList, which the adapter, the label and every click handler read
 * and change. Tapping a row toggles its check and refreshes the label. OK saves the ids and pops
 * the fragment, Clear unchecks everything without saving, and the arrow image shows or hides the
 * list.
 */
package com.lanvavio.app.fragment.marktingmanager;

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
import com.lanvavio.app.mode.bean.ProcessFilterBean;
import com.lanvavio.app.util.SPUtils;
import com.lanvavio.app.view.AutoHeightListView;

import java.util.ArrayList;
import java.util.List;

public class TeamAchieveFilterFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private AutoHeightListView lv_filter;
    private Button btn_clear, btn_ok;
    private TextView tv_content;
    /**
     * Row positions in the list view index straight into this list, so its order must match the
     * adapter's.
     */
    private List<ProcessFilterBean> flList=new ArrayList<>();
    private ProcessFilterAdapter flAdapter;
    private ImageView image_yetai;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_process_main_filter;
    }

    @Override
    public void setViews(ViewGroup parent) {

    }

    @Override
    public void initViews(ViewGroup parent) {
        initView();
        setTitle("更多选项");
        // findView must run before initListener and initFilter, which dereference the fields it
        // assigns.
        findView();
        initListener();
        initFilter();
    }

    private void initFilter() {
        // The adapter is created only once, so later calls refill the same adapter.
        if (null == flAdapter) {
            flAdapter=new ProcessFilterAdapter(getActivity());
            lv_filter.setAdapter(flAdapter);
        }
        // Clearing first stops a repeat call from adding the three options twice.
        flList.clear();
        flList.add(new ProcessFilterBean("0","高层",true));
        flList.add(new ProcessFilterBean("1","小高层",true));
        flList.add(new ProcessFilterBean("2","洋房",true));

        String keyIds = (String) SPUtils.get(getActivity(), "key_filter_new_todo", "");
        // With nothing saved, all three options keep their default checked state.
        if(!TextUtils.isEmpty(keyIds)){
            for (int i=0;i<flList.size();i++){
                flList.get(i).setChecked(false);
            }
            // For a saved "0|2|", split yields ["0","2"] because String.split drops trailing empty
            // strings, so ids 0 and 2 are checked and id 1 stays unchecked.
            String[] split = keyIds.split("\\|");
            for (int i=0;i<flList.size();i++){
                for (int j=0;j<split.length;j++){
                    // The empty check skips blank pieces such as the middle of "0||2".
                    if(!TextUtils.isEmpty(split[j])&&split[j].equals(flList.get(i).getId())){
                        flList.get(i).setChecked(true);
                    }
                }
            }
        }
        setText();
        flAdapter.setList(flList);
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                //清除筛选
                tv_content.setText("");
                // Clearing only changes the in-memory checks; the saved value is left as it was
                // until OK is pressed.
                for (int i=0;i<flList.size();i++){
                    flList.get(i).setChecked(false);
                }
                flAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_ok:
                // With the first and third options checked this builds "0|2|", including the
                // trailing pipe, which is the format initFilter parses.
                StringBuffer sb=new StringBuffer();
                for (int i=0;i<flList.size();i++){
                    if(flList.get(i).isChecked()){
                        sb.append(flList.get(i).getId());
                        sb.append("|");
                    }
                }
                // With nothing checked, the method returns early: nothing is saved and the
                // fragment stays open.
                if(sb.length()==0){
                    toast("至少选择一个选项");
                    return;
                }
                SPUtils.put(getActivity(), "key_filter_new_todo",
                        new String(sb));
                FragmentManager.popFragment(getActivity());
                toast(new String(sb));
                break;
            case R.id.image_yetai:
                // The arrow image follows the list state, showing xd_shang while collapsed and
                // xd_xia while expanded.
                if(lv_filter.getVisibility() == View.VISIBLE){
                    lv_filter.setVisibility(View.GONE);
                    image_yetai.setImageResource(R.drawable.xd_shang);
                }else{
                    lv_filter.setVisibility(View.VISIBLE);
                    image_yetai.setImageResource(R.drawable.xd_xia);
                }
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //点击条目选中
        if(flList.get(position).isChecked()){
            flList.get(position).setChecked(false);
        }else{
            flList.get(position).setChecked(true);
        }
        // The beans are changed in place, so the adapter must be notified to redraw the rows.
        flAdapter.notifyDataSetChanged();
        //返回填充
        setText();
    }

    /**
     * Shows the checked names joined by pipes, e.g. "高层|洋房|". With none checked, the label is
     * cleared.
     */
    private void setText() {
        StringBuffer sb=new StringBuffer();
        for (int i=0;i<flList.size();i++){
            if(flList.get(i).isChecked()){
                sb.append(flList.get(i).getName());
                sb.append("|");
            }
        }
        String string=new String(sb);
        if(!TextUtils.isEmpty(string)){
            tv_content.setText(string);
        }else{
            tv_content.setText("");
        }
    }
}
