/*
 * Shows one customer's basic details and lets the user edit and save them. setViews calls
 * getDatas, whose reply reaches mHandler tagged GETDATAS; the handler stores it in baselist, shows
 * the Edit button only when the record allows editing, and fills the views through
 * setViewWithData. Pressing Edit unlocks the name and ID fields and opens the choice fields to
 * taps; the card-type dialog also sets the ID input filter and can clear the number. saveData
 * validates the inputs, packs every question's answers and sends them tagged SAVE; on success the
 * handler shows a toast and pops the fragment.
 */
package com.lanvavio.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brarefen.websocket.R;
import com.lanvavio.app.activity.HintActivity;
import com.lanvavio.app.adapter.CommChoiceAdapter;
import com.lanvavio.app.adapter.SingleChoiceAdapter2;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseDataEitity;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseinfoCustomerList;
import com.lanvavio.app.mode.FirstIncomeQuestion1;
import com.lanvavio.app.mode.NameValueItem;
import com.lanvavio.app.mode.submitanswerList;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.BrarefenUtil;
import com.lanvavio.app.util.IdcardUtil;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.StringUtils;
import com.lanvavio.app.widget.CommAlertDialog;
import com.lanvavio.app.widget.CommChoiceDialog;
import com.lanvavio.app.widget.DialogButtonsListener;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the click listener for the Edit and Save buttons and for the four choice fields; the
 * hint icons use hintClickListener instead.
 */
public class BasicinformationFragment extends BaseFragment implements
		View.OnClickListener {
	private EditText nameEditText, idcardEditText;
	private TextView mobileTextView, cardtypeTextView, natureTextView,
			sexTextView, ageTextView, ProNameTextView, stepTextView,
			addressEditText, tv_c_name,
			carttype_title, cardtypenum_title, customer_title, nature_title,
			age_title, step_title, dress_title, tv_new_phone;
	private LinearLayout ll_submit;
	private ImageView jb_name, jb_ipone, jb_zjlx, jb_zjhm, jb_xingz, jb_sex,
			jb_age, jb_yxxm, jb_khfj, jb_jtzz;
	/**
	 * Holds the last loaded record; setViewWithData, the choice dialogs, getSubAnswer and saveData
	 * all read it, so each needs a successful GETDATAS reply first.
	 */
	private BaseinfoCustomerList baselist;
	/**
	 * Request tags placed in a Message's arg1 by getDatas and saveData; the handler compares arg1
	 * against them to tell the two replies apart.
	 */
	private final static int GETDATAS = 19;
	private final static int SAVE = 20;

	/**
	 * Built with no Looper argument, so it binds to the Looper of the thread that constructs the
	 * fragment, and every view update below runs there.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				clearWaiting();
				if (msg.obj != null) {
					// Reached only when msg.obj is non-null; a what of 1 with a null obj clears
					// the spinner and does nothing else.
					if (msg.arg1 == GETDATAS) {
						baselist = (BaseinfoCustomerList) msg.obj;
						// The Edit button stays visible only when the first customer has isedit
						// equal to "1"; an empty Customer list hides it and skips filling the
						// views.
						if (ListUtils.isEmpty(baselist.Customer)
								|| !baselist.Customer.get(0).isedit.equals("1")) {
							((TextView) rootView.findViewById(R.id.rightButtom))
									.setVisibility(View.GONE);
						} else {
							((TextView) rootView.findViewById(R.id.rightButtom))
									.setVisibility(View.VISIBLE);
							((TextView) rootView.findViewById(R.id.rightButtom))
									.setText("编辑");
						}
						if (!ListUtils.isEmpty(baselist.Customer)) {
							setViewWithData();
						}
					} else if (msg.arg1 == SAVE) {
						// A successful save ends the screen by popping this fragment.
						CommonUtils.showToast("保存成功!");
						FragmentManager.popFragment(context);
					}
				}
				break;
			case 2:
				clearWaiting();
				String msg2;
				msg2 = "网络请求失败，请重试";
				// Uses the server's error text when it is non-empty, otherwise its msg field; any
				// obj that is not a BaseEntity keeps the default network-failure text.
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					msg2 = TextUtils.isEmpty(((BaseEntity) msg.obj).error) ? ((BaseEntity) msg.obj).msg
							: ((BaseEntity) msg.obj).error;
				}
				CommonUtils.showToast(msg2);
				break;
			// Codes 3 and 4 only show or clear the waiting indicator.
			case 3:
				showWaiting();
				break;
			case 4:
				clearWaiting();
				break;
			}
		}
	};

	private void setViewWithData() {
		BaseinfoCustomerList.BaseinfoCustomer customer = baselist.Customer.get(0);
		// Questions are matched by position: index 0 fills customer nature, 1 fills sex and 2
		// fills age, the same indexes that onClick passes to the choice dialogs.
		ArrayList<FirstIncomeQuestion1.Question> questions = (ArrayList<FirstIncomeQuestion1.Question>) baselist.Q1;
		nameEditText.setText(customer.name);
		mobileTextView.setText(customer.mobile);
		tv_new_phone.setText(customer.NewestMobile);
		cardtypeTextView.setText(BrarefenUtil
				.changeCardType(customer.cardtype));
		idcardEditText.setText(customer.idcard);
		// Only the first answer of each question is shown, and each index is read only when the
		// list is long enough, so a short list leaves the later fields unchanged.
		if (questions != null && questions.size() > 0) {
			if (questions.get(0).AnswerList != null
					&& questions.get(0).AnswerList.size() > 0) {
				natureTextView.setText(questions.get(0).AnswerList.get(0).Answerdesc);
			}
			if (questions.size() >= 2 && questions.get(1).AnswerList != null
					&& questions.get(1).AnswerList.size() > 0) {
				sexTextView.setText(questions.get(1).AnswerList.get(0).Answerdesc);
			}
			if (questions.size() >= 3 && questions.get(2).AnswerList != null
					&& questions.get(2).AnswerList.size() > 0) {
				ageTextView.setText(questions.get(2).AnswerList.get(0).Answerdesc);
			}
		}
		ProNameTextView.setText(customer.ProName);
		stepTextView.setText(customer.step);
		addressEditText.setText(StringUtils.decodeText(customer.address));
		// A card type of "1" selects the digits-and-X filter for the ID field; any other value
		// selects the broader filter. The card type must be non-null here.
		if (customer.cardtype.equals("1")) {
			setIdCardFilter();
		} else {
			setOtherCardFilter();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.basicinformation_fragment;
	}

	@Override
	public void initViews(ViewGroup container) {
		// setTishi runs before any click can reach setVisible, because setVisible uses the hint
		// icons that setTishi looks up.
		initView();
		setTitle("基本信息");
		nameEditText = (EditText) container.findViewById(R.id.name_data);
		mobileTextView = (TextView) container.findViewById(R.id.mobile_data);
		tv_c_name = (TextView) container.findViewById(R.id.tv_c_name);
		cardtypeTextView = (TextView) container
				.findViewById(R.id.cardtype_data);
		idcardEditText = (EditText) container.findViewById(R.id.idcard_data);
		natureTextView = (TextView) container.findViewById(R.id.nature);
		sexTextView = (TextView) container.findViewById(R.id.sex);
		ageTextView = (TextView) container.findViewById(R.id.age);
		ProNameTextView = (TextView) container.findViewById(R.id.ProName_data);
		stepTextView = (TextView) container.findViewById(R.id.step_data);
		addressEditText = (TextView) container.findViewById(R.id.address_data);
		tv_new_phone = (TextView) container.findViewById(R.id.tv_new_phone);

		ll_submit = (LinearLayout) container.findViewById(R.id.ll_submit);
		carttype_title = (TextView) container.findViewById(R.id.carttype_title);
		cardtypenum_title = (TextView) container.findViewById(R.id.cardtypenum_title);
		customer_title = (TextView) container.findViewById(R.id.customer_title);
		nature_title = (TextView) container.findViewById(R.id.nature_title);
		age_title = (TextView) container.findViewById(R.id.age_title);
		step_title = (TextView) container.findViewById(R.id.step_title);
		dress_title = (TextView) container.findViewById(R.id.dress_title);
		// 显示提示
		setTishi();

		container.findViewById(R.id.rightButtom).setOnClickListener(this);
		container.findViewById(R.id.savebutton).setOnClickListener(this);
		// The name and ID fields stay read-only until the Edit button calls
		// disableEnableCompile(true).
		disableEnableCompile(false);
		natureTextView.setOnClickListener(this);
		sexTextView.setOnClickListener(this);
		ageTextView.setOnClickListener(this);

		cardtypeTextView.setOnClickListener(this);
        // Each required-field label gets a leading asterisk, and characters 0 to 1 (the asterisk)
        // are passed to getStrWithRedPoint.
        tv_c_name.setText(CommonUtils.getStrWithRedPoint("*"
        	    + tv_c_name.getText().toString(), 0, 1));
        carttype_title.setText(CommonUtils.getStrWithRedPoint("*"
        		+carttype_title.getText().toString(), 0, 1));
        cardtypenum_title.setText(CommonUtils.getStrWithRedPoint("*"
        		+cardtypenum_title.getText().toString(), 0, 1));
        customer_title.setText(CommonUtils.getStrWithRedPoint("*"
        		+customer_title.getText().toString(), 0, 1));
        nature_title.setText(CommonUtils.getStrWithRedPoint("*"
        		+nature_title.getText().toString(), 0, 1));
        age_title.setText(CommonUtils.getStrWithRedPoint("*"
        		+age_title.getText().toString(), 0, 1));
		InputFilter inputFilter = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				Pattern pattern = Pattern.compile("[a-zA-Z\u4e00-\u9fa5·()（）0-9]+");
				Matcher matcher = pattern.matcher(source.toString());
				if (!matcher.matches()) {
					return "";
				}
				return null;
			}
		};
		// The pattern filter runs first, then the 30-character length limit.
		InputFilter inputFilter2 = new InputFilter.LengthFilter(30);
		InputFilter[] filters = { inputFilter, inputFilter2 };
		nameEditText.setFilters(filters);
	}

	private void disableEnableCompile(boolean bool) {
		nameEditText.setEnabled(bool);
		idcardEditText.setEnabled(bool);
	}

	@Override
	public void setViews(ViewGroup container) {
		getDatas();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Switches to edit mode: hides Edit, unlocks the text fields, shows the hint icons and
		// reveals the submit bar. That bar's visibility is the edit-mode flag the choice fields
		// check below.
		case R.id.rightButtom:
			((TextView) rootView.findViewById(R.id.rightButtom))
					.setVisibility(View.GONE);
			disableEnableCompile(true);
			setVisible();
			setTishi();
			ll_submit.setVisibility(View.VISIBLE);
			break;
		case R.id.savebutton:
			saveData();
			break;
		case R.id.nature:
			// Choice dialogs open only in edit mode; they read baselist.Q1 at index 0, 1 or 2, so
			// that list must hold at least that many questions.
			if (ll_submit.getVisibility() == View.VISIBLE)
				CommChoiceDialog.showDialog(natureTextView, "客户性质", baselist.Q1, new CommChoiceAdapter(
						context, baselist.Q1.get(0).DefaultAnswerList), context, 0);
			break;
		case R.id.sex:
			if (ll_submit.getVisibility() == View.VISIBLE)
				CommChoiceDialog.showDialog(sexTextView, "性别", baselist.Q1, new CommChoiceAdapter(
						context, baselist.Q1.get(1).DefaultAnswerList), context, 1);
			break;
		case R.id.age:
			if (ll_submit.getVisibility() == View.VISIBLE)
				CommChoiceDialog.showDialog(ageTextView, "年龄", baselist.Q1, new CommChoiceAdapter(context, baselist.Q1.get(2).DefaultAnswerList),
						context, 2);
			break;
		case R.id.cardtype_data:
			if (ll_submit.getVisibility() == View.VISIBLE) {
				// The options come from R.array.cardtype, and their order decides the positions
				// that onOKClick compares against 0.
				String[] cardtypes = getResources().getStringArray(R.array.cardtype);
				showSelectDialog("证件类型", cardtypeTextView, Arrays.asList(cardtypes));
			}
			break;

		default:
			break;
		}
	}


	/**
	 * 选择单项对话框
	 */
	private void showSelectDialog(String title, final TextView view,
			List<String> mList) {
		// Each option is wrapped in a NameValueItem, and any option whose text equals the field's
		// trimmed text is pre-selected. Example: if the field reads the third option,
		// selectedPosition becomes 2; if nothing matches it stays -1.
		String sss = view.getText().toString();
		List<BaseDataEitity> list = new ArrayList<BaseDataEitity>();
		selectedPosition = -1;
		for (int i = 0; i < mList.size(); i++) {
			NameValueItem item = new NameValueItem();
			item.name = mList.get(i);
			if (sss.trim().equals(item.name)) {
				item.isSelected = true;
				selectedPosition = i;
			} else {
				item.isSelected = false;
			}
			list.add(item);
		}
		// With no parent adapter, the dialog's OK handler only writes the chosen text back to the
		// card-type view and updates the ID filter.
		showDialog(view, title, null, new SingleChoiceAdapter2(context, list), context);
	}

	/**
	 * 弹出 以grid样式显示的列表选择（只支持单选） showText 显示在TextView里的信息的textView
	 * parentList 父层list（选中结果写入其parentpostion位置题目的AnswerList）
	 * parentadapter 父layer contentadapter
	 * contentAdapter grid里显示的adapter（此adapter的list为BaseDataEitity类型）
	 */
	public int selectedPosition = -1;
	public CommChoiceDialog choiceDialog = null;

	public CommChoiceDialog showDialog(TextView view, String title,
			BaseAdapter parentAdapter, BaseAdapter contentAdapter,
			Context context) {
		// Fills in parentPosition 0 and no listener, and uses the parent adapter's own list as the
		// parent list when an adapter is given.
		return showDialog(view, title, parentAdapter, parentAdapter == null ? null : parentAdapter.getList(), contentAdapter, context, 0,
				null);
	}

	public CommChoiceDialog showDialog(final TextView showText, String title,
									   final BaseAdapter parentadapter, final List parentList, final BaseAdapter contentAdapter,
									   final Context context, final int parentpostion, final DialogButtonsListener listener) {
		// The listeners below act on this field, not on a local, so opening a second dialog before
		// the first closes redirects them to the newer dialog.
		choiceDialog = new CommChoiceDialog(context);
		// Keeps the pre-selected position so OK can tell whether the user changed the card type.
		final int initialPosition = selectedPosition;
		choiceDialog.setTitleTv(title);
		final GridView gridView = (GridView) choiceDialog.getView().findViewById(R.id.gride);
		choiceDialog.setAdapter(showText, contentAdapter, parentadapter);
		gridView.setAdapter(contentAdapter);
		choiceDialog.setContentLayout(choiceDialog.getView());
		choiceDialog.show();
		final List datas = contentAdapter.getList();
		// Nine or more options raise the dialog height to 500 dp.
		if (datas.size() >= 9) {
			choiceDialog.setDialogHeight(CommonUtils.dip2px(context, 500));
		}
		contentAdapter.notifyDataSetChanged();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// selectedPosition is a field, set to the preselected entry when the dialog opens.
				// With no entry preselected and no tap it stays -1, and OK then picks the non-ID filter.
				selectedPosition = position;
				BaseDataEitity mSelected = (BaseDataEitity) datas.get(position);
				// Single choice: every item is deselected and currentSelectedArray is reduced to
				// the tapped item alone.
				for (int i = 0; i < datas.size(); i++) {
					((BaseDataEitity) datas.get(i)).isSelected = false;
				}
				choiceDialog.currentSelectedArray.clear();
				choiceDialog.currentSelectedArray.add(mSelected);
				mSelected.isSelected = true;
				// When the dialog's content view is visible, taps on positions 0 to 3 show the
				// matching entry of R.array.leveltips; any other position shows an empty string.
				if (choiceDialog.getView().findViewById(R.id.content).getVisibility() == View.VISIBLE) {
					String[] tips = context.getResources().getStringArray(R.array.leveltips);
					String content = "";
					switch (position) {
						case 0:
							content = tips[0];
							break;
						case 1:
							content = tips[1];
							break;
						case 2:
							content = tips[2];
							break;
						case 3:
							content = tips[3];
							break;
					}
					((TextView)choiceDialog.getView().findViewById(R.id.content)).setText(content);
				}
				contentAdapter.notifyDataSetChanged();
				// Forwards the tap to a listener set on the dialog, if one exists.
				if (choiceDialog.itemClickListener != null) {
					choiceDialog.itemClickListener.onItemClick(parent, view, position, id);
				}
			}
		});
		choiceDialog.setButtonsListener(new DialogButtonsListener() {
			@Override
			public void onOKClick() {
				String datatext = "";
				// An OK that changes the selection clears the ID number; any OK sets its filter.
				// selectedPosition 0 means the first entry of R.array.cardtype.
				if (selectedPosition != initialPosition) {
					idcardEditText.setText("");//选择了证件类型就情况证件号
				}
				if (selectedPosition == 0) {//身份证
					setIdCardFilter();
				} else {
					setOtherCardFilter();
				}
				int maxnums = 0;
				int type = 0;
				ArrayList<FirstIncomeQuestion1.Myanswer> anserlist = null;
				// With a parent list, the question at parentpostion gets a fresh, empty AnswerList
				// that is filled below. A MaxChangeNum or type that is missing or fails to parse
				// leaves maxnums or type at 0, which turns off the count check.
				if (parentList != null) {
					try {
						anserlist = new ArrayList<FirstIncomeQuestion1.Myanswer>();
						FirstIncomeQuestion1.Question question = (FirstIncomeQuestion1.Question) parentList.get(parentpostion);
						question.AnswerList = anserlist;
						if (!TextUtils.isEmpty(question.MaxChangeNum)) {
							maxnums = Integer.parseInt(question.MaxChangeNum);
						}
						try {
							if (!TextUtils.isEmpty(question.type)) {
								type = Integer.parseInt(question.type);
							}
						} catch (Exception e) {

						}
					} catch (Exception e1) {

					}
				}
				// The count check applies only to type 4 questions, and only when the question at
				// index 6 has an answer whose Answerdesc makes "D".endsWith(...) false. Example:
				// maxnums 3 with 2 items selected shows a prompt to fill 3 options and keeps the
				// dialog open.
				if (maxnums > 0 && type>0&& parentList != null) {
					// 第7题答案不是D时，type为4的题目必须选满maxnums项
					FirstIncomeQuestion1.Question question6 = null;
					try {
						question6 = (FirstIncomeQuestion1.Question) parentList.get(6);
					} catch (Exception e) {
					}
					int cnums = choiceDialog.getSelectedNum(datas);//获取多选选中的数量
					if (cnums != maxnums && type==4 && question6!=null
							&& question6.AnswerList!=null && question6.AnswerList.size()>0 && !"D".endsWith(question6.AnswerList.get(0).Answerdesc)) {
						// This alert shows only its OK button, which closes the alert.
						final CommAlertDialog tx= new CommAlertDialog(context);
						tx.setTitleTv("提示");
						tx.setContentInfo("请填满" + maxnums + "个选项");
						tx.show();
						tx.setButtonsListener(new DialogButtonsListener() {

							@Override
							public void onOKClick() {
								tx.dismiss();
							}

							@Override
							public void onCancleClick() {

							}
						});
						tx.DisMissRightBut();
						// Before returning, each option is reset to the dialog's default
						// selection: a NameValueItem is matched by name against a selected
						// default, and a DefaultAnswerList item by Answerdesc.
						for (int i = 0; i < datas.size(); i++) {//恢复选中的数据
							BaseDataEitity baseDataEitity = (BaseDataEitity) datas
									.get(i);
							baseDataEitity.isSelected = false;
							for (int j = 0; j < choiceDialog.getDefaultSelectItem()
									.size(); j++) {
								BaseDataEitity defaultansertitem = (BaseDataEitity) choiceDialog
										.getDefaultSelectItem().get(j);
								if (baseDataEitity instanceof NameValueItem) {
									if (defaultansertitem.isSelected
											&& ((NameValueItem) defaultansertitem).name
											.equals(((NameValueItem) baseDataEitity).name)) {
										baseDataEitity.isSelected = true;
									}
								} else if (baseDataEitity instanceof FirstIncomeQuestion1.DefaultAnswerList) {
									String defaultcontent = ((FirstIncomeQuestion1.Myanswer) defaultansertitem).Answerdesc;
									FirstIncomeQuestion1.DefaultAnswerList items = ((FirstIncomeQuestion1.DefaultAnswerList) baseDataEitity);
									String items2 = items.Answerdesc;
									if (defaultcontent.equals(items2)) {
										items.isSelected = true;
									}

								}
							}
						}
						return;
					}

				}
				// Builds the shown text from the chosen items, each followed by a space; for
				// example, an item named A becomes "A ". Answer items are also copied into new
				// Myanswer objects and stored in the question's AnswerList.
				for (int i = 0; i < choiceDialog.currentSelectedArray.size(); i++) {
					BaseDataEitity selectedListItem = choiceDialog.currentSelectedArray
							.get(i);
					if (selectedListItem instanceof FirstIncomeQuestion1.DefaultAnswerList) {
						if (anserlist != null) {
							FirstIncomeQuestion1.Myanswer items2 = new FirstIncomeQuestion1.Myanswer();
							FirstIncomeQuestion1.DefaultAnswerList items = (FirstIncomeQuestion1.DefaultAnswerList) selectedListItem;
							items2.Answerdesc = items.Answerdesc;
							items2.PIDAID = items.PIDAID;
							items2.PIMQID = items.PIMQID;
							items2.notempty = items.notempty;
							items2.orderby = items.orderby;
							anserlist.add(items2);
						}
						datatext += ((FirstIncomeQuestion1.DefaultAnswerList) selectedListItem).Answerdesc
								+ " ";
					} else if (selectedListItem instanceof NameValueItem) {
						datatext += ((NameValueItem) selectedListItem).name + " ";
					}
				}
				// The text is written to the view, the parent list view is refreshed, the caller's
				// listener is told, and only then is the dialog closed.
				if (showText != null) {
					showText.setText(datatext);
				}
				if (parentadapter != null) {
					parentadapter.notifyDataSetChanged();
				}
				if (listener != null) {
					listener.onOKClick();
				}
				choiceDialog.dismiss();
			}

			@Override
			public void onCancleClick() {
				// Cancel restores the default selection in the same way as a failed count check.
				// selectedPosition keeps its last tapped value, though showSelectDialog resets it
				// on the next open.
				for (int i = 0; i < datas.size(); i++) {
					BaseDataEitity baseDataEitity = (BaseDataEitity) datas.get(i);
					baseDataEitity.isSelected = false;
					for (int j = 0; j < choiceDialog.getDefaultSelectItem().size(); j++) {
						BaseDataEitity defaultansertitem = (BaseDataEitity) choiceDialog
								.getDefaultSelectItem().get(j);
						if (baseDataEitity instanceof NameValueItem) {
							if (defaultansertitem.isSelected
									&& ((NameValueItem) defaultansertitem).name
									.equals(((NameValueItem) baseDataEitity).name)) {
								baseDataEitity.isSelected = true;
							}
						} else if (baseDataEitity instanceof FirstIncomeQuestion1.DefaultAnswerList) {
							String defaultcontent = ((FirstIncomeQuestion1.Myanswer) defaultansertitem).Answerdesc;
							FirstIncomeQuestion1.DefaultAnswerList items = ((FirstIncomeQuestion1.DefaultAnswerList) baseDataEitity);
							String items2 = items.Answerdesc;
							if (defaultcontent.equals(items2)) {
								items.isSelected = true;
							}

						}
					}
				}
				if (listener != null) {
					listener.onCancleClick();
				}
				choiceDialog.dismiss();
			}
		});
		choiceDialog.show();
		return choiceDialog;

	}

	/**
	 * Each call replaces the ID field's whole filter array, so this filter and the ID-card filter
	 * never apply together.
	 */
	private void setOtherCardFilter() {
		InputFilter inputFilter = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				// Also allows the hyphen (the nested [-] class) and the em dash, but not the
				// middle dot that the name filter allows.
				Pattern pattern = Pattern.compile("[a-zA-Z\u4e00-\u9fa5()（）0-9[-]—]+");
				Matcher matcher = pattern.matcher(source.toString());
				if (!matcher.matches()) {
					return "";
				}
				return null;
			}
		};
		// Both ID filters share an 18-character limit.
		InputFilter inputFilter2 = new InputFilter.LengthFilter(18);
		InputFilter[] filters = { inputFilter, inputFilter2 };
		idcardEditText.setFilters(filters);
	}

	private void setIdCardFilter() {
		InputFilter inputFilter = new InputFilter() {

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				// Only digits and X in either case are allowed; as with the other filters, a mixed
				// insertion such as a pasted "12a" is dropped whole.
				Pattern pattern = Pattern.compile("[xX0-9]+");
				Matcher matcher = pattern.matcher(source.toString());
				if (!matcher.matches()) {
					return "";
				}
				return null;
			}
		};
		InputFilter inputFilter2 = new InputFilter.LengthFilter(18);
		InputFilter[] filters = { inputFilter, inputFilter2 };
		idcardEditText.setFilters(filters);
	}

	/**
	 * Returns an object with its fields unset when the question has no answers; otherwise it
	 * copies the question ids and puts the answer objects into a new list.
	 */
	private submitanswerList getSubAnswer(int position) {
		submitanswerList subanwser = new submitanswerList();
		if (!ListUtils.isEmpty(baselist.Q1.get(position).AnswerList)) {
			try {
				subanwser.PIMQID = baselist.Q1.get(position).PIMQID;
				subanwser.PIMID = baselist.Q1.get(position).PIMID;
				subanwser.AnswerList = new ArrayList<FirstIncomeQuestion1.Myanswer>();
				subanwser.AnswerList.addAll(baselist.Q1.get(position).AnswerList);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return subanwser;

	}

	private void getDatas() {
		Message msg = new Message();
		msg.arg1 = GETDATAS;
		msg.setTarget(mHandler);
		// The fragment's arguments must carry the customer id under "picoid".
		String picoid = getArguments().getString("picoid");
		API.getCstBaseInfo(msg,picoid);
	}

	/**
	 * Checks run in this order, and each failure shows a toast and stops: empty name, empty ID
	 * number, then the ID format when the card-type code is "1".
	 */
	public void saveData() {
		String nickName = nameEditText.getText().toString();
		String cardType = cardtypeTextView.getText().toString().trim();
		String idcard = idcardEditText.getText().toString();
		String address = addressEditText.getText().toString();
		// Converts the shown card-type label into the code sent to the server and used for the
		// format check.
		String cardTypeNum = BrarefenUtil.getCardTypeNumByString(cardType);
		if (TextUtils.isEmpty(nickName)) {
			toast("客户姓名不能为空");
			return;
		}
		if (TextUtils.isEmpty(idcard)) {
			toast("证件号码不能为空");
			return;
		}
		if (!TextUtils.isEmpty(cardTypeNum) && ("1".equals(cardTypeNum))) {
			if (!IdcardUtil.isIdcard(idcard)) {
				toast("身份证号码格式不正确");
				return;
			}
		}
		
		// Sends one entry per question, in the order of baselist.Q1, including empty ones for
		// questions with no answers.
		List<submitanswerList> changelist = new ArrayList<submitanswerList>();
		for (int i = 0; i < baselist.Q1.size(); i++) {
			changelist.add(getSubAnswer(i));
		}
		
		// Every comma in the JSON, including commas inside answer text, becomes "|".
		// URLEncoder.encode is then applied twice, so "|" turns into "%7C" and then "%257C".
		String changelistjson = new Gson().toJson(changelist).replace(",", "|");
		Message msg = new Message();
		msg.arg1 = SAVE;
		msg.setTarget(mHandler);
		BaseinfoCustomerList.BaseinfoCustomer customer = baselist.Customer.get(0);
		// The ids come from the first customer in the loaded record, and the user id from the
		// preference key "brarefenUserid".
		API.saveCstBaseInfo(msg, PreferencesUtils.getString("brarefenUserid"),  customer.PICID,  customer.PICOID,  nickName, cardTypeNum,
				idcard,  address,  URLEncoder
						.encode(URLEncoder.encode(changelistjson)));
	}

	/**
	 * Needs setTishi to have assigned the ten icon fields; initViews does that before Edit can be
	 * pressed.
	 */
	private void setVisible() {

		jb_name.setVisibility(View.VISIBLE);
		jb_ipone.setVisibility(View.VISIBLE);
		jb_zjlx.setVisibility(View.VISIBLE);
		jb_zjhm.setVisibility(View.VISIBLE);
		jb_xingz.setVisibility(View.VISIBLE);
		jb_sex.setVisibility(View.VISIBLE);
		jb_age.setVisibility(View.VISIBLE);
		jb_yxxm.setVisibility(View.VISIBLE);
		jb_khfj.setVisibility(View.VISIBLE);
		jb_jtzz.setVisibility(View.VISIBLE);
	}

	/**
	 * Looks up the ten hint icons again and attaches the shared listener; it is called from
	 * initViews and again when Edit is pressed.
	 */
	private void setTishi() {
		jb_name = ((ImageView) rootView.findViewById(R.id.jb_name));
		jb_ipone = ((ImageView) rootView.findViewById(R.id.jb_ipone));
		jb_zjlx = ((ImageView) rootView.findViewById(R.id.jb_zjlx));
		jb_zjhm = ((ImageView) rootView.findViewById(R.id.jb_zjhm));
		jb_xingz = ((ImageView) rootView.findViewById(R.id.jb_xingz));
		jb_sex = ((ImageView) rootView.findViewById(R.id.jb_sex));
		jb_age = ((ImageView) rootView.findViewById(R.id.jb_age));
		jb_yxxm = ((ImageView) rootView.findViewById(R.id.jb_yxxm));
		jb_khfj = ((ImageView) rootView.findViewById(R.id.jb_khfj));
		jb_jtzz = ((ImageView) rootView.findViewById(R.id.jb_jtzz));

		jb_name.setOnClickListener(hintClickListener);
		jb_ipone.setOnClickListener(hintClickListener);
		jb_zjlx.setOnClickListener(hintClickListener);
		jb_zjhm.setOnClickListener(hintClickListener);
		jb_xingz.setOnClickListener(hintClickListener);
		jb_sex.setOnClickListener(hintClickListener);
		jb_age.setOnClickListener(hintClickListener);
		jb_yxxm.setOnClickListener(hintClickListener);
		jb_khfj.setOnClickListener(hintClickListener);
		jb_jtzz.setOnClickListener(hintClickListener);
	}
	
    /**
     * Assigned as a field initializer, so it already exists when initViews calls setTishi.
     */
    View.OnClickListener hintClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent;
			switch (v.getId()) {
			// Each icon opens HintActivity with a distinct "type" from 0 to 9, in the order the
			// icons are looked up in setTishi, and with the same "from" value.
			case R.id.jb_name:
				intent = new Intent(context, HintActivity.class);
				intent.putExtra("type", 0);
				intent.putExtra("from","jibenxx");
				context.startActivity(intent);
				break;
			case R.id.jb_ipone:
				intent = new Intent(context, HintActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("from","jibenxx");
				context.startActivity(intent);			
				break;
			case R.id.jb_zjlx:
				intent = new Intent(context, HintActivity.class);
				intent.putExtra("type", 2);
				intent.putExtra("from","jibenxx");
				context.startActivity(intent);
				break;
			case R.id.jb_zjhm:
				intent = new Intent(context, HintActivity.class);
				intent.putExtra("type", 3);
				intent.putExtra("from","jibenxx");
				context.startActivity(intent);
				break;
			case R.id.jb_xingz:
				intent = new Intent(context, HintActivity.class);
				intent.putExtra("type", 4);
				intent.putExtra("from","jibenxx");
				context.startActivity(intent);
				break;
			case R.id.jb_sex:
				intent = new Intent(context, HintActivity.class);
				intent.putExtra("type", 5);
				intent.putExtra("from","jibenxx");
				context.startActivity(intent);
				break;
			case R.id.jb_age:
				intent = new Intent(context, HintActivity.class);
				intent.putExtra("type", 6);
				intent.putExtra("from","jibenxx");
				context.startActivity(intent);
				break;
			case R.id.jb_yxxm:
				intent = new Intent(context, HintActivity.class);
				intent.putExtra("type", 7);
				intent.putExtra("from","jibenxx");
				context.startActivity(intent);
				break;
			case R.id.jb_khfj:
				intent = new Intent(context, HintActivity.class);
				intent.putExtra("type", 8);
				intent.putExtra("from","jibenxx");
				context.startActivity(intent);
				break;
			case R.id.jb_jtzz:
				intent = new Intent(context, HintActivity.class);
				intent.putExtra("type", 9);
				intent.putExtra("from","jibenxx");
				context.startActivity(intent);
				break;
			}
		}
	};
}
