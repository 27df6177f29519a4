/*
 * Meeting-creation screen whose behaviour is a collapsible participant list. initViews looks up
 * the views and registers this fragment as the click listener for the participant row. onClick
 * then flips the list between GONE and VISIBLE and swaps the arrow image to match.
 */
package com.lanvavio.app.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;

public class InitiateAmeetingFragment extends BaseFragment implements View.OnClickListener {

	private ImageView mXiala;
	private View mParticipantlayout, listlayout;
	private GridView gridView1;
	private Button saveButton;
	private final int IMAGE_OPEN = 1;

	/**
	 * 简单的说一下这个函数 他的用处 就是初始化控件 设置主界面 title 设置 其他所有的控件都从这里获得到所在的控件 然后供数据 添加监听器
	 */
	@Override
	public void initViews(ViewGroup rootView) {
		initView();
		this.setTitle("发起会议");
		mXiala = (ImageView) rootView.findViewById(R.id.mXiala);
		mParticipantlayout = rootView.findViewById(R.id.mParticipantlayout);
		mParticipantlayout.setOnClickListener(this);
		listlayout = rootView.findViewById(R.id.listlayout);
		gridView1 = (GridView)rootView.findViewById(R.id.gridView1);
	}

	/**
	 * 填充数据 你可以吧你的一些操作 放在这里 比如说 网络请求 加载本地数据 ...
	 */
	@Override
	public void setViews(ViewGroup rootView) {
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mParticipantlayout:
			// Visibility is the only state kept: GONE opens the list with the up arrow, and any
			// other value, including INVISIBLE, closes it with the down arrow.
			if (listlayout.getVisibility()==View.GONE) {
				mXiala.setBackgroundResource(R.drawable.xd_shang);
				listlayout.setVisibility(View.VISIBLE);
			}else {
				mXiala.setBackgroundResource(R.drawable.back_xia);
				listlayout.setVisibility(View.GONE);
			}
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_initiateameeting;
	}

}
