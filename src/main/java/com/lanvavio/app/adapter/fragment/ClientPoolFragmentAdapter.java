/*
 * Pages through a caller-supplied list of ClientPoolChildFragment instances.
 * FragmentStatePagerAdapter asks for pages by index, and the count comes from ListUtils.
 */
package com.lanvavio.app.adapter.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lanvavio.app.fragment.clientpool.ClientPoolChildFragment;
import com.lanvavio.app.util.ListUtils;

import java.util.List;

public class ClientPoolFragmentAdapter extends FragmentStatePagerAdapter {
	
	List<ClientPoolChildFragment> mList;

	public ClientPoolFragmentAdapter(FragmentManager fm,
			List<ClientPoolChildFragment> list) {
		super(fm);
		this.mList = list;
	}

	@Override
	public Fragment getItem(int pos) {
		return mList.get(pos);
	}

	@Override
	public int getCount() {
		return ListUtils.getListSize(mList);
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// Only position 0 gets the first title; every other position, including any past 1, gets
		// the second.
		if(position==0){
			return "报备视图";
		}else{
			return "接待视图";
		}
	}

}
