/*
 * Lets the user pick filter values for one building (unit types, areas, prices and sale states)
 * from four collapsible lists, and saves the picks as one string. Tapping a header row hides the
 * other three lists. It then either toggles its own list or, when that list has no data yet, loads
 * it. Unit types, areas and prices are requested through API with a Message whose arg1 tags the
 * request and whose target is mHandler, while states are built locally. mHandler fills the
 * matching list and adapter when the reply arrives. Item taps toggle a checked flag and rebuild
 * the header label, and the OK button joins the picks with '*' and stores them before popping the
 * fragment.
 */
package com.lanvavio.app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.FYXKHuxingAdapter;
import com.lanvavio.app.adapter.FYXKJiageAdapter;
import com.lanvavio.app.adapter.FYXKMianjiAdapter;
import com.lanvavio.app.adapter.FYXKStateAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.BaseNetDataEntity2;
import com.lanvavio.app.mode.HuxingData;
import com.lanvavio.app.mode.HuxingItem;
import com.lanvavio.app.mode.PriceAndAreaEntity;
import com.lanvavio.app.mode.StateItem;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.util.SPUtils;
import com.lanvavio.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/** 
 * Filter options for a building: unit type, area, price and sale state.
 */

public class FYXKSelectFragment extends BaseFragment implements View.OnClickListener{
	
	private Button button_ok;
	private Button button_esc;
	private RelativeLayout lin_huxing,lin_mianji,lin_jiage,lin_state;
	private TextView textview_huxing,textview_mianji,textview_jiage,textview_state;
	private ListView list_huxing,list_mianji,list_jiage,list_state;
	/**
	 * Request tags placed in Message.arg1 so mHandler can tell which reply it received; of these,
	 * this class only sends GETHUXING, GETPRICE and GETAREA.
	 */
	private int GETDATA = 289;
	private int GETHUXING = 290;
	private int GETPRICE = 291;
	private int GETAREA = 292;
	private int STATENUM = 3;
	/**
	 * Backing lists shared by the header toggles, the item click listeners and mHandler; reply
	 * handling replaces them with new list objects, and a new adapter is built around each one.
	 */
	private  List<HuxingItem> huxingItems = new ArrayList<HuxingItem>();
	private List<StateItem> stateItems = new ArrayList<StateItem>();
	private FYXKHuxingAdapter huxing_adapter;
	private FYXKMianjiAdapter mianji_adapter;
	private FYXKJiageAdapter jiage_adapter;
	private FYXKStateAdapter state_adapter;
	private String attribute;

	public  ArrayList<PriceAndAreaEntity> areaList = new ArrayList<PriceAndAreaEntity>();
	public  ArrayList<PriceAndAreaEntity> priceList = new ArrayList<PriceAndAreaEntity>();
	/**
	 * Pipe-joined atpmID values of the checked price and area entries; they stay null until an
	 * entry in that list is tapped.
	 */
	private String price_select;
	private String area_select;
	private String loudong_id;
	private String id_select;
	/**
	 * Dispatches on msg.what: 3 and 4 show and clear the waiting indicator, 2 reports an error,
	 * and 1 carries a reply whose arg1 tag picks the list to fill.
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
			case 2:
				clearWaiting();
				// The error text falls back from BaseEntity.error to BaseEntity.msg, and to a
				// fixed network-failure message when the reply is missing or is not a BaseEntity.
				String errorMsg = "网络请求失败，请重试";
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					errorMsg = ((BaseEntity) msg.obj).error;
					if (TextUtils.isEmpty(errorMsg)) {
						errorMsg = ((BaseEntity) msg.obj).msg;
					}
				}
				CommonUtils.showToast(errorMsg);
				break;
			case 1:
				clearWaiting();
				if(msg.obj!=null){
					if(msg.arg1==GETHUXING){
						HuxingData netData=(HuxingData) msg.obj;
							// A ret of "1" marks success; otherwise the server message is shown
							// and huxingItems keeps its previous contents.
							if(netData.ret.equals("1")){
								huxingItems=netData.HuXing;
								list_huxing.setVisibility(View.VISIBLE);
								 // A new adapter is created because huxingItems now refers to the
								 // reply's list, not the one any earlier adapter was given.
								 huxing_adapter = new FYXKHuxingAdapter(context,huxingItems);
								list_huxing.setAdapter(huxing_adapter);
								
							}else{
								 ToastUtil.makeShortText(context, netData.msg);
							}
					}else if(msg.arg1==GETAREA){
						BaseNetDataEntity2 netData=(BaseNetDataEntity2) msg.obj;
						// areaList takes the reply data before ret is checked, so it holds the
						// reply's data whichever branch runs below.
						areaList=(ArrayList) netData.data;
							if(netData.ret.equals("1")){
								list_mianji.setVisibility(View.VISIBLE);
								mianji_adapter = new FYXKMianjiAdapter(context,areaList);
								list_mianji.setAdapter(mianji_adapter);
								
							}else{
								 ToastUtil.makeShortText(context, netData.msg);
							}
					}else if(msg.arg1==GETPRICE){
						BaseNetDataEntity2 netData=(BaseNetDataEntity2) msg.obj;
						// Same as the area branch: priceList is replaced first, then ret decides
						// between showing the list and toasting the message.
						priceList=(ArrayList) netData.data;
							if(netData.ret.equals("1")){
								list_jiage.setVisibility(View.VISIBLE);
								jiage_adapter = new FYXKJiageAdapter(context,priceList);
								list_jiage.setAdapter(jiage_adapter);
								
							}else{
								 ToastUtil.makeShortText(context, netData.msg);
							}
					}
					
				}
				break;
			}
		}
	};
    
	@Override
	public void initViews(ViewGroup inflaterView) {
		initView();
		setTitle("更多选项");
		button_esc = (Button)rootView.findViewById(R.id.button_esc);
		button_ok = (Button)rootView.findViewById(R.id.button_ok);
		button_esc.setOnClickListener(this);
		button_ok.setOnClickListener(this);
		
		textview_huxing=(TextView) rootView.findViewById(R.id.textview_huxing);
		lin_huxing=(RelativeLayout) rootView.findViewById(R.id.lin_huxing);
		lin_huxing.setOnClickListener(this);
		list_huxing=(ListView) rootView.findViewById(R.id.list_huxing);
		
		textview_mianji=(TextView) rootView.findViewById(R.id.textview_mianji);
		lin_mianji=(RelativeLayout) rootView.findViewById(R.id.lin_mianji);
		lin_mianji.setOnClickListener(this);
		list_mianji=(ListView) rootView.findViewById(R.id.list_mianji);
		
		textview_jiage=(TextView) rootView.findViewById(R.id.textview_jiage);
		lin_jiage=(RelativeLayout) rootView.findViewById(R.id.lin_jiage);
		lin_jiage.setOnClickListener(this);
		list_jiage=(ListView) rootView.findViewById(R.id.list_jiage);

		textview_state=(TextView) rootView.findViewById(R.id.textview_state);
		lin_state=(RelativeLayout) rootView.findViewById(R.id.lin_state);
		lin_state.setOnClickListener(this);
		list_state=(ListView) rootView.findViewById(R.id.list_state);
		// attribute decides whether the state list offers three entries or two; loudong_id is the
		// building id from the arguments and is used for the unit-type request and for recreating
		// the fragment.
		attribute= PreferencesUtils.getString("ATTRIBUTE");
		loudong_id=getArguments().getString("loudong_id");
		list_huxing.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
					// Each tap flips the tapped item and rebuilds the label from all checked items
					// in list order. A checked item gets a trailing '|' unless it is the last item
					// of a list with more than one item. With items A, B, C, checking A and C
					// gives "A|C", and checking A and B gives "A|B|". A checked one-item list
					// gives "A|".
					huxingItems.get(position).isChecked=!huxingItems.get(position).isChecked;
				String name="";
				for (int i = 0; i < huxingItems.size(); i++) {
					if(huxingItems.get(i).isChecked){
						if(i==huxingItems.size()-1&&i!=0){
							name=name+huxingItems.get(i).HuXing;
						}else{
							name=name+huxingItems.get(i).HuXing+"|";
						}
					}
				}
				textview_huxing.setText(name);
					huxing_adapter.notifyDataSetChanged();
			}	
		});

		list_mianji.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				areaList.get(position).ischecked=!areaList.get(position).ischecked;
				String name="";
				// area_select is rebuilt from scratch alongside the label, so after each tap it
				// mirrors the checked entries, using atpmID instead of the displayed desc.
				area_select="";
				for (int i = 0; i < areaList.size(); i++) {
					if(areaList.get(i).ischecked){
						if(i==areaList.size()-1&&i!=0){
							name=name+areaList.get(i).desc;
							area_select=area_select+areaList.get(i).atpmID;
						}else{
							name=name+areaList.get(i).desc+"|";
							area_select=area_select+areaList.get(i).atpmID+"|";
						}
					}
				}
				textview_mianji.setText(name);
				mianji_adapter.notifyDataSetChanged();
			}
		});

		list_jiage.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				priceList.get(position).ischecked=!priceList.get(position).ischecked;
				String name="";
				price_select="";
				for (int i = 0; i < priceList.size(); i++) {
					if(priceList.get(i).ischecked){
						if(i==priceList.size()-1&&i!=0){
							name=name+priceList.get(i).desc;
							price_select=price_select+priceList.get(i).atpmID;
						}else{
							name=name+priceList.get(i).desc+"|";
							price_select=price_select+priceList.get(i).atpmID+"|";
						}
					}
				}
				textview_jiage.setText(name);
				jiage_adapter.notifyDataSetChanged();
			}
		});

		list_state.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// stateItems is filled and state_adapter is created together on the first tap of
				// the state header, so this listener can only fire once both exist.
				stateItems.get(position).isChecked=!stateItems.get(position).isChecked;
				String name="";
				for (int i = 0; i < stateItems.size(); i++) {
					if(stateItems.get(i).isChecked){
						if(i==stateItems.size()-1&&i!=0){
							name=name+stateItems.get(i).state;
						}else{
							name=name+stateItems.get(i).state+"|";
						}
					}
				}
				textview_state.setText(name);
				state_adapter.notifyDataSetChanged();
			}
		});
		
		attribute= PreferencesUtils.getString("ATTRIBUTE");

	}
	/**
	 * Three states used when attribute is "1"; their order here is the display order and the order
	 * they appear in the joined label.
	 */
	private void addStateData() {
		StateItem stateItem0=new StateItem();
		stateItem0.state="可售";
		stateItems.add(stateItem0);

		StateItem stateItem1=new StateItem();
		stateItem1.state="销控";
		stateItems.add(stateItem1);

		StateItem stateItem2=new StateItem();
		stateItem2.state="已售";
		stateItems.add(stateItem2);
	}

	/**
	 * Two-entry variant used for any other attribute value, leaving out the middle state.
	 */
	private void addStateData_other() {
		StateItem stateItem0=new StateItem();
		stateItem0.state="可售";
		stateItems.add(stateItem0);

		StateItem stateItem2=new StateItem();
		stateItem2.state="已售";
		stateItems.add(stateItem2);
	}
	@Override
	public int getLayoutId() {
		return R.layout.fyxk_select_fragment;
	}
	@Override
	public void setViews(ViewGroup inflaterView) {

	}
	/**
	 * Starts the unit-type request for the given building; the reply comes back to mHandler tagged
	 * GETHUXING.
	 */
	public void getHxByBuilding(String buildingID) {
		Message msg = new Message();
		msg.arg1=GETHUXING;
		msg.setTarget(mHandler);
		API.getHxByBuilding(msg, buildingID);
	}
	/**
	 * Price and area options come from the same API call, told apart by its second argument ("0"
	 * here, "1" in getAREAAreaSearch) and by the arg1 tag that routes the reply to priceList or
	 * areaList.
	 */
	public void getPriceAreaSearch() {
		Message msg = new Message();
		msg.arg1=GETPRICE;
		msg.setTarget(mHandler);
		API.getPriceAreaSearch(msg,"0");
	}

	public void getAREAAreaSearch() {
		Message msg = new Message();
		msg.arg1=GETAREA;
		msg.setTarget(mHandler);
		API.getPriceAreaSearch(msg,"1");
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Cancel discards the picks by popping this fragment and pushing a new instance with the
		// same building id, so every list and checked flag starts empty.
		case R.id.button_esc:
			FragmentManager.popFragment(getActivity());
			Bundle bundle2 = new Bundle();
			bundle2.putString("loudong_id", loudong_id);
			FragmentManager.addStackFragment(getActivity(), BaseFragment.getInstance(context, FYXKSelectFragment.class.getName(), bundle2));
			break;
		case R.id.button_ok:
			// Unit type and state are stored as their displayed labels, while area and price are
			// stored as atpmID strings. For example, labels "A|B" and "X" with area "5" and price
			// "7" give "A|B*5*7*X". An area or price never tapped is still null, and Java string
			// concatenation writes null in its slot.
			String huxing=textview_huxing.getText().toString();
			String state=textview_state.getText().toString();
			String select=huxing+"*"+area_select+"*"+price_select+"*"+state;
			Log.d("tag", "select_::"+select);
			SPUtils.put(getActivity(), "key_filter_info", select);
			FragmentManager.popFragment(getActivity());
			break;
		case R.id.lin_huxing:
			list_mianji.setVisibility(View.GONE);
			list_jiage.setVisibility(View.GONE);
			list_state.setVisibility(View.GONE);
			// Unit-type visibility follows the isShow flag on the first item rather than the
			// list's current visibility; with no items yet, the list is requested and mHandler
			// shows it when the reply arrives.
			if(huxingItems!=null && huxingItems.size()>0){
				if(huxingItems.get(0).isShow){
					list_huxing.setVisibility(View.GONE);
				}else{
					list_huxing.setVisibility(View.VISIBLE);
				}
				huxingItems.get(0).isShow = !huxingItems.get(0).isShow;
			}else{
				getHxByBuilding(loudong_id);
			}
			
			break;
		case R.id.lin_mianji:
			list_huxing.setVisibility(View.GONE);
			list_jiage.setVisibility(View.GONE);
			list_state.setVisibility(View.GONE);
			// Area and price toggle on the list's own visibility; an empty list triggers a request
			// instead, and mHandler makes the list visible on success.
			if(areaList!=null && areaList.size()>0){
				if(list_mianji.getVisibility()==View.VISIBLE){
					list_mianji.setVisibility(View.GONE);
				}else{
					list_mianji.setVisibility(View.VISIBLE);
				}
			}else{
				getAREAAreaSearch();
			}

			break;
		case R.id.lin_jiage:
			list_mianji.setVisibility(View.GONE);
			list_huxing.setVisibility(View.GONE);
			list_state.setVisibility(View.GONE);
			if(priceList!=null && priceList.size()>0){
				if(list_jiage.getVisibility()==View.VISIBLE){
					list_jiage.setVisibility(View.GONE);
				}else{
					list_jiage.setVisibility(View.VISIBLE);
				}
			}else{
				getPriceAreaSearch();
			}

			break;
		case R.id.lin_state:
			list_mianji.setVisibility(View.GONE);
			list_jiage.setVisibility(View.GONE);
			list_huxing.setVisibility(View.GONE);
			if(stateItems!=null && stateItems.size()>0){
				boolean stateShown = list_state.getVisibility()==View.VISIBLE;
				list_state.setVisibility(View.VISIBLE);
				if(stateShown){
					list_state.setVisibility(View.GONE);
				}else{
					list_state.setVisibility(View.VISIBLE);
				}
			}else{
				// The first tap builds the state entries locally from attribute rather than asking
				// the server, then attaches a new adapter.
				if (attribute.equals("1")){
					addStateData();
				}else{
					addStateData_other();
				}

				state_adapter=new FYXKStateAdapter(context,stateItems	);
				list_state.setAdapter(state_adapter);
			}

			break;
		}
	}

}
