/*
 * Shows a pageable list of entries that the user can mark one at a time or all at once, and can
 * pass the marked IDs on to NewReceptionFragment. XListBiz drives loading: it calls back
 * getListData to request a page and onGetDataEntity to pull the rows out of the reply. initViews
 * creates the XListBiz and wires the parent fragment's rightButtom, and setViews relies on that
 * XListBiz to start the first load. Row taps and the select-all button only change each entity's
 * isSelected flag and then refresh the adapter.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenrarex.frame.mode.BaseEntity;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.DaiquerenAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.biz.XListBiz;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.FenjieUserItemEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.L;

import java.util.ArrayList;

public class YiguoqiFragment extends BaseFragment implements XListBiz.LoadedDataListener, View.OnClickListener{

	private XListBiz xListBiz = null;

	private int currentPage = 0;
	
	@Override
	public void initViews(ViewGroup root) {

		initView();
		
		// The class hash code is passed both here and to getList in setViews, so both calls use
		// the same value.
		xListBiz = new XListBiz(new DaiquerenAdapter(context, null), root, this,
				getClass().hashCode());
		
		// The cast requires this fragment to be hosted inside a FenjieUserListFragment; any other
		// parent throws ClassCastException.
		TextView mTextPicker = (TextView) ((FenjieUserListFragment)this.getParentFragment()).rootView.findViewById(R.id.rightButtom);
		mTextPicker.setOnClickListener(this);

	}

	@Override
	public void setViews(ViewGroup root) {
		
		root.findViewById(R.id.button).setVisibility(View.GONE);		
		xListBiz.setOnDataLoadedListener(this);
		xListBiz.getListView().setDividerHeight(
				CommonUtils.getDementions(0));
		xListBiz.getList(23, getClass().hashCode());

		xListBiz.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long id) {
			
				ArrayList<FenjieUserItemEntity> fjuie = (ArrayList<FenjieUserItemEntity>) xListBiz.getList();
				// The row id is used as an index into the loaded list. Tapping a marked row
				// unmarks it, while tapping an unmarked row first clears every flag, so taps leave
				// at most one row marked.
				if (fjuie.get((int)id).isSelected){
					((FenjieUserItemEntity) xListBiz.getList().get((int)id))
					.isSelected =false;
					xListBiz.notifyDataSetChange();
				}else{
				ArrayList<FenjieUserItemEntity> fenjieUserItemEntities = (ArrayList<FenjieUserItemEntity>) xListBiz.getList();
				if (fenjieUserItemEntities!=null && fenjieUserItemEntities.size()>0){
					for (int i=0; i<fenjieUserItemEntities.size(); i++){
						fenjieUserItemEntities.get(i).isSelected = false;						
					}
				}
				((FenjieUserItemEntity) xListBiz.getList().get((int)id))
				.isSelected = true;
				xListBiz.notifyDataSetChange();
				}
			}
		});
	}


	@Override
	public int getLayoutId() {
		return R.layout.item_kehufenpei;
	}

	@Override
	public void getListData(Handler handler, int tag, int page) {

		Message msg = new Message();
		msg.arg1 = tag;
		msg.setTarget(handler);
		// Tags 20, 22 and 23 restart at page 0, tag 21 advances one page, and any other tag reuses
		// currentPage. For example, tag 23 followed by two tag-21 calls requests pages 0, 1 and
		// then 2.
		if (tag == 22
    			|| tag == 23)
    		currentPage = 0;
    	else if (tag == 20)
    		currentPage = 0;
    	else if (tag == 21)
    		currentPage++;
		API.getDFPSaleClueList(msg, currentPage, 3);	
	}

	@Override
	public ArrayList onGetDataEntity(BaseEntity entity) {
		
		return (ArrayList) ((BaseNetDataEntity) entity).Data;
	}

	/**
	 * what 3 shows the waiting indicator, and 1, 2 and 4 clear it.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 3:
				showWaiting();
				break;

			case 4:
				clearWaiting();
				break;
			case 1:
				clearWaiting();
				Object houseEntity = msg.obj;

				break;

			case 2:
				clearWaiting();
				break;

			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Marks every loaded row, so rightButtom acts as select-all; with an empty or null list
		// nothing is refreshed.
		case R.id.rightButtom:
			ArrayList<FenjieUserItemEntity> fenjieUserItemEntities = (ArrayList<FenjieUserItemEntity>) xListBiz.getList();
			if (fenjieUserItemEntities!=null && fenjieUserItemEntities.size()>0){
				for (int i=0; i<fenjieUserItemEntities.size(); i++){
					fenjieUserItemEntities.get(i).isSelected = true;						
				}
			xListBiz.notifyDataSetChange();
			}
			break;

		}
		if (v.getId() == R.id.button) {
			Bundle bundle = new Bundle();
			ArrayList<FenjieUserItemEntity> fenjieUserItemEntities = (ArrayList<FenjieUserItemEntity>) xListBiz.getList();
			if (fenjieUserItemEntities!=null && fenjieUserItemEntities.size()>0){
				String ids = "";
				for (int i=0; i<fenjieUserItemEntities.size(); i++){
					FenjieUserItemEntity item = fenjieUserItemEntities.get(i);
					if (item.isSelected){
						// The separator is added only before the second and later IDs, so marked
						// rows with IDs 5 and 9 give "5|9".
						ids+=(ids.isEmpty() ? "" : "|") + item.ID;
					}
				}
				
				L.v(TAG, "onClick", ids);
				// With no marked row the string stays empty and a toast is shown instead of
				// opening the next fragment.
				if (!TextUtils.isEmpty(ids)){
					bundle.putString("selectedIds", ids);
					FragmentManager.addStackFragment(context, BaseFragment.getInstance(context,
							NewReceptionFragment.class.getName(), bundle));
				}else{
					CommonUtils.showToast("请选择客户");
				}
			} else{
				CommonUtils.showToast("没有客户");
			}

			
		}
	}
}
