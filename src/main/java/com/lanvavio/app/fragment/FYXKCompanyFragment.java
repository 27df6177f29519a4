/*
 * Shows a list of companies returned by the server; tapping a row opens FYXKProjectFragment with
 * that row's company ID. initViews finds the views and shows or hides a label according to the
 * stored "ATTRIBUTE" preference. setViews then sends the request, and mHandler builds the adapter
 * when ret is "1" or shows the server's msg otherwise.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.FYXKCompanyAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.FYXKCompany;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.ToastUtil;

/**
 * 房源 最初布局
 */

public class FYXKCompanyFragment extends BaseFragment {

    private TextView tv_xiaokong_ishow;
    private ListView listView;
    private FYXKCompanyAdapter adapter;
    private FYXKCompany fyxkCompany;
    private String attribute;

    /**
     * Tags the request in arg1 so the handler only accepts replies that carry it.
     */
    private int GETDATA = 289;

    @Override
    public void initViews(ViewGroup group) {
        initView();
        setTitle(getResources().getString(R.string.fyxk_textview));
        listView = (ListView) rootView.findViewById(R.id.fyxk_list);
        rootView.findViewById(R.id.fyxk_title).setVisibility(View.GONE);
        tv_xiaokong_ishow = (TextView) rootView.findViewById(R.id.tv_xiaokong_ishow);
        attribute = PreferencesUtils.getString("ATTRIBUTE");
        // Only a stored value of "1" shows the label.
        if (attribute.equals("1")) {
            tv_xiaokong_ishow.setVisibility(View.VISIBLE);
        } else {
            tv_xiaokong_ishow.setVisibility(View.GONE);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 does nothing. Other rows read fyxkCompany.getData() at the same index, so
                // the data index must match the row position, and fyxkCompany is set only once a
                // reply has arrived.
                if (position == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("company_id", fyxkCompany.getData().get(position).getID());
                FragmentManager.addStackFragment(getActivity(), getInstance(context, FYXKProjectFragment.class.getName(), bundle));
            }
        });
    }

    @Override
    public void setViews(ViewGroup rootView) {
        // The request goes out in setViews, after initViews has assigned listView, because the
        // reply writes its adapter there.
        sendData();
    }

    public void sendData() {
        Message msg = new Message();
        msg.arg1 = GETDATA;
        msg.setTarget(mHandler);
        // The user ID is read from preferences under "brarefenUserid".
        API.getFGSHouseInfo(msg, PreferencesUtils.getString("brarefenUserid"));

    }

    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Waiting is cleared before the checks, so the indicator also hides when the
                    // reply is ignored.
                    clearWaiting();
                    if (msg.obj != null && (msg.arg1 == GETDATA)) {
                        fyxkCompany = (FYXKCompany) msg.obj;
                        // ret "1" means the list is usable. Otherwise msg is shown, and the + ""
                        // turns a null msg into the text "null".
                        if (fyxkCompany.ret.equals("1")) {
                            adapter = new FYXKCompanyAdapter(context, fyxkCompany);
                            listView.setAdapter(adapter);
                        } else {
                            ToastUtil.makeShortText(context, fyxkCompany.msg + "");
                        }
                    }
                    break;
                // A what of 2 only hides the waiting indicator.
                case 2:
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

    @Override
    public int getLayoutId() {
        return R.layout.fyxk_fengongsi_fragment;
    }

}
