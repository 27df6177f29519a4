/*
 * Shows a titled dialog with a grid of choices taken from an adapter's list, lets the user pick
 * one or several, and on OK writes the picked texts into a TextView and, for questionnaire
 * questions, into the question's AnswerList. The full showDialog builds a new dialog and stores it
 * in the static choiceDialog field. It then calls setAdapter to snapshot earlier picks into
 * defaultAnswerList and mark matching items, and wires the grid click handler and the OK/Cancel
 * listener. Single or multiple choice is a static flag: showDialog resets it to single, and
 * setAdapter may switch it. Cancel, and a refused OK, restore the selection flags from the
 * snapshot.
 */
package com.lanvavio.app.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.App;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.BaseDataEitity;
import com.lanvavio.app.mode.FirstIncomeQuestion1;
import com.lanvavio.app.mode.NameValueItem;
import com.lanvavio.app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CommChoiceDialog extends CommAlertDialog2 {
	private View view;
	/**
	 * The listeners built in showDialog reach the dialog through this field rather than a captured
	 * local, so they act on whichever dialog was built last.
	 */
	public static CommChoiceDialog choiceDialog;
	/**
	 * True means a click clears every other item; static, so all instances share it.
	 */
	private static boolean staticSingleChice;
	/**
	 * Snapshot taken by setAdapter: copies of the matching question's saved answers plus copies of
	 * already selected NameValueItem entries.
	 */
	private ArrayList<BaseDataEitity> defaultAnswerList = new ArrayList<BaseDataEitity>();
	/**
	 * Items picked so far, in click order; the multi-choice cap evicts index 0, the oldest pick,
	 * and OK builds its text in this order.
	 */
	public ArrayList<BaseDataEitity> currentSelectedArray = new ArrayList<BaseDataEitity>();
	
	public CommChoiceDialog(Context context) {
		super(context);
		view = LayoutInflater.from(context).inflate(R.layout.dialog_gride, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Returns the live snapshot list, not a copy.
	 */
	public ArrayList getDefaultSelectItem(){
		return defaultAnswerList;
	}
	
	/**
	 * Field-by-field copy so the snapshot holds its own objects, apart from those kept in the
	 * question's AnswerList.
	 */
	private FirstIncomeQuestion1.Myanswer copyAnswerList(FirstIncomeQuestion1.Myanswer source){
		FirstIncomeQuestion1.Myanswer answer = new FirstIncomeQuestion1.Myanswer();
		answer.Answerdesc = source.Answerdesc;
		answer.isSelected = source.isSelected;
		answer.notempty = source.notempty;
		answer.orderby = source.orderby;
		answer.PIDAID = source.PIDAID;
		answer.PIMQID = source.PIMQID;
		return answer;
	}
	/**
	 * Returned as the base type so it can go into defaultAnswerList.
	 */
	private BaseDataEitity copyNameValueList(NameValueItem source){
		NameValueItem answer = new NameValueItem();
		answer.editable = source.editable;
		answer.imageid = source.imageid;
		answer.isSelected = source.isSelected;
		answer.name = source.name;
		answer.value = source.value;
		return answer;
	}
	
	/**
	 * Rebuilds both lists and sets isSelected on items that match the shown text or a parent
	 * question's saved answers. Returns with nothing changed if adapter or its list is null;
	 * showText and parentadapter may be null.
	 */
	public void setAdapter(TextView showText, BaseAdapter adapter, BaseAdapter parentadapter){
		if(adapter==null){
			return;
		}
		final List datas = adapter.getList();
		if(datas==null){
			return;
		}
		
		String string = "";
		if (showText!=null) {
			string = showText.getText().toString().trim();
		}
		List parentList = null;
		if (parentadapter!=null) {
			parentList = parentadapter.getList();
		}

		defaultAnswerList.clear();
		// Only a Question whose DefaultAnswerList is the same list object as this adapter's data
		// (identity, not equals) adds its saved answers.
		if(parentList!=null&&parentList.size()>0){
			for(int k=0; k<parentList.size(); k++){
				Object quest = parentList.get(k);
				if(quest instanceof FirstIncomeQuestion1.Question){
					FirstIncomeQuestion1.Question question = (FirstIncomeQuestion1.Question)parentList.get(k);
					if(question.DefaultAnswerList!=null&&question.DefaultAnswerList == datas){
						// Any type other than "1", a null type included, switches the shared flag
						// to multiple choice.
						if (!"1".equals(question.type)) {
							CommChoiceDialog.setSingleChoie(false);
						}
						if (question.AnswerList != null)
						for (int i = 0; i < question.AnswerList.size(); i++) {
							defaultAnswerList.add(copyAnswerList(question.AnswerList.get(i)));
						}
					}
				} else {
					// stop at the first entry that is not a question
					break;
				}
			}
		}
		
		currentSelectedArray.clear();
		for (int i = 0; i < datas.size(); i++) {
			BaseDataEitity data = (BaseDataEitity) datas.get(i);
			// Name/value items that are already selected go into the snapshot so Cancel can bring
			// them back.
			if(data.isSelected&&data instanceof NameValueItem){
				defaultAnswerList.add(copyNameValueList((NameValueItem)data));
			}
			if(data!=null){
				// Read once per non-null item; the entries at indexes 0 to 3 are used below.
				String[] level = App.getContext().getResources().getStringArray(R.array.leveltips);
				if (data instanceof FirstIncomeQuestion1.DefaultAnswerList) {
					// An answer whose trimmed text equals the shown text is selected and the
					// parent scan is skipped; e.g. shown "B" and Answerdesc " B " selects it.
					if((!TextUtils.isEmpty(string) && string.equals(((FirstIncomeQuestion1.DefaultAnswerList)data).Answerdesc.trim()))){
						((FirstIncomeQuestion1.DefaultAnswerList)data).isSelected=true;
						currentSelectedArray.add(data);
						continue;
					}
					// Otherwise the item is selected when any saved answer has the same
					// Answerdesc; both branches select, so a text match alone is enough. An item
					// matched by several saved answers is added once per match.
					if (parentList!=null) {
						for(int k=0; k<parentList.size(); k++){
							String levelContent = "";
							Object quest = parentList.get(k);
							if(quest instanceof FirstIncomeQuestion1.Question){
								FirstIncomeQuestion1.Question question = (FirstIncomeQuestion1.Question)parentList.get(k);
								if(question.AnswerList!=null)
								for (int j = 0; j < question.AnswerList.size(); j++) {
									FirstIncomeQuestion1.Myanswer answer = question.AnswerList.get(j);
									if(!TextUtils.isEmpty(answer.PIMQID)&&answer.PIMQID.equals(((FirstIncomeQuestion1.DefaultAnswerList)data).PIMQID)
											&&answer.Answerdesc.equals(((FirstIncomeQuestion1.DefaultAnswerList)data).Answerdesc)){
										((FirstIncomeQuestion1.DefaultAnswerList)data).isSelected=true;	
										currentSelectedArray.add(data);
									}else if(answer.Answerdesc.equals(((FirstIncomeQuestion1.DefaultAnswerList)data).Answerdesc)){
										((FirstIncomeQuestion1.DefaultAnswerList)data).isSelected=true;
										currentSelectedArray.add(data);
									}
									
									// Saved answers "A" to "D" pick leveltips 0 to 3 for the
									// content view; the last such answer wins, and other texts
									// leave the view as it was.
									if (answer.Answerdesc.trim().equals("A")) {
										levelContent = level[0];
									} else if (answer.Answerdesc.trim().equals("B")) {
										levelContent = level[1];
									} else if (answer.Answerdesc.trim().equals("C")) {
										levelContent = level[2];
		
									} else if (answer.Answerdesc.trim().equals("D")) {
										levelContent = level[3];
									} else {
										levelContent = "";
									}
		
									if (!TextUtils.isEmpty(levelContent)) {
										((TextView) view.findViewById(R.id.content))
												.setText(levelContent);
									}
								}
							}
						}
					}
				}else if(!TextUtils.isEmpty(string)){
					// Name/value items are matched by trimmed name, and only when the shown text
					// is non-empty.
					if(NameValueItem.class.isInstance(data)){
						if (string.equals(((NameValueItem)data).name.trim())) {
							((NameValueItem)data).isSelected = true;
							currentSelectedArray.add(data);
						}
						
					}
				}

			}
		}
	}
	
	@Override
	public void show() {
		super.show();
	}
	
	public View getView(){
		return view;
	}
	
	/**
	 * The click handler updates the level text only while this view is visible.
	 */
	public void showContentText(){
		view.findViewById(R.id.content).setVisibility(View.VISIBLE);
	}
	public GridView getGrideView(){
		return (GridView)getView().findViewById(R.id.gride);
	}
	
	/**
	 * Called after the built-in click handling has updated the selection.
	 */
	public AdapterView.OnItemClickListener itemClickListener;
	public void setGrideItemClickListener(AdapterView.OnItemClickListener listener){
		itemClickListener = listener;
	}
	
	public static void setSingleChoie(boolean choice){
		staticSingleChice = choice;
	}

	/**
	 * Passes its adapter into the full method's parentadapter slot and that adapter's list as
	 * parentList, and its parentadapter into the full method's adapter slot, which feeds the grid;
	 * parentpostion is 0.
	 */
	public static CommChoiceDialog showDialog(final TextView showText,String title,final BaseAdapter adapter,final BaseAdapter parentadapter, final Context context){
	  return showDialog( showText, title, adapter, adapter==null?null:adapter.getList(), parentadapter,context, 0,null);
	}
	public static CommChoiceDialog showDialog(final TextView showText,String title,final BaseAdapter adapter,final BaseAdapter parentadapter, final Context context,DialogButtonsListener listener){
		  return showDialog( showText, title, adapter, adapter==null?null:adapter.getList(), parentadapter,context, 0,listener);
		}
	
	/**
	 * Its parentadapter becomes the grid's adapter; no adapter is refreshed on OK and no listener
	 * is called.
	 */
	public static CommChoiceDialog showDialog(final TextView showText,String title,final List parentList,final BaseAdapter parentadapter, final Context context, final int parentpostion){
		  return showDialog( showText, title, null, parentList, parentadapter,context, parentpostion,null);
		}
	
	/**
	 * The adapter parameter drives the grid and must be non-null, since its list is read without a
	 * check. parentList at parentpostion is the Question whose MaxChangeNum and type set the
	 * limits and whose AnswerList OK replaces; parentadapter feeds setAdapter and is refreshed on
	 * OK.
	 */
	public static CommChoiceDialog showDialog(final TextView showText,String title,final BaseAdapter parentadapter,final List parentList,final BaseAdapter adapter, final Context context, final int parentpostion,final DialogButtonsListener listener){
		// Reset before setAdapter, which may switch to multiple choice.
		setSingleChoie(true);
		choiceDialog = new CommChoiceDialog(context);
		choiceDialog.setTitleTv(title);
		GridView gridView = (GridView)choiceDialog.getView().findViewById(R.id.gride);
		// Runs before the grid is bound so the isSelected flags are set when the grid first draws.
		choiceDialog.setAdapter(showText,adapter, parentadapter);
		gridView.setAdapter(adapter);
		choiceDialog.setContentLayout(choiceDialog.getView());
		choiceDialog.show();
		// Both listeners capture this list and change its items in place.
		final List datas = adapter.getList();
		// Nine or more items get a fixed height of 500dp, converted to pixels.
		if(datas.size()>=9)
			choiceDialog.setDialogHeight(CommonUtils.dip2px(context, 500));
		adapter.notifyDataSetChanged();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes datas directly, so the grid must show this list in the same
				// order.
				BaseDataEitity data = (BaseDataEitity) datas.get(position);
				
				// Clears every flag, then selects the clicked item; clicking the selected item
				// leaves it selected.
				if (staticSingleChice) {
					for (int i = 0; i < datas.size(); i++) {
						BaseDataEitity item = (BaseDataEitity) datas.get(i);
						item.isSelected = false;
					}
					choiceDialog.currentSelectedArray.clear();
					choiceDialog.currentSelectedArray.add(data);
					data.isSelected = true;
				} else {
					// Clicking a selected item deselects it. An unselected item is selected only
					// if it is a DefaultAnswerList and the Question at parentpostion has a
					// MaxChangeNum; otherwise the click changes nothing.
					if (data.isSelected) {
						choiceDialog.currentSelectedArray.remove(data);
						data.isSelected = false;
					} else if(FirstIncomeQuestion1.DefaultAnswerList.class.isInstance(data)){
						if(parentList!=null&&parentList.size()>0&&!TextUtils.isEmpty(((FirstIncomeQuestion1.Question)parentList.get(parentpostion)).MaxChangeNum)){
							int maxNum = Integer.parseInt(((FirstIncomeQuestion1.Question)parentList.get(parentpostion)).MaxChangeNum);
							// The count comes from the flags in datas. Below the cap the item is
							// added; at the cap the oldest pick is dropped first. E.g. cap 2 with
							// picks [A, B]: clicking C gives [B, C].
							if(choiceDialog.getSelectedNum(datas)<maxNum){
							data.isSelected = true;
							choiceDialog.currentSelectedArray.add(data);
							}else{
								choiceDialog.currentSelectedArray.get(0).isSelected=false;
								choiceDialog.currentSelectedArray.remove(0);
								
								data.isSelected = true;
								choiceDialog.currentSelectedArray.add(data);
							}
						}
					}
				}
				
				// Grid positions 0 to 3 show leveltips 0 to 3; any later position clears the text.
				if(choiceDialog.getView().findViewById(R.id.content).getVisibility()==View.VISIBLE){
					String[] level = context.getResources().getStringArray(R.array.leveltips);
					String  levelContent = "";
					switch (position) {
					case 0:
						levelContent = level[0];
						break;
					case 1:
						levelContent = level[1];
						break;
					case 2:
						levelContent = level[2];
						break;
					case 3:
						levelContent = level[3];
						break;
					default:
						levelContent = "";
						break;
					}
					TextView contentView =  (TextView) choiceDialog.getView().findViewById(R.id.content);
					contentView.setText(levelContent);
				}

				adapter.notifyDataSetChanged();
				
				if(choiceDialog.itemClickListener!=null)
					choiceDialog.itemClickListener.onItemClick(parent, view, position, id);
			}
			
		});
		
		choiceDialog.setButtonsListener(new DialogButtonsListener() {

			@Override
			public void onOKClick() {
				// Both stay 0 when parentList is null or parsing fails, which skips the fill-all
				// check. The catch also absorbs a bad index or cast, and then myanswer stays null.
				int maxNum = 0;
				int maxType = 0;
				ArrayList<FirstIncomeQuestion1.Myanswer> myanswer = null;
				if(parentList!=null){
					try{
						FirstIncomeQuestion1.Question question = (FirstIncomeQuestion1.Question)parentList.get(parentpostion);
						// The question's AnswerList becomes a new list, filled below from
						// currentSelectedArray, once the fill-all check has passed.
						myanswer = new ArrayList<FirstIncomeQuestion1.Myanswer>();
						maxNum = TextUtils.isEmpty(question.MaxChangeNum)?0:Integer.parseInt(question.MaxChangeNum);
						maxType = TextUtils.isEmpty(question.type)?0:Integer.parseInt(question.type);
					}catch(Exception e){
					}
				}
				if(maxNum>0&&maxType>0&&parentList!=null){
					FirstIncomeQuestion1.Question q68 = null;
					try{
						q68 = (FirstIncomeQuestion1.Question)parentList.get(6);
					}catch(Exception e){
					}
					// For type 4 with a cap, unless the first saved answer of the entry at index 6
					// is a suffix of "D", OK is refused when the count differs from maxNum. A
					// notice with one button appears, flags are restored from the snapshot, and
					// the dialog stays open.
					if(choiceDialog.getSelectedNum(datas)!=maxNum&&maxType==4&&q68!=null&&q68.AnswerList!=null&&q68.AnswerList.size()>0&&
							!"D".endsWith(q68.AnswerList.get(0).Answerdesc)){
						final CommAlertDialog dialog  = new CommAlertDialog(context);
						dialog.setTitleTv("提示");
						dialog.setContentInfo("请填满"+maxNum+"个选项");
						dialog.show();
						dialog.setButtonsListener(new DialogButtonsListener() {
							
							@Override
							public void onOKClick() {
								dialog.dismiss();
							}
							
							@Override
							public void onCancleClick() {
								
							}
						});
						dialog.DisMissRightBut();
						for (int i = 0; i < datas.size(); i++) {
							BaseDataEitity data1 = (BaseDataEitity) datas.get(i);
							data1.isSelected = false;
							for (int j = 0; j < choiceDialog.getDefaultSelectItem().size(); j++) {
								BaseDataEitity data2 = (BaseDataEitity) choiceDialog.getDefaultSelectItem().get(j);
								if (NameValueItem.class.isInstance(data1)) {
									if(data2.isSelected&&((NameValueItem)data2).name.equals(((NameValueItem)data1).name)) {
										data1.isSelected = true;
									}
									
								}else if(FirstIncomeQuestion1.DefaultAnswerList.class.isInstance(data1)){
									if(((FirstIncomeQuestion1.Myanswer)data2).Answerdesc.equals(((FirstIncomeQuestion1.DefaultAnswerList)data1).Answerdesc)) {
										((FirstIncomeQuestion1.DefaultAnswerList)data1).isSelected = true;
									}
								}
							}
						}
						return;
					}
				}
				// Replaced only after the check passes, so a refused OK leaves the saved answers
				// in place.
				if(myanswer!=null)
					((FirstIncomeQuestion1.Question)parentList.get(parentpostion)).AnswerList = myanswer;
				String content = "";
				// Text is space-separated in pick order, e.g. picks B then A give "B A " with a
				// trailing space; answer picks are also copied into the new AnswerList.
				for (int i = 0; i < choiceDialog.currentSelectedArray.size(); i++) {
					BaseDataEitity data = (BaseDataEitity) choiceDialog.currentSelectedArray.get(i);
					if(data instanceof FirstIncomeQuestion1.DefaultAnswerList){
						if(myanswer!=null){
							FirstIncomeQuestion1.Myanswer answer = new FirstIncomeQuestion1.Myanswer();
							answer.Answerdesc = ((FirstIncomeQuestion1.DefaultAnswerList)data).Answerdesc;
							answer.PIDAID = ((FirstIncomeQuestion1.DefaultAnswerList)data).PIDAID;
							answer.PIMQID = ((FirstIncomeQuestion1.DefaultAnswerList)data).PIMQID;
							answer.notempty = ((FirstIncomeQuestion1.DefaultAnswerList)data).notempty;
							answer.orderby = ((FirstIncomeQuestion1.DefaultAnswerList)data).orderby;
							myanswer.add(answer);
						}
						content = content + ((FirstIncomeQuestion1.DefaultAnswerList)data).Answerdesc+" ";
					}
					else if(data instanceof NameValueItem)
						content = content + ((NameValueItem)data).name+" ";
				}
				if(showText!=null)
				showText.setText(content);
				if(parentadapter!=null)
				parentadapter.notifyDataSetChanged();
				if(listener!=null)
					listener.onOKClick();
				choiceDialog.dismiss();
				
			}

			@Override
			public void onCancleClick() {
				// Resets every flag, then selects again the items that match the snapshot: names
				// where the snapshot copy was selected, answers by Answerdesc.
				// currentSelectedArray and the question are left as they are.
				for (int i = 0; i < datas.size(); i++) {
					BaseDataEitity data = (BaseDataEitity) datas.get(i);
					data.isSelected = false;
					for (int j = 0; j < choiceDialog.getDefaultSelectItem().size(); j++) {
						BaseDataEitity data1 = (BaseDataEitity) choiceDialog.getDefaultSelectItem().get(j);
						if (NameValueItem.class.isInstance(data)) {
							if(data1.isSelected&&((NameValueItem)data1).name.equals(((NameValueItem)data).name)) {
								data.isSelected = true;
							}
							
						}else if(FirstIncomeQuestion1.DefaultAnswerList.class.isInstance(data)){
							if(((FirstIncomeQuestion1.Myanswer)data1).Answerdesc.equals(((FirstIncomeQuestion1.DefaultAnswerList)data).Answerdesc)) {
								((FirstIncomeQuestion1.DefaultAnswerList)data).isSelected = true;
							}
						}
					}
				}

				if(listener!=null)
					listener.onCancleClick();
				choiceDialog.dismiss();
			}
			
		});

		choiceDialog.show();
		
		return choiceDialog;
	}
	
	/**
	 * The count is taken from the flags, not from currentSelectedArray's size.
	 */
	public int getSelectedNum(List<BaseDataEitity> list){
		int selectedNum = 0;
		for (int i = 0; i < list.size(); i++) {
			BaseDataEitity data = (BaseDataEitity) list.get(i);
			if (data.isSelected) {
				selectedNum++;
			}
		}
		
		return selectedNum;
	}
}
