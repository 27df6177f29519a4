/*
 * Child page that shows client pool rows in a table with fixed headers; the parent fragment pushes
 * each data load in through setTableDatas.
 */
package com.lanvavio.app.fragment.clientpool;

import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.table.ClientPoolTableBdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.mode.entity.ClientPoolData;
import com.lanvavio.app.widget.table.TableFixHeaders;

import java.util.List;

/**
 * 客户池Fragment
 * 
 */
public class ClientPoolChildFragment extends BaseFragment {
	private TableFixHeaders table;
	private ClientPoolTableBdapter adapter;
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_client_pool_child;
	}

	@Override
	public void initViews(ViewGroup container) {
		table=(TableFixHeaders) rootView.findViewById(R.id.table);
		// Starts with no data, so the table has an adapter attached before any rows arrive.
		adapter=new ClientPoolTableBdapter(getActivity(), null);
		table.setAdapter(adapter);
	}

	@Override
	public void setViews(ViewGroup container) {

	}
	
	public void setTableDatas(List<ClientPoolData> list){
		// Once initViews has run, the adapter exists and just takes the new list; otherwise a new
		// adapter is built around the list and attached to the table.
		if(adapter!=null){
			adapter.setDatas(list);
		}else{
			adapter=new ClientPoolTableBdapter(getActivity(), list);
			table.setAdapter(adapter);
		}
	}
	
}
