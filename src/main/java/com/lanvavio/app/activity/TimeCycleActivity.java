/*
 * Screen for picking a time cycle from a two-column grid, started for a result. The startForResult
 * helpers pack the mode, the server's cycle data and the current selection into the Intent.
 * onCreate reads those extras back, sets up the toolbar, flattens the grouped cycles into cell
 * beans with odd groups padded by a blank cell, and binds them to the RecyclerView. Tapping a real
 * cell returns its ID, name and type with result code 10003 and finishes. The toolbar's up arrow
 * finishes without setting a result.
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
import android.widget.TextView;
import android.widget.Toast;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.markting.TimeCyclePinnedRecyAdapter;
import com.lanvavio.app.mode.bean.MyTimeCycleStyleBean;
import com.lanvavio.app.mode.bean.SJJCTimeCyleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 时间周期选择
 */
public class TimeCycleActivity extends AppCompatActivity {
    /**
     * Found in initActionBar; the visible title goes into barTitle, while the action bar's own
     * title is left blank.
     */
    protected Toolbar toolbar;
    protected TextView barTitle;

 private  List<MyTimeCycleStyleBean> mDatas;

    /**
     * Type tags stored on each cell bean and compared in the click handler: gridFlag for cycle
     * cells, nullFlag for padding cells.
     */
    private static  int gridFlag=1;
    private static  int titleFlag=2;
    private static  int binglieFlag=3;
    private static  int nullFlag=4;
    private TimeCyclePinnedRecyAdapter pAdapter;
    private RecyclerView recy_pinned;
    private GridLayoutManager gridLayoutManagerManager;
    private int pickerMode;//MODE
    /**
     * Selection name read from the launching Intent; a cell whose name equals it is preselected.
     */
    private String secledTimeCycle;//选择的时间周期
    private SJJCTimeCyleBean sjjcTimeCyleBean;//从服务器取的时间周期
    private static  int colorFlagWhite=5;//text颜色
    private static  int colorFlagBull=6;
    private static  int colorFlagPink=7;
    /**
     * Application context assigned in onCreate and used for the Toast on tap; being static, it
     * holds the value set by the latest instance.
     */
    private static Context mContext;
    /**
     * @param frag   Fragment
     * @param mode   选择模式 MODE.SINGLE,MODE.ROUND
     * @param requestCode
     */
    public  static void startForResult(Fragment frag, int mode, int flagYjOrTdYj, String secledTimeCycle,
                                       SJJCTimeCyleBean sjjcTimeCyleBean, int requestCode) {

        // The bean is stored only when non-null and read back with getSerializableExtra, yet
        // initData0 dereferences it, so callers must pass one. secledTimeCycle is stored only when
        // non-empty, and a missing flagYjOrTdYj extra stands for any value other than 1.
        Intent intent =
                new Intent(frag.getContext(), TimeCycleActivity.class);
        intent.putExtra("pickerMode", mode);
        if(sjjcTimeCyleBean!=null){
            intent.putExtra("timeCyleDate", sjjcTimeCyleBean);
        }
        if (!TextUtils.isEmpty(secledTimeCycle)) {
            intent.putExtra("secledTimeCycle", secledTimeCycle);
        }
        //只在值为1时传递
        if(flagYjOrTdYj==1){
            intent.putExtra("flagYjOrTdYj", flagYjOrTdYj);
        }
        // The result comes back to the fragment's onActivityResult under the given request code.
        frag.startActivityForResult(intent, requestCode);
    }

    /**
     * @param act   Activity
     * @param mode
     * @param requestCode
     */
    public  static void startForResult(Activity act, int mode, int flagYjOrTdYj, String secledTimeCycle,
                                       SJJCTimeCyleBean sjjcTimeCyleBean, int requestCode) {

        // Same extras as the Fragment overload; only the object that starts the activity differs.
        Intent intent =
                new Intent(act, TimeCycleActivity.class);
        intent.putExtra("pickerMode", mode);
        if(sjjcTimeCyleBean!=null){
            intent.putExtra("timeCyleDate", sjjcTimeCyleBean);
        }
        if (!TextUtils.isEmpty(secledTimeCycle)) {
            intent.putExtra("secledTimeCycle", secledTimeCycle);
        }
        //只在值为1时传递
        if(flagYjOrTdYj==1){
            intent.putExtra("flagYjOrTdYj", flagYjOrTdYj);
        }
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before initControls, whose click handler uses it for the Toast.
        mContext=getApplicationContext();
        setContentView(R.layout.activity_org);
        // Order matters: initBundle fills the fields initData0 reads, and initData0 builds mDatas
        // before initControls binds it to the adapter.
        initBundle();
        initActionBar();
        initData0();
        initControls();

    }



    private void initBundle() {
        // The default of 1 equals MODE.SINGLE's number.
        pickerMode =
                getIntent().getIntExtra("pickerMode", 1);
        // Null when the caller passed no bean, and initData0 then throws on its first access.
        sjjcTimeCyleBean= (SJJCTimeCyleBean) getIntent()
                .getSerializableExtra("timeCyleDate");
        secledTimeCycle=getIntent().getStringExtra("secledTimeCycle");
    }

    public void initActionBar(){
        toolbar = (Toolbar) findViewById(R.id.base_toolbar_org);
        barTitle = (TextView) findViewById(R.id.bar_title_org);
        setSupportActionBar(toolbar);
        // Blank so that only the custom barTitle text shows in the toolbar.
        getSupportActionBar().setTitle("");
        setBarTitle("市场-时间周期");
        // The up arrow enabled here is handled in onOptionsItemSelected.
        setBarBack(true);
    }

    public void setBarTitle(String title){
        barTitle.setText(title);
    }

    public void setBarBack(boolean isBack){
        if (isBack){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }else {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Picker modes with their int codes, SINGLE 1 and ROUND 2; toNumber gives the code, the same
     * int form the pickerMode extra uses.
     */
    public enum MODE {
        SINGLE(1), ROUND(2);

        private int iNum = 0;

        // 构造方法
        private MODE(int num) {
            iNum = num;
        }

        public int toNumber() {
            return iNum;
        }
    }

    //初始化数据
    private void initData0() {
        // Each inner list of Data is one group, appended in order, so list order equals grid
        // order.
        mDatas=new ArrayList<>();
        if(sjjcTimeCyleBean.Data.size()>0){//总的时间周期
            for(int i=0;i<sjjcTimeCyleBean.Data.size();i++){
                if(sjjcTimeCyleBean.Data.get(i).size()>0){//每组
                    for(int j=0;j<sjjcTimeCyleBean.Data.get(i).size();j++){
                        MyTimeCycleStyleBean mtcsb=new MyTimeCycleStyleBean();
                        mtcsb.setTitle("一分公司");
                        mtcsb.setID(sjjcTimeCyleBean.Data.get(i).get(j).getID());
                        mtcsb.setName(sjjcTimeCyleBean.Data.get(i).get(j).getName());
                        mtcsb.setMaxName(sjjcTimeCyleBean.Data.get(i).get(j).getMaxPName());
                        mtcsb.setIsNow(sjjcTimeCyleBean.Data.get(i).get(j).getIsNow());

                        // Level adds 5 per year after 2017 to the entry's level: level "3" in year
                        // "2018" gives 3 + 1*5 = 8. Both strings must parse as integers or
                        // parseInt throws NumberFormatException.
                        mtcsb.setLevel((Integer.parseInt(sjjcTimeCyleBean.Data.get(i).get(j).getLevel())+(Integer.parseInt(sjjcTimeCyleBean.Data.get(i).get(j).getInYear())-2017)*5)+"");
                        mtcsb.setType1(gridFlag);//周期
                        mtcsb.setType("");//每个周期名称
                        mtcsb.setColorType(colorFlagBull);//bull
                        mtcsb.setSordid(j+2);
                        // Matches on the bare name only; when secledTimeCycle is null, equals
                        // returns false and no cell is preselected.
                        if(sjjcTimeCyleBean.Data.get(i).get(j).getName().equals(secledTimeCycle)){
                            mtcsb.setBeforeCheckde(true);
                        }else{
                            mtcsb.setBeforeCheckde(false);
                        }
                        mDatas.add(mtcsb);
                    }
                    // Two columns fill rows in pairs, so an odd group gets a blank cell: 3 entries
                    // become 4 cells on 2 rows, and the next group starts in the left column.
                    if(sjjcTimeCyleBean.Data.get(i).size()%2!=0){//组内个数为奇数时添加空布局
                        MyTimeCycleStyleBean mtcsb=new MyTimeCycleStyleBean();
                        mtcsb.setTitle("");
                        mtcsb.setID("");
                        mtcsb.setName("");
                        mtcsb.setMaxName("");
                        mtcsb.setIsNow("");
                        // The padding cell borrows the level of its group's first entry.
                        mtcsb.setLevel((Integer.parseInt(sjjcTimeCyleBean.Data.get(i).get(0).getLevel())+(Integer.parseInt(sjjcTimeCyleBean.Data.get(i).get(0).getInYear())-2017)*5)+"");
                        mtcsb.setType("");
                        mtcsb.setInYear("");
                        mtcsb.setType1(gridFlag);//周期
                        mtcsb.setNullLayoutType(nullFlag);//空白layout
                        mtcsb.setColorType(colorFlagBull);
                        mtcsb.setSordid(i+2);
                        mtcsb.setBeforeCheckde(false);
                        mDatas.add(mtcsb);
                    }
                }
            }
        }

    }


    private void initControls() {
        recy_pinned= (RecyclerView)findViewById(R.id.recycler_pinned);
        //两列的网格布局
        gridLayoutManagerManager = new GridLayoutManager(TimeCycleActivity.this, 2);
        recy_pinned.setLayoutManager(gridLayoutManagerManager);
        pAdapter = new TimeCyclePinnedRecyAdapter(mDatas, TimeCycleActivity.this);
        recy_pinned.setAdapter(pAdapter);
        pAdapter.setOnItemClickLitener(new TimeCyclePinnedRecyAdapter.OnItemClickLitener() {
            @Override
            public void OnItemClick(View view, int position, int type) {
                // Only real cycle cells act on a tap; padding cells, title-type clicks and other
                // types fall into the empty branches and the screen stays open.
                if(type==gridFlag&&mDatas.get(position).getNullLayoutType()!=nullFlag){
                    // The Toast shows the cell's name with its list position appended directly
                    // after it.
                    Toast.makeText(mContext,mDatas.get(position).getName()+position, Toast.LENGTH_SHORT).show();
                    String gdId=mDatas.get(position).getID();
                    String name=mDatas.get(position).getName();
                    String type_=mDatas.get(position).getType();
                    //返回选中的值
                    Intent mIntent = new Intent();
                    mIntent.putExtra("resultDateforId", gdId);//时间周期ID
                    mIntent.putExtra("resultDateforName", name);//返回name
                    mIntent.putExtra("resultDateforType", type_);//返回周期
                    // Result code 10003 is used rather than RESULT_OK, so the caller's
                    // onActivityResult has to check for 10003 before reading these extras.
                    setResult(10003, mIntent);
                    finish();
                }else if(type==gridFlag&&mDatas.get(position).getNullLayoutType()==nullFlag){

                }else if(type==titleFlag){

                }else{



                }

            }

            @Override
            public void OnItemLongClick(View view, int position) {
            }

        });
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes without calling setResult, so the caller gets RESULT_CANCELED
            // and no extras.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
