/*
 * Drives a three-tab customer follow-up list in which the tab index in currentShowList picks the
 * adapter, the list API call, the filter string and the expected row type. Tapping a tab label
 * resets paging and the list. Tapping a tab's arrow icon mounts a drop-down panel in
 * selectionLayout; its buttons write a filter into leftButtonStr, midButtonStr or rightButtonStr
 * and reload. getList builds a fresh XListBiz each time, getListData turns its page requests into
 * API calls with the current tab, page, search text and filter, and onGetDataEntity accepts only
 * rows of the active tab's type. Count requests are tagged in Message.arg1 and answered on
 * mHandler, which fills the tab labels and the panel buttons, and a row tap opens a detail
 * fragment with that row's ids.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.lanvavio.app.adapter.NotBuyListAdapter2;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.biz.XListBiz;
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
 * Serves as the click listener for the tab labels, arrow icons, search button and the right
 * panel's two expand icons, and as the data listener for every XListBiz it creates.
 */
public class ReceptionFragment2 extends BaseFragment implements
		XListBiz.LoadedDataListener, View.OnClickListener {
	/**
	 * Tags put in Message.arg1 so mHandler can tell which count request a reply belongs to:
	 * GETCOUNT carries the three tab totals and the others carry per-panel counts.
	 */
	private static final int GETCOUNTT = 18;
	private static final int GETCOUNT = 19;
	private static final int RENGOUWEIQIAN = 20;
	private static final int YIQIANYUE = 21;
	/**
	 * Replaced on every getList call; the reset methods and row clicks always work on whichever
	 * instance is current.
	 */
	private XListBiz xListBiz = null;
	/**
	 * Zero-based page sent to the list API as a string; every tab reset and the refresh-type
	 * connect ids set it to 0, and connect id 21 increments it in getListData.
	 */
	private int currentPage = 0;
	private List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	/**
	 * Index 0, 1 or 2 of the panel most recently opened by an arrow icon, or -1 before any;
	 * getIsVisiable compares against it to decide between closing and opening.
	 */
	private int currentShowItem = -1;
	private TextView btLeft, btMiddle, btRight;
	private ImageView leftimg, mideimg, rightimg;
	private ListView menulistLeft;
	public ReceptionNum receptionNum;
	private Button all_text, mSfnum, mSAnum, mSfAnum1M_3M, mSfAnum1W_1M,
			mSfAnum1W, mSfBnum, mSfBnum1M_3M, mSfBnum1W_1M, mSfBnum1W,
			mSfCnum, mSfCnum1M_3M, mSfCnum1W_1M, mSfCnum1W, mDfnum, mDfAnum,
			mDfAnum1M_3M, mDfAnum1W_1M, mDfAnum1W, mDfBnum, mDfBnum1M_3M,
			mDfBnum1W_1M, mDfCnum, mDfCnum1M_3M, mDfCnum1W, mDfDnum,
			mDfDnum1M_3M, mDfDnum1W_1M, mDfDnum1W, mYsxnum, mDfCnum1W_1M;
	private Button all_text2, mYqnum, mYq3m, mYq1m_3m, mYq1m, mWyqnum;
	private Button all_text3, mwsfnum, mwqknum, myqknums, manjie,
			msffq, msfjkwh, majwh, msfjkwhwyq, msfjkwhyq, majwhwmq,
			majwhymq, msfwjk, mwmq, mymq, mqkfq,
			myq, mwyq, mysf;

	private Button mmDfBnum1W, mSfDnum, mSfDnum1W, mSfDnum1W_1M, mSfDnum1M_3M;

	private LinearLayout rlTopBar;
	private ViewGroup radioGroup;
	private ViewGroup selectionLayout;
	private EditText searchContent;
	private View searchButton;
	/**
	 * Per-tab filters sent as filterString. Each one starts at the all value and is changed only
	 * by its own panel's buttons, so switching tabs keeps the other tabs' choices.
	 */
	private String leftButtonStr = "全部";
	private String rightButtonStr = "全部";
	private String midButtonStr = "全部";

	/**
	 * Panels are inflated on first open and then reused, so their buttons keep any count text
	 * already written into them.
	 */
	private View layoutLeft;
	private View layoutMiddle;
	private View layoutRight;
	private View ajwhlayout, sfjkwhlayout;

	private PopupWindow popLeft;
	private TextView popText;
	private View poplayout;

	/**
	 * Runs on every open of the left panel, so the listeners are re-attached each time and
	 * allbutton is replaced with this panel's buttons before any of them can be tapped.
	 */
	private void setLeftPopWinView(View view) {

		all_text = (Button) view.findViewById(R.id.all_text);
		mSfnum = (Button) view.findViewById(R.id.mSfnum);
		mSAnum = (Button) view.findViewById(R.id.mSfAnum);

		mSfAnum1M_3M = (Button) view.findViewById(R.id.mSfAnum1M_3M);
		mSfAnum1W_1M = (Button) view.findViewById(R.id.mSfAnum1W_1M);
		mSfAnum1W = (Button) view.findViewById(R.id.mSfAnum1W);
		mSfBnum = (Button) view.findViewById(R.id.mSfBnum);
		mSfBnum1M_3M = (Button) view.findViewById(R.id.mSfBnum1M_3M);
		mSfBnum1W_1M = (Button) view.findViewById(R.id.mSfBnum1W_1M);
		mSfBnum1W = (Button) view.findViewById(R.id.mSfBnum1W);
		mSfCnum = (Button) view.findViewById(R.id.mSfCnum);
		mSfCnum1M_3M = (Button) view.findViewById(R.id.mSfCnum1M_3M);
		mSfCnum1W_1M = (Button) view.findViewById(R.id.mSfCnum1W_1M);

		mSfCnum1W = (Button) view.findViewById(R.id.mSfCnum1W);

		mDfnum = (Button) view.findViewById(R.id.mDfnum);
		mDfAnum = (Button) view.findViewById(R.id.mDfAnum);
		mDfAnum1M_3M = (Button) view.findViewById(R.id.mDfAnum1M_3M);
		mDfAnum1W_1M = (Button) view.findViewById(R.id.mDfAnum1W_1M);
		mDfAnum1W = (Button) view.findViewById(R.id.mDfAnum1W);
		mDfBnum = (Button) view.findViewById(R.id.mDfBnum);
		mDfBnum1M_3M = (Button) view.findViewById(R.id.mDfBnum1M_3M);
		mDfBnum1W_1M = (Button) view.findViewById(R.id.mDfBnum1W_1M);
		mmDfBnum1W = (Button) view.findViewById(R.id.mmDfBnum1W);
		mDfCnum = (Button) view.findViewById(R.id.mDfCnum);
		mDfCnum1M_3M = (Button) view.findViewById(R.id.mDfCnum1M_3M);
		mDfCnum1W_1M = (Button) view.findViewById(R.id.mDfCnum1W_1M);
		mDfCnum1W = (Button) view.findViewById(R.id.mDfCnum1W);
		mDfDnum = (Button) view.findViewById(R.id.mDfDnum);
		mDfDnum1M_3M = (Button) view.findViewById(R.id.mDfDnum1M_3M);
		mDfDnum1W_1M = (Button) view.findViewById(R.id.mDfDnum1W_1M);
		mDfDnum1W = (Button) view.findViewById(R.id.mDfDnum1W);
		mSfCnum1W_1M = (Button) view.findViewById(R.id.mSfCnum1W_1M);

		mYsxnum = (Button) view.findViewById(R.id.mYsxnum);

		// Each single-value button follows the same pattern: reset the tab (which greys labels,
		// closes the panel and clears the list), highlight itself, store its filter, then reload
		// with getList.
		all_text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetDropButton();
				resetLeftButton();
				setSeletedButton(all_text);
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				leftButtonStr = "全部";
				getList();
			}
		});
		mYsxnum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetDropButton();
				resetLeftButton();
				setSeletedButton(mYsxnum);
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				leftButtonStr = "已失效";
				getList();
			}
		});
		mDfnum.setOnClickListener(new View.OnClickListener() {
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
		// Highlighting before resetLeftButton gives the same result, because the reset touches
		// only tab colours, paging, the panel, the arrows and list data, not button backgrounds.
		mSfnum.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSeletedButton(mSfnum);
				resetLeftButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				leftButtonStr = "首访";
				getList();
			}
		});
		// These four are looked up here because the first-visit grid below needs them to be
		// non-null.
		mSfDnum = (Button) view.findViewById(R.id.mSfDnum);
		mSfDnum1W = (Button) view.findViewById(R.id.mSfDnum1W);
		mSfDnum1W_1M = (Button) view.findViewById(R.id.mSfDnum1W_1M);
		mSfDnum1M_3M = (Button) view.findViewById(R.id.mSfDnum1M_3M);

		// Any panel already mounted is replaced. setClickable(true) makes the panel consume its
		// own taps, so they don't reach selectionLayout, whose click listener closes the
		// container.
		selectionLayout.removeAllViews();
		view.setClickable(true);
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		selectionLayout.addView(view);
		selectionLayout.setVisibility(View.VISIBLE);
		// Each row starts with a category head button, followed by its time-range buttons; the
		// loops below wire every cell with the same listener logic.
		final Button[][] button = { { mSAnum, mSfAnum1M_3M, mSfAnum1W_1M,
				mSfAnum1W }, { mSfBnum, mSfBnum1M_3M, mSfBnum1W_1M, mSfBnum1W },
				{ mSfCnum, mSfCnum1M_3M, mSfCnum1W_1M, mSfCnum1W },
				{ mSfDnum, mSfDnum1W, mSfDnum1W_1M, mSfDnum1M_3M} };
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < button[i].length; j++) {
				// parentnum is captured per row so each listener can read its own row's head
				// button.
				final int parentnum = i;
				button[i][j].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						resetLeftButton();
						setSeletedButton((Button) v);
						// filter is the row's head label, plus the clicked sub-range if not the head itself
						String str = button[parentnum][0].getText().toString();
						// The label is the text before the first newline, so every button text
						// here must contain a newline, or substring(0, -1) throws. Example: with
						// head "X\n12" and a tapped "Y\n3", str1 becomes "X|Y" and the filter
						// becomes 首访|X|Y, while tapping the head alone gives 首访|X.
						String str1 = str.substring(0, str.indexOf("\n"));
						if (button[parentnum][0] != v) {
							String str2 = ((Button) v).getText().toString();
							str1 += "|"
									+ str2.substring(0, str2.indexOf("\n"));
						}
						leftButtonStr = "首访" + "|" + str1;
						leftimg.setImageResource(R.drawable.kh_xia);
						selectionLayout.setVisibility(View.GONE);
						getList();
					}
				});
			}
		}
		// Repeat-visit grid with the same scheme and the prefix 多访. The arrow icon is left to
		// resetLeftButton, which resets all three arrows.
		final Button[][] button2 = { { mDfAnum, mDfAnum1M_3M, mDfAnum1W_1M,
				mDfAnum1W }, { mDfBnum, mDfBnum1M_3M, mDfBnum1W_1M, mmDfBnum1W },
				{ mDfCnum, mDfCnum1M_3M, mDfCnum1W_1M, mDfCnum1W },
				{ mDfDnum, mDfDnum1M_3M, mDfDnum1W_1M, mDfDnum1W } };
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < button2[i].length; j++) {
				final int parentNum = i;

				button2[i][j].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						setSeletedButton((Button) v);
						resetLeftButton();
						String str = button2[parentNum][0].getText().toString();
						String str1 = str.substring(0, str.indexOf("\n"));
						if (v != button2[parentNum][0]) {
							String str2 = ((Button) v).getText().toString();
							str1 += "|"
									+ str2.subSequence(0, str2.indexOf("\n"));
						}
						leftButtonStr = "多访" + "|" + str1;
						selectionLayout.setVisibility(View.GONE);
						getList();
					}
				});
			}
		}
		// Replacing allbutton limits setSeletedButton's clearing to this panel's buttons, the only
		// ones visible now.
		allbutton = new Button[] { all_text,

		mSfnum, mSAnum, mSfAnum1M_3M, mSfAnum1W_1M, mSfAnum1W, mSfBnum,
				mSfBnum1M_3M, mSfBnum1W_1M, mSfBnum1W, mSfCnum, mSfCnum1M_3M,
				mDfCnum1W_1M, mSfCnum1W, mDfnum, mDfAnum, mDfAnum1M_3M,
				mDfAnum1W_1M, mDfAnum1W, mDfBnum, mDfBnum1M_3M, mDfBnum1W_1M,
				mmDfBnum1W, mDfCnum, mDfCnum1M_3M, mDfCnum1W, mDfDnum,
				mDfDnum1M_3M, mDfDnum1W_1M, mDfDnum1W, mYsxnum,
				mSfCnum1W_1M, mSfDnum, mSfDnum1W, mSfDnum1W_1M, mSfDnum1M_3M };
	}

	/**
	 * Wires the middle panel. The all, 逾期 and 未逾期 buttons set midButtonStr directly; the three
	 * range buttons add their own label after 逾期|.
	 */
	private void setMidePopWinView(View view) {
		all_text2 = (Button) view.findViewById(R.id.all_text2);
		mYqnum = (Button) view.findViewById(R.id.mYqnum);
		mYq3m = (Button) view.findViewById(R.id.mYq3m);
		mYq1m_3m = (Button) view.findViewById(R.id.mYq1m_3m);
		mYq1m = (Button) view.findViewById(R.id.mYq1m);
		mWyqnum = (Button) view.findViewById(R.id.mWyqnum);
		all_text2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetDropButton();
				resetMidButton();
				// resetMidButton has already set every arrow icon back to down, so the leftimg
				// reset that follows changes nothing visible.
				setSeletedButton((Button) v);
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				midButtonStr = "全部";
				getList();
			}
		});
		mYqnum.setOnClickListener(new View.OnClickListener() {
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

		mWyqnum.setOnClickListener(new View.OnClickListener() {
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
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		selectionLayout.addView(view);
		selectionLayout.setVisibility(View.VISIBLE);
		// Range buttons take the text before the last newline, so a label spread over several
		// lines keeps every line but the final one. Example: "Z\n4" gives midButtonStr 逾期|Z.
		final Button[] buttons = { mYq3m, mYq1m_3m, mYq1m, };
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setSeletedButton((Button) v);
					resetMidButton();
					selectionLayout.setVisibility(View.GONE);
					String str = ((Button) v).getText().toString();
					String str1 = str.substring(0, str.lastIndexOf("\n"));
					midButtonStr = "逾期" + "|" + str1;
					getList();
				}
			});
		}
		// From here on, setSeletedButton clears highlights only among the middle panel's buttons.
		allbutton = new Button[] { all_text2, mYqnum, mYq3m, mYq1m_3m, mYq1m,
				mWyqnum };
	}

	private ImageView ajwhjia, sfjkwhjia;

	/**
	 * Buttons of the panel most recently mounted. It is null until a panel opens, and
	 * setSeletedButton is reached only from panel buttons, so it is set by then.
	 */
	private Button[] allbutton = null;

	/**
	 * Wires the right panel. Every option button shares listener l, which maps view ids to fixed
	 * filter strings. The two expand icons go to this fragment's onClick, which shows or hides
	 * their blocks of sub-options.
	 */
	private void setRightopWinView(View view) {
		ajwhjia = (ImageView) view.findViewById(R.id.ajwhjia);
		sfjkwhjia = (ImageView) view.findViewById(R.id.sfjkwhjia);
		all_text3 = (Button) view.findViewById(R.id.all_text3);
		mwsfnum = (Button) view.findViewById(R.id.mwsfnum);
		mwqknum = (Button) view.findViewById(R.id.mwqknum);
		myqknums = (Button) view.findViewById(R.id.mqknums);
		manjie = (Button) view.findViewById(R.id.manjienum);
		msffq = (Button) view.findViewById(R.id.mshoufufenqi);
		msfjkwh = (Button) view.findViewById(R.id.mSfjkwh);
		majwh = (Button) view.findViewById(R.id.mAjwh);
		msfjkwhyq = (Button) view.findViewById(R.id.msfjkwhyq);
		msfjkwhwyq = (Button) view.findViewById(R.id.msfjkwhwyq);
		majwhwmq = (Button) view.findViewById(R.id.majwhwmq);
		majwhymq = (Button) view.findViewById(R.id.majwhymq);
		msfwjk = (Button) view.findViewById(R.id.msfwjk);
		mwmq = (Button) view.findViewById(R.id.mSFWJKWMQ);
		mymq = (Button) view.findViewById(R.id.mSFWJKYMQ);
		mqkfq = (Button) view.findViewById(R.id.mquankuanfenqi);
		myq = (Button) view.findViewById(R.id.mQKFQYQ);
		mwyq = (Button) view.findViewById(R.id.mQKFQWYQ);
		mysf = (Button) view.findViewById(R.id.mysfnum);
		ajwhlayout = view.findViewById(R.id.ajwhlayout);
		sfjkwhlayout = view.findViewById(R.id.sfjkwhlayout);
		all_text3.setOnClickListener(l);
		mwsfnum.setOnClickListener(l);
		mwqknum.setOnClickListener(l);
		myqknums.setOnClickListener(l);
		manjie.setOnClickListener(l);
		msffq.setOnClickListener(l);
		msfjkwh.setOnClickListener(l);
		majwh.setOnClickListener(l);
		msfjkwhyq.setOnClickListener(l);
		msfjkwhwyq.setOnClickListener(l);
		majwhwmq.setOnClickListener(l);
		majwhymq.setOnClickListener(l);
		msfwjk.setOnClickListener(l);
		mwmq.setOnClickListener(l);
		mymq.setOnClickListener(l);
		mqkfq.setOnClickListener(l);
		myq.setOnClickListener(l);
		mwyq.setOnClickListener(l);
		mysf.setOnClickListener(l);
		ajwhjia.setOnClickListener(this);
		sfjkwhjia.setOnClickListener(this);
		selectionLayout.removeAllViews();
		view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		selectionLayout.addView(view);
		selectionLayout.setVisibility(View.VISIBLE);
		allbutton = new Button[] { all_text3, mwsfnum, mwqknum, myqknums,
				manjie, msffq, msfjkwh, majwh, msfjkwhyq,
				msfjkwhwyq, majwhwmq, majwhymq, msfwjk, mwmq, mymq,
				mqkfq, myq, mwyq, mysf };
	}

	/**
	 * Highlights the tapped button first; the later right-tab reset does not touch backgrounds, so
	 * the highlight survives. Then, per id, it closes the panel, stores that id's fixed filter in
	 * rightButtonStr and reloads.
	 */
	View.OnClickListener l = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			setSeletedButton((Button) v);
			switch (v.getId()) {
			case R.id.all_text3:

				resetDropButton();
				resetRightButton();
				setSeletedButton((Button) v);
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "全部";
				getList();
				break;
			// Filter strings are passed unchanged to the list API in getListData, so each must
			// match the server's filter text exactly; edit them only together with the server.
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
			case R.id.mqknums:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|已全款";
				getList();
				break;
			case R.id.manjienum:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "按揭";
				getList();
				break;
			case R.id.mshoufufenqi:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付分期";
				getList();
				break;
			case R.id.mSfjkwh:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付分期首付借款未回";
				getList();
				break;
			case R.id.mAjwh:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付分期按揭未回";
				getList();
				break;
			case R.id.msfjkwhyq:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付分期|首付借款未回逾期";
				getList();
				break;
			case R.id.msfjkwhwyq:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付分期|首付借款未回未逾期";
				getList();
				break;
			case R.id.majwhwmq:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付分期|按揭未回未面签";
				getList();
				break;
			case R.id.majwhymq:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付分期|按揭未回|已面签";
				getList();
				break;
			case R.id.msfwjk:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付无借款";
				getList();
				break;
			case R.id.mSFWJKWMQ:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付无借款|未面签";
				getList();
				break;
			case R.id.mSFWJKYMQ:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|按揭|首付无借款|已面签";
				getList();
				break;
			case R.id.mquankuanfenqi:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|全款分期|";
				getList();
				break;
			case R.id.mQKFQYQ:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|全款分期|逾期";
				getList();
				break;
			case R.id.mQKFQWYQ:
				resetRightButton();
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
				rightButtonStr = "未收房|未全款|全款分期|未逾期";
				getList();
				break;
			case R.id.mysfnum:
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
	 * Detaches the panel as well as hiding it, so the next open must add it again. The inflated
	 * layout itself stays in layoutLeft, layoutMiddle or layoutRight.
	 */
	private void clearSelectionView() {
		selectionLayout.removeAllViews();
		selectionLayout.setVisibility(View.GONE);
	}

	/**
	 * Switches to tab 0 and restarts at page 0: greys all tab labels and then highlights this one,
	 * closes any panel, resets the arrows and empties the current list. It does not reload, so
	 * callers follow it with getList.
	 */
	private void resetLeftButton() {
		clearTextColor();
		btLeft.setTextColor(getResources().getColor(R.color.shouye));
		currentPage = 0;
		currentShowList = 0;
		clearSelectionView();
		resetDropButton();
		if (xListBiz.getList() != null) {
			xListBiz.clearData();
		}
	}

	/**
	 * Same steps as resetLeftButton, for tab 1 and the middle label.
	 */
	private void resetMidButton() {
		clearTextColor();
		currentPage = 0;
		currentShowList = 1;
		clearSelectionView();
		resetDropButton();
		btMiddle.setTextColor(getResources().getColor(R.color.shouye));
		if (xListBiz.getList() != null) {
			xListBiz.clearData();
		}
	}

	/**
	 * Same steps as resetLeftButton, for tab 2 and the right label.
	 */
	private void resetRightButton() {
		clearTextColor();
		currentPage = 0;
		currentShowList = 2;
		clearSelectionView();
		resetDropButton();
		btRight.setTextColor(getResources().getColor(R.color.shouye));
		if (xListBiz.getList() != null) {
			xListBiz.clearData();
		}
	}

	/**
	 * Handles count replies and loading states: what 1 is success with the entity in obj, 2 is
	 * failure, 3 shows and 4 hides the waiting indicator. arg1 carries the tag set by getCount and
	 * the getCstOppListSearchNum methods.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 2:
				clearWaiting();
				// Error text priority: the entity's error, then its msg; if obj is not an entity
				// and the tag is GETCOUNT, a count-specific text; otherwise this default.
				String er = "网络请求失败，请重试";
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error))
						er = ((BaseEntity) msg.obj).error;
					else if (!TextUtils.isEmpty(((BaseEntity) msg.obj).msg))
						er = ((BaseEntity) msg.obj).msg;
				} else if (msg.arg1 == GETCOUNT) {
					er = "获取数据失败";
				}
				CommonUtils.showToast(er);
				break;
			case 3:
				showWaiting();
				break;
			case 4:
				clearWaiting();
				break;

			case 1:
				clearWaiting();
				if (msg.obj != null) {
					if (msg.arg1 == GETCOUNT) {
						// Kept in listNum because setValueInfo2 and setYiqianyue later reuse its
						// first item for the panels' all-button totals. An empty Data list leaves
						// the tab labels unchanged.
						listNum = (BaseNetDataEntity<ArrayList<ReceptionNum>>) msg.obj;
						if (listNum.Data != null
								&& listNum.Data.size() > 0) {
							setDataCount(listNum.Data.get(0));
						}
					} else if (msg.arg1 == GETCOUNTT) {
						listitem = (BaseNetDataEntity<ArrayList<NorengouEntity>>) msg.obj;
						if (listitem.Data != null) {
							listitem.Data.size();
						}
					} else if (msg.arg1 == RENGOUWEIQIAN) {
						// Only the first element is read; a null or empty Data list leaves the
						// panel buttons as they are.
						BaseNetDataEntity<ArrayList<RengouweiqianEntity>> rr = (BaseNetDataEntity<ArrayList<RengouweiqianEntity>>) msg.obj;
						if (rr.Data != null && rr.Data.size() > 0) {
							setValueInfo2(rr.Data.get(0));
						}
					} else if (msg.arg1 == YIQIANYUE) {
						BaseNetDataEntity<ArrayList<YiqianyueEntity>> ll = (BaseNetDataEntity<ArrayList<YiqianyueEntity>>) msg.obj;
						if (ll.Data != null && ll.Data.size() > 0) {
							setYiqianyue(ll.Data.get(0));
						}
					}
				}

				break;
			}
		};
	};
	/**
	 * Null until the GETCOUNT reply arrives; the panel fill methods check for that before reading
	 * it.
	 */
	private BaseNetDataEntity<ArrayList<ReceptionNum>> listNum;
	private BaseNetDataEntity<ArrayList<NorengouEntity>> listitem;
	private ImageView imageView;
	private View yuqiLayout, yuqiLayout2;
	private ImageView yuqijia2;

	/**
	 * Active tab, 0, 1 or 2, which selects the adapter, API call, filter, accepted row type and
	 * detail cast; -1 until initViews sets 0.
	 */
	private int currentShowList = -1;

	/**
	 * Binds the tab labels, arrow icons, panel container and search views and registers this
	 * fragment for their clicks. If it runs again on the same instance, the tab already chosen is
	 * kept instead of going back to 0.
	 */
	public void initViews(ViewGroup group) {
		initView();
		setTitle("成交后跟进");
		radioGroup = (ViewGroup) group.findViewById(R.id.radioGroup);
		btLeft = (TextView) group.findViewById(R.id.noRengou);
		btMiddle = (TextView) group.findViewById(R.id.noWeiqian);
		btRight = (TextView) group.findViewById(R.id.yesQian);
		leftimg = (ImageView) group.findViewById(R.id.showLeftIcon);
		mideimg = (ImageView) group.findViewById(R.id.showMideIcon);
		rightimg = (ImageView) group.findViewById(R.id.showRightIcon);
		selectionLayout = (ViewGroup) group.findViewById(R.id.selectionLayout);
		searchContent = (EditText) group.findViewById(R.id.searchContent);
		searchButton = group.findViewById(R.id.searchBut);

		selectionLayout.setOnClickListener(this);
		btLeft.setOnClickListener(this);
		btMiddle.setOnClickListener(this);
		btRight.setOnClickListener(this);
		leftimg.setOnClickListener(this);
		mideimg.setOnClickListener(this);
		rightimg.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		if (currentShowList == -1) {
			currentShowList = 0;
		}

	}

	public int getLayoutId() {
		return R.layout.makeabargain_fragmentss;
	}

	/**
	 * Requests the tab totals and loads the current tab's first page; the two requests run
	 * independently.
	 */
	public void setViews(ViewGroup group) {
		getCount();
		getList();
	}

	/**
	 * Builds a new adapter for the active tab and a new XListBiz around it, after clearing the old
	 * one's data, then requests the list with connect id 23, one of the ids getListData resets to
	 * page 0. The row click handler is attached again on each call.
	 */
	private void getList() {
		BaseAdapter adapter = null;
		if (currentShowList == 0) {
			adapter = new NotBuyListAdapter2(context, null);
		} else if (currentShowList == 1) {
			adapter = new BuyNoWriteListAdapter(context, null);
		} else if (currentShowList == 2) {
			adapter = new HaveWriteListAdapter(context, null);
		}
		if (xListBiz != null && xListBiz.getList() != null) {
			xListBiz.clearData();
		}
		xListBiz = new XListBiz(adapter, rootView, this, getClass().hashCode());
		xListBiz.setOnDataLoadedListener(this);
		xListBiz.getList(23, getClass().hashCode());
		xListBiz.getListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						setItemClickListener(id);
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sfjkwhjia:
			// Toggles the block of sub-options and swaps the icon between jian and jia; the
			// branches exclude each other, so one tap flips the state exactly once.
			if (sfjkwhlayout.getVisibility() == View.GONE) {
				sfjkwhjia.setBackgroundResource(R.drawable.jian);
				sfjkwhlayout.setVisibility(View.VISIBLE);
			} else if (sfjkwhlayout.getVisibility() == View.VISIBLE) {
				sfjkwhjia.setBackgroundResource(R.drawable.jia);
				sfjkwhlayout.setVisibility(View.GONE);
			}
			break;
		case R.id.ajwhjia:
			if (ajwhlayout.getVisibility() == View.GONE) {
				ajwhjia.setBackgroundResource(R.drawable.jian);
				ajwhlayout.setVisibility(View.VISIBLE);
			} else if (ajwhlayout.getVisibility() == View.VISIBLE) {
				ajwhjia.setBackgroundResource(R.drawable.jia);
				ajwhlayout.setVisibility(View.GONE);
			}
			break;
		// A tap on the container outside a clickable panel closes it without changing any filter.
		case R.id.selectionLayout:
			selectionLayout.setVisibility(View.GONE);
			resetDropButton();
			break;
		// Search reloads the active tab; getListData reads the search text when it builds the
		// request.
		case R.id.searchBut:
			getList();
			break;
		// getIsVisiable both checks and records: a second tap on the same open panel closes it,
		// and any other tap opens this panel, inflating it on first use.
		case R.id.showLeftIcon:
			resetDropButton();
			if (getIsVisiable(0)) {
				leftimg.setImageResource(R.drawable.kh_xia);
				selectionLayout.setVisibility(View.GONE);
			} else {
				leftimg.setImageResource(R.drawable.ku_shang2);
				if (layoutLeft == null) {
					layoutLeft = LayoutInflater.from(context).inflate(
							R.layout.fragment_norengou, null);
					setLeftPopWinView(layoutLeft);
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
					layoutMiddle = LayoutInflater.from(context).inflate(
							R.layout.fragment_noqian, null);
					setMidePopWinView(layoutMiddle);
					// Panel counts are requested only on the first inflate; later opens reuse the
					// text already written into the buttons.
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
					layoutRight = LayoutInflater.from(context).inflate(
							R.layout.fragment_yiqianyue, null);
					setRightopWinView(layoutRight);
					getCstOppListSearchNum3();
				} else {
					setRightopWinView(layoutRight);
				}
			}
			break;
		// Switching tabs changes no filter string, so the tab reloads with the filter it last had.
		case R.id.noRengou:
			clearTextColor();
			resetLeftButton();
			getList();
			break;
		case R.id.yesQian:
			clearTextColor();
			resetRightButton();
			getList();
			break;
		case R.id.noWeiqian:
			clearTextColor();
			resetMidButton();
			getList();
			break;

		default:
			break;
		}
	}

	/**
	 * Sets all three arrows to the down icon; onClick then sets the arrow of a panel being opened
	 * to the up icon.
	 */
	public void resetDropButton() {
		leftimg.setImageResource(R.drawable.kh_xia);
		mideimg.setImageResource(R.drawable.kh_xia);
		rightimg.setImageResource(R.drawable.kh_xia);
	}

	/**
	 * Gives every button of the current panel the normal background, skipping null entries for ids
	 * the inflated layout lacks, then marks the given button, which must be non-null.
	 */
	private void setSeletedButton(Button button) {
		for (int i = 0; i < allbutton.length; i++) {
			if (allbutton[i] != null) {
				allbutton[i].setBackgroundResource(R.drawable.kuang2);
			}
		}
		button.setBackgroundResource(R.drawable.kuang3);
	}

	/**
	 * Returns true only when item is the panel last opened and the container is still showing;
	 * otherwise it records item and returns false. Example: open 0 gives false, tapping 0 again
	 * gives true, tapping 1 next gives false and currentShowItem becomes 1.
	 */
	private boolean getIsVisiable(int item) {
		// 点击的item相同，并且显示，则把此窗口关闭
		if (currentShowItem == item
				&& selectionLayout.getVisibility() == View.VISIBLE) {
			return true;
		}
		currentShowItem = item;
		return false;
	}

	/**
	 * A tab label gets its count in parentheses only when that count is non-empty; otherwise the
	 * label keeps its current text.
	 */
	private void setDataCount(ReceptionNum receptionNum) {
		if (!TextUtils.isEmpty(receptionNum.NoOrderNum)) {
			btLeft.setText("未认购" + "(" + receptionNum.NoOrderNum + ")");
		}
		if (!TextUtils.isEmpty(receptionNum.OrderNoContractNum)) {
			btMiddle.setText("认购未签" + "(" + receptionNum.OrderNoContractNum + ")");
		}
		if (!TextUtils.isEmpty(receptionNum.ContractNum)) {
			btRight.setText("已签约" + "(" + receptionNum.ContractNum + ")");
		}
	}

	private void clearTextColor() {
		btLeft.setTextColor(getResources().getColor(R.color.main_gray));
		btMiddle.setTextColor(getResources().getColor(R.color.main_gray));
		btRight.setTextColor(getResources().getColor(R.color.main_gray));
	}

	/**
	 * Builds the list request for the active tab. Connect ids 23, 22 and 20 restart at page 0, 21
	 * moves to the next page, and any other id keeps the current page. Example: after a refresh at
	 * page 0, two id-21 calls request pages 1 and 2. The message goes to the given handler with
	 * the id in arg1.
	 */
	@Override
	public void getListData(Handler handler, int connectId, int page) {
		Message message = new Message();
		message.arg1 = connectId;
		message.setTarget(handler);
		if (connectId == 23 || connectId == 22 || connectId == 20) {
			currentPage = 0;
		} else if (connectId == 21) {
			currentPage++;
		}
		String filterString = getCurrentFilterStr();
		String key = searchContent.getText().toString();
		if (TextUtils.isEmpty(key)) {
			key = "";
		}
		int serchtype = currentShowList;
		// Tab 2 is tested in a separate if, but the values exclude each other, so exactly one API
		// call is made for tabs 0 to 2 and none for other values.
		if (serchtype == 0) {
			API.getCstOppList_NoOrder(message, "" + currentPage, key,
					filterString);
		} else if (serchtype == 1) {
			API.getCstOppList_OrderNoCon(message, "" + currentPage, key,
					filterString);
		}
		if (serchtype == 2) {
			API.getCstOppList_Contract(message, "" + currentPage, key,
					filterString);
		}

	}

	/**
	 * Returns the active tab's filter string, and the initial empty value when currentShowList is
	 * outside 0 to 2.
	 */
	private String getCurrentFilterStr() {
		String filterString = "";
		switch (currentShowList) {
		case 0:
			filterString = leftButtonStr;
			break;
		case 1:
			filterString = midButtonStr;
			break;
		case 2:
			filterString = rightButtonStr;
			break;
		}
		return filterString;

	}

	/**
	 * Returns the response rows only when the first row's type matches the active tab, so a reply
	 * meant for another tab, such as tab 0 rows arriving after a switch to tab 2, gives null
	 * instead of reaching the wrong adapter. A null entity, null Data or an empty list also give
	 * null.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public ArrayList onGetDataEntity(BaseEntity baseBean) {
		if (baseBean != null) {
			BaseNetDataEntity<ArrayList<?>> arrayListBaseNetDataEntity = (BaseNetDataEntity<ArrayList<?>>) baseBean;
			if (arrayListBaseNetDataEntity.Data != null
					&& arrayListBaseNetDataEntity.Data.size() > 0) {
				ArrayList<?> arrayid = arrayListBaseNetDataEntity.Data;
				switch (currentShowList) {
				case 0:
					if (arrayid.get(0) instanceof ReceptionCustomer) {
						return arrayid;
					}
					break;
				case 1:
					if (arrayid.get(0) instanceof Rengouweiqianclass) {
						return arrayid;
					}
					break;
				case 2:
					if (arrayid.get(0) instanceof HaveWriteEntity) {
						return arrayid;
					}
					break;
				}
			}
		}
		return null;
	}

	/**
	 * Requests the three tab totals; the reply reaches mHandler tagged GETCOUNT, and setDataCount
	 * reads its first item.
	 */
	private void getCount() {
		Message message = new Message();
		message.arg1 = GETCOUNT;
		message.setTarget(mHandler);
		API.getCstOppListNum(message);
	}

	/**
	 * Tagged GETCOUNTT; mHandler stores the reply in listitem.
	 */
	private void getCstOppListSearchNum() {
		Message message = new Message();
		message.arg1 = GETCOUNTT;
		message.setTarget(mHandler);
		API.getCstOppListSearchNum(message, "1");
	}

	/**
	 * Sent on the middle panel's first open; setValueInfo2 writes the reply into that panel's
	 * buttons.
	 */
	private void getCstOppListSearchNum2() {
		Message message = new Message();
		message.arg1 = RENGOUWEIQIAN;
		message.setTarget(mHandler);
		API.getCstOppListSearchNum2(message, "2");
	}

	/**
	 * Sent on the right panel's first open; setYiqianyue writes the reply into that panel's
	 * buttons.
	 */
	private void getCstOppListSearchNum3() {
		Message message = new Message();
		message.arg1 = YIQIANYUE;
		message.setTarget(mHandler);
		API.getCstOppListSearchNum3(message, "3");
	}

	/**
	 * Uses the row id as an index into the loaded list and casts that row to the active tab's
	 * type. It puts the row's PICOID and TradeGUID, the latter under key tradeguid, into the
	 * Bundle for a new CustomerSalesMX fragment pushed on the stack. Nothing opens for a null or
	 * empty list, and the cast relies on onGetDataEntity having accepted only rows of the active
	 * tab's type.
	 */
	private void setItemClickListener(long l) {
		if (xListBiz.getList() != null) {
			if (xListBiz.getList().size() > 0) {
				Bundle bundle = new Bundle();
				switch (currentShowList) {
				case 0:
					ReceptionCustomer reList = (ReceptionCustomer) xListBiz
							.getList().get((int) l);
					bundle.putString("PICOID", reList.PICOID);
					bundle.putString("tradeguid", reList.TradeGUID);
					break;
				case 1:

					Rengouweiqianclass rengouweiqianclass = (Rengouweiqianclass) xListBiz
							.getList().get((int) l);
					bundle.putString("PICOID", rengouweiqianclass.PICOID);
					bundle.putString("tradeguid", rengouweiqianclass.TradeGUID);
					break;
				case 2:
					HaveWriteEntity haveWriteEntity = (HaveWriteEntity) xListBiz
							.getList().get((int) l);
					bundle.putString("PICOID", haveWriteEntity.PICOID);
					bundle.putString("tradeguid", haveWriteEntity.TradeGUID);

					break;
				}
				FragmentManager.addStackFragment(
						context,
						BaseFragment.getInstance(context,
								CustomerSalesMX.class.getName(), bundle));
			}

		}
	}

	/**
	 * The fill is skipped when mYq1m_3m's text already contains "(". all_text2 takes the tab-1
	 * total from listNum and keeps its current text if the GETCOUNT reply has not yet arrived.
	 */
	private void setValueInfo2(RengouweiqianEntity bean) {
		if (!mYq1m_3m.getText().toString().contains("(")) {
			if (listNum != null && !ListUtils.isEmpty(listNum.Data)) {
				setButtonText(all_text2, listNum.Data.get(0).OrderNoContractNum);
			}
			setButtonText(mYqnum, bean.yqnum);
			setButtonText(mYq3m, bean.yq3m);
			setButtonText(mYq1m_3m, bean.yq1m_3m);
			setButtonText(mYq1m, bean.yq1m);
			setButtonText(mWyqnum, bean.wyqnum);
		}
	}

	/**
	 * Fills the right panel's buttons, skipping the fill when mwsfnum's text already contains "(".
	 * all_text3 takes the tab-2 total from listNum, which is written only if the GETCOUNT reply
	 * has arrived.
	 */
	public void setYiqianyue(YiqianyueEntity yiqianyueEntity) {

		if (!mwsfnum.getText().toString().contains("(")) {
			if (listNum != null && !ListUtils.isEmpty(listNum.Data)) {
				setButtonText(all_text3, listNum.Data.get(0).ContractNum);
			}
			setButtonText(mwsfnum, yiqianyueEntity.wsfnum);
			setButtonText(mwqknum, yiqianyueEntity.wqknum);
			setButtonText(myqknums, yiqianyueEntity.qknum);

			setButtonText(manjie, yiqianyueEntity.anjienum);
			setButtonText(msffq, yiqianyueEntity.sffqnum);
			setButtonText(msfjkwh, yiqianyueEntity.sfjkwhnum);
			setButtonText(majwh, yiqianyueEntity.ajwhnum);
			setButtonText(msfjkwhyq, yiqianyueEntity.sfjkwhyqnum);
			setButtonText(msfjkwhwyq, yiqianyueEntity.sfjkwhwyqnum);
			setButtonText(majwhwmq, yiqianyueEntity.ajwhwmqnum);
			setButtonText(majwhymq, yiqianyueEntity.ajwhymqnum);

			setButtonText(msfwjk, yiqianyueEntity.sfwjknum);
			setButtonText(mwmq, yiqianyueEntity.sfwjkwmqnum);
			setButtonText(mymq, yiqianyueEntity.sfwjkymqnum);

			setButtonText(mqkfq, yiqianyueEntity.qkfqnum);
			setButtonText(myq, yiqianyueEntity.qkfqyqnum);
			setButtonText(mwyq, yiqianyueEntity.qkfqwyqnum);
			setButtonText(mysf, yiqianyueEntity.ysfnum);
		}

	}

}
