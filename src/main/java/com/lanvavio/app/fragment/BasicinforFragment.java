/*
 * Shows the basic purchase details of one house record and the names of its linked customers,
 * loaded once when the views are set. getBuyBaseInfo reads PICOID and tradeguid from the parent
 * fragment's arguments and sends the request to mHandler. On success, mHandler keeps the first
 * Data entry in detail along with the linked-customer list, then calls setGoufanginfo to fill the
 * text views. The arrow toggles an expandable details layout. The add-customer button, visible
 * only under the check in setGoufanginfo, opens AddaboutLinkFramgent with from set to BasicInfo.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.ClientinfoEntity;
import com.lanvavio.app.mode.ClientinfoListEntity;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;

import java.util.ArrayList;

public class BasicinforFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * Tags the info request in arg1; the handler's success branch only acts on replies carrying
	 * this tag.
	 */
	private static final int GETJIBENINFO = 291;
	/**
	 * The failure branch treats this arg1 value as a save and picks the save-failed text. Requests
	 * from this fragment are tagged GETJIBENINFO, so they get the network-failure text instead.
	 */
	protected static final int SAVE = 0;
	private ImageView mXiaa;
	private TextView gfname;
	private TextView cjname;
	private TextView cjfangyuan;
	private TextView BudNum;
	private TextView RoomName;
	private TextView huxing;
	private TextView mianji;
	private TextView danjia;
	private TextView zongjia;
	private TextView PayformName;
	private View zklayout;
	private TextView linkcoustmer;
	private String saleId;
	
	/**
	 * First entry of the response's Data list. It stays null until a request succeeds, and while
	 * it is null setGoufanginfo leaves the purchase fields and the button untouched.
	 */
	private ClientinfoEntity detail;
	private ImageView addcustomer;
	private ArrayList<ClientinfoListEntity.cstlist> linkCostomers;//关联客户
	
	@Override
	public int getLayoutId() {
		return R.layout.fragment_basic_info;
	}

	@Override
	public void initViews(ViewGroup rootView) {
		zklayout = rootView.findViewById(R.id.zklayout);
		mXiaa = (ImageView) rootView.findViewById(R.id.mXiaa);
		mXiaa.setOnClickListener(this);
		gfname = (TextView) rootView.findViewById(R.id.gfname);
		cjname = (TextView) rootView.findViewById(R.id.cjname);
		cjfangyuan = (TextView) rootView.findViewById(R.id.cjfangyuan);
		BudNum = (TextView) rootView.findViewById(R.id.BudNum);
		RoomName = (TextView) rootView.findViewById(R.id.RoomName);
		huxing = (TextView) rootView.findViewById(R.id.huxing);
		mianji = (TextView) rootView.findViewById(R.id.mianji);
		danjia = (TextView) rootView.findViewById(R.id.danjia);
		zongjia = (TextView) rootView.findViewById(R.id.zongjia);
		PayformName = (TextView) rootView.findViewById(R.id.PayformName);
		linkcoustmer = (TextView) rootView.findViewById(R.id.linkcoustmer);
		addcustomer=(ImageView) rootView.findViewById(R.id.addcustomer);
		addcustomer.setOnClickListener(this);
		
		// Compared later with the stored "brarefenUserid" to decide whether the add-customer button
		// is shown.
		saleId=getParentPostString("sale_id");

	}

	public void setGoufanginfo() {
		if (detail != null) {
			gfname.setText(detail.MainName);
			cjname.setText(detail.OrderName);
			cjfangyuan.setText(detail.ProFQ);
			BudNum.setText(detail.BudNum);
			RoomName.setText(detail.RoomName);
			huxing.setText(detail.HouseType);
			mianji.setText(detail.Area);
			danjia.setText(detail.PriceDj);
			zongjia.setText(detail.PriceZj);
			PayformName.setText(detail.PayformName);
			// The add-customer button is visible only when saleId equals the stored
			// "brarefenUserid".
			if(saleId.equals(PreferencesUtils.getString("brarefenUserid"))){
				addcustomer.setVisibility(View.VISIBLE);
			}else{
				addcustomer.setVisibility(View.GONE);
			}
		}
		// Linked customer names are joined with single spaces, e.g. A, B and C give "A B C"; with
		// a null or empty list the label keeps its layout text.
		if(linkCostomers!=null&&linkCostomers.size()>0){
			String cstString="";
			for (int i = 0; i < linkCostomers.size(); i++) {
				if(i==0)
					cstString=linkCostomers.get(0).name;
				else
					cstString=cstString+" "+linkCostomers.get(i).name;
			}
			linkcoustmer.setText(cstString);
		}
	}

	@Override
	public void setViews(ViewGroup rootView) {
		getBuyBaseInfo();

	}

    /****************************************************************
     * @Method: getBuyBaseInfo
     * @Description: 购房基本信息
     ****************************************************************/
	private void getBuyBaseInfo() {
				Message msg=new Message();
				msg.arg1=GETJIBENINFO;
				msg.setTarget(mHandler);
				// Both keys come from the parent fragment's arguments, not this fragment's; a
				// missing tradeguid is sent as an empty string.
				String picoid=getParentFragment().getArguments().getString("PICOID");
				String tradeguid=getParentFragment().getArguments().getString("tradeguid");
				tradeguid=TextUtils.isEmpty(tradeguid)?"":tradeguid;
				API.getBuyBaseInfo(msg, picoid, tradeguid);
	}
	
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				clearWaiting();
				if (msg.obj != null) {
					if (msg.arg1 == GETJIBENINFO) {
						ClientinfoListEntity listEntity=(ClientinfoListEntity) msg.obj;
						// Only the first Data entry is shown; an empty or missing Data list leaves
						// detail and the views as they were.
						if (listEntity.Data!=null&&listEntity.Data.size()>0) {
							detail=listEntity.Data.get(0);
							linkCostomers=listEntity.cstlist;
							setGoufanginfo();
						}
					}
				}
				break;
			case 2:
				clearWaiting();
				String errorString = "";
				// The server's error text is preferred over its msg. When obj is not a BaseEntity,
				// the fallback text depends on whether arg1 equals SAVE.
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					if (!TextUtils.isEmpty(((BaseEntity) msg.obj).error)) {
						errorString = ((BaseEntity) msg.obj).error;
					} else {
						errorString = ((BaseEntity) msg.obj).msg;
					}
				} else {
					if (msg.arg1 == SAVE) {
						errorString = "保存失败";
					} else {
						errorString = "网络请求失败，请重试";
					}
				}
				CommonUtils.showToast(errorString);
				break;

			case 3:
				showWaiting();
				break;
			case 4:
				clearWaiting();
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mXiaa) {
			// Toggles the expandable section and swaps the arrow image to match; a layout in the
			// INVISIBLE state matches neither branch and is left alone.
			if (zklayout.getVisibility() == View.GONE) {
				mXiaa.setBackgroundResource(R.drawable.xd_shang);
				zklayout.setVisibility(View.VISIBLE);
			} else if (zklayout.getVisibility() == View.VISIBLE) {
				mXiaa.setBackgroundResource(R.drawable.xd_xia);
				zklayout.setVisibility(View.GONE);
			}
		}else if(v==addcustomer){
			// PICOID is passed on from the parent's arguments, and from=BasicInfo makes
			// AddaboutLinkFramgent submit through NewOppCustomerAndMy.
			Bundle bundle=new Bundle();
			bundle.putString("PICOID", getParentFragment().getArguments().getString("PICOID"));
			bundle.putString("from", "BasicInfo");
			FragmentManager.addStackFragment(context,BaseFragment.getInstance(context, AddaboutLinkFramgent.class.getName(), bundle));
		}
	}
}
