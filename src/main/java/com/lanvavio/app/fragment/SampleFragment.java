/*
 * Shows a swipeable series of sample images chosen by the "key_id" argument. initViews maps
 * positions 0 to 15 to a title and an array of drawable ids, wraps each id in a
 * SimpleImageFragment under "key_resource", and hands those pages to a SimpleFragmentAdapter on a
 * ViewPager tied to a CircleIndicator. For any other position resIds stays null and the method
 * returns after initView, with no title set and no adapter on the pager.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.fragment.SimpleFragmentAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.marktingmanager.SimpleImageFragment;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class SampleFragment extends BaseFragment
{
	private ViewPager viewpager;
	private CircleIndicator indicator;
	private int[] resIds;

	@Override
	public void initViews(ViewGroup rootView)
	{

		initView();
		int position = getPostInt("key_id");
		List<Fragment> fragments = new ArrayList<Fragment>();
		// Each branch sets both the drawables and the title; the order of ids in the array is the
		// order of the pages.
		if (position == 0)
		{
			resIds = new int[] { R.drawable.samp_fy_1, R.drawable.samp_fy_2, R.drawable.samp_fy_3, R.drawable.samp_fy_4, R.drawable.samp_fy_5, R.drawable.samp_fy_6, R.drawable.samp_fy_7, R.drawable.samp_fy_8 };
			setTitle("房源查询");
		}
		else if (position == 1)
		{

			resIds = new int[] { R.drawable.samp_pl_1, R.drawable.samp_pl_2, R.drawable.samp_pl_3 };
			setTitle("计划To表查询");
		}
		else if (position == 2)
		{

			resIds = new int[] { R.drawable.sample_jg_1, R.drawable.sample_jg_2 };
			setTitle("房源价格查询");
		}
		else if (position == 3)
		{

			resIds = new int[] { R.drawable.yfnewkhcx1, R.drawable.yfnewkhcx2, R.drawable.yfnewkhcx3, R.drawable.yfnewkhcx4, R.drawable.yfnewkhcx5, R.drawable.yfnewkhcx6, R.drawable.yfnewkhcx7,
					R.drawable.yfnewkhcx8, R.drawable.yfnewkhcx9, R.drawable.yfnewkhcx10, R.drawable.yfnewkhcx11, R.drawable.yfnewkhcx12, R.drawable.yfnewkhcx13, R.drawable.yfnewkhcx14 };
			setTitle("客户查询");
		}
		else if (position == 4)
		{

			resIds = new int[] { R.drawable.yfnewkhfx1, R.drawable.yfnewkhfx2 };
			setTitle("客户分析");
		}
		else if (position == 5)
		{

			resIds = new int[] { R.drawable.sample_pxxx };
			setTitle("培训学习");
		}
		else if (position == 6)
		{

			resIds = new int[] { R.drawable.sample_pkgl, R.drawable.sample_pkgl2 };
			setTitle("排卡管理");
		}
		else if (position == 7)
		{
			resIds = new int[] { R.drawable.sample_dsgl, R.drawable.sample_dsgl2 };
			setTitle("电商管理");
		}
		else if (position == 8)
		{

			resIds = new int[] { R.drawable.sample_rggl };
			setTitle("认购管理");
		}
		else if (position == 9)
		{
			resIds = new int[] { R.drawable.sample_qygl };
			setTitle("签约管理");
		}
		else if (position == 10)
		{
			resIds = new int[] { R.drawable.sample_jhwc, R.drawable.sample_jhwc_2, R.drawable.sample_jhwc_3 };
			setTitle("计划完成");
		}
		else if (position == 11)
		{
			resIds = new int[] { R.drawable.sample_ztzj };
			setTitle("在途资金");
		}
		else if (position == 12)
		{
			resIds = new int[] { R.drawable.sample_cjb };
			setTitle("成交比");
		}
		else if (position == 13)
		{

			resIds = new int[] { R.drawable.samp_sjtb, R.drawable.samp_sjtb1, R.drawable.samp_sjtb2, R.drawable.samp_sjtb3 };
			setTitle("实际To表查询");
		}
		else if (position == 14)
		{

			resIds = new int[] { R.drawable.sample_tbjd };
			setTitle("填报进度查询");
		}
		else if (position == 15)
		{

			resIds = new int[] { R.drawable.sample_ksgz };
			setTitle("可售货值");
		}

		// An unknown position leaves no pages, so setup stops here.
		if (resIds == null)
		{
			return;
		}
		SimpleImageFragment fragment = null;
		// One page per drawable, each with its own Bundle holding the resource id.
		for (int i = 0; i < resIds.length; i++)
		{
			fragment = new SimpleImageFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("key_resource", resIds[i]);
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
		viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);
		indicator = (CircleIndicator) rootView.findViewById(R.id.indicator);
		// The child fragment manager is used because the pages are nested inside this fragment.
		SimpleFragmentAdapter adapter = new SimpleFragmentAdapter(getChildFragmentManager(), fragments);
		viewpager.setAdapter(adapter);
		// The limit equals the page count, so every page stays alive once created, e.g. 14 for
		// position 3.
		viewpager.setOffscreenPageLimit(resIds.length);
		indicator.setViewPager(viewpager);
		// A single image needs no page dots, so the indicator is hidden.
		if (resIds.length == 1)
		{
			indicator.setVisibility(View.GONE);
		}
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_sample;
	}

	@Override
	public void setViews(ViewGroup rootView)
	{

	}

}
