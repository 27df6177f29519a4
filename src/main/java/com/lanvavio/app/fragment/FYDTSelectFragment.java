/*
 * Lets the user tick business-type entries fetched from the server and hands the ticked IDs to the
 * next screen. initViews reads the arguments and starts the request. The reply on mHandler fills
 * mListTeTai, restores earlier ticks from the shared Constant.hashMap1 or Constant.hashMap2
 * according to mSelectIndex, and builds the adapter. Row taps toggle each item's ISChecked flag
 * and refresh the summary label. OK copies the items into the matching shared map and opens
 * FYDTInfoFragment in "two" mode or ZJFangyuanFragmentTwo in "one" mode, so ticks carry between
 * visits through those maps and Constant.isHaveSelect.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.FYDTSelectAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.constant.Constant;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.FYDTYeTai;
import com.lanvavio.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;

/*
* 房源动态 --- 业态类型选择
* */
public class FYDTSelectFragment extends BaseFragment implements View.OnClickListener {
    private ListView listview;
    private ImageView image_yetai;
    private Button button_esc, button_ok;
    /**
     * mSelectIndex is "one" or "two" and decides which shared map restores ticks, which map OK
     * writes to and which screen OK opens; dt_name is only filled in "two" mode.
     */
    private String select, mSelectIndex = "one", dt_name = "";
    private int index_company, index_project, index_fenqi;
    private TextView textview_yetai;
    private RelativeLayout rel_yetai;
    /**
     * The request carries this tag in arg1, and the handler accepts a reply only when arg1 matches
     * it.
     */
    private int GETDATA = 289;
    private ArrayList<FYDTYeTai> mListTeTai = new ArrayList<>();
    private FYDTSelectAdapter adapter;
    private String company_id = "", project_id = "", fenqi_id = "";

    @Override
    public void initViews(ViewGroup rootView) {
        initView();
        setTitle("更多选项");
        button_ok = (Button) rootView.findViewById(R.id.btn_yetai_ok);
        button_esc = (Button) rootView.findViewById(R.id.btn_yetai_esc);
        listview = (ListView) rootView.findViewById(R.id.list_yetai);
        image_yetai = (ImageView) rootView.findViewById(R.id.image_yetai);
        textview_yetai = (TextView) rootView.findViewById(R.id.textview_yetai);
        rel_yetai = (RelativeLayout) rootView.findViewById(R.id.rel_yetai);
        // The list starts visible, so the arrow starts as xd_xia; the rel_yetai click swaps it.
        image_yetai.setBackground(getResources().getDrawable(R.drawable.xd_xia));
        button_ok.setOnClickListener(this);
        button_esc.setOnClickListener(this);
        rel_yetai.setOnClickListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Only a flag of exactly "0" becomes "1"; any other value, including null or
                // empty, becomes "0", so a row whose flag was never set stays unchecked on its
                // first tap.
                if (TextUtils.isEmpty(mListTeTai.get(position).ISChecked) == false && mListTeTai.get(position).ISChecked.equals("0")) {
                    mListTeTai.get(position).ISChecked = "1";
                } else {
                    mListTeTai.get(position).ISChecked = "0";
                }
                setText();
                adapter.notifyDataSetChanged();
            }
        });
        // If getArguments() returns null the first call throws, the exception is only logged, and
        // every field keeps its initial value, so mSelectIndex stays "one".
        try {
            select = getArguments().getString("select");
            mSelectIndex = getArguments().getString("SelectIndex");
            company_id = getArguments().getString("company_id");
            project_id = getArguments().getString("project_id");
            fenqi_id = getArguments().getString("fenqi_id");
            index_company = getArguments().getInt("index_company");
            index_project = getArguments().getInt("index_project");
            index_fenqi = getArguments().getInt("index_fenqi");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The name is kept only in "two" mode, where OK forwards it as "dt_name" to
        // FYDTInfoFragment.
        if (mSelectIndex.equals("two")) {
            dt_name = getArguments().getString("name", "");

        }
        // The request is sent last because the handler reads mSelectIndex, which must already hold
        // the argument value.
        getYeTaiData();
    }

    @Override
    public void setViews(ViewGroup rootView) {

    }

    /**
     * Joins the names of checked items with "|": "A|B" for A and B checked. Every item needs a
     * non-null flag.
     */
    private void setText() {
        String text = "";
        if (mListTeTai != null && mListTeTai.size() > 0) {
            for (int i = 0; i < mListTeTai.size(); i++) {
                if (mListTeTai.get(i).ISChecked.equals("1")) {
                    if (TextUtils.isEmpty(text)) {
                        text = text + mListTeTai.get(i).Name;
                    } else {
                        text = text + "|" + mListTeTai.get(i).Name;
                    }
                }
            }
        }
        // When nothing is checked the label is set to an empty string, which clears it.
        textview_yetai.setText(text);
    }

    /**
     * The reply comes back on mHandler with arg1 still set to GETDATA; the handler treats what 1
     * as data, 3 as show waiting and 4 as hide waiting.
     */
    public void getYeTaiData() {
        Message msg = new Message();
        msg.arg1 = GETDATA;
        msg.setTarget(mHandler);
        API.getBProductType(msg);
    }

    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Replies with another tag, or arriving after onDestroy has set mSelectIndex
                    // to null, are skipped, but clearWaiting still runs below.
                    if (msg.obj != null && (msg.arg1 == GETDATA) && mSelectIndex != null) {
                        BaseNetDataEntity data = (BaseNetDataEntity) msg.obj;
                        // The list is emptied before addAll, so a repeated reply replaces the
                        // entries instead of appending duplicates.
                        if (mListTeTai.size() > 0) {
                            mListTeTai.clear();
                        }
                        // The cast is unchecked, so data.Data must hold FYDTYeTai elements or the
                        // failure appears only when an element is read.
                        mListTeTai.addAll((Collection<? extends FYDTYeTai>) data.Data);
                        for (int i = 0; i < mListTeTai.size(); i++) {
                            // "one" mode restores ticks from hashMap1. Other modes read hashMap1
                            // when the last OK came from "one" mode (isHaveSelect true) and
                            // hashMap2 otherwise. An item whose ID is not in the chosen map keeps
                            // the flag sent by the server.
                            if (mSelectIndex.equals("one")) {
                                if (Constant.hashMap1 != null && Constant.hashMap1.size() > 0) {
                                    if (Constant.hashMap1.containsKey(mListTeTai.get(i).ID)) {
                                        if (Constant.hashMap1.get(mListTeTai.get(i).ID).ISChecked.equals("1")) {
                                            mListTeTai.get(i).ISChecked = "1";
                                        } else {
                                            mListTeTai.get(i).ISChecked = "0";
                                        }
                                    }
                                }

                            } else {
                                if (Constant.isHaveSelect) {
                                    if (Constant.hashMap1.containsKey(mListTeTai.get(i).ID)) {
                                        if (Constant.hashMap1.get(mListTeTai.get(i).ID).ISChecked.equals("1")) {
                                            mListTeTai.get(i).ISChecked = "1";
                                        } else {
                                            mListTeTai.get(i).ISChecked = "0";
                                        }
                                    }
                                } else {
                                    if (Constant.hashMap2 != null && Constant.hashMap2.size() > 0) {
                                        if (Constant.hashMap2.containsKey(mListTeTai.get(i).ID)) {
                                            if (Constant.hashMap2.get(mListTeTai.get(i).ID).ISChecked.equals("1")) {
                                                mListTeTai.get(i).ISChecked = "1";
                                            } else {
                                                mListTeTai.get(i).ISChecked = "0";
                                            }
                                        }
                                    }
                                }

                            }
                        }
                        // Both are reset after restoring, so hashMap1's ticks are applied to one
                        // fetch only, while hashMap2 keeps its entries.
                        Constant.isHaveSelect = false;
                        Constant.hashMap1.clear();
                        // A new adapter wraps the same list object, so later row taps change the
                        // list in place and only need notifyDataSetChanged.
                        adapter = new FYDTSelectAdapter(context, mListTeTai);
                        listview.setAdapter(adapter);
                        setText();
                    }
                    clearWaiting();
                    break;
                case 3:
                    showWaiting();
                    break;
                case 4:
                    clearWaiting();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each checked ID is followed by "|", so IDs 5 and 9 give "5|9|" with a trailing separator;
     * the result is empty when nothing is checked. Unlike setText, this uses ID rather than Name.
     */
    public String getSelectString() {
        String text = "";
        for (int i = 0; i < mListTeTai.size(); i++) {
            if (mListTeTai.get(i).ISChecked.equals("1")) {
                text = text + mListTeTai.get(i).ID + "|";
            }
        }
        return text;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yetai_ok:
                // Every item is stored, checked or not, keyed by ID, so unticked states are also
                // remembered; isHaveSelect true lets a later "two" screen restore from hashMap1.
                if (mSelectIndex.endsWith("one")) {
                    for (int i = 0; i < mListTeTai.size(); i++) {
                        Constant.hashMap1.put(mListTeTai.get(i).ID, mListTeTai.get(i));
                    }
                    Constant.isHaveSelect = true;
                }
                if (mSelectIndex.endsWith("two")) {
                    for (int i = 0; i < mListTeTai.size(); i++) {
                        Constant.hashMap2.put(mListTeTai.get(i).ID, mListTeTai.get(i));
                    }
                    Constant.isHaveSelect = false;
                }
                String select = getSelectString();
                // With nothing checked, a toast is shown and no screen opens, but the shared maps
                // have already been updated above.
                if (TextUtils.isEmpty(select) == false) {
                    Bundle bundle = new Bundle();
                    bundle.putString("select", select);
                    bundle.putString("company_id", company_id);
                    bundle.putString("project_id", project_id);
                    bundle.putString("fenqi_id", fenqi_id);
                    bundle.putInt("index_project", index_project);
                    bundle.putInt("index_fenqi", index_fenqi);
                    bundle.putInt("index_company", index_company);
                    // The incoming company, project and fenqi IDs and indexes are passed on
                    // unchanged along with the new select string.
                    if (TextUtils.isEmpty(mSelectIndex) == false && mSelectIndex.endsWith("two")) {
                        bundle.putString("dt_name", dt_name);
                        FragmentManager.addStackFragment(getActivity(), getInstance(context, FYDTInfoFragment.class.getName(), bundle));
                    } else if (TextUtils.isEmpty(mSelectIndex) == false && mSelectIndex.endsWith("one")) {
                        FragmentManager.addStackFragment(getActivity(), getInstance(context, ZJFangyuanFragmentTwo.class.getName(), bundle));
                    }

                } else {
                    ToastUtil.makeShortText(context, "请选择一个类型");
                }
                break;
            case R.id.btn_yetai_esc:
                // Esc clears ticks only in the local list and leaves the shared maps alone. The
                // adapter check covers a tap that comes before the server reply.
                for (int i = 0; i < mListTeTai.size(); i++) {
                    mListTeTai.get(i).ISChecked = "0";
                }
                setText();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.rel_yetai:
                // The click toggles the list: the arrow shows xd_shang while the list is hidden
                // and xd_xia while it is shown.
                if (listview.getVisibility() == View.VISIBLE) {
                    listview.setVisibility(View.GONE);
                    image_yetai.setBackground(getResources().getDrawable(R.drawable.xd_shang));
                } else {
                    listview.setVisibility(View.VISIBLE);
                    image_yetai.setBackground(getResources().getDrawable(R.drawable.xd_xia));
                }
                break;
            case R.id.backlayout:
                FragmentManager.popFragment(getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting this to null makes a reply that arrives late fail the handler's mSelectIndex
        // check.
        mSelectIndex = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fydt_select_fragment;
    }

    @Override
    public boolean onBackPressed() {
        backPageTable();
        // The stack is trimmed by backPageTable before false is returned.
        return false;
    }

    public void backPageTable() {
        // "two" mode passes 3 to clearStackNum, and "one" or any other value passes 2.
        if (mSelectIndex.equals("one")) {
            FragmentManager.clearStackNum(context, 2);
        } else if (mSelectIndex.equals("two")) {
            FragmentManager.clearStackNum(context, 3);
        } else {
            FragmentManager.clearStackNum(context, 2);
        }
    }
}
