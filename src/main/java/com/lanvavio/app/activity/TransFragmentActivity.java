/*
 * Generic host screen that shows one fragment chosen by name. start and startForResult write the
 * name into the caller's Bundle under "fragmentName" and attach that Bundle to the Intent under
 * "parambundle". onCreate unpacks it, asks BaseFragment.getInstance for the fragment, passing the
 * same Bundle as its parameters, and installs it with FragmentManager.setFragment. onResume and
 * onPause report the screen to MobclickAgent analytics.
 */
package com.lanvavio.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarefen.websocket.R;
import com.umeng.analytics.MobclickAgent;
import com.lanvavio.app.base.BaseActivity;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.mode.HuxingListEntity;
import com.lanvavio.app.mode.PriceAndAreaEntity;

import java.util.ArrayList;

public class TransFragmentActivity extends BaseActivity {

    /**
     * Extra key shared by both start helpers and onCreate.
     */
    private static final String BundleName = "parambundle";

    public int red = 0;

    public ArrayList<HuxingListEntity.HuXing> huxingList = new ArrayList<HuxingListEntity.HuXing>();
    public ArrayList<PriceAndAreaEntity> priceList = new ArrayList<PriceAndAreaEntity>();
    public ArrayList<PriceAndAreaEntity> areaList = new ArrayList<PriceAndAreaEntity>();

    /**
     * 启动新的Activity
     *
     * @param context
     * @param bundle
     * @param fgtName
     */
    public static void start(Context context, Bundle bundle, String fgtName) {
        // Writes into the caller's own Bundle, so bundle must be non-null and that object keeps
        // the added "fragmentName" entry.
        bundle.putString("fragmentName", fgtName);
        Intent intent = new Intent(context, TransFragmentActivity.class);
        intent.putExtra(BundleName, bundle);
        context.startActivity(intent);
    }

    /**
     * 拉起新的Activity，并且指定请求编码
     *
     * @param context
     * @param bundle
     * @param fgtName
     */
    public static void startForResult(Context context, Bundle bundle, String fgtName, int resultCode) {

        // context must be a BaseActivity because of the cast below, and the resultCode argument is
        // used as the request code.
        bundle.putString("fragmentName", fgtName);
        Intent intent = new Intent(context, TransFragmentActivity.class);
        intent.putExtra(BundleName, bundle);
        ((BaseActivity) context).startActivityForResult(intent, resultCode);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trans_fragment);

        // Null when the activity was started without these helpers, and getString then throws.
        Bundle fragmentParam = getIntent().getBundleExtra(BundleName);
        BaseFragment fragment = BaseFragment.getInstance(this, fragmentParam.getString("fragmentName"), fragmentParam);
        FragmentManager.setFragment(this, fragment);
    }

    @Override
    public void onResume() {
        // The MobclickAgent call here is paired with the one in onPause.
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }
}
