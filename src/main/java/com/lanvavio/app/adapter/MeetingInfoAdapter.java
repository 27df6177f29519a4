/*
 * Binds one meeting record to each list row. The base adapter supplies the row layout from
 * getLayoutId and hands each row's holder to initViews, which reads a Datauserinfo from entitys at
 * that position. Title and start time are shown as given. The content is URL-decoded and prefixed
 * with a label, and two images are picked: one from the initiator flag and one from the state
 * code.
 */
package com.lanvavio.app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseAdapter;
import com.lanvavio.app.mode.Datauserinfo;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

/**
 * 会议列表适配器
 */
public class MeetingInfoAdapter extends BaseAdapter {

	public MeetingInfoAdapter(Context context, List arrayList) {
		super(context, arrayList);
	}

	@Override
	public int[] getConvertItemIds() {
		// View ids the base adapter looks up in each row; initViews reads every one except
		// step_data, so that view keeps whatever the layout gives it.
		return new int[]{R.id.texttitle, R.id.step_data, R.id.starttime, R.id.iconimage, R.id.contentinfo, R.id.zhuangtaiimg};
	}

	@Override
	public int getLayoutId() {
		return R.layout.adapter_meetinginfolist;
	}

	@Override
	public void initViews(ViewHolder holder, int position) {
		// The cast expects every element of the list passed to the constructor to be a
		// Datauserinfo; any other type throws ClassCastException here.
		Datauserinfo bloodSugarHistory = (Datauserinfo) entitys.get(position);
		((TextView) holder.getView(R.id.texttitle)).setText(bloodSugarHistory.Title);
		((TextView) holder.getView(R.id.starttime)).setText(bloodSugarHistory.BeginDatetime);
		URLEncoder.encode(bloodSugarHistory.Content);
		// Decoding turns "+" into a space and percent escapes back into characters, so "a+b%21"
		// becomes "a b!"; a null Content throws NullPointerException here.
		String content = URLDecoder.decode(bloodSugarHistory.Content);
		//会议内容 公告内容
		((TextView) holder.getView(R.id.contentinfo)).setText("客多多培训内容:" + content);
		//是否是发起人 1是0否
		if ("1".equals(bloodSugarHistory.IsStartUser)) {
			((ImageView) holder.getView(R.id.iconimage)).setVisibility(View.VISIBLE);
			((ImageView) holder.getView(R.id.iconimage)).setBackgroundResource(R.drawable.faqiimg);
		} else {
			((ImageView) holder.getView(R.id.iconimage)).setVisibility(View.VISIBLE);
			((ImageView) holder.getView(R.id.iconimage)).setBackgroundResource(R.drawable.canyuimg);
		}
		//状态 0已开始 1未开始 2已结束 3已作废
		if ("0".equals(bloodSugarHistory.State)) {
			((ImageView) holder.getView(R.id.zhuangtaiimg)).setVisibility(View.VISIBLE);
			((ImageView) holder.getView(R.id.zhuangtaiimg)).setBackgroundResource(R.drawable.yikaishiicon);
		}if ("1".equals(bloodSugarHistory.State)) {
			((ImageView) holder.getView(R.id.zhuangtaiimg)).setVisibility(View.VISIBLE);
			((ImageView) holder.getView(R.id.zhuangtaiimg)).setBackgroundResource(R.drawable.weikaishiicon);
		}if ("2".equals(bloodSugarHistory.State)) {
			((ImageView) holder.getView(R.id.zhuangtaiimg)).setVisibility(View.VISIBLE);
			((ImageView) holder.getView(R.id.zhuangtaiimg)).setBackgroundResource(R.drawable.yijieshuicon);
		}if ("3".equals(bloodSugarHistory.State)) {
			((ImageView) holder.getView(R.id.zhuangtaiimg)).setVisibility(View.VISIBLE);
			((ImageView) holder.getView(R.id.zhuangtaiimg)).setBackgroundResource(R.drawable.quxiao);
		}
		Log.e("aaa", bloodSugarHistory.State + "==");
	}
}
