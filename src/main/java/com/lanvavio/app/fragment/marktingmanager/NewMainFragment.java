/*
 * Builds an eight-tile home grid and opens a different screen for each tapped tile. It also asks
 * the server once, at start, whether the user may open the market tile. initViews fills the grid
 * from two parallel arrays and calls requestData, and the handler stores the reply in
 * newMarketRightEntity. onItemClick checks that value before opening position 5. The first tile
 * picks its screen from the group type saved in preferences, and tiles 0 and 5 also send a usage
 * log through requestForLog.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.MainGridAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.fragment.NewBusinessFragment;
import com.lanvavio.app.fragment.NewClientFragment;
import com.lanvavio.app.fragment.NewHomeSourceFragment;
import com.lanvavio.app.fragment.NewMarketFragment;
import com.lanvavio.app.fragment.NewPlanFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.GridInfoBean;
import com.lanvavio.app.mode.bean.NewMarketRightEntity;
import com.lanvavio.app.mode.bean.PostHelper;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @Description：新主页
 */
public class NewMainFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private GridView gv_main;
    /**
     * arg1 tag for the market-right request, checked in the success branch.
     */
    private int REQUEST_DATA = 101;
    /**
     * Stays null until the REQUEST_DATA reply arrives. While it is null, a tap on tile 5 does
     * nothing.
     */
    private NewMarketRightEntity newMarketRightEntity;

    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 显示等待
                case 3: {
                    showWaiting();
                }
                break;
                // 取消等待
                case 4: {
                    clearWaiting();
                }
                break;
                // 请求成功
                case 1: {
                    clearWaiting();
                    if (msg.obj != null)
                    {
                        if (msg.arg1 == REQUEST_DATA) {
                            // Stored unchecked; its IsIn field is read only when tile 5 is tapped.
                            newMarketRightEntity = (NewMarketRightEntity) msg.obj;
                        }
                    }
                }
                break;
                // 请求失败
                case 2: {
                    clearWaiting();
                    String info = "网络请求失败，请重试";
                    if (msg.obj != null && msg.obj instanceof BaseEntity) {
                        BaseEntity result = (BaseEntity) msg.obj;
                        if (!TextUtils.isEmpty(result.error)) {
                            info = result.error;
                        } else {
                            info = result.msg;
                        }
                    }
                    CommonUtils.showToast(info);
                }
                break;
            }
        }

        ;
    };

    @Override
    public void initViews(ViewGroup holder) {
        initBarCodeScanner();
        gv_main = (GridView) rootView.findViewById(R.id.gv_main);
        List<GridInfoBean> items = new ArrayList<>();
        // Icons and labels are parallel arrays: index i of each builds tile i. That index is also
        // the position onItemClick switches on, so the entry at index 5 is the rights-gated tile.
        int[] icons = new int[]{R.drawable.ic_main06, R.drawable.ic_main02, R.drawable.ic_main07, R.drawable.ic_main01, R.drawable.ic_main05, R.drawable.ic_main03, R.drawable.ic_main04, R.drawable.ic_ontheway};
        String[] labels = new String[]{"业绩", "团队", "计划", "房源", "业务", "市场", "客户", "在途"};
        // The bound of 8 matches both arrays. Adding a tile means growing both arrays, raising
        // this bound and adding a case to onItemClick.
        for (int i = 0; i < 8; i++) {
            items.add(new GridInfoBean(icons[i], labels[i]));
        }
        gv_main.setAdapter(new MainGridAdapter(getActivity(), items));
        gv_main.setOnItemClickListener(this);

        // The rights request is sent at start so its answer can arrive before tile 5 is tapped.
        requestData();
    }

    private void requestData() {
        Message msg = new Message();
        msg.arg1 = REQUEST_DATA;
        msg.setTarget(mHandler);
        // Sends the user id read from the brarefenUserid preference.
        API.getHaveMarketRight(msg, PreferencesUtils.getString("brarefenUserid"));
    }

    @Override
    public void setViews(ViewGroup holder) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                Bundle bundle = new Bundle();
                // A missing group type reads as "" and falls through to the default screen.
                String type = PreferencesUtils.getString(getActivity(),"brarefen_group_type","");
                // Passes the tap time as epoch milliseconds in text under KEY_SHOW_TIME.
                bundle.putString("KEY_SHOW_TIME",""+new Date().getTime());
                // Group type picks the achievement screen. Type "3" passes brarefen_project_id, type
                // "2" passes brarefen_group_id and also sets it on PostHelper, and any other type
                // opens TeamAchievementFragment with no bundle.
                if (type.equals("3")) {
                    bundle.putString("key_show_pid",  PreferencesUtils.getString(getActivity(),"brarefen_project_id",""));
                    FragmentManager.addStackFragment(context, getInstance(context, TeamAchievement3Fragment.class.getName(), bundle));
                }
                else if(type.equals("2")) {
                    String pId = PreferencesUtils.getString(getActivity(),"brarefen_group_id","");
                    bundle.putString("key_show_pid", pId);
                    // Only the type "2" branch also sets the id on PostHelper.
                    PostHelper.setProjectId(pId);
                    FragmentManager.addStackFragment(context, getInstance(context, TeamAchievement2Fragment.class.getName(), bundle));
                }
                else {
                    FragmentManager.addStackFragment(context, getInstance(context, TeamAchievementFragment.class.getName()));
                }
                // Logged after whichever achievement screen was pushed.
                requestForLog("业绩");
                break;
            case 1:
                FragmentManager.addStackFragment(context, getInstance(context, NewTeamFragment.class.getName()));
                break;
            case 2:
                FragmentManager.addStackFragment(context, getInstance(context, NewPlanFragment.class.getName()));
                break;
            case 3:
                FragmentManager.addStackFragment(context, getInstance(context, NewHomeSourceFragment.class.getName()));
                break;
            case 4:
                FragmentManager.addStackFragment(context, getInstance(context, NewBusinessFragment.class.getName()));
                break;
            case 5:
                if (newMarketRightEntity == null) {
                    return;
                }
                // Only IsIn equal to "1" opens the market screen. Null, empty or any other value
                // shows a no-permission toast instead.
                if (TextUtils.isEmpty(newMarketRightEntity.IsIn) || !newMarketRightEntity.IsIn.equals("1")) {
                    CommonUtils.showToast("没有查看权限");
                    return;
                }
                FragmentManager.addStackFragment(context, getInstance(context, NewMarketFragment.class.getName()));
                // Logged only when the market screen actually opens.
                requestForLog("数据监测");
                break;
            case 6:
                FragmentManager.addStackFragment(context, getInstance(context, NewClientFragment.class.getName()));
                break;
            case 7:
                FragmentManager.addStackFragment(context, getInstance(context, OnthewayMoneyFragment.class.getName()));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_main;
    }
}
