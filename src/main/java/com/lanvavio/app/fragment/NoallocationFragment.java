/*
 * Shows a paged list of customers waiting to be allocated, and lets the user select one to pass on
 * to NewReceptionFragment. XListBiz owns the list and calls back into getListData for each page
 * and into onGetDataEntity to extract rows. currentPage tracks the page between those calls. Taps
 * toggle a single selection on the entities, and the button reads that selection into the
 * selectedIds argument.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenrarex.frame.mode.BaseEntity;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.DaifenpeiAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.biz.XListBiz;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.FenjieUserItemEntity;
import com.lanvavio.app.util.CommonUtils;

import java.util.ArrayList;

public class NoallocationFragment extends BaseFragment implements XListBiz.LoadedDataListener,View.OnClickListener{
    private XListBiz xListBiz = null;

    /**
     * Zero-based page index kept across getListData calls.
     */
    private int currentPage = 0;
    @Override
    public void initViews(ViewGroup viewGroup) {
        xListBiz = new XListBiz(new DaifenpeiAdapter(context,null), viewGroup, this, this.getClass().hashCode());
        // The cast below requires this fragment to be nested inside a FenjieUserListFragment; the
        // local button and the parent's right button both report to onClick.
        viewGroup.findViewById(R.id.button).setOnClickListener(this);
        ((FenjieUserListFragment)getParentFragment()).rootView.findViewById(R.id.rightButtom).setOnClickListener(this);
    }


    @Override
    public void setViews(ViewGroup viewGroup) {
        xListBiz.setOnDataLoadedListener(this);
       xListBiz.getListView().setDividerHeight(CommonUtils.getDementions(0));
        // The initial load uses type 23, which leaves currentPage at 0.
        xListBiz.getList(23, this.getClass().hashCode());
        xListBiz.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row id, not the position, is used as the index into the backing list.
                int pos = (int) id;
                ArrayList<FenjieUserItemEntity> list = xListBiz.getList();
                // Single selection: tapping the selected row clears it, while tapping any other
                // row clears every row and selects only that one; the list is then redrawn.
                if (list.get(pos).isSelected) {
                    ((FenjieUserItemEntity) xListBiz.getList().get(pos)).isSelected = false;
                    xListBiz.notifyDataSetChange();
                } else {
                    ArrayList<FenjieUserItemEntity> itemEntityList = xListBiz.getList();
                    if (itemEntityList != null && itemEntityList.size() > 0) {
                        for (int i = 0; i < itemEntityList.size(); i++) {
                            itemEntityList.get(i).isSelected = false;
                        }
                    }
                    ((FenjieUserItemEntity) xListBiz.getList().get(pos)).isSelected = true;
                    xListBiz.notifyDataSetChange();
                }

            }
        });
    }

    /**
     * Only toggles the waiting indicator by msg.what: 3 shows it, and 1, 2 and 4 clear it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://网络返回成功
                    clearWaiting();
                    break;
                case 2://网络请求失败
                    clearWaiting();
                    break;
                case 3:
                    showWaiting();
                    break;
                case 4:
                    clearWaiting();
                    break;
            }
        }
    };

    /**
     * type picks the page: 20 resets to 0, 21 advances by one, and 22 and 23 keep the current
     * page. Example: an initial 23 fetches page 0, two 21 calls fetch pages 1 and 2, and a 20 goes
     * back to page 0. The request carries type in arg1 and is sent to the given handler.
     */
    @Override
    public void getListData(Handler handler, int type, int offset) {
        Message message = new Message();
        message.arg1=type;
        message.setTarget(handler);
        switch (type){
            case 20:
                currentPage=0;
                break;
            case 21:
                currentPage+=1;
                break;
            case 22:

                break;
            case 23:

                break;
        }
        API.getDFPSaleClueList(message,currentPage,1);
    }

    @Override
    public ArrayList onGetDataEntity(BaseEntity baseEntity) {
        BaseNetDataEntity res = (BaseNetDataEntity) baseEntity;
        return (ArrayList) res.Data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_kehufenpei;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button) {
            Bundle bundle = new Bundle();
            ArrayList<FenjieUserItemEntity> list = xListBiz.getList();
            if (list != null && list.size() > 0) {
                // IDs of selected rows are joined with no separator; with the single selection
                // above, at most one ID is included.
                String selectedIds = "";
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelected)
                        selectedIds = selectedIds + list.get(i).ID;
                }
                // With nothing selected, a prompt is shown instead of opening the next screen; an
                // empty list gives a different prompt.
                if (!TextUtils.isEmpty(selectedIds)) {
                    bundle.putString("selectedIds", selectedIds);
                    FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, NewReceptionFragment.class.getName(), bundle));
                } else {
                    CommonUtils.showToast("请选择客户");
                }
            } else {
                CommonUtils.showToast("没有客户");
            }
        }
    }
}
