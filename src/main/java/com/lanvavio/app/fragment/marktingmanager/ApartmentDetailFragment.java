/*
 * Shows a team's organisation as a four-column grid of people under full-width group headers, with
 * pull-to-refresh, and looks up a person when their name is tapped. initViews reads key_name and
 * key_id, requests the member list and turns on the spinner. The handler routes each reply by its
 * arg1 tag: GETDATA refills the grid through setTeamOrgData, and GETPERSONDATA passes the first
 * user record to the dialog. The items list is shared by the adapter and the span lookup, so it is
 * refilled in place and never replaced.
 */
package com.lanvavio.app.fragment.marktingmanager;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.multitype.PersonData;
import com.lanvavio.app.adapter.multitype.PersonDataProvider;
import com.lanvavio.app.adapter.multitype.PersonHeader;
import com.lanvavio.app.adapter.multitype.PersonHeaderProvider;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.ManagerUserInfoBean;
import com.lanvavio.app.mode.bean.TeamApartmentBean;
import com.lanvavio.app.mode.entity.ApartmentData;
import com.lanvavio.app.mode.entity.ManagerUserInfo;
import com.lanvavio.app.mode.entity.TeamApartmentData;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.ToastUtil;
import com.lanvavio.app.widget.dialog.PersonInfoDialog;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import me.drakeet.multitype.MultiTypeAsserts;

/**
 * @Description：组织详情
 */
public class ApartmentDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener , PersonDataProvider.OnTabNameClickListener
{
	private RecyclerView rv_mian;
	private SwipeRefreshLayout swp;
	private MultiTypeAdapter adapter;
	private String id;
	/**
	 * Created on the first name lookup and reused for every later one, with only its data changed.
	 */
	PersonInfoDialog dialog;
	/**
	 * arg1 tags that tell the handler whether a reply holds the organisation list or one person's
	 * info.
	 */
	private int GETDATA = 121,GETPERSONDATA=122;

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what)
			{
				// 取消等待
				case 4: {
					clearWaiting();
				}
				break;
				// 请求成功
				case 1: {
					clearWaiting();
					if (msg.obj != null)
					{
						if (msg.arg1 == GETDATA) {
							TeamApartmentBean model = (TeamApartmentBean) msg.obj;
							// A ret of "1" with non-null Data rebuilds the grid; anything else
							// toasts the server's msg and leaves the grid as it was.
							if (model.ret.equals("1")&&model.Data!=null) {
								setTeamOrgData(model.Data);
							} else {
								ToastUtil.makeShortText(context, model.msg);
							}
						}else if (msg.arg1 == GETPERSONDATA) {
							ManagerUserInfoBean model = (ManagerUserInfoBean) msg.obj;
							if (model.ret.equals("1") && !ListUtils.isEmpty(model.Data)) {
								// Only the first record is shown, even when Data holds more than
								// one.
								showUserInfoDialog( model.Data.get(0));
							} else {
								ToastUtil.makeShortText(context, model.msg);
							}
						}
					}
				}
				break;
				// 请求失败
				case 2: {
					clearWaiting();
					String info = "网络请求失败，请重试";
					if (msg.obj != null && msg.obj instanceof BaseEntity) {
						BaseEntity result = (BaseEntity) msg.obj;
						if (!TextUtils.isEmpty(result.error)) {
							info = result.error;
						} else {
							info = result.msg;
						}
					}
					CommonUtils.showToast(info);
				}
				break;
			}
		}

		;
	};
	/**
	 * Backing list for the adapter. setTeamOrgData clears and refills this same object, so the
	 * adapter and the span lookup always see the current rows.
	 */
	private List<Object> items = new ArrayList<>();

	private void showUserInfoDialog( ManagerUserInfo  data)
	{
		if(dialog==null)
		{
		dialog=new 		PersonInfoDialog(getActivity());
		}
		dialog.setData(data);
	}

	private void setTeamOrgData(TeamApartmentData data) {
		// Flattens the tree into one list: the manager header (flag 1) and its people first, then
		// each sub-group header (flag 0) followed by its people. For example, a manager with 2
		// people plus one group of 3 gives 7 rows: H P P H P P P.
		items.clear();
		ApartmentData manager = data.getManager();
		List<ApartmentData> itemArray = data.getItemArray();
		if (manager != null) {
			// The count in the header comes from getCount(), not from the size of the people list
			// below it.
			items.add(new PersonHeader(manager.getName() + " (" + manager.getCount() + "人)", 1));
			List<PersonData> personDatas = manager.getItemArray();
			if (!ListUtils.isEmpty(personDatas)) {
				for (PersonData personData : personDatas) {
					items.add(personData);
				}
			}
		}

		if (!ListUtils.isEmpty(itemArray)) {
			for (ApartmentData apartmentData : itemArray) {
				items.add(new PersonHeader(apartmentData.getName() + " (" + apartmentData.getCount() + "人)", 0));
				List<PersonData> personDatas = apartmentData.getItemArray();
				if (!ListUtils.isEmpty(personDatas)) {
					for (PersonData personData : personDatas) {
						items.add(personData);
					}
				}
			}
		}

		// With no groups and no people, a toast is shown and an existing adapter is told the list is now empty.
		if (items.size() == 0) {
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
			toast("无数据");
			return;
		}
		// The adapter and grid layout are set up once, on the first non-empty result. Later
		// results only notify, because items is still the same list.
		if (adapter == null) {
			adapter = new MultiTypeAdapter(items);
			adapter.applyGlobalMultiTypePool();
			adapter.register(PersonHeader.class, new PersonHeaderProvider(this.getActivity()));
			adapter.register(PersonData.class, new PersonDataProvider(this));
			GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
			// Header rows fill all 4 columns and each person takes 1, so people wrap four to a row
			// under their header.
			layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					if (items.get(position) instanceof PersonHeader) {
						return 4;
					}
					return 1;
				}
			});
			rv_mian.setLayoutManager(layoutManager);
			// Throws if any item's class has no registered provider, so a new row type must be
			// registered above.
			MultiTypeAsserts.assertAllRegistered(adapter, items);
			rv_mian.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initViews(ViewGroup holder) {
		initView();

		rv_mian=(RecyclerView)rootView.findViewById(R.id.rv_mian);
		swp=(SwipeRefreshLayout)rootView.findViewById(R.id.swp);
		swp.setColorSchemeResources(R.color.t_org_title);
		swp.setOnRefreshListener(this);
		setTitle(getPostString("key_name"));
		id= getPostString("key_id");
		requestOrgList();
		// Posting puts the spinner call on the handler's queue, so it runs after initViews
		// returns.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				swp.setRefreshing(true);
			}
		});
	}

	private void requestOrgList() {
		// A null or empty id is sent as an empty string.
		if(TextUtils.isEmpty(id))
		{
			id="";
		}

		Message msg = new Message();
		msg.arg1 = GETDATA;
		msg.setTarget(mHandler);
		API.getUserList(msg, id);
	}

	@Override
	public void setViews(ViewGroup holder) {


	}

	@Override
	public void onRefresh() {
		// Re-sends the list request with the current id; the reply's clearWaiting stops the
		// spinner.
		requestOrgList();
	}

	@Override
	public void clearWaiting() {
		super.clearWaiting();
		// The success and failure branches both call clearWaiting, so this also ends a
		// pull-to-refresh.
		if(swp.isRefreshing())
		{
			swp.setRefreshing(false);
		}
	}

	@Override
	public void onNameClick(String uid) {
		// An empty uid gets a toast and no lookup.
		if(TextUtils.isEmpty(uid))
		{
			toast("无法查询该人员信息");
			return;
		}

		Message msg = new Message();
		msg.arg1 = GETPERSONDATA;
		msg.setTarget(mHandler);
		API.getUserInfoByID(msg, uid);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_apartment_detail;
	}
}
