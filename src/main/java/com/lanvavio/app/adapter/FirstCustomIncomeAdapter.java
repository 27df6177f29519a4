/*
 * Renders a form of FirstIncomeQuestion1.Question rows, each a title plus the question's joined
 * answers, and routes clicks to an AdapterItemClickListener. Row 0 shows its answer in an editable
 * field and the other rows use plain text. The title gets a red-marked asterisk unless the row is
 * optional, and whether row 8 is optional depends on the first answer of the question at index 6.
 * Because of that lookup, the list must hold at least seven entries before any row is bound.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.FirstIncomeQuestion1;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.BrarefenUtil;

import java.util.List;

public class FirstCustomIncomeAdapter extends BaseAdapter {

	public FirstCustomIncomeAdapter(Context context, List entitys) {
		super(context, entitys);
	}

	/**
	 * Set by setAdapterClick; rows bound while this is null get no click handlers.
	 */
	private AdapterItemClickListener listener;

	@Override
	public int getLayoutId() {
		return R.layout.item_custom_firstincome;
	}

	@Override
	public int[] getConvertItemIds() {
		return new int[] { R.id.item_title, R.id.item_content, R.id.itemroot,
				R.id.imagePoint, R.id.item_content_edit };
	}

	@Override
	public void initViews(final ViewHolder vh, final int position) {
		FirstIncomeQuestion1.Question textbean = (FirstIncomeQuestion1.Question) entitys
				.get(position);
		// The null check happens when the row is bound, so the listener must be set before rows
		// are shown. Handlers are attached even when the entry itself is null.
		if (listener != null) {
			vh.getView(R.id.itemroot).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							listener.onLayoutClick(vh.getView(R.id.itemroot),
									position);
						}
					});
			// 为图标添加点击事件，跟条目的不一样，跟数据无关
			vh.getView(R.id.imagePoint).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							listener.onViewClick(vh.getView(R.id.imagePoint),
									position);
						}
					});
		}
		// A null entry returns here and leaves the row's text views as they were.
		if (textbean == null)
			return;
		// 第一行使用可编辑的内容控件，其余行使用普通文本控件
		TextView itemTextView = null;
		// The unused text view is hidden in each branch, so a recycled row never shows both
		// fields.
		if (position == 0) {
			itemTextView = (TextView) vh.getView(R.id.item_content_edit);
			vh.getView(R.id.item_content).setVisibility(View.GONE);
		} else {
			vh.getView(R.id.item_content_edit).setVisibility(View.GONE);
			itemTextView = (TextView) vh.getView(R.id.item_content);
		}
		itemTextView.setVisibility(View.VISIBLE);
		// INVISIBLE, unlike GONE, keeps the icon's space in row 5's layout.
		if (position == 5) {
			vh.getView(R.id.imagePoint).setVisibility(View.INVISIBLE);
		} else {
			vh.getView(R.id.imagePoint).setVisibility(View.VISIBLE);
		}
		FirstIncomeQuestion1.Question question6 = (FirstIncomeQuestion1.Question) entitys
				.get(6);
		String content = textbean.Questiondesc;
		String type = "";
		// type stays empty unless index 6 has at least one answer, and in that case row 8 counts
		// as required.
		if (question6 != null&&((FirstIncomeQuestion1.Question) entitys.get(6)).AnswerList!=null&&((FirstIncomeQuestion1.Question) entitys.get(6)).AnswerList.size()>0) {
			type = ((FirstIncomeQuestion1.Question) entitys.get(6)).AnswerList
					.get(0).Answerdesc;
		}
		// 第 1、4 行及第 8 行答案为 D 时不是必填项，不加红色星号
		if (position == 1 || position == 4
				|| (position == 8 && "D".equals(type))) {
			// For example, position 8 with type "D" gets a leading space and trailing colon, while
			// every other row except 1 and 4 gets "*" in front.
			content = " " + content + ":";
			((TextView) vh.getView(R.id.item_title)).setText(content);
		} else {
			content = "*" + content + ":";
			((TextView) vh.getView(R.id.item_title)).setText(CommonUtils
					.getStrWithRedPoint(content, 0, 1));
		}
		// Each answer is followed by a space, so A and B give "A B ". With no answers, the view
		// is cleared.
		if (textbean.AnswerList != null && textbean.AnswerList.size() > 0) {
			String answer = "";
			for (int i = 0; i < textbean.AnswerList.size(); i++) {
				answer = answer + textbean.AnswerList.get(i).Answerdesc + " ";
			}
			// The ID-type question's joined answer goes through BrarefenUtil.changeCardType before
			// it is shown.
			if(textbean.Questiondesc.equals("证件类型")){
				itemTextView.setText(BrarefenUtil.changeCardType(answer));
			}else{
			itemTextView.setText(answer); 
			}

		} else {
			itemTextView.setText("");
		}
	}

	public void setAdapterClick(AdapterItemClickListener listener) {
		this.listener = listener;
	}

}
