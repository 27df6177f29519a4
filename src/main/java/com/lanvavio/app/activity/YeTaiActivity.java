/*
 * Shows a two-column grid of entries from a YeTaiBean, lets the user pick one, and returns the
 * pick to the caller. Callers launch it through either startForResult overload, which packs a
 * picker mode, an optional bean and an optional flag into the Intent. onCreate reads those extras,
 * sets up the toolbar, flattens the bean's Data1 and Data2 lists into mDatas with header, spacer
 * and padding rows, and binds that list to PinnedRecyForYeTaiAdapter. Tapping a non-placeholder
 * grid cell sets result code 10088 and finishes; the toolbar home button finishes without setting
 * a result.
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
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.markting.PinnedRecyForYeTaiAdapter;
import com.lanvavio.app.mode.OrgNewStyleBean;
import com.lanvavio.app.mode.bean.MyYeTaiBean;
import com.lanvavio.app.mode.bean.YeTaiBean;

import java.util.ArrayList;
import java.util.List;

public class YeTaiActivity extends AppCompatActivity {
    LinearLayout containerLayout;
    private RecyclerView recy_pinned;
    private TextView tvtitlename;
    private LinearLayout titlefgsnameLayout;
    /**
     * Assigned in onCreate and cleared in onDestroy only while it still points at the instance
     * being destroyed, so a newer instance's reference is not wiped.
     */
    private static Context mContext;
    private YeTaiBean yeTaiBean;
    private int pickerMode;
    public static List<OrgNewStyleBean> orgNewStyleBeanList = new ArrayList<OrgNewStyleBean>();
    /**
     * Row-kind codes stored on each MyYeTaiBean through setType1, setNullLayoutType and
     * setColorType. Clicks are handled only for gridFlag rows, and a nullFlag mark turns a row
     * into a placeholder that ignores taps.
     */
    private static int gridFlag = 0X001;
    private static int titleFlag = 0X002;
    private static int binglieFlag = 0X003;
    private static int nullFlag = 0X004;
    private static int colorFlagWhite = 0X005;
    private static int colorFlagBull = 0X006;
    private static int colorFlagPink = 0X007;

    private int myPosition = 0;
    private int myPosition1 = 0;
   private  PinnedRecyForYeTaiAdapter pAdapter;

    /**
     * Filled from the "flagYjOrTdYj" extra. The launchers store that extra only when flag1 is 1,
     * so any other flag1 (for example 2) reaches this activity as the default 0.
     */
    private int flagYjOrTdYj = 0;//为0时列出Data2的条目
    /**
     * toNumber exposes the int carried in the "pickerMode" extra; SINGLE's 1 is the fallback when
     * the extra is absent.
     */
    public enum MODE {
        SINGLE(1),
        ROUND(2)
        ;
        private int iNum = 0;

        MODE(int iNum) {
            this.iNum = iNum;
        }

        public int toNumber() {
            return iNum;
        }
    }
    /**
     * 导航标题
     */
    protected TextView barTitle;
    protected Toolbar toolbar;

    /**
     * 从Fragment中启动
     *
     */
    public static void startForResult(Fragment fragment, int pickerMode, int flag1,YeTaiBean yeTaiBean1, int requestCode) {

        // Uses the fragment's own startActivityForResult, so Android delivers the result to that
        // fragment's onActivityResult rather than to its host activity's.
        Intent start = new Intent(fragment.getContext(), YeTaiActivity.class);
        start.putExtra("pickerMode", pickerMode);
        // Stored under the key "depDate" and read back by initBundle with getSerializableExtra and
        // a cast to YeTaiBean.
        if (yeTaiBean1 != null) {
            start.putExtra("depDate", yeTaiBean1);
        }
        // Only the value 1 is forwarded; every other flag1 leaves the Data2 items listed.
        if(flag1==1){
            start.putExtra("flagYjOrTdYj",flag1);
        }
        fragment.startActivityForResult(start, requestCode);
    }

    /**
     * 从Activity中启动
     *
     */
    public static void startForResult(Activity activity, int pickerMode,int flag1,YeTaiBean yeTaiBean1, int requestCode) {
        // Same extras as the Fragment overload, with the result delivered to the launching
        // activity.
        Intent start = new Intent(activity, YeTaiActivity.class);
        start.putExtra("pickerMode", pickerMode);
        if (yeTaiBean1 != null) {
            start.putExtra("depDate", yeTaiBean1);
        }
        if(flag1==1){
            start.putExtra("flagYjOrTdYj",flag1);
        }
        activity.startActivityForResult(start, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_org);
        // Order matters: initBundle must fill yeTaiBean and flagYjOrTdYj before initData0 reads
        // them, and mDatas must exist before initControls hands it to the adapter.
        initBundle();
        initActionBar();
        initData0();
        initControls();
    }
    private void initBundle() {
        pickerMode = getIntent().getIntExtra("pickerMode", MODE.SINGLE.toNumber());
        yeTaiBean = (YeTaiBean) getIntent().getSerializableExtra("depDate");
        flagYjOrTdYj = getIntent().getIntExtra("flagYjOrTdYj",0);
    }
    public void initActionBar(){
        toolbar = (Toolbar) findViewById(R.id.base_toolbar_org);
        barTitle = (TextView) findViewById(R.id.bar_title_org);
        setSupportActionBar(toolbar);
        // Blanks the toolbar's default title so that only the text set in barTitle shows.
        getSupportActionBar().setTitle("");
        setBarTitle("业态");
        setBarBack(true);
    }
    public void setBarTitle(String title){
        barTitle.setText(title);
    }
    public void setBarBack(boolean isBack){
        if(isBack){

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }else{
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }
    //初始化数据列表
    private  List<MyYeTaiBean> mDatas;
    /**
     * Builds each non-empty section as a title row (titleFlag), a spacer row (binglieFlag with
     * nullFlag), one gridFlag cell per item, then one blank cell if the item count is odd.
     * Example: Data1 with 3 items gives title, spacer, 3 cells and 1 pad, which is 6 rows.
     */
    private void initData0() {
        mDatas=new ArrayList<>();
        // Data1 rows are unchecked, use sordid 1, and use BuildType "0" on every row that does not
        // come from an item.
        if(yeTaiBean.Data1.size()>0) {
            MyYeTaiBean myYeTaiBean = new MyYeTaiBean();
            myYeTaiBean.setTitle("住商办类全选");
            myYeTaiBean.setID("");
            myYeTaiBean.setName("");
            myYeTaiBean.setType("");
            myYeTaiBean.setType1(titleFlag);
            myYeTaiBean.setSordid(1);
            myYeTaiBean.setBeforeCheckde(false);
            myYeTaiBean.setFlag("");
            myYeTaiBean.setCheckBoxCheckde(false);
            myYeTaiBean.setBuildType("0");
            mDatas.add(myYeTaiBean);
            MyYeTaiBean myOrgTitle11 = new MyYeTaiBean();
            myOrgTitle11.setTitle("");
            myOrgTitle11.setID("");
            myOrgTitle11.setName("");
            myOrgTitle11.setType("");
            myOrgTitle11.setType1(binglieFlag);
            myOrgTitle11.setNullLayoutType(nullFlag);
            myOrgTitle11.setSordid(1);
            myOrgTitle11.setBeforeCheckde(false);
            myOrgTitle11.setCheckBoxCheckde(false);
            myOrgTitle11.setBuildType("0");
            myOrgTitle11.setFlag("");
            mDatas.add(myOrgTitle11);
            for (int i = 0; i < yeTaiBean.Data1.size(); i++) {
                MyYeTaiBean myOrg111 = new MyYeTaiBean();
                myOrg111.setTitle("分公司sfsf");
                myOrg111.setID(yeTaiBean.Data1.get(i).ID);
                myOrg111.setName(yeTaiBean.Data1.get(i).Name);
                myOrg111.setType(yeTaiBean.Data1.get(i).BuildType);
                myOrg111.setBuildType(yeTaiBean.Data1.get(i).BuildType);
                myOrg111.setType1(gridFlag);
                myOrg111.setColorType(colorFlagWhite);
                myOrg111.setSordid(1);
                myOrg111.setCheckBoxCheckde(false);
                myOrg111.setFlag("全选1");
                mDatas.add(myOrg111);
            }
            // Brings the section's cell count up to an even number to match the two columns, so a
            // single leftover item does not share a grid row with the next section.
            if (yeTaiBean.Data1.size() % 2 != 0) {
                MyYeTaiBean myYeTaiBean1 = new MyYeTaiBean();
                myYeTaiBean1.setTitle("");
                myYeTaiBean1.setID("");
                myYeTaiBean1.setName("");
                myYeTaiBean1.setType("");
                myYeTaiBean1.setType1(gridFlag);
                myYeTaiBean1.setNullLayoutType(nullFlag);
                myYeTaiBean1.setColorType(colorFlagWhite);
                myYeTaiBean1.setBuildType("");
                myYeTaiBean1.setSordid(1);
                myYeTaiBean1.setBeforeCheckde(false);
                myYeTaiBean1.setBuildType("0");
                myYeTaiBean1.setFlag("");
                mDatas.add(myYeTaiBean1);
            }
        }
        // Unlike Data1, the Data2 header and spacer start with their checkbox set and use
        // BuildType "3".
        if(yeTaiBean.Data2.size()>0) {

            MyYeTaiBean myOrgTitle = new MyYeTaiBean();
            myOrgTitle.setTitle("车位地下室类全选");
            myOrgTitle.setID("");
            myOrgTitle.setName("");
            myOrgTitle.setType("");
            myOrgTitle.setType1(titleFlag);
            myOrgTitle.setSordid(2);
            myOrgTitle.setBeforeCheckde(false);

            myOrgTitle.setCheckBoxCheckde(true);
            myOrgTitle.setBuildType("3");
            myOrgTitle.setFlag("");
            mDatas.add(myOrgTitle);


            MyYeTaiBean myOrgTitle1 = new MyYeTaiBean();
            myOrgTitle1.setTitle("");
            myOrgTitle1.setID("");
            myOrgTitle1.setName("");
            myOrgTitle1.setType("");
            myOrgTitle1.setType1(binglieFlag);
            myOrgTitle1.setNullLayoutType(nullFlag);
            myOrgTitle1.setSordid(2);
            myOrgTitle1.setBeforeCheckde(false);
            myOrgTitle1.setFlag("");
            myOrgTitle1.setCheckBoxCheckde(true);
            myOrgTitle1.setBuildType("3");
            mDatas.add(myOrgTitle1);

            // With any flag value other than 0, the Data2 section shows only its header and spacer
            // rows.
            if (flagYjOrTdYj == 0&&yeTaiBean.Data2.size()>0) {

                for (int i = 0; i < yeTaiBean.Data2.size(); i++) {
                    MyYeTaiBean myOrg = new MyYeTaiBean();
                    myOrg.setTitle("一分公司");
                    myOrg.setID(yeTaiBean.Data2.get(i).ID);
                    myOrg.setName(yeTaiBean.Data2.get(i).Name);
                    myOrg.setType(yeTaiBean.Data2.get(i).BuildType);
                    myOrg.setType1(gridFlag);
                    myOrg.setColorType(colorFlagBull);
                    // sordid runs from 2 upward here (2, 3, 4 for three items), whereas every
                    // Data1 item gets 1.
                    myOrg.setSordid(i + 2);
                    myOrg.setCheckBoxCheckde(true);
                    myOrg.setBuildType(yeTaiBean.Data2.get(i).BuildType);
                    myOrg.setFlag("全选2");
                    mDatas.add(myOrg);
                }
                if (yeTaiBean.Data2.size() % 2 != 0) {
                    MyYeTaiBean myYeTaiBean1 = new MyYeTaiBean();
                    myYeTaiBean1.setTitle("");
                    myYeTaiBean1.setID("");
                    myYeTaiBean1.setName("");
                    myYeTaiBean1.setType("");
                    myYeTaiBean1.setType1(gridFlag);
                    myYeTaiBean1.setNullLayoutType(nullFlag);
                    myYeTaiBean1.setColorType(colorFlagBull);
                    myYeTaiBean1.setSordid(2);
                    myYeTaiBean1.setBeforeCheckde(false);
                    myYeTaiBean1.setBuildType("3");
                    myYeTaiBean1.setFlag("");
                    mDatas.add(myYeTaiBean1);
                }

            }
        }


    }

    private GridLayoutManager gridLayoutManagerManager;
    private  void initControls(){
        recy_pinned = (RecyclerView)findViewById(R.id.recycler_pinned);
        // The span count of 2 is what the odd-count padding in initData0 is sized for.
        gridLayoutManagerManager = new GridLayoutManager(YeTaiActivity.this, 2);
        recy_pinned.setLayoutManager(gridLayoutManagerManager);
          pAdapter = new PinnedRecyForYeTaiAdapter(mDatas, YeTaiActivity.this);
        recy_pinned.setAdapter(pAdapter);
        pAdapter.setOnItemClickLitener(new PinnedRecyForYeTaiAdapter.OnItemClickLitener() {
            @Override
            public void OnItemClick(View view, int position, int type) {
                 // 点击非占位的格子时返回所选业态
                 if (type == gridFlag) {
                    // Placeholder cells share gridFlag with real cells, so this nullFlag check
                    // keeps a tap on padding from returning empty values.
                    if(mDatas.get(position).getNullLayoutType()!=nullFlag) {
                        String resultDataforId = mDatas.get(position).getID();
                        String resultDataforName = mDatas.get(position).getName();
                        String resultDataforType = mDatas.get(position).getType();
                        Intent intent = new Intent();
                        // The caller must read these exact key spellings; the type extra holds the
                        // item's BuildType.
                        intent.putExtra("resultDateforId", resultDataforId);
                        intent.putExtra("resultDateforName", resultDataforName);
                        intent.putExtra("resultDateforType",resultDataforType);
                        // The result code is 10088 rather than RESULT_OK, so the caller's
                        // onActivityResult has to test for that value.
                        YeTaiActivity.this.setResult(10088, intent);
                        YeTaiActivity.this.finish();
                    }
                }

            }

            // Long presses are accepted but do nothing.
            @Override
            public void OnItemLongClick(View view, int position) {

            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled by setBarBack(true) finishes without calling setResult, so the
            // caller receives RESULT_CANCELED and no data.
            case android.R.id.home:
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Checked before nulling so that the static field only drops a reference to this same
        // instance.
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

}
