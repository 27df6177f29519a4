/*
 * Shows a paged list of reported customers that can be narrowed by a search keyword and a type
 * chosen from a popup filter. initViews binds the search and filter controls and fills the filter
 * entries from a string array. setViews builds an XListBiz around a ReportCoustomerListAdapter,
 * registers this fragment as its data listener and asks for a fresh load with type 23. getListData
 * receives a handler and a load type, moves currentPage, and calls API.getSaleClueList with the
 * page, the search text and the selected filter index, while onGetDataEntity unwraps the Data list
 * of the response. Tapping a row opens SendActivity, a sales detail fragment or a customer info
 * fragment, depending on the row's flag and status.
 */
package com.lanvavio.app.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zenrarex.frame.mode.BaseEntity;
import com.brarefen.websocket.R;
import com.lanvavio.app.activity.SendActivity;
import com.lanvavio.app.adapter.ReportCoustomerListAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.biz.XListBiz;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseNetDataEntity;
import com.lanvavio.app.mode.CoustomerInfoListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 已报备列表
 */
public class ReportedtothelistFragment extends BaseFragment implements XListBiz.LoadedDataListener, View.OnClickListener
{
	/**
	 * Its text is read on every request, so paging also uses whatever the box holds at that
	 * moment.
	 */
	private EditText searchContent;
	private View searchbut;
	private XListBiz xListBiz = null;
	/**
	 * Zero-based page index sent to the API as a string; reset on load types 20, 22 and 23,
	 * incremented on 21.
	 */
	private int currentPage = 0;
	private LinearLayout rlTopBar;
	private View contentlayout;
	private TextView errotext;

	@Override
	public void initViews(ViewGroup rootView)
	{
		// The top bar is only used to work out the popup's vertical offset.
		this.rlTopBar = (LinearLayout) rootView.findViewById(R.id.rlTopBar);
		this.searchbut = rootView.findViewById(R.id.searchbut);
		// 筛选type
		this.poplayout = rootView.findViewById(R.id.layout);
		this.popText = (TextView) rootView.findViewById(R.id.popText);
		this.imageView = (ImageView) rootView.findViewById(R.id.imgView);
		this.searchContent = (EditText) rootView.findViewById(R.id.searchContent);
		poplayout.setOnClickListener(this);
		searchbut.setOnClickListener(this);

		// Each entry is wrapped in a map under the key "item" so SimpleAdapter can bind it; its
		// index in list is the filter value later sent to the API, and each call appends to list.
		String[] items = getResources().getStringArray(R.array.baobei_searchType);
		for (int i = 0; i < items.length; i++)
		{
			HashMap<String, String> item = new HashMap<String, String>();
			item.put("item", items[i]);
			list.add(item);
		}
	}

	public void showNoData()
	{
		contentlayout = rootView.findViewById(R.id.contentlayout);
		errotext = (TextView) rootView.findViewById(R.id.errotext);
		contentlayout.setVisibility(View.GONE);
		errotext.setVisibility(View.VISIBLE);
	}

	@Override
	public void setViews(ViewGroup rootView)
	{

		// The fragment class's hashCode is used as the identifier here and in the getList calls
		// below.
		xListBiz = new XListBiz(new ReportCoustomerListAdapter(context, null), rootView, this, this.getClass().hashCode());
		xListBiz.setOnDataLoadedListener(this);
		xListBiz.setErrorText("你没有报备的客户！");
		xListBiz.getList(23, this.getClass().hashCode());
		xListBiz.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> listView, View itemView, int position, long id)
			{
				// The row is looked up by id, cast to int, rather than by position, in the list
				// XListBiz holds.
				CoustomerInfoListItem entity = (CoustomerInfoListItem) xListBiz.getList().get((int) id);
				// A row with IsShowDC equal to "1" always goes to SendActivity with the customer
				// ID, whatever its status.
				if ("1".equals(entity.IsShowDC))
				{
					Intent intent = new Intent(context, SendActivity.class);
					intent.putExtra("id", entity.ID);
					startActivity(intent);
				} else
				{
					// A null or empty ShowStatus becomes "", so the comparisons below can't throw
					// and such rows take the customer info branch.
					String tradeStatus = "";
					if (!TextUtils.isEmpty(entity.ShowStatus))
					{
						tradeStatus = entity.ShowStatus.trim();
					}
					// Only these five statuses open CustomerSalesMX with PICOID and TradeGUID;
					// every other status opens KehuInfoFragment with the ID.
					if (tradeStatus.equals("未认购") || tradeStatus.equals("认购未签") || tradeStatus.equals("已签约") || tradeStatus.equals("等待认购") || tradeStatus.equals("已排卡"))
					{
						Bundle bundle = new Bundle();
						bundle.putString("PICOID", entity.PICOID);
						bundle.putString("tradeguid", entity.TradeGUID);
						FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, CustomerSalesMX.class.getName(), bundle));
					} else
					{
						Bundle bundle = new Bundle();
						bundle.putString("ID", entity.ID);
						FragmentManager.addStackFragment(context, BaseFragment.getInstance(context, KehuInfoFragment.class.getName(), bundle));
					}
				}
			}
		});
	}

	@Override
	public int getLayoutId()
	{

		return R.layout.fragment_reportedtothelist;
	}

	@Override
	public void getListData(Handler mHandler, int type, int page)
	{
		Message msg = new Message();
		// arg1 carries the load type with the message handed to the API call.
		msg.arg1 = type;
		msg.setTarget(mHandler);
		// 20, 22 and 23 restart from the first page, 21 loads the next one
		if (type == 20 || type == 22 || type == 23)
		{
			currentPage = 0;
		} else if (type == 21)
		{
			currentPage++;
		}
		String s = searchContent.getText().toString();
		// currentSelectedItem is the filter position as a string, "0" until the user picks one.
		API.getSaleClueList(msg, currentPage + "", s, currentSelectedItem);
	}

	@Override
	public ArrayList onGetDataEntity(BaseEntity entity)
	{
		// Throws ClassCastException if the entity is not a BaseNetDataEntity.
		return (ArrayList) ((BaseNetDataEntity) entity).Data;
	}

	private boolean hasData;
	private TextView popText;
	private ImageView imageView;
	private View poplayout;
	private List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	private View leftLayout;
	private ListView menulistLeft;
	private PopupWindow popLeft;
	private String currentSelectedItem = "0";

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.layout:// 筛选type
			// A second tap on the filter bar closes the open popup instead of building a new one.
			if (popLeft != null && popLeft.isShowing())
			{
				popLeft.dismiss();
			} else
			{
				// The arrow points down while the popup is open; the dismiss listener below
				// restores kh_shang.
				imageView.setImageResource(R.drawable.kh_xia);
				LayoutInflater mInflater = LayoutInflater.from(context);
				leftLayout = mInflater.inflate(R.layout.pop_menulist, null);
				menulistLeft = (ListView) leftLayout.findViewById(R.id.menulist);
				SimpleAdapter adapter = new SimpleAdapter(context, list, R.layout.pop_menuitem, new String[] { "item" }, new int[] { R.id.menuitem });
				menulistLeft.setAdapter(adapter);
				menulistLeft.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{

						String selecteditem = (String) list.get(position).get("item");
						popText.setText(selecteditem);
						if (popLeft != null && popLeft.isShowing())
						{
							popLeft.dismiss();
						}
						// The chosen position is stored, then the list reloads from the first page
						// with load type 23.
						currentSelectedItem = "" + position;
						xListBiz.getList(23, this.getClass().hashCode());
					}
				});
				// The popup is as wide as the filter bar and as tall as its contents.
				popLeft = new PopupWindow(leftLayout, poplayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
				ColorDrawable dw2 = new ColorDrawable(0);
				popLeft.setBackgroundDrawable(dw2);
				popLeft.setAnimationStyle(R.style.PopupAnimation);
				popLeft.update();
				popLeft.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
				popLeft.setTouchable(true);
				popLeft.setOutsideTouchable(true);
				popLeft.setFocusable(true);
				int xPos = 0;
				// Offset is a tenth of the gap between the top bar's bottom and the filter bar's
				// height, e.g. bottom 200 and height 100 give 10 px below the bar.
				int yPos = (rlTopBar.getBottom() - poplayout.getHeight()) / 10;

				popLeft.showAsDropDown(poplayout, xPos, yPos);
				popLeft.setOnDismissListener(new PopupWindow.OnDismissListener()
				{
					@Override
					public void onDismiss()
					{
						imageView.setImageResource(R.drawable.kh_shang);
					}
				});

				// A touch outside the popup dismisses it and is consumed; other touches pass
				// through.
				popLeft.setTouchInterceptor(new View.OnTouchListener()
				{
					@Override
					public boolean onTouch(View v, MotionEvent event)
					{
						if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
						{
							popLeft.dismiss();
							return true;
						}
						return false;
					}
				});
			}
			break;

		case R.id.searchbut:
			// The search button reloads from the first page with the current text and filter.
			xListBiz.getList(23, this.getClass().hashCode());
			break;
		}
	}

}
