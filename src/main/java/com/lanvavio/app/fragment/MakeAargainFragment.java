/*
 * Runs a three-tab list screen (未认购, 认购未签, 已签约), with a search box and one drop-down filter panel
 * per tab. Tapping a tab or a panel option stores the tab index in currentShowList and a
 * "|"-joined filter string in that tab's field, then calls getList. getList builds a fresh
 * XListBiz, whose page requests arrive in getListData; that method picks the API from the tab and
 * sends the page, the search text and the filter. Count requests are tagged through msg.arg1 and
 * answered on mHandler, which writes counts into the tab titles and the panel buttons. Each panel
 * is inflated on its first open, cached, and swapped into selectionLayout; allbutton holds the
 * buttons of whichever panel was wired last.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenrarex.frame.mode.BaseEntity;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.BuyNoWriteListAdapter;
import com.lanvavio.app.adapter.HaveWriteListAdapter;
import com.lanvavio.app.adapter.NotBuyListAdapter;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.biz.XListBiz;
import com.lanvavio.app.biz.XListBiz.LoadedDataListener;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.HaveWriteEntity;
import com.lanvavio.app.mode.NorengouEntity;
import com.lanvavio.app.mode.ReceptionCustomer;
import com.lanvavio.app.mode.ReceptionNum;
import com.lanvavio.app.mode.RengouweiqianEntity;
import com.lanvavio.app.mode.Rengouweiqianclass;
import com.lanvavio.app.mode.YiqianyueEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 成交后跟进
 * 
 */
public class MakeAargainFragment extends BaseFragment implements LoadedDataListener, OnClickListener {
	
	private ViewGroup radioGroup;	
	private TextView btLeft;
	private TextView btMiddle;
	private TextView btRight;
	private ImageView leftimg;
	private ImageView mideimg;
	private ImageView rightimg;
	private EditText searchContent;
	private View searchButton;
	/**
	 * Replaced by a new instance on every getList call, and null until the first one; the reset
	 * helpers and setItemClickListener read it without a null check, so they depend on setViews
	 * having run getList first.
	 */
	private XListBiz xListBiz = null;
	private ViewGroup selectionLayout;
	private LinearLayout rlTopBar;
	private ListView menulistLeft;
	/**
	 * Zero-based page index sent to the list APIs; each tab reset sets it to 0, and getListData
	 * either resets it or advances it, depending on the request type.
	 */
	private int currentPage = 0;
	private List<HashMap<String, String>> list = new ArrayList<>();
	/**
	 * Selected tab as 0, 1 or 2, which chooses the adapter, the API, the filter field and the
	 * accepted entity type; it is -1 only until initViews first sets it to 0.
	 */
	private int currentShowList = -1;
	/**
	 * Per-tab filter strings read through getCurrentFilterStr; each starts as "全部", which the 全部
	 * buttons restore, and deeper choices join path segments with "|".
	 */
	private String leftButtonStr = "全部";
	private String rightButtonStr = "全部";
	private String midButtonStr = "全部";
	/**
	 * Tags put into msg.arg1 by the count request helpers, so that mHandler can tell which reply
	 * it has received and which views to fill.
	 */
	private final static int GETCOUNT = 19;
	private final static int GETCOUNTT = 18;
	private final static int RENGOUWEIQIAN = 20;
	private final static int YIQIANYUE = 21;
	/**
	 * Cached panel views, null until their arrow is first opened; a non-null value means the
	 * panel's count request has already been sent and must not be sent again.
	 */
	private View layoutLeft;
	private View layoutMiddle;
	private View layoutRight;
	public ReceptionNum receptionNum;
	/**
	 * Latest reply to the top-count request; besides the tab titles, its first item supplies the
	 * 全部 button count in each panel.
	 */
	private BaseNetDataEntity<ArrayList<ReceptionNum>> listNum;
	private BaseNetDataEntity<ArrayList<NorengouEntity>> listitem;
	private Button all_text;
	private Button mSfnum;
    private Button mSAnum;
    private Button mSfAnum1M_3M;
    private Button mSfAnum1W_1M;
    private Button mSfAnum1W;
    private Button mSfBnum;
    private Button mSfBnum1M_3M;
    private Button mSfBnum1W_1M;
    private Button mSfBnum1W;
    private Button mSfCnum;
    private Button mSfCnum1M_3M;
    private Button mSfCnum1W_1M;
    private Button mSfCnum1W;
    private Button mDfnum;
    private Button mDfAnum;
    private Button mDfAnum1M_3M;
    private Button mDfAnum1W_1M;
    private Button mDfAnum1W;
    private Button mDfBnum;
    private Button mDfBnum1M_3M;
    private Button mDfBnum1W_1M;
    private Button mmDfBnum1W;
    private Button mDfCnum;
    private Button mDfCnum1M_3M;
    private Button mDfCnum1W_1M;   
    private Button mDfCnum1W;
    private Button mDfDnum;
    private Button mDfDnum1M_3M;
    private Button mDfDnum1W_1M;
    private Button mDfDnum1W;
    private Button mYsxnum;
    private Button mSfDnum1W_1M;
    private Button mSfDnum;
    private Button mSfDnum1W;
    private Button all_text2;
    private Button mYqnum;
    private Button mYq3m;
    private Button mYq1m_3m;
    private Button mYq1m;
    private Button mWyqnum;
    private ImageView ajwhjia;
    private View ajwhlayout;
    private Button all_text3;
    private Button mwsfnum;
    private Button mwqknum;
    private Button mfenqinum;
    private Button mqkfqnum;
    private Button mqkfqyq1mnum;
    private Button mqkfqyq1m_3mnum;
    private Button mqkfqyq3mnum;
    private Button mqkfqwyqnum;
    private Button msffqnum;
    private Button msffqwyqnum;
    private Button msffqyqnum;
    private Button msffqyq1mnum;
    private Button msffqyq1m_3mnum;
    private Button msffqyq3mnum;
    private Button manjienum;
    private Button mqknum;
    private Button msfyqnum;
    private Button mycqnum;
    private Button mycqymqnum;
    private Button mycqwmqnum;
    private Button mywqnum;
    private Button mywqymqnum;
    private Button mywqwmqnum;
    private Button mysfnum;
	private View yuqiLayout;
	private View yuqiLayout2;
	private Button mSfDnum1M_3M;
	/**
	 * Buttons of the most recently wired panel, replaced by each set*PopWinView call, so
	 * setSeletedButton only clears highlights in that panel; entries may be null.
	 */
	private Button[] allbutton = null;
	private TextView popText;
	private ImageView imageView;
	private View poplayout;
	private PopupWindow popLeft;
	private ImageView yuqijia2;
	private ImageView sfjkwhjia;
	private View sfjkwhlayout;
	/**
	 * 当前显示下拉面板
	 */
	private int currentShowItem = -1;

	/**
	 * Binds the tab bar, the arrow icons and the search widgets, and routes all their taps to
	 * onClick.
	 */
	@Override
	public void initViews(ViewGroup parent) {		
		radioGroup = (ViewGroup) parent.findViewById(R.id.radioGroup);
		btLeft = (TextView) parent.findViewById(R.id.noRengou);
		btMiddle = (TextView) parent.findViewById(R.id.noWeiqian);
		btRight = (TextView) parent.findViewById(R.id.yesQian);
		leftimg = (ImageView) parent.findViewById(R.id.showLeftIcon);
		mideimg = (ImageView) parent.findViewById(R.id.showMideIcon);
		rightimg = (ImageView) parent.findViewById(R.id.showRightIcon);
		selectionLayout = (ViewGroup) parent.findViewById(R.id.selectionLayout);
		searchContent = (EditText) parent.findViewById(R.id.searchContent);
		searchButton = parent.findViewById(R.id.searchBut);
		selectionLayout.setOnClickListener(this);
		btLeft.setOnClickListener(this);
		btMiddle.setOnClickListener(this);
		btRight.setOnClickListener(this);
		leftimg.setOnClickListener(this);
		mideimg.setOnClickListener(this);
		rightimg.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		// A fragment instance that is rebuilding its view keeps the tab it last showed, because
		// only the initial -1 is replaced with tab 0.
		if(currentShowList == -1){
			currentShowList = 0;
		}
	}

	@Override
	public void setViews(ViewGroup root) {
		initView();
		setTitle("成交后跟进");
		// Requests the tab counts, tagged GETCOUNT for mHandler, and then loads the list for the
		// current tab; getList needs currentShowList, which initViews has already set.
		getCount();
		getList();
	}	
	
	/**
	 * Rebuilds the list machinery for the current tab: it chooses the adapter by tab index, hands
	 * it to a new XListBiz bound to this fragment as data source and loaded-listener, and starts
	 * the first request. If currentShowList were outside 0–2, the adapter would stay null.
	 */
	private void getList(){
		BaseAdapter adapter = null;
		if(currentShowList == 0){//未认购
			 adapter = new NotBuyListAdapter(context, null);
		}else if(currentShowList == 1){//认购未签
			 adapter = new BuyNoWriteListAdapter(context, null);
		}else if(currentShowList == 2){//已签约
			 adapter = new HaveWriteListAdapter(context, null);
		}
		// Empties the outgoing instance before it is replaced; on the first call xListBiz is null,
		// so nothing is cleared.
		if(xListBiz != null && xListBiz.getList() != null) xListBiz.clearData();
		xListBiz = new XListBiz(adapter, rootView, this, this.getClass().hashCode());
		xListBiz.setOnDataLoadedListener(this);
		// Type 23 is one of the two request types for which getListData sets currentPage back to
		// 0, so each rebuilt list starts at the first page.
		xListBiz.getList(23, this.getClass().hashCode());
		xListBiz.getListView().setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				// The row id is used as an index into xListBiz's list by setItemClickListener.
				setItemClickListener(id);
			}
		});
	}	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 三个按钮的点击切换
		case R.id.noRengou:
			// Tab taps keep that tab's stored filter string, so returning to a tab reapplies its
			// last filter; only the 全部 buttons inside a panel restore "全部".
			clearTextColor();
			resetLeftButton();
			getList();
			break;
		case R.id.noWeiqian:
			clearTextColor();
			resetMidButton();
			getList();
			break;
		case R.id.yesQian:
			clearTextColor();
			resetRightButton();
			getList();
			break;
		// 左边下拉箭头
		case R.id.showLeftIcon:
			resetDropButton();//下拉图标回复所有下下又图标
			// True only when this same arrow opened the panel that is now visible, so the tap
			// closes it; otherwise the left panel is put into selectionLayout, replacing any other
			// panel there.
			if (getIsVisiable(0)) {
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
			} else {
				leftimg.setImageResource(R.drawable.ku_shang2);
				// The left panel is inflated, wired and counted only once; later opens reuse this field.
				if (null == layoutLeft) {
					layoutLeft = LayoutInflater.from(context).inflate(
							R.layout.fragment_norengou, null);
					setLeftPopWinView(layoutLeft);
					getCstOppListSearchNum();
				} else {
					setLeftPopWinView(layoutLeft);
				}
			}
			break;
		case R.id.showMideIcon:
			resetDropButton();
			// Same open/close logic for the middle panel: the view is cached in layoutMiddle and
			// its RENGOUWEIQIAN-tagged counts are fetched only on the first open.
			if (getIsVisiable(1)) {
				mideimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
			} else {
				mideimg.setImageResource(R.drawable.ku_shang2);
				if (null == layoutMiddle) {
					layoutMiddle = LayoutInflater.from(context).inflate(
							R.layout.fragment_noqian, null);
					setMidePopWinView(layoutMiddle);	
					getCstOppListSearchNum2();
				} else {					
					setMidePopWinView(layoutMiddle);					
				}
			}
			break;
		case R.id.showRightIcon:
			resetDropButton();
			// Same open/close logic for the right panel, with the view cached in layoutRight and
			// YIQIANYUE-tagged counts fetched on the first open.
			if (getIsVisiable(2)) {
				rightimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
			} else {
				rightimg.setImageResource(R.drawable.ku_shang2);
				if (null == layoutRight) {					
					layoutRight = LayoutInflater.from(context).inflate(
							R.layout.fragment_yiqianyue, null);
					setRightopWinView(layoutRight);
					getCstOppListSearchNum3();
				} else {					
					setRightopWinView(layoutRight);					
				}
			}
			break;
		case R.id.selectionLayout:
			// Closes the panel without touching any filter; currentShowItem keeps its value, so
			// the next tap on the same arrow finds the panel hidden and opens it again.
			selectionLayout.setVisibility(View.GONE);
			resetDropButton();
			break;
		case R.id.searchBut:
			// Reloads with the current tab and filter; getListData reads the search text from
			// searchContent when the request runs.
			getList();
			break;
		case R.id.ajwhjia:
			// These two toggles only receive taps after setRightopWinView has registered this
			// fragment on ajwhjia and sfjkwhjia; each flips its section between GONE and VISIBLE
			// and swaps the plus and minus icon.
			if (ajwhlayout.getVisibility() == View.GONE) {
				ajwhjia.setBackgroundResource(R.drawable.jian);
				ajwhlayout.setVisibility(View.VISIBLE);
			} else if (ajwhlayout.getVisibility() == View.VISIBLE) {
				ajwhjia.setBackgroundResource(R.drawable.jia);
				ajwhlayout.setVisibility(View.GONE);
			}
			break;
		case R.id.sfjkwhjia:
			if (sfjkwhlayout.getVisibility() == View.GONE) {
				sfjkwhjia.setBackgroundResource(R.drawable.jian);
				sfjkwhlayout.setVisibility(View.VISIBLE);
			} else if (sfjkwhlayout.getVisibility() == View.VISIBLE) {
				sfjkwhjia.setBackgroundResource(R.drawable.jia);
				sfjkwhlayout.setVisibility(View.GONE);
			}
			break;
			
		}
	}	
	/**
	 * 隐藏下拉列表
	 */
	private void clearSelectionView(){
		// Detaching the panel lets its cached view be added again later, since a view that still
		// has a parent cannot be added to another ViewGroup.
		selectionLayout.removeAllViews();
		selectionLayout.setVisibility(View.GONE);
	}

	/**
	 * 左侧按钮点击
	 */
	private void resetLeftButton(){
		// Switches state to tab 0 and clears the old rows, but loads nothing; every caller follows
		// it with getList.
		clearTextColor();
		btLeft.setTextColor(getResources().getColor(R.color.shouye));
		currentPage = 0;
		currentShowList = 0;
		clearSelectionView();
		resetDropButton();//下拉图标回复所有下下又图标		
		if(xListBiz.getList() != null ) {
			xListBiz.clearData();
		}
	}
	
	/**
	 * Tab 1 counterpart of resetLeftButton; it also loads nothing by itself.
	 */
	private void resetMidButton(){
		clearTextColor();
		currentPage = 0;
		currentShowList = 1;
		clearSelectionView();
		resetDropButton();
		btMiddle.setTextColor(getResources().getColor(R.color.shouye));
		if(xListBiz.getList() != null ) {
			xListBiz.clearData();
		}
		
	}
	
	/**
	 * 右侧按钮点击
	 */
	private void resetRightButton(){
		// Tab 2 counterpart of resetLeftButton; it also loads nothing by itself.
		clearTextColor();
		currentPage = 0;
		currentShowList = 2;
		clearSelectionView();
		resetDropButton();//下拉图标回复所有下下又图标
		btRight.setTextColor(getResources().getColor(R.color.shouye));
		if(xListBiz.getList() != null ) {
			xListBiz.clearData();
		}
	}
	/**
	 * 数据的点击事件
	 * @param id
	 */
	private void setItemClickListener(long id) {
		// Reads the tapped row's PICOID and TradeGUID and opens CustomerSalesMX with them. Each
		// cast matches the element type that onGetDataEntity accepts for that tab; if
		// currentShowList is outside 0–2, the detail screen gets an empty bundle.
		if(xListBiz.getList() != null && xListBiz.getList().size() > 0){
			Bundle bundle = new Bundle();
			switch(currentShowList){
			case 0:
				ReceptionCustomer obj = (ReceptionCustomer) (xListBiz.getList().get((int) id));
				bundle.putString("PICOID", obj.PICOID);
				bundle.putString("tradeguid", obj.TradeGUID);
				
				break;
			case 1:
				Rengouweiqianclass rentity = (Rengouweiqianclass) (xListBiz.getList().get((int) id));
				
				bundle.putString("PICOID", rentity.PICOID);
				bundle.putString("tradeguid", rentity.TradeGUID);
				break;
			case 2:
				HaveWriteEntity hentity = (HaveWriteEntity) (xListBiz.getList().get((int) id));
				bundle.putString("PICOID", hentity.PICOID);
				bundle.putString("tradeguid", hentity.TradeGUID);
				break;
			}
			FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,CustomerSalesMX.class.getName(),bundle));
		}
	}
	/**
	 * 未认购筛选面板
	 * @param layout
	 */
	private void setLeftPopWinView(View layout) {
		// Binds the 未认购 panel's buttons, attaches their listeners, shows the panel and makes
		// allbutton point to its buttons; it runs again on every reopen because the cached view is
		// re-added.
		all_text = (Button) layout.findViewById(R.id.all_text);
		mSfnum = (Button) layout.findViewById(R.id.mSfnum);
		mSAnum = (Button) layout.findViewById(R.id.mSfAnum);
		mSfAnum1M_3M = (Button) layout.findViewById(R.id.mSfAnum1M_3M);
		mSfAnum1W_1M = (Button) layout.findViewById(R.id.mSfAnum1W_1M);
		mSfAnum1W = (Button) layout.findViewById(R.id.mSfAnum1W);
		mSfBnum = (Button) layout.findViewById(R.id.mSfBnum);
		mSfBnum1M_3M = (Button) layout.findViewById(R.id.mSfBnum1M_3M);
		mSfBnum1W_1M = (Button) layout.findViewById(R.id.mSfBnum1W_1M);
		mSfBnum1W = (Button) layout.findViewById(R.id.mSfBnum1W);
		mSfCnum = (Button) layout.findViewById(R.id.mSfCnum);
		mSfCnum1M_3M = (Button) layout.findViewById(R.id.mSfCnum1M_3M);
		mSfCnum1W_1M = (Button) layout.findViewById(R.id.mSfCnum1W_1M);
		mSfCnum1W = (Button) layout.findViewById(R.id.mSfCnum1W);
		mDfnum = (Button) layout.findViewById(R.id.mDfnum);
		mDfAnum = (Button) layout.findViewById(R.id.mDfAnum);
		mDfAnum1M_3M = (Button) layout.findViewById(R.id.mDfAnum1M_3M);
		mDfAnum1W_1M = (Button) layout.findViewById(R.id.mDfAnum1W_1M);
		mDfAnum1W = (Button) layout.findViewById(R.id.mDfAnum1W);
		mDfBnum = (Button) layout.findViewById(R.id.mDfBnum);
		mDfBnum1M_3M = (Button) layout.findViewById(R.id.mDfBnum1M_3M);
		mDfBnum1W_1M = (Button) layout.findViewById(R.id.mDfBnum1W_1M);
		mmDfBnum1W = (Button) layout.findViewById(R.id.mmDfBnum1W);
		mDfCnum = (Button) layout.findViewById(R.id.mDfCnum);
		mDfCnum1M_3M = (Button) layout.findViewById(R.id.mDfCnum1M_3M);
		mDfCnum1W_1M = (Button) layout.findViewById(R.id.mDfCnum1W_1M);
		mDfCnum1W = (Button) layout.findViewById(R.id.mDfCnum1W);
		mDfDnum = (Button) layout.findViewById(R.id.mDfDnum);
		mDfDnum1M_3M = (Button) layout.findViewById(R.id.mDfDnum1M_3M);
		mDfDnum1W_1M = (Button) layout.findViewById(R.id.mDfDnum1W_1M);
		mDfDnum1W = (Button) layout.findViewById(R.id.mDfDnum1W);

		mSfCnum1W_1M = (Button) layout.findViewById(R.id.mSfCnum1W_1M);
		mYsxnum = (Button) layout.findViewById(R.id.mYsxnum);

		// Single buttons set fixed filter strings (全部, 已失效, 多访, 首访); grid cells build theirs from
		// button labels further below.
		all_text.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resetDropButton();//下拉图标回复所有下下又图标
				resetLeftButton();
				setSeletedButton(all_text);
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				leftButtonStr = "全部";
				getList();
			}
			
		});
		//点击已失效的数字处理事件
		mYsxnum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resetDropButton();//下拉图标回复所有下下又图标
				resetLeftButton();
				setSeletedButton(mYsxnum);
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				leftButtonStr = "已失效";
				getList();
			}
		});
		
		mDfnum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resetLeftButton();
				setSeletedButton(mDfnum);
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				leftButtonStr = "多访";
				getList();
			}
		});
		
		mSfnum.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Highlighting before or after resetLeftButton gives the same result, because the
				// reset touches only the tab titles, the arrows, the panel container and the list
				// data.
				setSeletedButton(mSfnum);
				resetLeftButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				leftButtonStr = "首访";
				getList();
			}

		});

		mSfDnum = (Button) layout.findViewById(R.id.mSfDnum);
		mSfDnum1W = (Button) layout.findViewById(R.id.mSfDnum1W);
		mSfDnum1W_1M = (Button) layout.findViewById(R.id.mSfDnum1W_1M);
		mSfDnum1M_3M = (Button) layout.findViewById(R.id.mSfDnum1M_3M);
		selectionLayout.removeAllViews();
		// A clickable panel takes taps on its blank areas, so they do not fall through to
		// selectionLayout, whose click handler closes the panel.
		layout.setClickable(true);
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		selectionLayout.addView(layout);
		selectionLayout.setVisibility(View.VISIBLE);
		
		
		// Rows of the 首访 grid: column 0 is the row head and the rest are its sub-ranges; the row
		// index picks the head label that starts each filter.
		final Button[][] buttonsS = { { mSAnum, mSfAnum1M_3M, mSfAnum1W_1M,
				mSfAnum1W }, { mSfBnum, mSfBnum1M_3M, mSfBnum1W_1M, mSfBnum1W },
				{ mSfCnum, mSfCnum1M_3M, mSfCnum1W_1M, mSfCnum1W },
				{ mSfDnum, mSfDnum1W, mSfDnum1W_1M, mSfDnum1M_3M } };
		for (int l = 0; l < buttonsS.length; l++) {
			for (int k = 0; k < buttonsS[l].length; k++) {
				// A final copy of the row index is needed because the anonymous listener captures
				// it; the column is recovered by comparing v against the row head.
				final int num1 = l;
				buttonsS[l][k].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						resetLeftButton();
						setSeletedButton((Button) v);
						// Takes the first line of each label. If the head reads "P\n4" and the
						// tapped cell reads "Q\n2", the filter becomes "首访|P|Q"; tapping the head
						// gives "首访|P". Every label needs a line break, since indexOf returning -1
						// makes substring throw.
						String s1 = buttonsS[num1][0].getText().toString();
						s1 = s1.substring(0, s1.indexOf("\n"));
						if (buttonsS[num1][0] != (Button) v) {
							String s2 = ((Button) v).getText().toString();
							s1 += "|" + s2.substring(0, s2.indexOf("\n"));
						}
						leftButtonStr = "首访|" + s1;
						leftimg.setImageResource(R.drawable.kh_xia);
						selectionLayout.setVisibility(View.GONE);
						getList();

					}
				});
			}
		}

		// The 多访 grid follows the same rule with the prefix "多访|"; its listener leaves the arrow
		// alone because resetLeftButton already restores every arrow icon.
		final Button[][] buttonsD = { { mDfAnum, mDfAnum1M_3M, mDfAnum1W_1M,
				mDfAnum1W }, { mDfBnum, mDfBnum1M_3M, mDfBnum1W_1M, mmDfBnum1W },
				{ mDfCnum, mDfCnum1M_3M, mDfCnum1W_1M, mDfCnum1W },
				{ mDfDnum, mDfDnum1M_3M, mDfDnum1W_1M, mDfDnum1W } };
		for (int l = 0; l < buttonsD.length; l++) {
			for (int k = 0; k < buttonsD[l].length; k++) {
				final int num1 = l;
				buttonsD[l][k].setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						setSeletedButton((Button) v);
						resetLeftButton();
						String s1 = buttonsD[num1][0].getText().toString();
						s1 = s1.substring(0, s1.indexOf("\n"));
						if (v != buttonsD[num1][0]) {
							String s2 = ((Button) v).getText().toString();
							s1 += "|"
									+ s2.subSequence(0, s2.indexOf("\n"));
						}
						leftButtonStr = "多访|" + s1;
						selectionLayout.setVisibility(View.GONE);
						getList();
					}
				});
			}
		}

		// Makes allbutton point to the left panel's buttons, so that setSeletedButton clears
		// highlights only there.
		allbutton = new Button[] { all_text, mSfnum, mSAnum, mSfAnum1M_3M,
				mSfAnum1W_1M, mSfAnum1W, mSfBnum, mSfBnum1M_3M, mSfBnum1W_1M,
				mSfBnum1W, mSfCnum, mSfCnum1M_3M, mDfCnum1W_1M, mSfCnum1W,
				mDfnum, mDfAnum, mDfAnum1M_3M, mDfAnum1W_1M, mDfAnum1W,
				mDfBnum, mDfBnum1M_3M, mDfBnum1W_1M, mmDfBnum1W, mDfCnum,
				mDfCnum1M_3M, mDfCnum1W, mDfDnum, mDfDnum1M_3M, mDfDnum1W_1M,
				mDfDnum1W, mYsxnum, mSfCnum1W_1M, mSfDnum, mSfDnum1W,
				mSfDnum1W_1M, mSfDnum1M_3M };
	}

	/**
	 * Writes the 未认购 count reply into the left panel's labels. The whole fill is skipped once the
	 * label of mSfAnum1W_1M contains "(", and all_text takes NoOrderNum from the stored top-count
	 * reply.
	 */
	private void setValueInfo(NorengouEntity entity) {

			if(!mSfAnum1W_1M.getText().toString().contains("(")){
			if (!ListUtils.isEmpty(listNum.Data)) {
				setButtonText(all_text, listNum.Data.get(0).NoOrderNum);
			}
			setButtonText(mSfnum, entity.sfnum);
			setButtonText(mSAnum, entity.sfAnum);
			setButtonText(mSfAnum1M_3M, entity.sfAnum1M_3M);
			setButtonText(mSfAnum1W_1M, entity.sfAnum1W_1M);
			setButtonText(mSfAnum1W, entity.sfAnum1W);
			setButtonText(mSfBnum, entity.sfBnum);
			setButtonText(mSfBnum1M_3M, entity.sfBnum1M_3M);
			setButtonText(mSfBnum1W_1M, entity.sfBnum1W_1M);
			setButtonText(mSfBnum1W, entity.sfBnum1W);
			setButtonText(mSfCnum, entity.sfCnum);
			setButtonText(mSfCnum1M_3M, entity.sfCnum1M_3M);
			setButtonText(mSfCnum1W_1M, entity.sfCnum1W_1M);
			setButtonText(mSfCnum1W, entity.sfCnum1W);
			setButtonText(mDfnum, entity.dfnum);
			setButtonText(mDfAnum, entity.dfAnum);
			setButtonText(mDfAnum1M_3M, entity.dfAnum1M_3M);
			setButtonText(mDfAnum1W_1M, entity.dfAnum1W_1M);
			setButtonText(mDfAnum1W, entity.dfAnum1W);
			setButtonText(mDfBnum, entity.dfBnum);
			setButtonText(mDfBnum1M_3M, entity.dfBnum1M_3M);
			setButtonText(mDfBnum1W_1M, entity.dfBnum1W_1M);
			setButtonText(mmDfBnum1W, entity.dfBnum1W);
			setButtonText(mDfCnum, entity.dfCnum);
			setButtonText(mDfCnum1M_3M, entity.dfCnum1M_3M);
			setButtonText(mDfCnum1W_1M, entity.dfCnum1W_1M);
			setButtonText(mDfCnum1W, entity.dfCnum1W);
			setButtonText(mDfDnum, entity.dfDnum);
			setButtonText(mDfDnum1M_3M, entity.dfDnum1M_3M);
			setButtonText(mDfDnum1W_1M, entity.dfDnum1W_1M);
			setButtonText(mDfDnum1W, entity.dfDnum1W);
			setButtonText(mSfDnum, entity.sfDnum);
			setButtonText(mSfDnum1W, entity.sfDnum1W);
			setButtonText(mSfDnum1W_1M, entity.sfDnum1W_1M);
			setButtonText(mSfDnum1M_3M, entity.sfDnum1M_3M);
			
			setButtonText(mYsxnum, entity.ysxnum);
			}

	}

	/**
	 * Binds the 认购未签 panel: the single buttons set fixed strings in midButtonStr, and the three
	 * overdue-range buttons build theirs from their labels.
	 */
	private void setMidePopWinView(View layout) {
		all_text2 = (Button) layout.findViewById(R.id.all_text2);
		mYqnum = (Button) layout.findViewById(R.id.mYqnum);
		mYq3m = (Button) layout.findViewById(R.id.mYq3m);
		mYq1m_3m = (Button) layout.findViewById(R.id.mYq1m_3m);
		mYq1m = (Button) layout.findViewById(R.id.mYq1m);
		mWyqnum = (Button) layout.findViewById(R.id.mWyqnum);

		all_text2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				resetDropButton();
				resetMidButton();
				setSeletedButton((Button) v);
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				midButtonStr = "全部";
				getList();
			}
		});
		mYqnum.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resetDropButton();
				resetMidButton();
				setSeletedButton((Button) v);
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				midButtonStr = "逾期";
				getList();
			}
		});
		mWyqnum.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resetDropButton();
				resetMidButton();
				setSeletedButton((Button) v);
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				midButtonStr = "未逾期";
				getList();
			}
		});
		selectionLayout.removeAllViews();
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		selectionLayout.addView(layout);
		selectionLayout.setVisibility(View.VISIBLE);
		// Uses everything before the last line break of the label, so a label "R\n7" gives the
		// filter "逾期|R"; resetMidButton detaches the panel, which is why only its visibility is
		// set here.
		final Button buttons[] = { mYq3m, mYq1m_3m, mYq1m };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					setSeletedButton((Button) v);
					resetMidButton();
					selectionLayout.setVisibility(View.GONE);
					String s1=((Button) v).getText().toString();
					s1=s1.substring(0, s1.lastIndexOf("\n"));
					midButtonStr="逾期|"+ s1;
					getList();
				}
			});
		}

		// Makes allbutton point to the middle panel's buttons for highlight resets.
		allbutton = new Button[] { all_text2, mYqnum, mYq3m, mYq1m_3m, mYq1m,
				mWyqnum };
	}

	/**
	 * Fills the middle panel from its count reply once, using the label of mYq1m_3m as the "("
	 * check; all_text2 takes OrderNoContractNum only if the top-count reply has arrived.
	 */
	private void setValueInfo2(RengouweiqianEntity entity) {
			if(!mYq1m_3m.getText().toString().contains("(")){
			if (listNum != null && !ListUtils.isEmpty(listNum.Data)) {
				setButtonText(all_text2, listNum.Data.get(0).OrderNoContractNum);
			}
			setButtonText(mYqnum, entity.yqnum);
			setButtonText(mYq3m, entity.yq3m);
			setButtonText(mYq1m_3m, entity.yq1m_3m);
			setButtonText(mYq1m, entity.yq1m);
			setButtonText(mWyqnum, entity.wyqnum);
			}

	}

	/**
	 * 已签约筛选面板
	 */
	private void setRightopWinView(View layout) {
		// Binds the 已签约 panel; all of its options share rightOptionClickListener, which tells them
		// apart by view id, and the two plus icons route their taps to onClick.
		ajwhjia = (ImageView) layout.findViewById(R.id.ajwhjia);
		sfjkwhjia = (ImageView) layout.findViewById(R.id.sfjkwhjia);
		all_text3 = (Button) layout.findViewById(R.id.all_text3);
		mwsfnum = (Button) layout.findViewById(R.id.mwsfnum);// 未收房
		mwqknum = (Button) layout.findViewById(R.id.mwqknum);// 未全款
		mfenqinum = (Button) layout.findViewById(R.id.mquankuanfenqi);// 分期
		mqkfqnum = (Button) layout.findViewById(R.id.mQKFQYQ);// 全款分期

		msffqwyqnum = (Button) layout.findViewById(R.id.mSFWJKWMQ);// 首付分期-未逾期

		msffqyqnum = (Button) layout.findViewById(R.id.mSFWJKYMQ);// 首付分期-逾期
		manjienum = (Button) layout.findViewById(R.id.manjienum);// 按揭
		mqknum = (Button) layout.findViewById(R.id.mqknums);// 已全款
		msffqnum = (Button) layout.findViewById(R.id.mshoufufenqi);// 首付已清
		mycqnum = (Button) layout.findViewById(R.id.mSfjkwh);
		mycqymqnum = (Button) layout.findViewById(R.id.majwhymq);
		mycqwmqnum = (Button) layout.findViewById(R.id.majwhwmq);
		mywqnum = (Button) layout.findViewById(R.id.mAjwh);
		mywqymqnum = (Button) layout.findViewById(R.id.msfjkwhwyq);
		mywqwmqnum = (Button) layout.findViewById(R.id.msfjkwhyq);
		 mysfnum=(Button) layout.findViewById(R.id.mysfnum);
		ajwhlayout=layout.findViewById(R.id.ajwhlayout);
		sfjkwhlayout=layout.findViewById(R.id.sfjkwhlayout);
		ajwhjia.setOnClickListener(this);
		sfjkwhjia.setOnClickListener(this);
		selectionLayout.removeAllViews();
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		selectionLayout.addView(layout);
		selectionLayout.setVisibility(View.VISIBLE);
		

		// Some buttons are registered twice below; the second call just sets the same listener
		// again.
		mwsfnum.setOnClickListener(rightOptionClickListener);
		mwqknum.setOnClickListener(rightOptionClickListener);
		mqknum.setOnClickListener(rightOptionClickListener);
		mycqwmqnum.setOnClickListener(rightOptionClickListener);
		mycqymqnum.setOnClickListener(rightOptionClickListener);
		mywqwmqnum.setOnClickListener(rightOptionClickListener);
		mywqymqnum.setOnClickListener(rightOptionClickListener);
		mysfnum.setOnClickListener(rightOptionClickListener);
		mfenqinum.setOnClickListener(rightOptionClickListener);
		mqkfqnum.setOnClickListener(rightOptionClickListener);

		// 这些按钮不在布局中，未赋值时为空
		if (mqkfqyq1mnum != null) mqkfqyq1mnum.setOnClickListener(rightOptionClickListener);
		if (mqkfqyq1m_3mnum != null) mqkfqyq1m_3mnum.setOnClickListener(rightOptionClickListener);
		if (mqkfqyq3mnum != null) mqkfqyq3mnum.setOnClickListener(rightOptionClickListener);

		msffqnum.setOnClickListener(rightOptionClickListener);
		msffqwyqnum.setOnClickListener(rightOptionClickListener);
		msffqnum.setOnClickListener(rightOptionClickListener);
		msffqyqnum.setOnClickListener(rightOptionClickListener);
		if (msffqyq1mnum != null) msffqyq1mnum.setOnClickListener(rightOptionClickListener);
		if (msffqyq1m_3mnum != null) msffqyq1m_3mnum.setOnClickListener(rightOptionClickListener);
		if (msffqyq3mnum != null) msffqyq3mnum.setOnClickListener(rightOptionClickListener);

		manjienum.setOnClickListener(rightOptionClickListener);
		if (msfyqnum != null) msfyqnum.setOnClickListener(rightOptionClickListener);
		mycqnum.setOnClickListener(rightOptionClickListener);
		mywqnum.setOnClickListener(rightOptionClickListener);

		mycqwmqnum.setOnClickListener(rightOptionClickListener);
		mycqymqnum.setOnClickListener(rightOptionClickListener);
		mywqwmqnum.setOnClickListener(rightOptionClickListener);
		mywqymqnum.setOnClickListener(rightOptionClickListener);

		all_text3.setOnClickListener(rightOptionClickListener);

		// Includes fields that are never bound; setSeletedButton skips the null entries.
		allbutton = new Button[] { all_text3, mwsfnum, mwqknum, mfenqinum,
				mqkfqnum, mqkfqwyqnum, mqkfqyq3mnum, mqkfqyq1m_3mnum,
				mqkfqyq1mnum, msffqnum, msffqwyqnum, msffqyqnum, msffqyq3mnum,
				msffqyq1m_3mnum, msffqyq1mnum, manjienum, mqknum, msfyqnum, mycqnum,
				mycqymqnum, mycqwmqnum, mywqnum, mywqymqnum, mywqwmqnum,mysfnum };

	}

	/**
	 * Fills the right panel's labels from the 已签约 count reply, once, using the label of msffqnum
	 * as the "(" check; all_text3 takes ContractNum from the top-count reply when present.
	 */
	public void setYiqianyue(YiqianyueEntity entity) {
			if (!msffqnum.getText().toString().contains("(")) {
				if (listNum != null && !ListUtils.isEmpty(listNum.Data)) {
					setButtonText(all_text3, listNum.Data.get(0).ContractNum);
				}

				setButtonText(mwsfnum, entity.wsfnum);
				setButtonText(mwqknum, entity.wqknum);
				
				setButtonText(mqkfqnum, entity.qkfqnum);
				setButtonText(mqkfqwyqnum, entity.qkfqwyqnum);
				setButtonText(msffqnum, entity.sffqnum);
				setButtonText(manjienum, entity.anjienum);
				setButtonText(mqknum,entity.qknum);
				setButtonText(mysfnum,entity.ysfnum);
			}
	}

	/**
	 * 清除所有下拉图标下左下又图标
	 */
	public void resetDropButton(){
		// Puts every arrow back in its closed state; the open branches in onClick then set the one
		// arrow they open.
		leftimg.setImageResource(R.drawable.kh_xia);
		mideimg.setImageResource(R.drawable.kh_xia);
		rightimg.setImageResource(R.drawable.kh_xia);
	}
	
	/**
	 * Resets every non-null button in allbutton to the plain background, then highlights the given
	 * one, leaving one highlighted button in the current panel.
	 */
	private void setSeletedButton(Button button) {
		for (int i = 0; i < allbutton.length; i++) {
			if(allbutton[i] != null){
				allbutton[i].setBackgroundResource(R.drawable.kuang2);
			}
		}
		button.setBackgroundResource(R.drawable.kuang3);
	}

	/**
	 * 获得下拉面板是否显示中
	 * @param num
	 */
	private boolean getIsVisiable(int num) {
		// Records which arrow was used last. Example: opening left sets currentShowItem to 0 and
		// returns false (open); tapping left again returns true while the panel is visible
		// (close); tapping middle then sets it to 1 and returns false, so the middle panel opens.
		if (currentShowItem == num) {
			if (selectionLayout.getVisibility() == View.VISIBLE) {
				return true;
			}else{
				return false;
			}
		} else {
			currentShowItem = num;
			return false;
		}
	}
	
	
	/**
	 * 设置顶部三个button的数值统计
	 * @param item
	 */
	private void setDataCount(ReceptionNum item){
		// An empty or null count leaves that tab's title as it was; otherwise the count is
		// appended in parentheses.
		if(!TextUtils.isEmpty(item.NoOrderNum)){
			btLeft.setText("未认购" + "(" + item.NoOrderNum + ")");
		}
		if(!TextUtils.isEmpty(item.OrderNoContractNum)){
			btMiddle.setText("认购未签" + "(" + item.OrderNoContractNum + ")");
		}
		if(!TextUtils.isEmpty(item.ContractNum)){
			btRight.setText("已签约" + "(" + item.ContractNum + ")");
		}
	}
	
	
	/**
	 * 清除顶部三个按钮的颜色
	 */
	private void clearTextColor(){
		// Greys all three tab titles; the reset helpers then colour only the selected one.
		btLeft.setTextColor(getResources().getColor(R.color.main_gray));
		btMiddle.setTextColor(getResources().getColor(R.color.main_gray));
		btRight.setTextColor(getResources().getColor(R.color.main_gray));
	}

	@Override
	public void getListData(Handler mHandler, int intRequestType, int from) {
		// Called with a handler and a request type; the request type goes into msg.arg1 and the
		// page index into the API call, so replies return to that handler.
		Message msg = new Message();
		msg.arg1 = intRequestType;
		msg.setTarget(mHandler);
		// Page rule: 20, 22 and 23 set the page to 0, 21 adds one, and any other type keeps it.
		// Starting from 0, two type-21 calls request page 2.
		if (intRequestType != 22 && intRequestType != 23) {
			if (intRequestType == 20) {
				currentPage = 0;
			} else if (intRequestType == 21) {
				currentPage++;
			}
		} else {
			currentPage = 0;
		}
		String queryContent = getCurrentFilterStr();
		String searchStr = searchContent.getText().toString();
		// A blank search box is sent as the empty string.
		if(TextUtils.isEmpty(searchStr))searchStr = "";
		// The three checks exclude each other; a tab index outside 0–2 sends no request.
		if(currentShowList == 0){
			API.getCstOppList_NoOrder(msg, "" + currentPage , searchStr, queryContent);
		}
		if(currentShowList == 1){
			API.getCstOppList_OrderNoCon(msg, "" + currentPage , searchStr, queryContent);
		}
		if(currentShowList == 2){
			API.getCstOppList_Contract(msg, "" + currentPage , searchStr, queryContent);
		}
	}
	
	
	
	
	
	/**
	 * Returns the filter string of the selected tab, or "" when the tab index is outside 0–2.
	 */
	private String getCurrentFilterStr() {
		switch(currentShowList){
		case 0:
			return leftButtonStr;
		case 1:
			return midButtonStr;
		case 2:
			return rightButtonStr;
		}
		return "";
	}

	@Override
	public ArrayList onGetDataEntity(BaseEntity obj) {
		// Returns the reply's list only when it is non-empty and its first element has the type of
		// the tab now shown. A reply whose element type does not match that tab yields null, and
		// so does an empty or missing one.
		if(obj != null){
			BaseNetDataEntity<ArrayList<BaseEntity>> entity= (BaseNetDataEntity<ArrayList<BaseEntity>>) obj;
			if(entity.Data != null && entity.Data.size() > 0){
					ArrayList list = entity.Data;					
					switch(currentShowList){
					case 0:
						if(list.get(0) instanceof ReceptionCustomer){
							return list;
						}
						break;
					case 1:
						if(list.get(0) instanceof Rengouweiqianclass){
							return list;
						}
						break;
					case 2:
						if(list.get(0) instanceof HaveWriteEntity){
							return list;
						}
						break;
					}					
				}
			}
		return null;
	}	
	
	/**
	 * Asks for the three tab totals; mHandler stores the reply in listNum and writes the counts
	 * into the tab titles.
	 */
	private void getCount() {
		Message msg = new Message();
		msg.arg1 = GETCOUNT;
		msg.setTarget(mHandler);
		API.getCstOppListNum(msg);			
	}
	/**
	 * Counts for the 未认购 panel, requested only the first time that panel opens.
	 */
	private void getCstOppListSearchNum(){
		Message msg = new Message();
		msg.arg1 = GETCOUNTT;
		msg.setTarget(mHandler);
		API.getCstOppListSearchNum(msg,"1");
	}
	/**
	 * Each panel count helper sends its own argument and arg1 tag, so mHandler fills only the
	 * matching panel.
	 */
	private void getCstOppListSearchNum2(){
		Message msg = new Message();
		msg.arg1 = RENGOUWEIQIAN;
		msg.setTarget(mHandler);
		API.getCstOppListSearchNum2(msg,"2");
	}
	private void getCstOppListSearchNum3(){
		Message msg=new Message();
		msg.arg1=YIQIANYUE;
		msg.setTarget(mHandler);
		API.getCstOppListSearchNum3(msg,"3");
	}
	/**
	 * Branches on msg.what: 3 shows the waiting indicator, 4 hides it, 1 handles a successful
	 * reply and 2 a failed one. Within a successful reply, msg.arg1 selects which view to fill.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				showWaiting();
				break;
			case 4:
				clearWaiting();
				break;
			case 1:
				clearWaiting();
				if(msg.obj != null){
					//设置数据
					if(msg.arg1 == GETCOUNT){
						// Stored even when its list is empty; the panel fills later read
						// listNum.Data and check it for emptiness.
						listNum=(BaseNetDataEntity<ArrayList<ReceptionNum>>) msg.obj;
						if(listNum.Data != null && listNum.Data.size() > 0){
							setDataCount(listNum.Data.get(0));
						}
					}
					else if (msg.arg1 == GETCOUNTT) {
						//未认购
						listitem = (BaseNetDataEntity<ArrayList<NorengouEntity>>) msg.obj;
						// Fills the left panel only if it has been inflated, which the GETCOUNTT
						// request guarantees because it is sent right after inflation.
						if(listitem.Data != null && listitem.Data.size() > 0){
							setValueInfo(listitem.Data.get(0));
						}
					}
					else if(msg.arg1 == RENGOUWEIQIAN) {
						BaseNetDataEntity<ArrayList<RengouweiqianEntity>> bEntity = (BaseNetDataEntity<ArrayList<RengouweiqianEntity>>) msg.obj;		
						if(bEntity.Data != null && bEntity.Data.size() > 0){
							setValueInfo2(bEntity.Data.get(0));
						}
					}
					else if (msg.arg1 == YIQIANYUE) {
						//已签约
						BaseNetDataEntity<ArrayList<YiqianyueEntity>> bEntityy=(BaseNetDataEntity<ArrayList<YiqianyueEntity>>) msg.obj;
						if(bEntityy.Data != null && bEntityy.Data.size() > 0){
							Log.d("list", "======================="+((YiqianyueEntity)((ArrayList)bEntityy.Data).get(0)).ajwhnum);

							  setYiqianyue(bEntityy.Data.get(0));
							  Log.d("list.data", ((YiqianyueEntity)((ArrayList)bEntityy.Data).get(0)).wsfnum);
						}
					}
				}
				break;
			case 2:
				clearWaiting();
				String str;
				if (msg.obj != null
						&& msg.obj instanceof BaseEntity) {
					// Shows the reply's error text, or its msg when the error is empty; without a
					// BaseEntity it falls back to a message chosen by whether the failed request
					// was the top count.
					str = !TextUtils
							.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).error
							: ((BaseEntity) msg.obj).msg;
				} else {
					str = msg.arg1 == GETCOUNT ? "获取数据失败" : "网络请求失败，请重试";
				}
				CommonUtils.showToast(str);
				break;
			}
		}
	};
	@Override
	public int getLayoutId() {
		// Layout inflated for this fragment; the ids bound in initViews must exist in it.
		return R.layout.makeabargain_fragmentss;
	}
	/**
	 * Shared handler for the 已签约 options. It highlights the tapped button, resets to tab 2, closes
	 * the panel, stores a "|"-joined path in rightButtonStr and reloads. Ids without a case here
	 * still get highlighted but change nothing else.
	 */
	OnClickListener rightOptionClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			setSeletedButton((Button) v);
			switch (v.getId()) {
			case R.id.mwsfnum:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房";
				getList();
				break;
			case R.id.mwqknum:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款";
				getList();
				break;
			// The mqknum button is bound to the id mqknums, so this case handles its taps.
			case R.id.mqknums:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|已全款";
				getList();
				break;
			case R.id.mquankuanfenqi:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|分期";
				getList();
				break;
			case R.id.mQKFQYQ:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|分期|全款分期";
				getList();
				break;
			case R.id.mSFWJKWMQ:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|分期|首付分期|未逾期";
				getList();
				break;
			case R.id.mSFWJKYMQ:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|分期|首付分期|逾期";
				getList();
				break;
			case R.id.manjienum:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭";
				getList();
				break;
				// 已草签
			case R.id.mSfjkwh:
				// Cases from here down all start with the path "未收房|未全款|按揭|首付已清" and then add
				// their deeper segments.
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);			
				rightButtonStr = "未收房|未全款|按揭|首付已清|已草签";
				getList();
				break;
				
			case R.id.majwhymq:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付已清|已草签|已面签";
				getList();
				break;
			case R.id.majwhwmq:
				resetDropButton();
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付已清|已草签|未面签";
				getList();
				break;
			case R.id.mAjwh:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付已清|已面签";
				getList();
				break;
			case R.id.msfjkwhwyq:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付已清|已面签|已面签";
				getList();
				break;
			case R.id.msfjkwhyq:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付已清|已面签|未面签";
				getList();
				break;
			case R.id.mshoufufenqi:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付已清";
				getList();
				
				break;
			case R.id.mysfnum:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "已收房";
				getList();
				break;
			case R.id.all_text3:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				// Sets the 已签约 filter back to "全部", the value the field started with.
				rightButtonStr = "全部";
				getList();
				break;
			}

		}
	};
}
