/*
 * Shows client pool data on two child table pages and lets the user filter it with a
 * company-project picker. requestDatas sends two requests, each tagged in Message.arg1, and the
 * API replies through mHandler. The handler routes each result by that tag to the matching child
 * page or to the picker builder. Picking a project stores its id in projectId, updates the label
 * and reloads both pages, so every later request carries it. The picker is built lazily: the first
 * tap on the org header fetches the company list, and the reply builds and shows the picker.
 */
package com.lanvavio.app.fragment.clientpool;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.pickviewlib.OptionsPickerView;
import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.fragment.ClientPoolFragmentAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.http.API;
import com.lanvavio.app.mode.BaseEntity;
import com.lanvavio.app.mode.bean.AchieveWheelBean;
import com.lanvavio.app.mode.bean.ClientPoolDataBean;
import com.lanvavio.app.mode.entity.AchieveWheel;
import com.lanvavio.app.mode.entity.ProListBean;
import com.lanvavio.app.util.CommonUtils;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.util.PageChangeHelper;
import com.lanvavio.app.util.PreferencesUtils;
import com.lanvavio.app.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ClientPoolMainFragment extends BaseFragment implements
		View.OnClickListener {
	private NoScrollViewPager vp_mian;
	private ClientPoolChildFragment BBFragemnt;// 报备
	private ClientPoolChildFragment JDFragment;// 交定
	private TextView tv_orginfo;
	private LinearLayout ll_orginfo;
	private TextView tv_left, tv_right;
	private OptionsPickerView ovPicker;
	/**
	 * These tags are put in arg1 so mHandler can tell which request a reply belongs to.
	 */
	private int GETBBDATA = 308;
	private int GETJDDATA = 309;
	private int INITWHEEL = 306;
	/**
	 * Project filter sent with every data request; it stays "0" until a project is picked.
	 */
	private String projectId = "0";
	/**
	 * Company list from the last picker reply. The selection listener indexes into it, so it must
	 * match the lists the picker was built from.
	 */
	private List<AchieveWheel> wheelList;;
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what carries the request state: 3 shows the wait dialog, 1 and 4 clear it, and 2
			// clears it and shows an error toast.
			switch (msg.what) {
			case 1: // 成功
				clearWaiting();
				if (msg.obj != null) {
					if (msg.arg1 == GETBBDATA) {

						ClientPoolDataBean ceb = (ClientPoolDataBean) msg.obj;
						// A reply whose ret is not "1" is dropped without any message.
						if (ceb.ret.equals("1")) {
							if (BBFragemnt != null && !ListUtils.isEmpty(ceb.Data)) {
								BBFragemnt.setTableDatas(ceb.Data);;
							} else {
								toast("无数据");
							}
						}
					}else if(msg.arg1==GETJDDATA){
						ClientPoolDataBean ceb = (ClientPoolDataBean) msg.obj;
						if (ceb.ret.equals("1")) {
							if (JDFragment != null && !ListUtils.isEmpty(ceb.Data)) {
								JDFragment.setTableDatas(ceb.Data);;
							} else {
								toast("无数据");
							}
						}
					} else if (msg.arg1 == INITWHEEL) {
						AchieveWheelBean ceb = (AchieveWheelBean) msg.obj;
						if (ceb.ret.equals("1")) {
							if (!ListUtils.isEmpty(ceb.Data)) {
								wheelList = ceb.Data;
								initWheel(ceb.Data);
							} else {
								toast("无数据");
							}
						}
					}
				}
				break;
			case 4: // 数据处理完毕 清除显示框
				clearWaiting();
				break;

			case 3: // 开始
				showWaiting();
				break;
			case 2:// 数据加载错误
				clearWaiting();
				if (msg.obj != null && msg.obj instanceof BaseEntity) {
					// Prefers the error text and falls back to msg when error is empty.
					BaseEntity ceb = (BaseEntity) msg.obj;
					if (!TextUtils.isEmpty(ceb.error))
						CommonUtils.showToast(ceb.error);
					else {
						CommonUtils.showToast(ceb.msg);
					}
				} else {
					CommonUtils.showToast("网络请求失败，请重试");
				}
				break;
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.fragment_client_pool_main;
	}

	@Override
	public void initViews(ViewGroup container) {
		initView();
		setTitle(getString(R.string.t_client_pool));
		findViews();
		initListener();
		initViewPager();
		// Runs after initViewPager, so both child fragment objects exist when the replies arrive.
		requestDatas();
	}

	private void initListener() {
		ll_orginfo.setOnClickListener(this);
		tv_left.setOnClickListener(this);
		tv_right.setOnClickListener(this);
	}

	private void findViews() {
		vp_mian = (NoScrollViewPager) rootView.findViewById(R.id.vp_mian);
		tv_orginfo = (TextView) rootView.findViewById(R.id.tv_orginfo);
		ll_orginfo = (LinearLayout) rootView.findViewById(R.id.ll_orginfo);
		tv_left = (TextView) rootView.findViewById(R.id.tv_left);
		tv_right = (TextView) rootView.findViewById(R.id.tv_right);
	}

	private void requestDatas() {
		// Both requests carry the current projectId; only the second argument differs between the
		// two pages.
		getData(GETBBDATA,"0");
		getData(GETJDDATA,"1");
	}

	// 初始化wheel
	private void initWheel(List<AchieveWheel> options1Items) {

		ArrayList<String> options1 = new ArrayList<String>();
		for (int i = 0; i < options1Items.size(); i++) {// 遍历公司
			options1.add(options1Items.get(i).getComName());// 添加公司名称
		}

		// This second-level list runs parallel to options1: index i holds the project names of
		// company i. A company with no projects still gets an empty list so the indexes stay
		// aligned. For example, company A with projects p1 and p2 plus company B with none give
		// [A, B] and [[p1, p2], []].
		ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();

		for (int i = 0; i < options1Items.size(); i++) {// 遍历公司

			ArrayList<String> options2Items_01 = new ArrayList<String>();

			if (!ListUtils.isEmpty(options1Items.get(i).getProList())) {
				for (int c = 0; c < options1Items.get(i).getProList().size(); c++) {// 遍历该公司的所有项目
					options2Items_01.add(options1Items.get(i).getProList()
							.get(c).getPName());
				}
			}
			options2Items.add(options2Items_01);

		}

		ovPicker = new OptionsPickerView(getActivity());
		ovPicker.setPicker(options1, options2Items, true);
		ovPicker.setCyclic(false);
		ovPicker.setCancelable(true);

		ovPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				// Picking a company that has no projects changes nothing and sends no request.
				if (ListUtils.isEmpty(wheelList.get(options1).getProList())) {
					return;
				}
				projectId = wheelList.get(options1).getProList().get(option2)
						.getPID();
				tv_orginfo.setText(wheelList.get(options1).getComName()
						+ "-"
						+ wheelList.get(options1).getProList().get(option2)
								.getPName());
				// Reloads both pages with the new filter.
				requestDatas();
			}

		});

		ovPicker.show();
	}

	/**
	 * The parameter projectId is the page's fixed string. It is sent alongside the field
	 * this.projectId, which holds the picked project.
	 */
	private void getData(int type, String projectId) {

		Message message = new Message();
		message.arg1 = type;
		message.setTarget(mHandler);
		API.protectionRuleReport(message, PreferencesUtils.getString("brarefenUserid"),
				projectId, this.projectId);
	}

	private void initViewPager() {
		List<ClientPoolChildFragment> list = new ArrayList<ClientPoolChildFragment>();
		BBFragemnt = new ClientPoolChildFragment();
		JDFragment=new ClientPoolChildFragment();
		list.add(BBFragemnt);
		list.add(JDFragment);
		ClientPoolFragmentAdapter adapter = new ClientPoolFragmentAdapter(
				getChildFragmentManager(), list);
		vp_mian.setAdapter(adapter);
		// Keeps both child pages alive, so a reply for the page not shown can still be applied to
		// it.
		vp_mian.setOffscreenPageLimit(2);
		vp_mian.addOnPageChangeListener(new PageChangeHelper() {
			@Override
			public void onPageSelected(int position) {
				switchIndicator(position);
			}
		});
	}

	// 请求wheel接口
	private void requestWheelData() {
		Message message = new Message();
		message.arg1 = INITWHEEL;
		message.setTarget(mHandler);
		API.getYJComProTListByUID2(message);
	}

	@Override
	public void setViews(ViewGroup container) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_orginfo:
			// The picker is built only after the company list arrives. Until then, each tap
			// requests the list again, and the reply shows the picker.
			if (ListUtils.isEmpty(wheelList) || ovPicker == null) {
				requestWheelData();
			} else {
				ovPicker.show();
			}
			break;
		case R.id.tv_left: // 报备
			// Changing the page fires onPageSelected, which restyles the two tabs through
			// switchIndicator.
			if(vp_mian.getCurrentItem()==1){
				vp_mian.setCurrentItem(0);
			}
			
			break;
		case R.id.tv_right: // 交定 选中
			if(vp_mian.getCurrentItem()==0){
				vp_mian.setCurrentItem(1);
			}
			
			break;
		}
	}

	private void switchIndicator(int pos) {
		if (pos == 0) {// 导航条左边
			tv_left.setTextColor(getResources().getColor(R.color.white));
			tv_left.setBackground(getResources().getDrawable(
					R.drawable.shape_circle_blue_left));
			tv_right.setTextColor(getResources()
					.getColor(R.color.list_item_title));
			tv_right.setBackground(getResources().getDrawable(
					R.drawable.shape_circle_white_right));
		} else {// 导航条右边
			tv_left.setTextColor(getResources()
					.getColor(R.color.list_item_title));
			tv_left.setBackground(getResources().getDrawable(
					R.drawable.shape_circle_white_left));
			tv_right.setTextColor(getResources().getColor(R.color.white));
			tv_right.setBackground(getResources().getDrawable(
					R.drawable.shape_circle_blue_right));

		}
	}

	@Override
	public void onDestroyView() {
		// Closes an open picker before the view goes away.
		if (ovPicker != null && ovPicker.isShowing()) {
			ovPicker.dismiss();
		}
		super.onDestroyView();
	}
}
