/*
 * Shows a list of three subscription actions and opens the matching screen when a row is tapped.
 * initViews builds the rows from a string array, pairing each title by index with one of three
 * drawables. onItemClick reads the saved group type and ids from preferences into a bundle. It
 * then pushes the fragment chosen by row position onto the stack and logs the action.
 */
package com.lanvavio.app.fragment.businessmanager;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.BusinessItemAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.mode.bean.NewTeamBean;
import com.lanvavio.app.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 认购管理
 */
public class SubscriptionManagerFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	private ListView lv_main;
	private BusinessItemAdapter adapter;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_new_team;
	}

	@Override
	public void initViews(ViewGroup container) {
		initView();
		setTitle("认购管理");
		lv_main = (ListView) rootView.findViewById(R.id.lv_main);
		adapter = new BusinessItemAdapter(getActivity());
		lv_main.setAdapter(adapter);

		// Row i takes title i and drawable i, so the subscription_title array must list its
		// entries in the same order that the switch in onItemClick handles positions 0, 1 and 2.
		List<NewTeamBean> list = new ArrayList<NewTeamBean>();
		String[] titles = getActivity().getResources().getStringArray(
				R.array.subscription_title);
		int[] ids = { R.drawable.business_rgll_yan,
				R.drawable.business_rgll_zeng, R.drawable.business_rgll_tui };
		for (int i = 0; i < titles.length; i++) {
			list.add(new NewTeamBean(ids[i], titles[i], "", false));
		}
		adapter.setList(list);

		lv_main.setOnItemClickListener(this);
	}

	@Override
	public void setViews(ViewGroup container) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Type "1" sets only the show type. Type "2" adds the group id and type "3" adds the
		// project id, both under key_org_id. Any other value, including the empty default, leaves
		// the bundle empty.
		Bundle bundle = new Bundle();
		String orgid = PreferencesUtils.getString(getActivity(),
				"brarefen_group_id", "");
		String type = PreferencesUtils.getString(getActivity(),
				"brarefen_group_type", "");
		if ("1".equals(type)) {
			bundle.putInt("key_show_type", 1);
		} else if ("2".equals(type)) {
			bundle.putInt("key_show_type", 2);
			bundle.putString("key_org_id", orgid);
		} else if ("3".equals(type)) {
			bundle.putInt("key_show_type", 3);
			bundle.putString("key_org_id", PreferencesUtils.getString(
					getActivity(), "brarefen_project_id", ""));
		}
		// The same bundle goes to whichever screen is opened; a position past 2 opens nothing and
		// logs nothing.
		switch (position) {
		case 0:// 延期管理
			FragmentManager.addStackFragment(context,
					BaseFragment.getInstance(context,
							SubscriptionDelayFragment.class.getName(), bundle));
			requestForLog("认购延期管理");
			break;
		case 1:// 新增管理
			FragmentManager.addStackFragment(context,
					BaseFragment.getInstance(context,
							SubscriptionIncreaseFragment.class.getName(),
							bundle));
			requestForLog("认购新增管理");
			break;
		case 2:// 清退管理
			FragmentManager.addStackFragment(context,
					BaseFragment.getInstance(context,
							SubscriptionDismissFragment.class.getName(), bundle));
			requestForLog("认购清退管理");
			break;
		}
	}
}
