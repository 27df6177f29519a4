/*
 * Binds each FirstIncomeQuestion1.Question to a row of fragment_cjxxuseradapter. The title comes
 * from QuestionSimpledesc and the content from the question's answers joined together. The mImage
 * icon is shown only when the adapter is editable and the question has a non-empty QuestionNote.
 * Clicks on the row layout and on the icon go to the listener set through setAdapterClick, which
 * receives the row position.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.FirstIncomeQuestion1;
import com.lanvavio.app.util.CommonUtils;

import java.net.URLDecoder;
import java.util.List;

public class CjzsUserAdapter extends BaseAdapter {

	/**
	 * Click handlers are attached during binding, and only if this is non-null then, so it should
	 * be set before the list is shown.
	 */
	private AdapterItemClickListener listener;
    /**
     * Starts as true, so the note icon depends only on QuestionNote until setEditable(false) is
     * called.
     */
    private  boolean editable=true;
    
	public CjzsUserAdapter(Context mContext,List data) {
		super(mContext,data);
	}
	@Override
	public int getLayoutId() {
		return R.layout.fragment_cjxxuseradapter;
	}

	@Override
	public int[] getConvertItemIds() {
		return new int[] { R.id.mTitle, R.id.dianjiLayout,R.id.mContent,R.id.mImage};
	}

	@Override
	public void initViews(final com.zenrarex.frame.base.BaseAdapter.ViewHolder holder, final int position) {
		FirstIncomeQuestion1.Question	 result = (FirstIncomeQuestion1.Question) entitys.get(position);
		TextView textView_title = (TextView) holder.getView(R.id.mTitle);
		textView_title.setText(result.QuestionSimpledesc);
		TextView textView_content = (TextView) holder.getView(R.id.mContent);
		// Cleared first because row views are recycled; without this, a question with no answers
		// would keep the previous row's text.
		textView_content.setText("");
		if((result.AnswerList!=null)&&(result.AnswerList.size()>0))
		{
			String content="";
			for(int i = 0;i< result.AnswerList.size();i++)
			{
				FirstIncomeQuestion1.Myanswer item= result.AnswerList.get(i);
				// Skips empty answers and the literal text "null". Each kept answer is followed by
				// a space, so answers "A", "" and "B" give "A B ".
				if(! TextUtils.isEmpty(item.Answerdesc) && !"null".equals(item.Answerdesc))
				{
					// answers arrive URL-encoded twice
					content+=URLDecoder.decode(URLDecoder.decode(item.Answerdesc))+" ";
				}
			}
			textView_content.setText(content);
		}
		textView_content.setVisibility(View.VISIBLE);
		// When the adapter is not editable, the icon is hidden whatever QuestionNote holds.
		if (!editable){
			holder.getView(R.id.mImage).setVisibility(View.GONE);
		}else{
			if(result.QuestionNote.equals("")){
				holder.getView(R.id.mImage).setVisibility(View.GONE);
			}
			else{
				holder.getView(R.id.mImage).setVisibility(View.VISIBLE);
			}
		}

		
		if(listener!=null)
		{
			 holder.getView(R.id.dianjiLayout).setOnClickListener(new View.OnClickListener() {
			
				@Override
				public void onClick(View v) {
					listener.onLayoutClick(holder.getView(R.id.dianjiLayout), position);
				}
			});

			 holder.getView(R.id.mImage).setOnClickListener(new View.OnClickListener() {
					
						@Override
						public void onClick(View v) {
							listener.onViewClick(holder.getView(R.id.mImage), position);
						}
					});
		}
		// This runs after the title is set, so it wraps the plain title. "1" gives "*Title :" with
		// the span 0..1 (the asterisk) passed to getStrWithRedPoint. "0" gives "Title:", and any
		// other value leaves the title unchanged.
		if("1".equals(result.ismust)){
			textView_title.setText(CommonUtils.getStrWithRedPoint("*"+textView_title.getText().toString()+" :",0,1));	
		}else if("0".equals(result.ismust)){
			textView_title.setText(textView_title.getText().toString()+":");	
		}

	
	}

	/**
	 * Calls notifyDataSetChanged so every visible row is bound again and its icon visibility
	 * follows the new flag.
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
		notifyDataSetChanged();
	}
	public void setAdapterClick(AdapterItemClickListener listener) {
		this.listener =listener;
		
	}
	
}
