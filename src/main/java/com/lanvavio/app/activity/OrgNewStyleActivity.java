/*
 * Shows an organization picker as a two-column grid and returns the tapped entry to the caller. A
 * launcher helper packs a serialized organization tree, the currently selected name and two mode
 * values into the intent. onCreate reads them and builds a flat list of title, separator, entry
 * and filler rows from the tree, then hands that list to the grid adapter. Tapping a real entry
 * sets result 10087 with its ID, name and type and finishes. The order in onCreate matters: the
 * extras must be read before the list is built, and the list must exist before the adapter is
 * created.
 */
package com.lanvavio.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.markting.PinnedRecyAdapter;
import com.lanvavio.app.mode.OrgNewStyleBean;
import com.lanvavio.app.mode.bean.MyOrgNewStyleBean;

import java.util.ArrayList;
import java.util.List;

public class OrgNewStyleActivity extends AppCompatActivity {
    LinearLayout containerLayout;
    /**
     * Static reference to the live instance; set in onCreate and cleared in onDestroy only while
     * it still points at this instance.
     */
    private static Context mContext;
    private int pickerMode;

    public static List<OrgNewStyleBean> orgNewStyleBeanList = new ArrayList<OrgNewStyleBean>();
    private OrgNewStyleBean orgNewStyleBean;

    private String secledOrg;
    /**
     * 0 includes each region's group entries and 1 leaves them out; the launcher only sends this
     * extra when it equals 1, so otherwise the default 0 applies.
     */
    private int flagYjOrTdYj = 0;

    /**
     * Row kinds written through setType1: 1 is an entry cell, 2 a section title and 3 the extra
     * row added after each title; the click handler only reacts to 1.
     */
    private static int gridFlag = 1;
    private static int titleFlag = 2;
    private static int binglieFlag = 3;
    /**
     * Marks padding cells through setNullLayoutType; these cells have empty fields, and the click
     * handler ignores them.
     */
    private static int nullFlag = 4;

    /**
     * Color categories through setColorType: 5 for JT and FGS entries, 6 for region groups and 7
     * for region projects.
     */
    private static int colorFlagWhite = 5;
    private static int colorFlagBull = 6;
    private static int colorFlagPink = 7;

    private LinearLayout titlefgsnameLayout;
    private TextView tvtitlename;
    private int myPosition = 0;
    private int myPosition1 = 0;

    private GridLayoutManager gridLayoutManagerManager;
    private RecyclerView recy_pinned;
    private PinnedRecyAdapter pAdapter;
    /**
     * Flat row list built by initData0 and shared with the adapter; click positions index straight
     * into it, so it must keep the adapter's order.
     */
    private List<MyOrgNewStyleBean> mDatas;

    /**
     * Launches from a fragment, adding optional values only when they carry something: the bean
     * when it is non-null, the selected name when it is non-empty, and the flag only when it is 1.
     * The result returns to the fragment with the given request code.
     */
    public static void startForResult(Fragment fragment, int pickerMode, int flagYjOrTdYj, String secledOrg, OrgNewStyleBean orgNewStyleBean, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), OrgNewStyleActivity.class);
        intent.putExtra("pickerMode", pickerMode);
        if (orgNewStyleBean != null)
            intent.putExtra("depDate", orgNewStyleBean);
        if (!TextUtils.isEmpty(secledOrg))
            intent.putExtra("secledOrg", secledOrg);
        if (flagYjOrTdYj == 1)
            intent.putExtra("flagYjOrTdYj", flagYjOrTdYj);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the fragment launcher, but started from an activity, which receives the result.
     */
    public static void startForResult(Activity fragment, int pickerMode, int flagYjOrTdYj, String secledOrg, OrgNewStyleBean orgNewStyleBean, int requestCode) {
        Intent intent = new Intent(fragment, OrgNewStyleActivity.class);
        intent.putExtra("pickerMode", pickerMode);
        if (orgNewStyleBean != null)
            intent.putExtra("depDate", orgNewStyleBean);
        if (!TextUtils.isEmpty(secledOrg))
            intent.putExtra("secledOrg", secledOrg);
        if (flagYjOrTdYj == 1)
            intent.putExtra("flagYjOrTdYj", flagYjOrTdYj);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_org);
        // initBundle must come before initData0, which dereferences the bean without a null check,
        // so callers have to pass a non-null bean.
        initBundle();
        initActionBar();

        initData0();
        initControls();
    }

    private void initBundle() {
        // Defaults to SINGLE's number, 1, when the extra is absent.
        pickerMode = getIntent().getIntExtra("pickerMode", OrgNewStyleActivity.MODE.SINGLE.toNumber());
        orgNewStyleBean = (OrgNewStyleBean) getIntent().getSerializableExtra("depDate");
        secledOrg = getIntent().getStringExtra("secledOrg");
        flagYjOrTdYj = getIntent().getIntExtra("flagYjOrTdYj", 0);
    }

    protected Toolbar toolbar;
    protected TextView barTitle;

    public void initActionBar() {
        toolbar = (Toolbar) findViewById(R.id.base_toolbar_org);
        barTitle = (TextView) findViewById(R.id.bar_title_org);
        setSupportActionBar(toolbar);
        // Clearing the default title leaves only the custom title view visible in the toolbar.
        getSupportActionBar().setTitle("");
        setBarTitle("组织信息");
        setBarBack(true);
    }

    public void setBarTitle(String title) {
        barTitle.setText(title);
    }

    public void setBarBack(boolean backble) {
        if (backble) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Picker modes, stored in the intent as integers: SINGLE is 1 and ROUND is 2.
     */
    public enum MODE {
        SINGLE(1),
        ROUND(2);
        private int iNum = 0;

        MODE(int iNum) {
            this.iNum = iNum;
        }

        public int toNumber() {
            return iNum;
        }
    }

    /**
     * Flattens the tree into mDatas in a fixed order. First come the JT entries, then an FGS
     * title, a separator and the FGS entries. Each XMQY region follows with a title, a separator,
     * its groups (only when flagYjOrTdYj is 0) and its projects. An entry is pre-checked when its
     * Name equals secledOrg; a null secledOrg checks none, and duplicate names are all checked.
     */
    private void initData0() {
        mDatas = new ArrayList<MyOrgNewStyleBean>();
        if (orgNewStyleBean.JT.size() > 0) {
            for (int i = 0; i < orgNewStyleBean.JT.size(); i++) {
                MyOrgNewStyleBean orgNewStyleBea = new MyOrgNewStyleBean();
                orgNewStyleBea.setTitle("分公司sfsf");
                orgNewStyleBea.setID(orgNewStyleBean.JT.get(i).ID);
                orgNewStyleBea.setName(orgNewStyleBean.JT.get(i).Name);
                orgNewStyleBea.setType(orgNewStyleBean.JT.get(i).Type);
                orgNewStyleBea.setType1(gridFlag);
                orgNewStyleBea.setColorType(colorFlagWhite);
                orgNewStyleBea.setSordid(1);
                if (orgNewStyleBean.JT.get(i).Name.equals(secledOrg)) {
                    orgNewStyleBea.setBeforeCheckde(true);
                } else {
                    orgNewStyleBea.setBeforeCheckde(false);
                }
                mDatas.add(orgNewStyleBea);
            }

            // An odd-sized group gets one empty filler cell so its cell count is even; for
            // example, 3 JT entries become 4 cells, which is 2 rows of the grid.
            if (orgNewStyleBean.JT.size() % 2 != 0) {
                MyOrgNewStyleBean orgNewStyleBea = new MyOrgNewStyleBean();
                orgNewStyleBea.setTitle("");
                orgNewStyleBea.setID("");
                orgNewStyleBea.setName("");
                orgNewStyleBea.setType("");
                orgNewStyleBea.setType1(gridFlag);
                orgNewStyleBea.setNullLayoutType(nullFlag);
                orgNewStyleBea.setColorType(colorFlagWhite);
                orgNewStyleBea.setSordid(1);
                orgNewStyleBea.setBeforeCheckde(false);
                mDatas.add(orgNewStyleBea);

            }
        }

        // The FGS section gets its own title row and separator row, both with sort id 1, before
        // its entries.
        if (orgNewStyleBean.FGS.size() > 0) {

            MyOrgNewStyleBean orgNewStyleBea00 = new MyOrgNewStyleBean();
            orgNewStyleBea00.setTitle("分公司");
            orgNewStyleBea00.setID("");
            orgNewStyleBea00.setName("");
            orgNewStyleBea00.setType("");
            orgNewStyleBea00.setType1(titleFlag);
            orgNewStyleBea00.setSordid(1);
            orgNewStyleBea00.setBeforeCheckde(false);
            mDatas.add(orgNewStyleBea00);

            MyOrgNewStyleBean orgNewStyleBea1 = new MyOrgNewStyleBean();
            orgNewStyleBea1.setTitle("");
            orgNewStyleBea1.setID("");
            orgNewStyleBea1.setName("");
            orgNewStyleBea1.setType("");
            orgNewStyleBea1.setType1(binglieFlag);
            orgNewStyleBea1.setSordid(1);
            orgNewStyleBea1.setBeforeCheckde(false);
            mDatas.add(orgNewStyleBea1);
            myPosition = orgNewStyleBean.FGS.size() + 1;

            for (int i = 0; i < orgNewStyleBean.FGS.size(); i++) {
                MyOrgNewStyleBean orgNewStyleBea = new MyOrgNewStyleBean();
                orgNewStyleBea.setTitle("分公司sfsf");
                orgNewStyleBea.setID(orgNewStyleBean.FGS.get(i).ID);
                orgNewStyleBea.setName(orgNewStyleBean.FGS.get(i).Name);
                orgNewStyleBea.setType(orgNewStyleBean.FGS.get(i).Type);
                orgNewStyleBea.setType1(gridFlag);
                orgNewStyleBea.setColorType(colorFlagWhite);
                orgNewStyleBea.setSordid(1);
                if (orgNewStyleBean.FGS.get(i).Name.equals(secledOrg)) {
                    orgNewStyleBea.setBeforeCheckde(true);
                } else {
                    orgNewStyleBea.setBeforeCheckde(false);
                }
                mDatas.add(orgNewStyleBea);
            }
            if (orgNewStyleBean.FGS.size() % 2 != 0) {
                MyOrgNewStyleBean orgNewStyleBea = new MyOrgNewStyleBean();
                orgNewStyleBea.setTitle("");
                orgNewStyleBea.setID("");
                orgNewStyleBea.setName("");
                orgNewStyleBea.setType("");
                orgNewStyleBea.setType1(gridFlag);
                orgNewStyleBea.setNullLayoutType(nullFlag);
                orgNewStyleBea.setColorType(colorFlagWhite);
                orgNewStyleBea.setSordid(1);
                orgNewStyleBea.setBeforeCheckde(false);
                mDatas.add(orgNewStyleBea);
            }

        }

        // Each region gets sort id i + 2, so the first region is 2 while all earlier rows are 1;
        // the region's Name becomes its title text.
        if (orgNewStyleBean.XMQY.size() > 0) {
            for (int i = 0; i < orgNewStyleBean.XMQY.size(); i++) {
                myPosition1 = myPosition1 + myPosition + orgNewStyleBean.XMQY.get(i).GroupList.size() + orgNewStyleBean.XMQY.get(i).ProList.size() + 1;
                myPosition = 0;
                MyOrgNewStyleBean orgNewStyleBea = new MyOrgNewStyleBean();
                orgNewStyleBea.setTitle(orgNewStyleBean.XMQY.get(i).Name);
                orgNewStyleBea.setID("");
                orgNewStyleBea.setName("");
                orgNewStyleBea.setType("");
                orgNewStyleBea.setType1(titleFlag);
                orgNewStyleBea.setSordid(i + 2);
                orgNewStyleBea.setBeforeCheckde(false);
                mDatas.add(orgNewStyleBea);

                MyOrgNewStyleBean orgNewStyleBea1 = new MyOrgNewStyleBean();
                orgNewStyleBea1.setTitle("");
                orgNewStyleBea1.setID("");
                orgNewStyleBea1.setName("");
                orgNewStyleBea1.setType("");
                orgNewStyleBea1.setType1(binglieFlag);
                orgNewStyleBea1.setSordid(i + 2);
                orgNewStyleBea.setBeforeCheckde(false);
                mDatas.add(orgNewStyleBea1);

                // When flagYjOrTdYj is 1, the group entries and their filler are skipped entirely.
                if (flagYjOrTdYj == 0 && orgNewStyleBean.XMQY.get(i).GroupList.size() > 0) {

                    for (int m = 0; m < orgNewStyleBean.XMQY.get(i).GroupList.size(); m++) {

                        MyOrgNewStyleBean orgNewStyleBea2 = new MyOrgNewStyleBean();
                        orgNewStyleBea2.setTitle("一分公司");
                        orgNewStyleBea2.setID(orgNewStyleBean.XMQY.get(i).GroupList.get(m).ID);
                        orgNewStyleBea2.setName(orgNewStyleBean.XMQY.get(i).GroupList.get(m).Name);
                        orgNewStyleBea2.setType(orgNewStyleBean.XMQY.get(i).GroupList.get(m).Type);
                        orgNewStyleBea2.setType1(gridFlag);
                        orgNewStyleBea2.setColorType(colorFlagBull);
                        orgNewStyleBea2.setSordid(i + 2);
                        if (orgNewStyleBean.XMQY.get(i).GroupList.get(m).Name.equals(secledOrg)) {
                            orgNewStyleBea2.setBeforeCheckde(true);
                        } else {
                            orgNewStyleBea2.setBeforeCheckde(false);
                        }
                        mDatas.add(orgNewStyleBea2);

                    }
                    if (orgNewStyleBean.XMQY.get(i).GroupList.size() % 2 != 0) {
                        MyOrgNewStyleBean orgNewStyleBea2 = new MyOrgNewStyleBean();
                        orgNewStyleBea2.setTitle("");
                        orgNewStyleBea2.setID("");
                        orgNewStyleBea2.setName("");
                        orgNewStyleBea2.setType("");
                        orgNewStyleBea2.setType1(gridFlag);
                        orgNewStyleBea2.setNullLayoutType(nullFlag);
                        orgNewStyleBea2.setColorType(colorFlagBull);
                        orgNewStyleBea2.setSordid(i + 2);
                        orgNewStyleBea2.setBeforeCheckde(false);
                        mDatas.add(orgNewStyleBea2);
                    }
                }
                if (orgNewStyleBean.XMQY.get(i).ProList.size() > 0) {
                    for (int m = 0; m < orgNewStyleBean.XMQY.get(i).ProList.size(); m++) {
                        MyOrgNewStyleBean orgNewStyleBea2 = new MyOrgNewStyleBean();
                        orgNewStyleBea2.setTitle("一分公司");
                        orgNewStyleBea2.setID(orgNewStyleBean.XMQY.get(i).ProList.get(m).ID);
                        orgNewStyleBea2.setName(orgNewStyleBean.XMQY.get(i).ProList.get(m).Name);
                        orgNewStyleBea2.setType(orgNewStyleBean.XMQY.get(i).ProList.get(m).Type);
                        orgNewStyleBea2.setType1(gridFlag);
                        orgNewStyleBea2.setColorType(colorFlagPink);
                        orgNewStyleBea2.setSordid(i + 2);
                        if (orgNewStyleBean.XMQY.get(i).ProList.get(m).Name.equals(secledOrg)) {
                            orgNewStyleBea2.setBeforeCheckde(true);
                        } else {
                            orgNewStyleBea2.setBeforeCheckde(false);
                        }
                        mDatas.add(orgNewStyleBea2);
                    }
                    // Projects are padded apart from groups, so a region with 3 groups and 1
                    // project adds 4 + 2 = 6 cells.
                    if (orgNewStyleBean.XMQY.get(i).ProList.size() % 2 != 0) {
                        MyOrgNewStyleBean orgNewStyleBea2 = new MyOrgNewStyleBean();
                        orgNewStyleBea2.setTitle("");
                        orgNewStyleBea2.setID("");
                        orgNewStyleBea2.setName("");
                        orgNewStyleBea2.setType("");
                        orgNewStyleBea2.setType1(gridFlag);
                        orgNewStyleBea2.setNullLayoutType(nullFlag);
                        orgNewStyleBea2.setColorType(colorFlagPink);
                        orgNewStyleBea2.setSordid(i + 2);
                        orgNewStyleBea2.setBeforeCheckde(false);
                        mDatas.add(orgNewStyleBea2);
                    }
                }
            }
        }

    }

    private void initControls() {
        recy_pinned = (RecyclerView) findViewById(R.id.recycler_pinned);

        // Two columns per row, matching the even padding done in initData0.
        gridLayoutManagerManager = new GridLayoutManager(this, 2);
        // 为RecyclerView添加管理器这里使用的是GridLayoutManager，一行有两列数据，这一部分要写在添加适配器之前
        recy_pinned.setLayoutManager(gridLayoutManagerManager);
        pAdapter = new PinnedRecyAdapter(mDatas, this);
        recy_pinned.setAdapter(pAdapter);
        pAdapter.setOnItemClickLitener(new PinnedRecyAdapter.OnItemClickLitener() {
            @Override
            public void OnItemClick(View view, int position, int flag) {
                // Only real entry cells return a result; tapping a title, separator or filler does
                // nothing.
                if (flag == gridFlag && mDatas.get(position).getNullLayoutType() != nullFlag) {
                    String id = mDatas.get(position).getID();
                    String name = mDatas.get(position).getName();
                    String type = mDatas.get(position).getType();
                    Intent intent = new Intent();
                    intent.putExtra("resultDateforId", id);
                    intent.putExtra("resultDateforName", name);
                    intent.putExtra("resultDateforType", type);
                    // Result code 10087, with keys resultDateforId, resultDateforName and
                    // resultDateforType; callers check for this code.
                    OrgNewStyleActivity.this.setResult(10087, intent);
                    OrgNewStyleActivity.this.finish();
                }
            }

            @Override
            public void OnItemLongClick(View view, int position) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Clearing only while the field still holds this instance avoids wiping a reference set by
        // a newer instance created before this one is destroyed.
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in initActionBar closes without a result, so the caller gets
            // the canceled default.
            case android.R.id.home: {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

}
