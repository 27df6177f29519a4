/*
 * Shows a table of rows built from AchieveDataNewStyle records, in one of two column layouts
 * chosen by the "child_type" argument ("house" or "money"). initViews must run before setDatas,
 * because setDatas hands its rows to the list adapter that initViews creates. setDatas copies each
 * record into mData. sortList filters mData by first-column text, and header clicks reorder mData
 * in place. Tapping a row pushes a drill-down fragment chosen by the level given to setDatas, and
 * the stored week info, time and title are passed on to it.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.SJJCFangyuanAmountDlsAdapter;
import com.lanvavio.app.adapter.fragment.SJJCFangyuanlTitleAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.mode.bean.CommonTitleBean;
import com.lanvavio.app.mode.bean.PostHelper;
import com.lanvavio.app.mode.bean.SJJCFangyuanTableDataBean;
import com.lanvavio.app.mode.entity.AchieveDataNewStyle;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.compara.SJJCFangyuanComparatorForDsl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 描述:用于房源的嵌套
 *
 */
public class SJJCFangyuanChildFragment extends BaseFragment implements SJJCFangyuanlTitleAdapter.OnTitleClickListener, AdapterView.OnItemClickListener {
	private ListView lv_main;
	private SJJCFangyuanAmountDlsAdapter adapter;
	/**
	 * Master row list, rebuilt by each setDatas call. Filtering hands the adapter a separate list
	 * and leaves this one whole, while sorting reorders this list in place.
	 */
	private List<SJJCFangyuanTableDataBean> mData = new ArrayList<>();
    private RecyclerView rv_table_title;
    private SJJCFangyuanlTitleAdapter titleAdapter;
    private String childType;
    private String weekInfo;
    private String title;
    private List<AchieveDataNewStyle> orgData;
	/**
	 * -1 turns off row navigation; 0 to 4 pick the next fragment in onItemClick; other values do
	 * nothing there.
	 */
	private int level;
	/**
	 * Holds the Date's millisecond value from getTime() as decimal text, which is how it is
	 * forwarded under "KEY_SHOW_TIME".
	 */
	private String mTime;
	/**
	 * Set to 1 for "house" and 0 for "money" in initViews, and forwarded as
	 * "key_show_current_page".
	 */
	private int currentPage;
	private String showType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_sjjc_salesstituation;
    }

    @Override
	public void initViews(ViewGroup container) {
		findViews();
        Bundle arguments = getArguments();
        childType = arguments.getString("child_type");
        String[] titles=null;
        // "house" gets a 2-column header grid from market_title_salespolicy, and "money" gets a
        // 6-column grid from market_title_salessituation.
        if(!TextUtils.isEmpty(childType)&&childType.equals("house")){
            initGridRecyclerSetting(rv_table_title, 2);
            titles=getActivity().getResources().getStringArray(R.array.market_title_salespolicy);
			currentPage=1;
        }
        else if(!TextUtils.isEmpty(childType)&&childType.equals("money")){
            initGridRecyclerSetting(rv_table_title, 6);
            titles=getActivity().getResources().getStringArray(R.array.market_title_salessituation);
			currentPage=0;
        }
        // Each header string becomes one title bean, and every bean starts unselected.
        List<CommonTitleBean> beans = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            CommonTitleBean bean = new CommonTitleBean(titles[i],false);
            beans.add(bean);
        }
        // The title adapter is built only once per fragment instance, so a later initViews reuses
        // it instead of replacing it.
        if (titleAdapter == null) {
            titleAdapter = new SJJCFangyuanlTitleAdapter(getActivity(), beans,this);
        }
        rv_table_title.setAdapter(titleAdapter);
        initLvAdapter();
	}
    /**
     * Creates the list adapter and attaches the row click listener together, only on the first
     * call, so repeated calls don't add a second adapter.
     */
    private void initLvAdapter() {
        if (adapter == null) {
            adapter = new SJJCFangyuanAmountDlsAdapter(getActivity());
            lv_main.setAdapter(adapter);
            lv_main.setOnItemClickListener(this);
        }
    }

	private void findViews() {
        lv_main = (ListView) rootView.findViewById(R.id.id_stick_scrollview);
        rv_table_title = (RecyclerView) rootView.findViewById(R.id.rv_table_title);
	}
	@Override
	public void setViews(ViewGroup container) {
	}


	/**
	 * Must be called after initViews, since it ends by writing into adapter; a null mTime or
	 * orgData is dereferenced here.
	 */
	public void setDatas(List<AchieveDataNewStyle> orgData,int level, String weekInfo
            , Date mTime, String title) {
        this.orgData = orgData;
		this.level=level;
		this.weekInfo=weekInfo;
        this.title=title;
		this.mTime=mTime.getTime()+"";

		// Any sort marker in the header is cleared because the rebuilt rows arrive in source
		// order.
		if (titleAdapter != null) {
            titleAdapter.clearSelectStatus();
        }
        // Clears the list before rebuilding, so calling this repeatedly replaces the rows rather
        // than appending to them.
        mData.clear();
        if(!TextUtils.isEmpty(childType)&&childType.equals("house")){
			for (int i = 0; i < orgData.size(); i++) {
				AchieveDataNewStyle itemData = orgData.get(i);
				// "house" rows keep the name and DOF; "money" rows (below) keep the name plus RG,
				// QY, HK, XJ and AJ, and both keep the record ID for navigation.
				SJJCFangyuanTableDataBean dataBean = new SJJCFangyuanTableDataBean(itemData.getName(), itemData.getDOF());
				dataBean.setId(itemData.getID());
                mData.add(dataBean);
            }
        }
        else if(!TextUtils.isEmpty(childType)&&childType.equals("money")){
			for (int i = 0; i < orgData.size(); i++) {
				AchieveDataNewStyle itemData = orgData.get(i);
				SJJCFangyuanTableDataBean dataBean = new SJJCFangyuanTableDataBean(itemData.getName(), itemData.getRG(), itemData.getQY(), itemData.getHK(), itemData.getXJ(), itemData.getAJ());
				dataBean.setId(itemData.getID());
                mData.add(dataBean);
            }
        }
        adapter.setDataWithType(mData);
	}
    public void clearDatas(){
        if(adapter!=null){
            adapter.clearData();
        }
    }

    /**
     * An empty text shows all of mData again; otherwise the adapter gets only the rows whose first
     * column contains the text, so "A" keeps "Area A" and drops "B". When mData is empty, nothing
     * is passed and the adapter keeps what it showed.
     */
    public void sortList(String text) {
        if (titleAdapter != null) {
            titleAdapter.clearSelectStatus();
        }
        if (TextUtils.isEmpty(text)) {
            adapter.setDataWithType(mData);
        }
        else {
            if(!ListUtils.isEmpty(mData)){
                List<SJJCFangyuanTableDataBean> newList = new ArrayList<>();
                for (int i = 0; i < mData.size();i++) {
                    if (mData.get(i).getColumn1().contains(text)) {
                        newList.add(mData.get(i));
                    }
                }
                adapter.setDataWithType(newList);
            }
        }
    }

	/**
	 * A click on header position 0 never triggers a sort; every other position sorts by that
	 * column.
	 */
	@Override
	public void OnTitleClick(int currentPosition) {
        if(currentPosition!=0){
            sortDataList(currentPosition);
        }
	}
    /**
     * Sorts the master list in place with the column-specific comparator, then tells the adapter
     * which column was used.
     */
    private void sortDataList(int currentPosition) {
        if (!ListUtils.isEmpty(mData)) {
            Collections.sort(mData, new SJJCFangyuanComparatorForDsl(currentPosition));
            adapter.sortNotify(currentPosition);
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle data1 = new Bundle();
        SJJCFangyuanTableDataBean item = adapter.getItem(position);
        // Level -1 means the table is a leaf, so rows don't navigate.
        if(level==-1){
			return;
		}else {
			// A row whose first column is "全部" never opens a detail screen.
			if (!TextUtils.isEmpty(item.getColumn1()) && item.getColumn1().equals("全部")) return;
			if (level == 0) {
				data1.putString("key_show_pid", item.getId());
				data1.putString("key_type", "分公司");
				// Only level 0 also records the row id through PostHelper before pushing
				// TeamAchievement2Fragment.
				PostHelper.setProjectId(item.getId());
				data1.putString("key_show_weekinfo", weekInfo);
				data1.putString("KEY_SHOW_TIME", mTime);
				data1.putString("key_title_intro", title);
				data1.putInt("key_show_current_page", currentPage);
				FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamAchievement2Fragment.class.getName(), data1));
			}else if(level==1){
				data1.putString("key_show_pid", item.getId());
				data1.putString("key_type", "项目");
				data1.putString("key_show_weekinfo", weekInfo);
				data1.putString("KEY_SHOW_TIME", mTime);
				data1.putString("key_title_intro", title);
				data1.putInt("key_show_current_page", currentPage);
				// Level 1 opens TeamAchievement3Fragment and level 2 opens
				// TeamAchievement4Fragment; level 2 sends no "key_type".
				FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamAchievement3Fragment.class.getName(), data1));
			}
			else if(level==2){
				data1.putString("key_show_pid", item.getId());
				data1.putString("key_show_weekinfo", weekInfo);
				data1.putString("KEY_SHOW_TIME", mTime);
				data1.putString("key_title_intro", title);
				data1.putInt("key_show_current_page", currentPage);
				FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamAchievement4Fragment.class.getName(), data1));
			}
			else if(level==3){
				data1.putString("key_show_pid", item.getId());
				data1.putString("key_p_type", "区域");
				data1.putString("key_type", "区域");
				data1.putString("key_show_weekinfo", weekInfo);
				data1.putString("KEY_SHOW_TIME", mTime);
				data1.putString("key_title_intro", title);
				data1.putInt("key_show_current_page", currentPage);
				// Levels 3 and 4 both open TeamAchievement5Fragment and differ only in
				// "key_p_type"; only level 3 also sets "key_type".
				FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamAchievement5Fragment.class.getName(), data1));
			}
			else if(level==4){
				data1.putString("key_show_pid", item.getId());
				data1.putString("key_p_type", "分期");
				data1.putString("key_show_weekinfo", weekInfo);
				data1.putString("KEY_SHOW_TIME", mTime);
				data1.putString("key_title_intro", title);
				data1.putInt("key_show_current_page", currentPage);
				FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, TeamAchievement5Fragment.class.getName(), data1));
			}
		}
    }
}
