/*
 * Drives a reception screen with three customer tabs (not subscribed, subscribed but unsigned,
 * signed). Each tab is a paged list whose requests carry the current page, the search box text and
 * a pipe-separated filter string. Tapping a tab label resets paging, clears the list and reloads
 * it through XListBiz, which calls back into getListData and onGetDataEntity. Tapping a tab's
 * arrow icon mounts a popup of filter buttons in selectionLayout; a filter button stores that
 * tab's filter string and reloads. Count requests are tagged in Message.arg1 and answered on
 * mHandler, which fills the tab labels and popup buttons, while currentShowList picks the adapter,
 * API call, filter and row type.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
 * 接待页面
 */
public class ReceptionFragment extends BaseFragment implements LoadedDataListener, OnClickListener {

	private ViewGroup radioGroup;
	/**
	 * btLeft, btMiddle and btRight are the tab labels whose text gets the totals appended;
	 * leftimg, mideimg and rightimg are the arrow icons that open each tab's filter popup.
	 */
	private TextView btLeft, btMiddle, btRight;
	private ImageView leftimg, mideimg, rightimg;
	private ImageView imageView;

	/******************* 顶部工具栏 ****************/
	private LinearLayout rlTopBar;

	/**
	 * Only one popup is mounted here at a time: it is emptied and refilled whenever a popup is
	 * shown, and hidden when a filter is picked or the host itself is tapped.
	 */
	private ViewGroup selectionLayout;// 选择内容载体
	private EditText searchContent;// 搜索内容框
	private View searchButton;// 搜索
	/**
	 * Recreated by every getList call, so a reference kept across a tab or filter change points at
	 * a replaced instance.
	 */
	private XListBiz xListBiz = null;

	private PopupWindow popLeft;
	private ListView menulistLeft;
	private TextView popText;
	private View poplayout;

	/******************* 左半边弹出框控件 ********/
	private Button mYsxnum, mSfnum, mSfAnum1M_3M, mSfAnum1W_1M, mSfAnum1W, mSfBnum, mSfBnum1M_3M,
			mSfBnum1W_1M, mSfBnum1W, mSfCnum, mSfCnum1M_3M, mSfCnum1W_1M, mSfCnum1W, mDfnum, mDfAnum, mDfAnum1M_3M,
			mDfAnum1W_1M, mDfAnum1W, mDfBnum, mDfBnum1M_3M, mDfBnum1W_1M, mmDfBnum1W, mDfCnum, mDfCnum1M_3M,
			mDfCnum1W_1M, mDfCnum1W, mDfDnum, mDfDnum1M_3M, mDfDnum1W_1M, mDfDnum1W, all_text;
	private Button mSfDnum, mSfDnum1W, mSfDnum1W_1M, mSfDnum1M_3M;
	private Button mSAnum;

	/******************* 中半边弹出框控件 *******/
	private Button all_text2, mYqnum, mYq3m, mYq1m_3m, mYq1m, mWyqnum;

	/******************* 右半边弹出框控件 *******/
	private Button mwsfnum, mwqknum, myqknums, msfwjk, mwmq, mymq, mqkfq, myq, mwyq, all_text3, mysf;
	private Button majwh, majwhwmq, majwhymq, msfjkwh, msffq, msfjkwhyq, msfjkwhwyq, manjie;

	private View yuqiLayout, yuqiLayout2;
	private ImageView yuqijia2;
	public ReceptionNum receptionNum;
	/**
	 * Zero-based page sent to the list APIs as a string; getListData resets or advances it from
	 * the request type.
	 */
	private int currentPage = 0;/* 列表页码 */
	private List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	/**
	 * Index (0 left, 1 middle, 2 right) of the popup last opened, read by getIsVisiable to tell a
	 * second tap on the same arrow from a tap on another arrow.
	 */
	private int currentShowItem = -1;// 记录当前展开的下拉项
	/**
	 * Selects the tab: 0 not subscribed, 1 subscribed unsigned, 2 signed; it starts at -1 and
	 * initViews sets 0 on the first build.
	 */
	private int currentShowList = -1;// 记录显示的列表
	/**
	 * Latest tab totals; its first entry also fills the all button of each popup, so a popup
	 * filled before this arrives keeps its all label unchanged.
	 */
	private BaseNetDataEntity<ArrayList<ReceptionNum>> listNum;
	private BaseNetDataEntity<ArrayList<NorengouEntity>> listitem;
	/**
	 * Each tab keeps its own filter, starting at the all filter and set only by that tab's popup
	 * buttons; resetting a tab leaves these strings as they were, so a tab label tap reloads with
	 * the filter chosen earlier.
	 */
	private String leftButtonStr = "全部";// 未认购筛选项
	private String rightButtonStr = "全部";// 已签约筛选项
	private String midButtonStr = "全部";// 认购未签筛选项
	/**
	 * Buttons of the popup most recently mounted; setSeletedButton clears highlights on these, so
	 * it needs a popup to have been mounted before it runs.
	 */
	private Button[] allbutton = null;
	/**
	 * Popups inflated on first open and reused afterwards, so each popup's count request is sent
	 * only at that first inflation.
	 */
	private View layoutLeft, layoutMiddle, layoutRight;
	/**
	 * Collapsible sub-groups of the right popup, shown and hidden by the ajwhjia and sfjkwhjia
	 * icons through onClick.
	 */
	private View ajwhlayout, sfjkwhlayout;
	private ImageView ajwhjia, sfjkwhjia;

	/**
	 * Finds the tab labels, arrow icons, search box and popup host and routes all their taps to
	 * onClick; setViews then issues the first requests.
	 */
	@Override
	public void initViews(ViewGroup conVertView) {
		radioGroup = (ViewGroup) conVertView.findViewById(R.id.radioGroup);
		btLeft = (TextView) conVertView.findViewById(R.id.noRengou);
		btMiddle = (TextView) conVertView.findViewById(R.id.noWeiqian);
		btRight = (TextView) conVertView.findViewById(R.id.yesQian);
		leftimg = (ImageView) conVertView.findViewById(R.id.showLeftIcon);
		mideimg = (ImageView) conVertView.findViewById(R.id.showMideIcon);
		rightimg = (ImageView) conVertView.findViewById(R.id.showRightIcon);

		selectionLayout = (ViewGroup) conVertView.findViewById(R.id.selectionLayout);
		searchContent = (EditText) conVertView.findViewById(R.id.searchContent);
		searchButton = conVertView.findViewById(R.id.searchBut);

		selectionLayout.setOnClickListener(this);
		btLeft.setOnClickListener(this);
		btMiddle.setOnClickListener(this);
		btRight.setOnClickListener(this);

		leftimg.setOnClickListener(this);
		mideimg.setOnClickListener(this);
		rightimg.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		// Keeps a tab chosen earlier if the view is built again; otherwise the first tab is shown.
		if (currentShowList == -1) {
			currentShowList = 0; // 默认显示列表
		}

	}

	/**
	 * Requests the three tab totals for the labels, then loads the list of the current tab.
	 */
	@Override
	public void setViews(ViewGroup conVertView) {
		getCount();
		getList();
	}

	/**
	 * Builds the adapter for the current tab, replaces XListBiz with a new one over it and starts
	 * a load with type 23, which makes getListData restart at page 0. Row taps are passed on to
	 * setItemClickListener with the row id.
	 */
	private void getList() {
		BaseAdapter adapter = null;
		if (currentShowList == 0) {
			adapter = new NotBuyListAdapter(context, null);

		} else if (currentShowList == 1) {
			adapter = new BuyNoWriteListAdapter(context, null);
		} else if (currentShowList == 2) {
			adapter = new HaveWriteListAdapter(context, null);
		}
		// Drops the rows held by the previous XListBiz before it is replaced.
		if (xListBiz != null && xListBiz.getList() != null)
			xListBiz.clearData();
		xListBiz = new XListBiz(adapter, rootView, this, this.getClass().hashCode());
		xListBiz.setOnDataLoadedListener(this);
		xListBiz.getList(23, this.getClass().hashCode());// 首次进入页面获取数据
		xListBiz.getListView().setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				setItemClickListener(id);
			}
		});
	}

	/**
	 * Dispatches taps on the tab labels, arrow icons, popup host, search button and the two expand
	 * icons of the right popup.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Tab labels gray all labels, mark the tapped tab, reset paging, clear the popup and
		// reload with that tab's saved filter.
		case R.id.noRengou:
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

		// A second tap on the same arrow while its popup shows closes it; otherwise the popup is
		// built or reused and mounted. Example: left then left closes the left popup, while left
		// then middle replaces it with the middle one.
		case R.id.showLeftIcon:
			resetDropButton();
			if (getIsVisiable(0)) {
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
			} else {
				leftimg.setImageResource(R.drawable.ku_shang2);
				// The count request runs only when the layout is first inflated; a reused layout
				// keeps the counts already written on its buttons.
				if (layoutLeft == null) {
					layoutLeft = LayoutInflater.from(context).inflate(R.layout.fragment_norengou, null);
					setLeftPopWinView(layoutLeft);
					getCstOppListSearchNum();
				} else {
					setLeftPopWinView(layoutLeft);
				}

			}
			break;

		case R.id.showMideIcon:
			resetDropButton();
			if (getIsVisiable(1)) {
				mideimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
			} else {
				mideimg.setImageResource(R.drawable.ku_shang2);
				if (layoutMiddle == null) {
					layoutMiddle = LayoutInflater.from(context).inflate(R.layout.fragment_noqian, null);
					setMidePopWinView(layoutMiddle);
					getCstOppListSearchNum2();
				} else {
					setMidePopWinView(layoutMiddle);
				}

			}
			break;

		case R.id.showRightIcon:
			resetDropButton();
			if (getIsVisiable(2)) {
				rightimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
			} else {
				rightimg.setImageResource(R.drawable.ku_shang2);
				if (layoutRight == null) {
					layoutRight = LayoutInflater.from(context).inflate(R.layout.fragment_yiqianyue, null);
					setRightopWinView(layoutRight);
					getCstOppListSearchNum3();
				} else {
					setRightopWinView(layoutRight);
				}

			}
			break;

		// A tap that reaches the host itself closes the popup; the left popup's content is made
		// clickable so taps on it are handled there instead.
		case R.id.selectionLayout:
			selectionLayout.setVisibility(View.GONE);
			resetDropButton();
			break;

		// Search rebuilds the list, and getListData reads the search box text on each request.
		case R.id.searchBut:
			getList();
			break;

		// Toggles a right-popup sub-group between gone and visible, swapping the icon drawable to
		// match the new state.
		case R.id.ajwhjia:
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
	 * 清除selectionLayout中的内容
	 */
	private void clearSelectionView() {
		// Leaves selectionLayout empty and hidden until a popup is mounted again.
		selectionLayout.removeAllViews();
		selectionLayout.setVisibility(View.GONE);
	}

	/**
	 * 重置左按钮
	 */
	private void resetLeftButton() {
		// Switches to the first tab, restarts paging from page 0 and clears the popup; it reads
		// xListBiz, so getList must have run once before this is called.
		clearTextColor();
		btLeft.setTextColor(getResources().getColor(R.color.shouye));
		currentPage = 0;// 页面清空
		currentShowList = 0;// 0显示未认购，1显示未签约，2显示已签约
		clearSelectionView();
		resetDropButton();
		// Empties the rows of the current list before the caller reloads.
		if (xListBiz.getList() != null)
			xListBiz.clearData();
	}

	/**
	 * 重置中间按钮
	 */
	private void resetMidButton() {
		// Same reset as resetLeftButton, but it marks the middle tab and sets index 1.
		clearTextColor();
		currentPage = 0;// 页面清空
		currentShowList = 1;// 0显示未认购，1显示未签约，2显示已签约
		clearSelectionView();
		resetDropButton();
		btMiddle.setTextColor(getResources().getColor(R.color.shouye));
		if (xListBiz.getList() != null)
			xListBiz.clearData();
	}

	/**
	 * 重置右侧按钮
	 */
	private void resetRightButton() {
		// Same reset as resetLeftButton, but it marks the right tab and sets index 2.
		clearTextColor();
		currentPage = 0;// 页面清空
		currentShowList = 2;// 0显示未认购，1显示未签约，2显示已签约
		clearSelectionView();
		resetDropButton();
		btRight.setTextColor(getResources().getColor(R.color.shouye));
		if (xListBiz.getList() != null)
			xListBiz.clearData();
	}

	/**
	 * Opens the detail screen for a tapped row. The row id is used as an index into XListBiz's
	 * data and the element is cast to the current tab's type; onGetDataEntity only accepts lists
	 * whose first element matches that type. The row's PICOID and TradeGUID go into the bundle
	 * under PICOID and tradeguid.
	 */
	private void setItemClickListener(long id) {
		// Nothing opens while the list is null or empty.
		if (xListBiz.getList() == null || xListBiz.getList().size() <= 0)
			return;
		Bundle bundle = new Bundle();
		switch (currentShowList) {// 根据之前记录的显示列表作出不同的处理
		/** 0 未认购 1 未签约 2 已签约 **/
		case 0:
			ReceptionCustomer Customer = (ReceptionCustomer) xListBiz.getList().get((int) id);
			bundle.putString("PICOID", Customer.PICOID);
			bundle.putString("tradeguid", Customer.TradeGUID);
			break;
		case 1:
			Rengouweiqianclass rengouweiqianclas = (Rengouweiqianclass) xListBiz.getList().get((int) id);
			bundle.putString("PICOID", rengouweiqianclas.PICOID);
			bundle.putString("tradeguid", rengouweiqianclas.TradeGUID);
			break;
		case 2:
			HaveWriteEntity haveWriteEntity = (HaveWriteEntity) xListBiz.getList().get((int) id);
			bundle.putString("PICOID", haveWriteEntity.PICOID);
			bundle.putString("tradeguid", haveWriteEntity.TradeGUID);
			break;

		default:
			break;
		}
		// Pushes the detail fragment onto the stack with the bundle; for a tab value outside 0 to
		// 2 the bundle is empty.
		FragmentManager
				.addStackFragment(context, BaseFragment.getInstance(context, CustomerSalesMX.class.getName(), bundle));
	}

	/**
	 * 左半边弹出框
	 */
	private void setLeftPopWinView(View contentView) {
		// Binds the left popup's buttons, attaches their filter handlers, mounts the view and
		// makes its buttons the highlight set. It runs on every open, so handlers are attached
		// again to the reused view each time.
		all_text = (Button) contentView.findViewById(R.id.all_text);
		mSfnum = (Button) contentView.findViewById(R.id.mSfnum);
		mSAnum = (Button) contentView.findViewById(R.id.mSfAnum);
		mSfAnum1M_3M = (Button) contentView.findViewById(R.id.mSfAnum1M_3M);
		mSfAnum1W_1M = (Button) contentView.findViewById(R.id.mSfAnum1W_1M);
		mSfAnum1W = (Button) contentView.findViewById(R.id.mSfAnum1W);

		mSfBnum = (Button) contentView.findViewById(R.id.mSfBnum);
		mSfBnum1M_3M = (Button) contentView.findViewById(R.id.mSfBnum1M_3M);
		mSfBnum1W_1M = (Button) contentView.findViewById(R.id.mSfBnum1W_1M);
		mSfBnum1W = (Button) contentView.findViewById(R.id.mSfBnum1W);
		mSfCnum = (Button) contentView.findViewById(R.id.mSfCnum);
		mSfCnum1M_3M = (Button) contentView.findViewById(R.id.mSfCnum1M_3M);
		mSfCnum1W_1M = (Button) contentView.findViewById(R.id.mSfCnum1W_1M);
		mSfCnum1W = (Button) contentView.findViewById(R.id.mSfCnum1W);

		mDfnum = (Button) contentView.findViewById(R.id.mDfnum);
		mDfAnum = (Button) contentView.findViewById(R.id.mDfAnum);
		mDfAnum1M_3M = (Button) contentView.findViewById(R.id.mDfAnum1M_3M);
		mDfAnum1W_1M = (Button) contentView.findViewById(R.id.mDfAnum1W_1M);
		mDfAnum1W = (Button) contentView.findViewById(R.id.mDfAnum1W);
		mDfBnum = (Button) contentView.findViewById(R.id.mDfBnum);
		mDfBnum1M_3M = (Button) contentView.findViewById(R.id.mDfBnum1M_3M);
		mDfBnum1W_1M = (Button) contentView.findViewById(R.id.mDfBnum1W_1M);
		mmDfBnum1W = (Button) contentView.findViewById(R.id.mmDfBnum1W);
		mDfCnum = (Button) contentView.findViewById(R.id.mDfCnum);
		mDfCnum1M_3M = (Button) contentView.findViewById(R.id.mDfCnum1M_3M);
		mDfCnum1W_1M = (Button) contentView.findViewById(R.id.mDfCnum1W_1M);
		mDfCnum1W = (Button) contentView.findViewById(R.id.mDfCnum1W);
		mDfDnum = (Button) contentView.findViewById(R.id.mDfDnum);
		mDfDnum1M_3M = (Button) contentView.findViewById(R.id.mDfDnum1M_3M);
		mDfDnum1W_1M = (Button) contentView.findViewById(R.id.mDfDnum1W_1M);
		mDfDnum1W = (Button) contentView.findViewById(R.id.mDfDnum1W);

		mSfCnum1W_1M = (Button) contentView.findViewById(R.id.mSfCnum1W_1M);
		mYsxnum = (Button) contentView.findViewById(R.id.mYsxnum);

		// All and expired set a single-word filter; the first-visit and multi-visit buttons set
		// their category word alone.
		all_text.setOnClickListener(new OnClickListener() {// 点击全部

			@Override
			public void onClick(View v) {
				resetDropButton();
				resetLeftButton();// 请所有状态
				setSeletedButton(all_text);
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				leftButtonStr = "全部";
				getList();
			}
		});
		mYsxnum.setOnClickListener(new OnClickListener() {// 已失效
			@Override
			public void onClick(View v) {
				resetDropButton();
				resetLeftButton();// 请所有状态
				setSeletedButton(mYsxnum);
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				leftButtonStr = "已失效";
				getList();
			}
		});
		mDfnum.setOnClickListener(new OnClickListener() {// 多访

			@Override
			public void onClick(View v) {
				resetLeftButton();// 请所有状态
				setSeletedButton(mDfnum);
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				leftButtonStr = "多访";
				getList();
			}
		});
		mSfnum.setOnClickListener(new OnClickListener() {// 首访

			@Override
			public void onClick(View v) {
				setSeletedButton(mSfnum);
				resetLeftButton();// 请所有状态
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				leftButtonStr = "首访";
				getList();
			}
		});
		mSfDnum = (Button) contentView.findViewById(R.id.mSfDnum);
		mSfDnum1W = (Button) contentView.findViewById(R.id.mSfDnum1W);
		mSfDnum1W_1M = (Button) contentView.findViewById(R.id.mSfDnum1W_1M);
		mSfDnum1M_3M = (Button) contentView.findViewById(R.id.mSfDnum1M_3M);

		// Replaces any other popup in the host and shows this one at full width and content
		// height.
		selectionLayout.removeAllViews();
		contentView.setClickable(true);
		contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		selectionLayout.addView(contentView);
		selectionLayout.setVisibility(View.VISIBLE);

		// First-visit grid: each row holds a parent button at column 0 and three time-band
		// children after it. Child order inside a row does not change the filter, since the filter
		// is built from the labels.
		Button[][] button = { { mSAnum, mSfAnum1M_3M, mSfAnum1W_1M, mSfAnum1W },
				{ mSfBnum, mSfBnum1M_3M, mSfBnum1W_1M, mSfBnum1W }, { mSfCnum, mSfCnum1M_3M, mSfCnum1W_1M, mSfCnum1W },
				{ mSfDnum, mSfDnum1W, mSfDnum1W_1M, mSfDnum1M_3M } };

		for (int parentnum = 0; parentnum < button.length; parentnum++) {
			for (int i = 0; i < button[parentnum].length; i++) {
				// Copied to a final local so the anonymous listener can read its row.
				final int parentIndex = parentnum;

				button[parentnum][i].setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						resetLeftButton();// 请所有状态
						setSeletedButton((Button) v);
						// The filter is built from label text up to the first newline, so each
						// label here must contain one or substring throws. Example: parent label A
						// followed by a newline and child label B followed by a newline give the
						// first-visit word then |A|B; tapping the parent itself gives the word
						// then |A.
						String parentDay = button[parentIndex][0].getText().toString();
						parentDay = parentDay.substring(0, parentDay.indexOf("\n"));
						String childClassNum = null;
						if (button[parentIndex][0] != v) {
							childClassNum = ((Button) v).getText().toString();
							childClassNum = childClassNum.substring(0, childClassNum.indexOf("\n"));
							leftButtonStr = "首访|" + parentDay + "|" + childClassNum;
						} else {
							leftButtonStr = "首访|" + parentDay;
						}
						leftimg.setImageResource(R.drawable.kh_xia);
						selectionLayout.setVisibility(View.GONE);
						getList();
					}
				});
			}
		}

		// Multi-visit grid built the same way, with the multi-visit word at the start of its
		// filter.
		Button[][] buttons = { { mDfAnum, mDfAnum1M_3M, mDfAnum1W_1M, mDfAnum1W },
				{ mDfBnum, mDfBnum1M_3M, mDfBnum1W_1M, mmDfBnum1W }, { mDfCnum, mDfCnum1M_3M, mDfCnum1W_1M, mDfCnum1W },
				{ mDfDnum, mDfDnum1M_3M, mDfDnum1W_1M, mDfDnum1W } };
		for (int parentnum = 0; parentnum < buttons.length; parentnum++) {
			for (int i = 0; i < buttons[parentnum].length; i++) {
				final int parentIndex = parentnum;

				buttons[parentnum][i].setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						setSeletedButton((Button) v);
						resetLeftButton();// 请所有状态
						String parentDay = buttons[parentIndex][0].getText().toString();
						parentDay = parentDay.substring(0, parentDay.indexOf("\n"));
						String childClassNum = null;
						if (v != buttons[parentIndex][0]) {
							childClassNum = ((Button) v).getText().toString();
							childClassNum = childClassNum.subSequence(0, childClassNum.indexOf("\n")).toString();
							leftButtonStr = "多访|" + parentDay + "|" + childClassNum;
						} else {
							leftButtonStr = "多访|" + parentDay;
						}
						selectionLayout.setVisibility(View.GONE);
						getList();
					}
				});
			}
		}
		// Every left-popup button, used to clear highlights on the next selection.
		allbutton = new Button[] { all_text, mSfnum, mSAnum, mSfAnum1M_3M, mSfAnum1W_1M, mSfAnum1W, mSfBnum,
				mSfBnum1M_3M, mSfBnum1W_1M, mSfBnum1W, mSfCnum, mSfCnum1M_3M, mDfCnum1W_1M, mSfCnum1W, mDfnum, mDfAnum,
				mDfAnum1M_3M, mDfAnum1W_1M, mDfAnum1W, mDfBnum, mDfBnum1M_3M, mDfBnum1W_1M, mmDfBnum1W, mDfCnum,
				mDfCnum1M_3M, mDfCnum1W, mDfDnum, mDfDnum1M_3M, mDfDnum1W_1M, mDfDnum1W, mYsxnum, mSfCnum1W_1M, mSfDnum,
				mSfDnum1W, mSfDnum1W_1M, mSfDnum1M_3M };
	}

	/**
	 * 赋值
	 */
	private void setValueInfo(NorengouEntity bean) {
		// Fills the left popup's counts once: if a sample button's label already contains '(' the
		// counts are taken as written and the method returns.
		if (mSfAnum1W_1M.getText().toString().contains("("))
			return;

		// 未认购
		if (listNum != null && !ListUtils.isEmpty(listNum.Data)) {
			// The all button shows the not-subscribed total from the tab totals rather than from
			// this bean.
			setButtonText(all_text, listNum.Data.get(0).NoOrderNum);
		}
		setButtonText(mSfnum, bean.sfnum);
		setButtonText(mSAnum, bean.sfAnum);
		setButtonText(mSfAnum1M_3M, bean.sfAnum1M_3M);
		setButtonText(mSfAnum1W_1M, bean.sfAnum1W_1M);
		setButtonText(mSfAnum1W, bean.sfAnum1W);
		setButtonText(mSfBnum, bean.sfBnum);
		setButtonText(mSfBnum1M_3M, bean.sfBnum1M_3M);
		setButtonText(mSfBnum1W_1M, bean.sfBnum1W_1M);
		setButtonText(mSfBnum1W, bean.sfBnum1W);
		setButtonText(mSfCnum, bean.sfCnum);
		setButtonText(mSfCnum1M_3M, bean.sfCnum1M_3M);
		setButtonText(mSfCnum1W_1M, bean.sfCnum1W_1M);
		setButtonText(mSfCnum1W, bean.sfCnum1W);
		setButtonText(mDfnum, bean.dfnum);
		setButtonText(mDfAnum, bean.dfAnum);
		setButtonText(mDfAnum1M_3M, bean.dfAnum1M_3M);
		setButtonText(mDfAnum1W_1M, bean.dfAnum1W_1M);
		setButtonText(mDfAnum1W, bean.dfAnum1W);
		setButtonText(mDfBnum, bean.dfBnum);
		setButtonText(mDfBnum1M_3M, bean.dfBnum1M_3M);
		setButtonText(mDfBnum1W_1M, bean.dfBnum1W_1M);
		setButtonText(mmDfBnum1W, bean.dfBnum1W);
		setButtonText(mDfCnum, bean.dfCnum);
		setButtonText(mDfCnum1M_3M, bean.dfCnum1M_3M);
		setButtonText(mDfCnum1W_1M, bean.dfCnum1W_1M);
		setButtonText(mDfCnum1W, bean.dfCnum1W);
		setButtonText(mDfDnum, bean.dfDnum);
		setButtonText(mDfDnum1M_3M, bean.dfDnum1M_3M);
		setButtonText(mDfDnum1W_1M, bean.dfDnum1W_1M);
		setButtonText(mDfDnum1W, bean.dfDnum1W);
		setButtonText(mSfDnum, bean.sfDnum);
		setButtonText(mSfDnum1W, bean.sfDnum1W);
		setButtonText(mSfDnum1W_1M, bean.sfDnum1W_1M);
		setButtonText(mSfDnum1M_3M, bean.sfDnum1M_3M);
		setButtonText(mYsxnum, bean.ysxnum);
	}

	/**
	 * 中半边弹出框
	 */
	private void setMidePopWinView(View view) {

		// Binds and mounts the middle popup: all, overdue and not-overdue set single-word filters,
		// while the three overdue time bands add their label after the overdue word.
		all_text2 = (Button) view.findViewById(R.id.all_text2);// 全部
		mYqnum = (Button) view.findViewById(R.id.mYqnum);// 逾期

		mYq3m = (Button) view.findViewById(R.id.mYq3m);// 3内
		mYq1m_3m = (Button) view.findViewById(R.id.mYq1m_3m);// 1-3内
		mYq1m = (Button) view.findViewById(R.id.mYq1m);// 1内

		mWyqnum = (Button) view.findViewById(R.id.mWyqnum);// 未逾期

		all_text2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				resetDropButton();
				resetMidButton();// 请所有状态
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
				resetMidButton();// 请所有状态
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
				resetMidButton();// 请所有状态
				setSeletedButton((Button) v);
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				midButtonStr = "未逾期";
				getList();
			}
		});

		// Replaces any other popup in the host; unlike the left popup, this content is not made
		// clickable.
		selectionLayout.removeAllViews();
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		selectionLayout.addView(view);
		selectionLayout.setVisibility(View.VISIBLE);

		Button[] button = new Button[] { mYq3m, mYq1m_3m, mYq1m };

		for (int i = 0; i < button.length; i++) {
			button[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					setSeletedButton((Button) v);
					resetMidButton();
					selectionLayout.setVisibility(View.GONE);
					String level = ((Button) v).getText().toString();
					// Takes the label up to its last newline. Example: label X followed by a
					// newline and a count gives the overdue word then |X. A label with no newline
					// makes lastIndexOf return -1, and substring then throws.
					level = level.substring(0, level.lastIndexOf("\n"));
					midButtonStr = "逾期|" + level;
					getList();
				}
			});
		}
		// The middle popup's buttons become the highlight set.
		allbutton = new Button[] { all_text2, mYqnum, mYq3m, mYq1m_3m, mYq1m, mWyqnum };
	}

	/**
	 * 赋值
	 */
	private void setValueInfo2(RengouweiqianEntity bean) {

		// Fills the middle popup's counts once and skips when a band label already shows '('. Any
		// exception is printed and the rest of the update is skipped.
		try {
			if (mYq1m_3m.getText().toString().contains("("))
				return;
			// 未签约
			if (listNum != null && !ListUtils.isEmpty(listNum.Data)) {
				// The all button uses the unsigned total from the tab totals.
				setButtonText(all_text2, listNum.Data.get(0).OrderNoContractNum);
			}
			setButtonText(mYqnum, bean.yqnum);
			setButtonText(mYq3m, bean.yq3m);
			setButtonText(mYq1m_3m, bean.yq1m_3m);
			setButtonText(mYq1m, bean.yq1m);
			setButtonText(mWyqnum, bean.wyqnum);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 右半边弹出框
	 */
	private void setRightopWinView(View view) {

		// Binds the right popup, routes its filter buttons to rightMenuClickListener and its two
		// expand icons to onClick, then mounts it and makes its buttons the highlight set.
		ajwhjia = (ImageView) view.findViewById(R.id.ajwhjia);
		sfjkwhjia = (ImageView) view.findViewById(R.id.sfjkwhjia);
		all_text3 = (Button) view.findViewById(R.id.all_text3);// 全部
		mwsfnum = (Button) view.findViewById(R.id.mwsfnum);// 未收房
		mwqknum = (Button) view.findViewById(R.id.mwqknum);// 未全款
		myqknums = (Button) view.findViewById(R.id.mqknums);// 全款

		manjie = (Button) view.findViewById(R.id.manjienum);// 按揭
		msffq = (Button) view.findViewById(R.id.mshoufufenqi);// 首付分期
		msfjkwh = (Button) view.findViewById(R.id.mSfjkwh);// 首付借款未回

		majwh = (Button) view.findViewById(R.id.mAjwh);// 按揭未回

		msfjkwhyq = (Button) view.findViewById(R.id.msfjkwhyq);// 首付借款未回逾期
		msfjkwhwyq = (Button) view.findViewById(R.id.msfjkwhwyq);// 首付借款未回未逾期
		majwhwmq = (Button) view.findViewById(R.id.majwhwmq);// 按揭未回未面签
		majwhymq = (Button) view.findViewById(R.id.majwhymq);// 按揭未回已面签

		msfwjk = (Button) view.findViewById(R.id.msfwjk);// 首付无借款
		mwmq = (Button) view.findViewById(R.id.mSFWJKWMQ);// 未面签
		mymq = (Button) view.findViewById(R.id.mSFWJKYMQ);// 已面签

		mqkfq = (Button) view.findViewById(R.id.mquankuanfenqi);// 全款分期
		myq = (Button) view.findViewById(R.id.mQKFQYQ);// 逾期
		mwyq = (Button) view.findViewById(R.id.mQKFQWYQ);// 未逾期
		mysf = (Button) view.findViewById(R.id.mysfnum);// 已收房

		ajwhlayout = view.findViewById(R.id.ajwhlayout);
		sfjkwhlayout = view.findViewById(R.id.sfjkwhlayout);

		// One shared listener picks the filter by view id.
		all_text3.setOnClickListener(rightMenuClickListener);// 全部
		mwsfnum.setOnClickListener(rightMenuClickListener);// 未收房
		mwqknum.setOnClickListener(rightMenuClickListener);// 未全款
		myqknums.setOnClickListener(rightMenuClickListener);// 全款

		manjie.setOnClickListener(rightMenuClickListener);// 按揭
		msffq.setOnClickListener(rightMenuClickListener);// 首付分期
		msfjkwh.setOnClickListener(rightMenuClickListener);// 首付借款未回

		majwh.setOnClickListener(rightMenuClickListener);// 按揭未回

		msfjkwhyq.setOnClickListener(rightMenuClickListener);// 首付借款未回逾期
		msfjkwhwyq.setOnClickListener(rightMenuClickListener);// 首付借款未回未逾期
		majwhwmq.setOnClickListener(rightMenuClickListener);// 按揭未回未面签
		majwhymq.setOnClickListener(rightMenuClickListener);// 按揭未回已面签

		msfwjk.setOnClickListener(rightMenuClickListener);// 首付无借款
		mwmq.setOnClickListener(rightMenuClickListener);// 未面签
		mymq.setOnClickListener(rightMenuClickListener);// 已面签

		mqkfq.setOnClickListener(rightMenuClickListener);// 全款分期
		myq.setOnClickListener(rightMenuClickListener);// 逾期
		mwyq.setOnClickListener(rightMenuClickListener);// 未逾期
		mysf.setOnClickListener(rightMenuClickListener);// 已收房

		ajwhjia.setOnClickListener(this);
		sfjkwhjia.setOnClickListener(this);

		selectionLayout.removeAllViews();
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		selectionLayout.addView(view);
		selectionLayout.setVisibility(View.VISIBLE);

		// Right-popup buttons that setSeletedButton clears on the next selection.
		allbutton = new Button[] { all_text3, mwsfnum, mwqknum, myqknums, manjie, msffq, msfjkwh, majwh,

				msfjkwhyq, msfjkwhwyq, majwhwmq, majwhymq,

				msfwjk, mwmq, mymq,

				mqkfq, myq, mwyq, mysf };
	}

	/**
	 * Highlights the tapped right-popup button, then resets the right tab, closes the popup,
	 * stores a fixed pipe-separated path for the chosen node in rightButtonStr and reloads.
	 * getListData sends that string unchanged as the filter.
	 */
	private OnClickListener rightMenuClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			setSeletedButton((Button) v);
			switch (v.getId()) {

			// Only the all case resets all arrow icons before reloading; the other cases set only
			// the left arrow image.
			case R.id.all_text3:
				resetDropButton();
				resetRightButton();
				setSeletedButton((Button) v);
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "全部";
				getList();
				break;
			case R.id.mwsfnum:
				// 未收房
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房";
				getList();
				break;
			case R.id.mwqknum:
				// 未全款
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款";
				getList();
				break;

			case R.id.mqknums:// 全款
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|已全款";
				getList();
				break;
			case R.id.manjienum:// 按揭
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "按揭";
				getList();
				break;
			case R.id.mshoufufenqi:// 首付分期
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付分期";
				getList();
				break;

			case R.id.mSfjkwh:// 首付借款未回
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付分期首付借款未回";
				getList();
				break;
			case R.id.mAjwh:// 按揭未回
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付分期按揭未回";
				getList();
				break;

			case R.id.msfjkwhyq:// 首付借款未回逾期
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付分期|首付借款未回逾期";
				getList();
				break;
			case R.id.msfjkwhwyq:// 首付借款未回未逾期
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付分期|首付借款未回未逾期";
				getList();
				break;

			case R.id.majwhwmq:// 按揭未回未面签
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付分期|按揭未回未面签";
				getList();
				break;
			case R.id.majwhymq:// 按揭未回已面签
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付分期|按揭未回|已面签";
				getList();
				break;

			case R.id.msfwjk:// 首付无借款
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付无借款";
				getList();
				break;
			case R.id.mSFWJKWMQ:// 未面签
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付无借款|未面签";
				getList();
				break;
			case R.id.mSFWJKYMQ:// 已面签
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付无借款|已面签";
				getList();
				break;

			case R.id.mquankuanfenqi:// 全款分期
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|全款分期|";
				getList();
				break;
			case R.id.mQKFQYQ:// 逾期
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|全款分期|逾期";
				getList();
				break;
			case R.id.mQKFQWYQ:// 未逾期
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|全款分期|未逾期";
				getList();
				break;
			case R.id.mysfnum:// 已收房
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "已收房";
				getList();
				break;
			}
		}
	};

	/**
	 * 赋值
	 */
	public void setYiqianyue(YiqianyueEntity list) {
		// Fills the right popup's counts once and skips if the not-received label already contains
		// '('. The all button takes the signed total from the tab totals.
		if (mwsfnum.getText().toString().contains("("))
			return;

		// 右侧
		if (listNum != null && !ListUtils.isEmpty(listNum.Data)) {
			setButtonText(all_text3, listNum.Data.get(0).ContractNum);
		}
		setButtonText(mwsfnum, list.wsfnum);// 未收房
		setButtonText(mwqknum, list.wqknum);// 未全款
		setButtonText(myqknums, list.qknum);// 全款
		setButtonText(manjie, list.anjienum);// 按揭
		setButtonText(msffq, list.sffqnum);// 首付分期
		setButtonText(msfjkwh, list.sfjkwhnum);// 首付借款未回
		setButtonText(majwh, list.ajwhnum);// 按揭未回
		setButtonText(msfjkwhyq, list.sfjkwhyqnum);// 首付借款未回逾期
		setButtonText(msfjkwhwyq, list.sfjkwhwyqnum);// 首付借款未回未逾期
		setButtonText(majwhwmq, list.ajwhwmqnum);// 按揭未回未面签
		setButtonText(majwhymq, list.ajwhymqnum);// 按揭未回已面签
		setButtonText(msfwjk, list.sfwjknum);// 首付无借款
		setButtonText(mwmq, list.sfwjkwmqnum);// 未面签
		setButtonText(mymq, list.sfwjkymqnum);// 已面签
		setButtonText(mqkfq, list.qkfqnum);// 全款分期
		setButtonText(myq, list.qkfqyqnum);// 逾期
		setButtonText(mwyq, list.qkfqwyqnum);// 未逾期
		setButtonText(mysf, list.ysfnum);// 已收房
	}

	/**
	 * Points all three arrows down; the popup host is left as it is.
	 */
	public void resetDropButton() {// 恢复所有下拉按钮状态
		leftimg.setImageResource(R.drawable.kh_xia);
		mideimg.setImageResource(R.drawable.kh_xia);
		rightimg.setImageResource(R.drawable.kh_xia);

	}

	/**
	 * Gives every button of the current popup the unselected background and the tapped one the
	 * selected background; null entries are skipped.
	 */
	private void setSeletedButton(Button button) {// 选中那个菜单按钮，之前按钮恢复原始图片
		for (int i = 0; i < allbutton.length; i++) {
			if (allbutton[i] != null)
				allbutton[i].setBackgroundResource(R.drawable.kuang2);
		}
		button.setBackgroundResource(R.drawable.kuang3);
	}

	/**
	 * Returns true only when the same popup is asked for again while the host is visible, meaning
	 * the caller should close it. Otherwise it records index as the open popup and returns false,
	 * so the caller opens it. Example: with currentShowItem 0 and the host visible, index 0 gives
	 * true; index 1 gives false and sets currentShowItem to 1.
	 */
	private boolean getIsVisiable(int index) {
		if (currentShowItem == index && selectionLayout.getVisibility() == View.VISIBLE) {
			return true;
		} else {
			currentShowItem = index;
			return false;
		}
	}

	/**
	 * 加载顶部数据
	 * 
	 * @param bean
	 */
	private void setDataCount(ReceptionNum bean) {
		// Puts each non-empty total in parentheses after its tab label; an empty total leaves that
		// label as it was.
		if (!TextUtils.isEmpty(bean.NoOrderNum)) {
			btLeft.setText("未认购" + "(" + bean.NoOrderNum + ")");
		}
		if (!TextUtils.isEmpty(bean.OrderNoContractNum)) {
			btMiddle.setText("认购未签" + "(" + bean.OrderNoContractNum + ")");
		}
		if (!TextUtils.isEmpty(bean.ContractNum)) {
			btRight.setText("已签约" + "(" + bean.ContractNum + ")");
		}
	}

	/**
	 * 重置按钮文字颜色
	 */
	private void clearTextColor() {
		// Grays all three tab labels so only the one marked afterwards stands out.
		int gray = getResources().getColor(R.color.main_gray);
		btLeft.setTextColor(gray);
		btMiddle.setTextColor(gray);
		btRight.setTextColor(gray);
	}

	/**
	 * Called by XListBiz with a response. It returns the data list only if the list is non-empty
	 * and its first element has the current tab's type; otherwise it returns null. Example: with
	 * the signed tab shown, a list whose first element is a ReceptionCustomer gives null.
	 */
	@Override
	public ArrayList onGetDataEntity(BaseEntity bean) {
		if (bean != null) {
			BaseNetDataEntity entity = (BaseNetDataEntity) bean;
			if (((ArrayList) entity.Data) != null && ((ArrayList) entity.Data).size() > 0) {
				ArrayList list = ((ArrayList) entity.Data);
				switch (currentShowList) {
				case 0:
					if (list.get(0) instanceof ReceptionCustomer)
						return list;
					break;
				case 1:
					if (list.get(0) instanceof Rengouweiqianclass)
						return list;
					break;
				case 2:
					if (list.get(0) instanceof HaveWriteEntity)
						return list;
					break;
				default:
					break;
				}
			}
		}
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_reception;
	}

	/**
	 * Called by XListBiz to start a request; the reply is sent to the given handler with the
	 * request type in arg1. Example: the first load uses page 0, two load-mores use pages 1 then
	 * 2, and a refresh goes back to 0.
	 */
	@Override
	public void getListData(Handler handler, int requstType, int page) {
		Message msg = new Message();
		msg.arg1 = requstType;
		msg.setTarget(handler);

		// 23、22 重新加载，20 刷新，21 加载更多
		if (requstType == 23 || requstType == 22) {
			this.currentPage = 0;
		} else {
			if (requstType == 20) {
				this.currentPage = 0;
			} else if (requstType == 21) {
				this.currentPage++;
			}
		}
		// Uses the current tab's saved filter, and a blank search is sent as an empty string.
		String filter = getCurrentFilterStr();
		String search = searchContent.getText().toString();/* 搜索内容，有可能为空 */
		if (TextUtils.isEmpty(search)) {
			search = "";
		}
		// Exactly one API matches tabs 0, 1 and 2; for any other value no request is sent.
		if (currentShowList == 0) {
			API.getCstOppList_NoOrder(msg, this.currentPage + "", search, filter);
		} else if (currentShowList == 1) {
			API.getCstOppList_OrderNoCon(msg, this.currentPage + "", search, filter);
		}
		if (currentShowList == 2)
			API.getCstOppList_Contract(msg, this.currentPage + "", search, filter);
	}

	/**
	 * 通过之前的记录 来获取对应的筛选字段
	 * 
	 * @return
	 */
	private String getCurrentFilterStr() {
		// Maps the current tab to its saved filter; any other value gives an empty string.
		switch (currentShowList) {
		case 0:
			return leftButtonStr;

		case 1:
			return midButtonStr;

		case 2:
			return rightButtonStr;

		default:
			return "";
		}
	}

	/**
	 * Requests the three tab totals; the reply reaches mHandler tagged GETCOUNT.
	 */
	private void getCount() {// 获取顶部各列表数量
		Message msg = new Message();
		msg.arg1 = GETCOUNT;
		msg.setTarget(mHandler);
		API.getCstOppListNum(msg);
	}

	/**
	 * Tags placed in arg1 so mHandler knows which count request a reply answers: the tab totals,
	 * then the left, middle and right popup counts.
	 */
	private final static int GETCOUNT = 19;
	private final static int GETCOUNTT = 18;
	private final static int RENGOUWEIQIAN = 20;
	private final static int YIQIANYUE = 21;
	/**
	 * msg.what holds the outcome: 1 success, 2 failure, 3 show waiting, 4 hide waiting. On success
	 * a null obj is ignored, and arg1 chooses which views to fill; only the first element of each
	 * reply's data is used.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 加载成功
				clearWaiting();
				if (msg.obj == null)
					return;
				if (msg.arg1 == GETCOUNT) {
					// Stored even when empty, so the popups can read the all totals from it later.
					listNum = (BaseNetDataEntity<ArrayList<ReceptionNum>>) msg.obj;
					if (listNum.Data != null && listNum.Data.size() > 0) {
						setDataCount(listNum.Data.get(0));
					}
				} else if (msg.arg1 == GETCOUNTT) {
					listitem = (BaseNetDataEntity<ArrayList<NorengouEntity>>) msg.obj;
					if (listitem.Data != null && listitem.Data.size() > 0) {
						setValueInfo(listitem.Data.get(0));
					}
				} else if (msg.arg1 == RENGOUWEIQIAN) {
					BaseNetDataEntity<ArrayList<RengouweiqianEntity>> listitem2 = (BaseNetDataEntity<ArrayList<RengouweiqianEntity>>) msg.obj;
					if (listitem2.Data != null && listitem2.Data.size() > 0) {
						setValueInfo2(listitem2.Data.get(0));
					}
				} else if (msg.arg1 == YIQIANYUE) {
					BaseNetDataEntity<ArrayList<YiqianyueEntity>> listitem4 = (BaseNetDataEntity<ArrayList<YiqianyueEntity>>) msg.obj;
					if (listitem4.Data != null && listitem4.Data.size() > 0) {
						setYiqianyue(listitem4.Data.get(0));
					}
				}
				break;
			case 2:// 加载失败
				clearWaiting();
				String errorStr = "获取数据失败";
				// A failed reply with a body shows its error text, or its msg when error is empty.
				// Without a body, a totals request shows the generic failure text and any other
				// request shows the network retry text.
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					BaseEntity entity = (BaseEntity) msg.obj;
					if (!TextUtils.isEmpty(entity.error)) {
						errorStr = entity.error;
					} else {
						errorStr = entity.msg;
					}
				} else if (msg.arg1 == GETCOUNT) {
					errorStr = "获取数据失败";
				} else {
					errorStr = "网络请求失败，请重试";
				}
				CommonUtils.showToast(errorStr);
				break;

			case 3:// 显示等待
				showWaiting();
				break;

			case 4:// 隐藏等待
				clearWaiting();
				break;
			}
		}
	};

	/**
	 * Requests the left popup counts; the reply, tagged GETCOUNTT, is passed to setValueInfo.
	 */
	private void getCstOppListSearchNum() {
		Message msg = new Message();
		msg.arg1 = GETCOUNTT;
		msg.setTarget(mHandler);
		API.getCstOppListSearchNum(msg, "1");
	}

	/**
	 * Requests the middle popup counts; the reply, tagged RENGOUWEIQIAN, is passed to
	 * setValueInfo2.
	 */
	private void getCstOppListSearchNum2() {
		Message msg = new Message();
		msg.arg1 = RENGOUWEIQIAN;
		msg.setTarget(mHandler);
		API.getCstOppListSearchNum2(msg, "2");
	}

	/**
	 * Requests the right popup counts; the reply, tagged YIQIANYUE, is passed to setYiqianyue.
	 */
	private void getCstOppListSearchNum3() {
		Message msg = new Message();
		msg.arg1 = YIQIANYUE;
		msg.setTarget(mHandler);
		API.getCstOppListSearchNum3(msg, "3");
	}

}
