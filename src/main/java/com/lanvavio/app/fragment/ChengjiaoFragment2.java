/*
 * Shows a transaction-information screen for the PICOID argument. It fetches an H5 page URL and
 * loads it into a WebView that grants geolocation only to that page's own origin. Every API call
 * carries a tag in Message.arg1 (SAVE, GETQUSTIONH5, GETHUXING, or 31 to 33), and mHandler uses
 * that tag to decide how to treat the reply. The question list in chengjiao is edited through
 * choice dialogs, map pickers (request codes 500 and 400) and a three-level region picker at
 * position 10, whose selections live in fields between dialogs. The save button checks required
 * answers and posts them, double URL-encoded, together with coordinates and a region code.
 */
package com.lanvavio.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import com.brarefen.websocket.R;
import com.lanvavio.app.activity.HintActivity;
import com.lanvavio.app.activity.MapActivity;
import com.lanvavio.app.adapter.AdapterItemClickListener;
import com.lanvavio.app.adapter.CjzsUserAdapter;
import com.lanvavio.app.adapter.CommChoiceAdapter;
import com.lanvavio.app.adapter.HuxingAdapter;
import com.lanvavio.app.adapter.SingleChoiceAdapter2;
import com.lanvavio.app.adapter.SingleChoiceAdapter3;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.util.L;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.ConcludeEntity;
import com.lanvavio.app.mode.FirstIncomeQuestion1;
import com.lanvavio.app.mode.HuxingListEntity;
import com.lanvavio.app.mode.NameValueItem;
import com.lanvavio.app.mode.bean.TransactioninformationBean;
import com.lanvavio.app.mode.submitanswerList;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.widget.CommChoiceDialog;
import com.lanvavio.app.widget.DialogButtonsListener;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 成交证书
 */
public class ChengjiaoFragment2 extends BaseFragment implements AdapterItemClickListener {
	
	private ListView mListView;
	private ConcludeEntity chengjiao;
	/**
	 * Request tags carried in Message.arg1 so mHandler can tell which call replied; tags 31 to 33
	 * come from getHujiList as 30 plus the region level.
	 */
	private static final int SAVE = 17;
	private static final int GETDETAIL = 18;
	private static final int GETQUSTIONH5 = 19;
	private static final int GETHUXING = 20;
	/**
	 * Work-location coordinates: onActivityResult stores the picked longitude in yDouble and the
	 * picked latitude in xDouble.
	 */
	private Double yDouble;
	private Double xDouble;
	private Button button;
	/**
	 * Work and home address texts returned by the map picker for request codes 500 and 400.
	 */
	private String address = "";
	private String addressLive = "";
	private CjzsUserAdapter cjzsAdapter;
	private BaseNetDataEntity<ArrayList<HuxingListEntity.HuXing>> hxList;
	private WebView webView;
	private TransactioninformationBean transactioninformationBean;
	private String urlforh5;
	/**
	 * Region IDs joined as provinceId|cityId|countyId by the position-10 OK handler.
	 */
	private String id = "";
	private String adcd;
	/**
	 * Home-location coordinates, filled the same way as xDouble/yDouble but for request code 400.
	 */
	private Double xDoubleLive;
	private Double yDoubleLive;
	/**
	 * Raw answer texts of the 现工作位置 and 现居住位置 questions, captured at save time and sent unencoded
	 * when no new map pick was made.
	 */
	private String addressNotEnd = "";
	private String addressLiveNotEnd = "";
	private CommChoiceAdapter choiceAdapter;

	@Override
	public void initViews(ViewGroup parent_View) {
		initView();
		setTitle("成交信息");

		// The WebView is bound before the URL request goes out, so loadWebView can use it when the
		// GETQUSTIONH5 reply arrives.
		webView = (WebView) parent_View
				.findViewById(R.id.runWebViewforTransactioninformation);
		getTransactioninformation();
	}

	private boolean shouye=false;
	/**
	 * The no-argument Handler runs on the looper of the thread that creates the fragment. what 1
	 * means success, 2 error, 3 start of loading (shows waiting) and 4 end of loading.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:// 数据成功
				clearWaiting();
				try {
					// GETDETAIL replies and null payloads fall through with no effect. A failed
					// cast or a null field inside the branches lands in the catch and shows the
					// generic retry toast.
					if(msg.obj != null && msg.arg1 != GETDETAIL){
						if(msg.arg1 == GETQUSTIONH5){
							transactioninformationBean = (TransactioninformationBean) msg.obj;
							// Only ret "1" loads the page; any other ret value is silently
							// ignored.
							if(transactioninformationBean.ret.equals("1")){
								urlforh5 = transactioninformationBean.getUrl();
								loadWebView();
							}
						}else if(msg.arg1 == GETHUXING){
							// Only stored; the 意向户型 dialog in onLayoutClick reads it later and
							// does nothing while it is still null.
							hxList = (BaseNetDataEntity<ArrayList<HuxingListEntity.HuXing>>) msg.obj;
							
						}
						else if(msg.arg1 == SAVE){
							CommonUtils.showToast("保存成功");
							// After a successful save the fragment is popped, so the user returns
							// to the previous screen.
							FragmentManager.popFragment(context);
						}
						else if (msg.arg1 == 31)
						{
							// Replies 31, 32 and 33 carry the province, city or county list. The
							// same tag is passed on as the dialog level.
							BaseNetDataEntity base = (BaseNetDataEntity) msg.obj;
							showSelectHujiDialog(31, (ArrayList<NameValueItem>) base.Data);
						}
						else if (msg.arg1 == 32)
						{
							BaseNetDataEntity base = (BaseNetDataEntity) msg.obj;
							showSelectHujiDialog(32, (ArrayList<NameValueItem>) base.Data);
						}
						else if (msg.arg1 == 33)
						{
							BaseNetDataEntity base = (BaseNetDataEntity) msg.obj;
							showSelectHujiDialog(33, (ArrayList<NameValueItem>) base.Data);
						}
						
					}
				} catch (Exception e) {
					e.printStackTrace();
					CommonUtils.showToast("网络请求失败，请重试");
				}
				break;

			case 2:// 错误提示信息
				clearWaiting();
				String errorMsg = "";
				// A BaseEntity error field wins over its msg field. Without an entity, save
				// failures get their own text and everything else gets the generic retry text.
				if(msg.obj != null && msg.obj instanceof BaseEntity){
					BaseEntity mEntity = (BaseEntity) msg.obj;
					errorMsg = TextUtils.isEmpty(mEntity.error) ? mEntity.msg
							: mEntity.error;
				}else if(msg.arg1 == SAVE){
					errorMsg = "保存失败";
				}else{
					errorMsg = "网络请求失败，请重试";
				}
				CommonUtils.showToast(errorMsg);
				break;
				
			case 3:// 开始加载
				showWaiting();

				break;
			case 4:
				clearWaiting();
				break;
			default:
				break;
			}
		};
	};
	private String selectedshengId;
	private String selectedCityId;
	private String selectedquxian;
	
	/**
	 * Builds one submit entry per question. When the question has no answers, the entry comes back
	 * with PIMQID, PIMID and AnswerList left unset, so submitList always has one entry per AllQA
	 * item. The answers are copied into a new list, but the answer objects themselves are shared.
	 */
	private submitanswerList getSubAnswer(int i) {
		submitanswerList submit = new submitanswerList();

		if (chengjiao.AllQA.get(i).AnswerList != null
				&& chengjiao.AllQA.get(i).AnswerList.size() > 0) {
			try {
				submit.PIMQID = chengjiao.AllQA.get(i).PIMQID;
				submit.PIMID = chengjiao.AllQA.get(i).PIMID;
				submit.AnswerList = new ArrayList<>();
				submit.AnswerList.addAll(chengjiao.AllQA.get(i).AnswerList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return submit;
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Save path: validate, collect answers, choose coordinates, then post.
			if (v.getId() == R.id.button) {

				String picoid = getArguments().getString("PICOID");
				ArrayList<submitanswerList> submitList = new ArrayList<submitanswerList>();
				for (int i = 0; i < chengjiao.AllQA.size(); i++) {
					// A required question (ismust "1") blocks the save when it has no answers or
					// exactly one answer with an empty Answerdesc. For example, [""] shows
					// "<Questiondesc>不能为空". The loop stops at the first failing question and sends
					// nothing.
					if ("1".equals(chengjiao.AllQA.get(i).ismust)) {
						if (chengjiao.AllQA.get(i).AnswerList == null
								|| chengjiao.AllQA.get(i).AnswerList.size() <= 0) {
							CommonUtils.showToast(chengjiao.AllQA.get(i).Questiondesc
									+ "不能为空");
							return;
						} else if (chengjiao.AllQA.get(i).AnswerList.size() == 1
								&& TextUtils.isEmpty(chengjiao.AllQA.get(i).AnswerList.get(0).Answerdesc)) {
							CommonUtils.showToast(chengjiao.AllQA.get(i).Questiondesc
									+ "不能为空");
							return;
						}
					}
					
					if (!TextUtils.isEmpty(chengjiao.AllQA.get(i).Questiondesc))
					{
						// The 意向户型 answer list is set to null before getSubAnswer runs, so this
						// question is submitted as an empty entry.
						if (chengjiao.AllQA.get(i).Questiondesc.trim().equals("意向户型") &&
								chengjiao.AllQA.get(i).AnswerList != null  && chengjiao.AllQA.get(i).AnswerList.size() > 0	
								)
							{

								String id =chengjiao.AllQA.get(i).AnswerList.get(0).Answerdesc;
								
								chengjiao.AllQA.get(i).AnswerList = null;
							}
					}
					
					
					if (!TextUtils.isEmpty(chengjiao.AllQA.get(i).Questiondesc))
					{
						// Captures the typed work and home answers, so the save can fall back to
						// them when the map picker was not used.
						if (chengjiao.AllQA.get(i).Questiondesc.trim().equals("现工作位置") &&
								chengjiao.AllQA.get(i).AnswerList != null  && chengjiao.AllQA.get(i).AnswerList.size() > 0	
								)
							{

								addressNotEnd =chengjiao.AllQA.get(i).AnswerList.get(0).Answerdesc;
							}
					}
					
					if (!TextUtils.isEmpty(chengjiao.AllQA.get(i).Questiondesc))
					{
						if (chengjiao.AllQA.get(i).Questiondesc.trim().equals("现居住位置") &&
								chengjiao.AllQA.get(i).AnswerList != null  && chengjiao.AllQA.get(i).AnswerList.size() > 0	
								)
							{

								addressLiveNotEnd =chengjiao.AllQA.get(i).AnswerList.get(0).Answerdesc;
							}
					}
					
					submitList.add(getSubAnswer(i));
				}
				Gson gson = new Gson();
				String work = address;
				String homeAddress  = addressLive;

				  // Address texts and the answer JSON are each URL-encoded twice before being
				  // passed to the API.
				  work = URLEncoder.encode(URLEncoder.encode(address));
				   homeAddress = URLEncoder.encode(URLEncoder.encode(addressLive));
				
				String answerList = gson.toJson(submitList);
				answerList = URLEncoder.encode(URLEncoder.encode(answerList));
				// id is only filled once all three region levels are confirmed in the position-10
				// dialog. Until then the region code falls back to the loaded record's adcd.
				String aDCD = (id.equals("")?chengjiao.adcd:id);
				L.v(TAG, answerList.toString());
				
				// Without a new map pick, work coordinates come from jwd.hlongitude/hlatitude and
				// the raw answer text replaces the encoded address. parseDouble throws
				// NumberFormatException on empty or non-numeric strings, and nothing in this
				// listener catches it.
				if (!wChanged)
				{
					yDouble = Double.parseDouble(jwd.hlongitude);
					xDouble = Double.parseDouble(jwd.hlatitude);
					
					work = addressNotEnd;
				}
				
				// Same fallback for the home location, using jwd.longitude/latitude.
				if (!hChanged)
				{
					yDoubleLive = Double.parseDouble(jwd.longitude);
					xDoubleLive= Double.parseDouble(jwd.latitude);
					
					homeAddress = addressLiveNotEnd;
				}

				// Argument order: user id, PICOID, work address, work longitude, work latitude,
				// home address, home longitude, home latitude, region code, answers. A null Double
				// is concatenated as the text "null".
				getSaveOppContractInfo(
						PreferencesUtils.getString("brarefenUserid"), picoid, work, yDouble + "", xDouble + "", homeAddress, yDoubleLive + "",xDoubleLive + "", aDCD , answerList);
			}else if(v.getId() == R.id.rightButtom){
				// Hides the right button, sets the adapter non-editable and shows the save button.
				// A visible save button is the condition onLayoutClick checks before it opens any
				// dialog.
				if(button != null){
					rootView.findViewById(R.id.rightButtom).setVisibility(View.GONE);
					cjzsAdapter.setEditable( false);
					button.setVisibility(View.VISIBLE);
				}
			}
		}
	};

	/**
	 * 保存用户信息
	 */
	private void getSaveOppContractInfo(String... params) {
		// Tagged SAVE so that success shows a toast and pops the fragment, and a failure without a
		// BaseEntity shows 保存失败.
		Message msg = new Message();
		msg.arg1 = SAVE;
		msg.setTarget(mHandler);
		API.SaveOppContractInfo(msg, params);
	};

	/**
	 * The reply is kept in hxList; until it arrives, clicks on 意向户型 open nothing.
	 */
	private void FindHuxingByPICOID(){
		Message msg = new Message();
		msg.arg1 = GETHUXING;
		msg.setTarget(mHandler);
		API.FindHuxingByPICOID(msg, getArguments().getString("PICOID"));
	}
	
	@Override
	public void setViews(ViewGroup parent_View) {
		// Repeats the H5 URL request and also fetches the house types for the 意向户型 dialog.
		getTransactioninformation();
		FindHuxingByPICOID();
	}

	/**
	 * Its success reply is skipped by mHandler's arg1 != GETDETAIL test; only error replies reach
	 * the user.
	 */
	private void getUserInfo() {
		if (getArguments() != null) {
			Message msg = new Message();
			msg.arg1 = GETDETAIL;
			msg.setTarget(mHandler);
			String picoid = getArguments().getString("PICOID");
			API.getOppContractInfo(msg,
					PreferencesUtils.getString("brarefenUserid"), picoid);
		}
	}

	/**
	 * 获得成交信息
	 */
	private void getTransactioninformation() {
		// Requires the PICOID argument; getArguments() must not be null here.
		Message msg = new Message();
		msg.arg1 = GETQUSTIONH5;
		msg.setTarget(mHandler);
		API.getOrderQuesUrl(msg, getArguments().getString("PICOID"));
	}

	/**
	 * 展示成交信息
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void loadWebView() {
		// 支持javascript
		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setDatabaseEnabled(true);
		// The app-private "database" directory doubles as the geolocation database path.
		final String dir = getActivity().getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();

		// 启用地理定位
		webView.getSettings().setGeolocationEnabled(true);
		// 设置定位的数据库路径
		webView.getSettings().setGeolocationDatabasePath(dir);
		webView.getSettings().setDomStorageEnabled(true);
		// 配置权限；
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin,
					GeolocationPermissions.Callback callback) {
				// Allow is true only when the requesting origin matches the H5 page's origin.
				// Retain is false, so the choice is not remembered and each prompt is decided
				// again.
				callback.invoke(origin, isPageOrigin(origin), false);
				super.onGeolocationPermissionsShowPrompt(origin, callback);
			}
		});
		webView.loadUrl(this.urlforh5);

		// Every link is loaded into this same WebView; returning true stops the system from
		// handling the URL itself.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 在当前webView中加载跳转的页面
				view.loadUrl(url);
				return true;
			}
		});

	}

	/**
	 * Compares scheme and host case-insensitively and the effective port exactly. An https page
	 * URL without a port matches an https origin with explicit port 443, because both resolve to
	 * 443. An http origin never matches an https page. Empty input on either side gives false.
	 */
	private boolean isPageOrigin(String origin) {
		if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(urlforh5)) {
			return false;
		}
		Uri page = Uri.parse(urlforh5);
		Uri requested = Uri.parse(origin);
		String scheme = page.getScheme();
		String host = page.getHost();
		return scheme != null && scheme.equalsIgnoreCase(requested.getScheme())
				&& host != null && host.equalsIgnoreCase(requested.getHost())
				&& effectivePort(page) == effectivePort(requested);
	}

	/**
	 * Fills in the default port when the URI has none: 443 for https, 80 for http, and -1 for any
	 * other scheme. Two such URIs with no port therefore compare equal at -1.
	 */
	private int effectivePort(Uri uri) {
		int port = uri.getPort();
		if (port != -1) {
			return port;
		}
		if ("https".equalsIgnoreCase(uri.getScheme())) {
			return 443;
		}
		if ("http".equalsIgnoreCase(uri.getScheme())) {
			return 80;
		}
		return -1;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_chengjiaoxinxi;
	}

	/**
	 * Set only by a map pick. They decide whether the save uses the picked coordinates and encoded
	 * address, or jwd's values and the raw answer text.
	 */
	private boolean hChanged = false;
	private boolean wChanged = false;
	private ConcludeEntity.Jwd jwd;
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only result code 666 is handled. Request code 500 is the work location and 400 the home
		// location, matching the codes onLayoutClick starts MapActivity with. Missing extras fall
		// back to jwd.latitude and jwd.longitude for both cases.
		if (resultCode == 666) {
			if (requestCode == 500) {
				xDouble = data.getDoubleExtra("myLatitude", Double.parseDouble(jwd.latitude));
				yDouble = data.getDoubleExtra("myLongitude", Double.parseDouble(jwd.longitude));
				address = data.getStringExtra("address");

				wChanged = true;
			} else if (requestCode == 400) {
				xDoubleLive = data.getDoubleExtra("myLatitude", Double.parseDouble(jwd.latitude));
				yDoubleLive =  data.getDoubleExtra("myLongitude", Double.parseDouble(jwd.longitude));
				addressLive = data.getStringExtra("address");

				hChanged = true;
			}

			// Writes the picked address into the first question whose QuestionSimpledesc is 工作位置
			// or 居住位置, depending on the request code. If that question has no answer, a single
			// empty answer is created first; the loop stops after that first match.
			for (int i = 0; i < chengjiao.AllQA.size(); i++) {

				if (!TextUtils.isEmpty(chengjiao.AllQA.get(i).Questiondesc)
						&& chengjiao.AllQA.get(i).QuestionSimpledesc.trim()
								.equals("工作位置") && requestCode == 500) {
					if (chengjiao.AllQA.get(i).AnswerList == null
							|| chengjiao.AllQA.get(i).AnswerList.size() <= 0) {
						chengjiao.AllQA.get(i).AnswerList = new ArrayList<FirstIncomeQuestion1.Myanswer>();
						FirstIncomeQuestion1.Myanswer myanswer = new FirstIncomeQuestion1.Myanswer();
						chengjiao.AllQA.get(i).AnswerList.add(myanswer);
					}

					chengjiao.AllQA.get(i).AnswerList.get(0).Answerdesc = address;
					if (cjzsAdapter != null) {
						cjzsAdapter.notifyDataSetChanged();
					}
					break;
				} else if (!TextUtils.isEmpty(chengjiao.AllQA.get(i).Questiondesc)
						&& chengjiao.AllQA.get(i).QuestionSimpledesc.trim().equals("居住位置") && requestCode == 400) {
					if (chengjiao.AllQA.get(i).AnswerList == null
							|| chengjiao.AllQA.get(i).AnswerList.size() <= 0) {
						chengjiao.AllQA.get(i).AnswerList = new ArrayList<FirstIncomeQuestion1.Myanswer>();
						FirstIncomeQuestion1.Myanswer myanswer = new FirstIncomeQuestion1.Myanswer();
						chengjiao.AllQA.get(i).AnswerList.add(myanswer);
					}

					chengjiao.AllQA.get(i).AnswerList.get(0).Answerdesc = addressLive;
					if (cjzsAdapter != null) {
						cjzsAdapter.notifyDataSetChanged();
					}
					break;
				}
			}
		}
	}

	@Override
	public void onViewClick(View view, int position) {
		// Opens HintActivity with the question's note as the tip; questions without a note ignore
		// the click.
		String QuestionNote = chengjiao.AllQA.get(position).QuestionNote;
		String title = chengjiao.AllQA.get(position).Questiondesc;

		if (!TextUtils.isEmpty(QuestionNote)) {
			Intent intent = new Intent();
			intent.putExtra("from", "chengjiao");
			intent.putExtra("title", title);
			intent.putExtra("tip", QuestionNote);
			intent.setClass(context, HintActivity.class);
			getActivity().startActivity(intent);
		}

	}

	private String selectedshengName;
	private String selectedCityName ;
	private String selectedquxianName ;
	
	
	@Override
	public void onLayoutClick(View view, final int position) {
		
		// Each click on position 10 rebuilds the grid with the placeholders 省, 市 and 区县. The grid
		// therefore shows placeholders again, while the selected* fields keep their earlier
		// values.
		if (position == 10)
		{
			chengjiao.AllQA.get(10).DefaultAnswerList = new ArrayList<FirstIncomeQuestion1.DefaultAnswerList>();
			
			FirstIncomeQuestion1.DefaultAnswerList list1 = new FirstIncomeQuestion1.DefaultAnswerList();
			list1.Answerdesc = "省";
			
			FirstIncomeQuestion1.DefaultAnswerList list2 = new FirstIncomeQuestion1.DefaultAnswerList();
			list2.Answerdesc = "市";
			
			FirstIncomeQuestion1.DefaultAnswerList list3 = new FirstIncomeQuestion1.DefaultAnswerList();
			list3.Answerdesc = "区县";

			chengjiao.AllQA.get(10).DefaultAnswerList.add(list1);
			chengjiao.AllQA.get(10).DefaultAnswerList.add(list2);
			chengjiao.AllQA.get(10).DefaultAnswerList.add(list3);
		}
		
		// Dialogs open only in edit mode, that is, while the save button is visible.
		if (button != null && button.getVisibility() == View.VISIBLE) {

			CommChoiceDialog dialog = null;
			if (chengjiao.AllQA != null && chengjiao.AllQA.size() > 0 &&
					chengjiao.AllQA.get(position) != null
					) {
				
				
				if (!TextUtils.isEmpty(chengjiao.AllQA.get(position).Questiondesc)
						&& chengjiao.AllQA.get(position).Questiondesc.trim().equals("客户分级"))
				{
					// 客户分级 uses SingleChoiceAdapter3 and gets no OK listener.
					SingleChoiceAdapter3 cjzsAdapter3 = new SingleChoiceAdapter3 (context,
							chengjiao.AllQA.get(position).DefaultAnswerList);

					CommChoiceDialog.showDialog(null,
							chengjiao.AllQA.get(position).Questiondesc, cjzsAdapter, chengjiao.AllQA,
							cjzsAdapter3, context, position, null);
				}else if (chengjiao.AllQA.get(position).DefaultAnswerList != null) {
					
					// Kept in a field so that showSelectHujiDialog can refresh the region grid
					// after each level is chosen.
					choiceAdapter = new CommChoiceAdapter (context,
																	chengjiao.AllQA.get(position).DefaultAnswerList);

					dialog = CommChoiceDialog.showDialog(null,
							chengjiao.AllQA.get(position).Questiondesc,
							cjzsAdapter, chengjiao.AllQA, choiceAdapter, context, position,
							new DialogButtonsListener() {

								@Override
								public void onOKClick() {
									
									if (position == 10)
									{
										// OK on the region question requires all three names. With
										// names A, B and C the answer becomes "A|B|C", and id is
										// set from the matching IDs in the same order.
										if (TextUtils.isEmpty(selectedshengName))
										{
											CommonUtils.showToast("请选择省");
											return;
										}else if (TextUtils.isEmpty(selectedCityName))
										{
											CommonUtils.showToast("请选择市");
											return;
										}else if (TextUtils.isEmpty(selectedquxianName))
										{
											CommonUtils.showToast("请选择区县");
											return;
										}else
										{
											chengjiao.AllQA.get(position).AnswerList = new ArrayList<FirstIncomeQuestion1.Myanswer>();
											FirstIncomeQuestion1.Myanswer myanswer = new FirstIncomeQuestion1.Myanswer();
											myanswer.Answerdesc = selectedshengName + "|" + selectedCityName +"|" + selectedquxianName;
											id = selectedshengId + "|" + selectedCityId + "|" + selectedquxian;
											
											chengjiao.AllQA.get(position).AnswerList.add(myanswer);
											cjzsAdapter.notifyDataSetChanged();
										}
									}
									
								}

								@Override
								public void onCancleClick() {

								}
							});
					
					
					// Type "1" makes the dialog single-choice and anything else multi-choice. The
					// setting is static on CommChoiceDialog and is applied after the dialog is
					// shown.
					if ("1".equals(chengjiao.AllQA.get(position).type))
					{
						CommChoiceDialog.setSingleChoie(true);
					}else
					{
						CommChoiceDialog.setSingleChoie(false);
					}

					
				}
				
				
				// Empty coordinates are set to "0" on jwd itself, so the map opens at 0,0 and
				// later saves also read "0".
				if (TextUtils.isEmpty(jwd.latitude))
				{
					jwd.latitude = "0";
				}
				
				if (TextUtils.isEmpty(jwd.longitude))
				{
					jwd.longitude = "0";
				}
				
				// Location questions open MapActivity at jwd's coordinates: 500 for work, 400 for
				// home.
				if (!TextUtils.isEmpty(chengjiao.AllQA.get(position).Questiondesc)
						&& chengjiao.AllQA.get(position).QuestionSimpledesc
								.trim().equals("工作位置")) {
					
					Intent intent1 = new Intent(context, MapActivity.class);
					intent1.putExtra("latitude", Double.parseDouble(jwd.latitude));
					intent1.putExtra("longitude", Double.parseDouble(jwd.longitude));
					startActivityForResult(
							intent1, 500);
				} else if (!TextUtils.isEmpty(chengjiao.AllQA.get(position).Questiondesc)
						&& chengjiao.AllQA.get(position).QuestionSimpledesc
								.trim().equals("居住位置")) {
					
					Intent intent1 = new Intent(context, MapActivity.class);
					intent1.putExtra("latitude", Double.parseDouble(jwd.latitude));
					intent1.putExtra("longitude", Double.parseDouble(jwd.longitude));
					startActivityForResult(
							intent1, 400);
				} else if (!TextUtils.isEmpty(chengjiao.AllQA.get(position).Questiondesc)
						&& chengjiao.AllQA.get(position).Questiondesc.trim().equals("意向户型")) {
					
					if (hxList != null && hxList.Data != null)
					{
					CommChoiceDialog.showDialog(null, "意向户型", cjzsAdapter, chengjiao.AllQA, 
							new HuxingAdapter(context, hxList.Data),
							context, position,
							new DialogButtonsListener() {
								@Override
								public void onOKClick() {
									// The first selected house type wins. Its HuXing text replaces
									// all answers of the first 意向户型 question.
									HuxingListEntity.HuXing selectHuxing = null;
									for (int i = 0; i < hxList.Data.size(); i++) {
										if (hxList.Data.get(i).isSelected) {
											
											selectHuxing = hxList.Data.get(i);
											
											break;
										}
									}
									if (selectHuxing != null) {
										
										for (int i = 0; i < chengjiao.AllQA.size(); i++) {
											
											FirstIncomeQuestion1.Question question = chengjiao.AllQA.get(i);
											if (question != null && "意向户型".equals(question.Questiondesc)) {
												question.AnswerList = new ArrayList<FirstIncomeQuestion1.Myanswer>();
												FirstIncomeQuestion1.Myanswer answer = new FirstIncomeQuestion1.Myanswer();
												question.AnswerList.add(answer);
												answer.Answerdesc = selectHuxing.HuXing;
												if (cjzsAdapter != null) {
													cjzsAdapter.notifyDataSetChanged();
												}
												break;	
											}
										}
									}
								}

								@Override
								public void onCancleClick() {

								}
							});
					}
				}
				
				if (position == 10)
				{
					// The region grid gets three columns, one per level. Each cell requests the
					// next list, with level 1 using parent "-1". City and county are refused while
					// the cell to their left still shows its placeholder.
					dialog.getGrideView().setNumColumns(3);
					dialog.getGrideView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View itemView,
								int index, long itemId) {
							
							if (index == 0)
							{
								getHujiList(1, "-1");
							}else if (index == 1)
							{
								if ("省".equals(chengjiao.AllQA.get(10).DefaultAnswerList.get(0).Answerdesc))
								{
									CommonUtils.showToast("请选择省份");
								}else
								{
									getHujiList(2, selectedshengId);
								}
							} else if (index == 2)
							{
								if ("市".equals(chengjiao.AllQA.get(10).DefaultAnswerList.get(1).Answerdesc))
								{
									CommonUtils.showToast("请选择市");
								}else
								{
									getHujiList(3, selectedCityId);
								}
							}
							
						}
					});
				}
			}
		}
	}
	
	/**
	 * arg1 is 30 plus the level, so levels 1, 2 and 3 reply as 31, 32 and 33, and mHandler routes
	 * those to showSelectHujiDialog.
	 */
	public void getHujiList(int level,String id){
		Message msg = new Message();
		msg.setTarget(mHandler);
		msg.arg1 = 30 + level;
		
		System.out.println(level + "    " + id);
		
		API.getHuji(msg, level+"", id);
		
	}
	
	/**
	 * Tapping a grid item only records the Name and ID in the level's fields. OK writes the name
	 * into that level's cell of the position-10 grid, and Cancel clears the level's fields.
	 */
	private void showSelectHujiDialog(final int level, final ArrayList<NameValueItem> listResult)
	{
		
		String title = "";
		if (level == 31)
		{
			title = "请选择省份";
		}else if (level == 32)
		{
			title = "请选择市";
		}else if(level == 33)
		{
			title = "请选区县";
		}
		
		
		CommChoiceDialog.showDialog(null,title, cjzsAdapter, chengjiao.AllQA, new SingleChoiceAdapter2(context,
				listResult), context, 10, new DialogButtonsListener() {
			
			@Override
			public void onOKClick() {
				
				if (level == 31)
				{
					// A new province drops the city and county chosen under the old one.
					if (!TextUtils.equals(selectedshengName, chengjiao.AllQA.get(10).DefaultAnswerList.get(0).Answerdesc))
					{
						selectedCityId = "";
						selectedCityName = "";
						selectedquxian = "";
						selectedquxianName = "";
						chengjiao.AllQA.get(10).DefaultAnswerList.get(1).Answerdesc = "市";
						chengjiao.AllQA.get(10).DefaultAnswerList.get(2).Answerdesc = "区县";
					}
					chengjiao.AllQA.get(10).DefaultAnswerList.get(0).Answerdesc = selectedshengName;
					if (choiceAdapter != null)
					{
						choiceAdapter.notifyDataSetChanged();
					}
				}else if (level == 32)
				{
					// A new city drops the county chosen under the old one.
					if (!TextUtils.equals(selectedCityName, chengjiao.AllQA.get(10).DefaultAnswerList.get(1).Answerdesc))
					{
						selectedquxian = "";
						selectedquxianName = "";
						chengjiao.AllQA.get(10).DefaultAnswerList.get(2).Answerdesc = "区县";
					}
					chengjiao.AllQA.get(10).DefaultAnswerList.get(1).Answerdesc = selectedCityName;
					if (choiceAdapter != null)
					{
						choiceAdapter.notifyDataSetChanged();
					}
				}
				else if (level == 33)
				{
					chengjiao.AllQA.get(10).DefaultAnswerList.get(2).Answerdesc = selectedquxianName;
					if (choiceAdapter != null)
					{
						choiceAdapter.notifyDataSetChanged();
					}
				}
				
			}
			
			@Override
			public void onCancleClick() {
				// Cancel clears only this level's ID and name; the cell text stays as it was. The
				// position-10 OK check then asks for that level again.
				if (level == 31)
				{
					selectedshengId = "";
					selectedshengName = "";
				}else if (level == 32)
				{
					selectedCityId = "";
					selectedCityName = "";
				}
				else if(level == 33)
				{
					selectedquxian = "";
					selectedquxianName = "";
				}
				
			}
		}).setGrideItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int index, long itemId) {
				// The grid index maps straight into listResult, so the grid order must match the
				// list order.
				NameValueItem selectedShengItem = listResult.get(index);
				
				if (level == 31)
				{
					selectedshengName = selectedShengItem.Name;
					selectedshengId = selectedShengItem.ID;
				}else if (level == 32)
				{
					selectedCityName = selectedShengItem.Name;
					selectedCityId = selectedShengItem.ID;
				}else if (level == 33)
				{
					selectedquxianName = selectedShengItem.Name;
					selectedquxian = selectedShengItem.ID;
				}
				
			}
		});
	
	}
	
}
