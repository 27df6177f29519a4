/*
 * Lets the user choose which process kinds and which review states to show, and saves the choice
 * under the preference key "key_filter_info_process", which the process list screen reads when it
 * requests data. On open, the stored value has the form "ids|...*names|..." and is split into two
 * halves. Rows in the first list are ticked by matching id, and rows in the second list by
 * matching name. Tapping a row toggles its tick and rewrites that list's summary text, and Clear
 * unticks everything. OK rebuilds the same two-half string, saves it and closes the screen, but
 * only when each list has at least one tick.
 */
package com.lanvavio.app.fragment.process;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.ProcessFilterAdapter;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.mode.bean.ProcessFilterBean;
import com.lanvavio.app.util.SPUtils;
import com.lanvavio.app.view.AutoHeightListView;

import java.util.ArrayList;
import java.util.List;

public class ProcessInfoFilterFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * First list: process-kind rows whose saved selection is matched and stored by id.
	 */
	private AutoHeightListView lv_01;
	private ListView lv_02;

	private Button btn_clear, btn_ok;
	private ProcessFilterAdapter flAdapter;
	/**
	 * Each list is edited in place by taps and Clear, then its adapter is told to redraw.
	 */
	private List<ProcessFilterBean> flList = new ArrayList<ProcessFilterBean>();
	private ProcessFilterAdapter flAdapter2;
	private List<ProcessFilterBean> flList2 = new ArrayList<ProcessFilterBean>();
	private TextView tv_01, tv_02;
	/**
	 * When it is "1", the first list gets an extra row with id "0".
	 */
	private String filterString;
	/**
	 * First half of the stored value, ids each followed by "|", for example "1|2|".
	 */
	private String sp1;
	/**
	 * Second half of the stored value, state names each followed by "|".
	 */
	private String sp2;
	private ImageView image_yetai, image_yetai2;

	@Override
	public void initViews(ViewGroup root_view) {
		initView();
		setTitle("更多选项");
		filterString = getPostString("key_filter");
		findView();
		initListener();

		// Must run before initFilter1 and initFilter2, because they read sp1 and sp2 to decide
		// which rows start ticked.
		getSpData();
		initFilter1();
		initFilter2();
	}

	// 获取sp数据
	private void getSpData() {
		String s = (String) SPUtils.get(getActivity(),
				"key_filter_info_process", "");
		if (!TextUtils.isEmpty(s)) {
			// "*" is escaped because split takes a regex. For example, "1|2|*审批中|已执行|" gives sp1
			// "1|2|" and sp2 "审批中|已执行|".
			String[] ss = s.split("\\*");
			sp1 = ss[0];
			sp2 = ss[1];
		}

	}

	// 初始化审核状态过滤
	private void initFilter2() {
		if (flAdapter2 == null) {
			flAdapter2 = new ProcessFilterAdapter(getActivity());
			lv_02.setAdapter(flAdapter2);
		}
		// All five state rows share id "0", so this list is matched and saved by name rather than
		// id.
		flList2.add(new ProcessFilterBean("0", "审批中", false));
		flList2.add(new ProcessFilterBean("0", "已执行", false));
		flList2.add(new ProcessFilterBean("0", "已终止", false));
		flList2.add(new ProcessFilterBean("0", "已审未执行", false));
		flList2.add(new ProcessFilterBean("0", "已驳回未处理", false));
		if (!TextUtils.isEmpty(sp2)) {
			// Empty pieces, for example from "||", are skipped by the isEmpty check below, so they
			// tick nothing.
			String[] ss = sp2.split("\\|");
			for (int i = 0; i < flList2.size(); i++) {
				for (int j = 0; j < ss.length; j++) {
					if (!TextUtils.isEmpty(ss[j])) {
						if (ss[j].equals(flList2.get(i).getName())) {
							flList2.get(i).setChecked(true);
						}
					}
				}
			}
		}
		flAdapter2.setList(flList2);
		// The summary lists the names of ticked rows, each followed by "|", or is empty when none
		// are ticked.
		tv_02.setText(settext(flList2));

		lv_02.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap flips the row's tick and refreshes both the list and its summary. Nothing
				// is saved until OK is pressed.
				if (flList2.get(position).isChecked()) {
					flList2.get(position).setChecked(false);
				} else {
					flList2.get(position).setChecked(true);
				}
				flAdapter2.notifyDataSetChanged();
				tv_02.setText(settext(flList2));
			}
		});
	}

	// 初始化流程状态过滤
	private void initFilter1() {
		if (flAdapter == null) {
			flAdapter = new ProcessFilterAdapter(getActivity());
			lv_01.setAdapter(flAdapter);
		}
		// Emptied first so that calling this method again rebuilds the rows instead of adding
		// duplicates.
		flList.clear();
		if (filterString.equals("1")) {
			flList.add(new ProcessFilterBean("0", "全部", false));
		}

		flList.add(new ProcessFilterBean("1", "我发起的", false));
		flList.add(new ProcessFilterBean("2", "我审批的", false));

		if (!TextUtils.isEmpty(sp1)) {
			String[] ss = sp1.split("\\|");
			for (int i = 0; i < flList.size(); i++) {
				for (int j = 0; j < ss.length; j++) {
					if (!TextUtils.isEmpty(ss[j])) {
						// Matched by id. For example, sp1 "0|2|" ticks the rows with ids 0 and 2
						// and leaves id 1 unticked.
						if (ss[j].equals(flList.get(i).getId())) {
							flList.get(i).setChecked(true);
						}
					}
				}
			}
		}
		flAdapter.setList(flList);
		tv_01.setText(settext(flList));

		lv_01.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (flList.get(position).isChecked()) {
					flList.get(position).setChecked(false);
				} else {
					flList.get(position).setChecked(true);
				}
				flAdapter.notifyDataSetChanged();
				tv_01.setText(settext(flList));
			}
		});

	}

	// 初始化监听
	private void initListener() {
		btn_clear.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		image_yetai.setOnClickListener(this);
		image_yetai2.setOnClickListener(this);
	}

	private void findView() {
		lv_01 = (AutoHeightListView) rootView.findViewById(R.id.lv_01);
		lv_02 = (ListView) rootView.findViewById(R.id.lv_02);
		btn_clear = (Button) rootView.findViewById(R.id.btn_clear);
		btn_ok = (Button) rootView.findViewById(R.id.btn_ok);
		tv_01 = (TextView) rootView.findViewById(R.id.tv_01);
		tv_02 = (TextView) rootView.findViewById(R.id.tv_02);
		image_yetai = (ImageView) rootView.findViewById(R.id.image_yetai);
		image_yetai2 = (ImageView) rootView.findViewById(R.id.image_yetai2);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_process_info_filter;
	}

	@Override
	public void setViews(ViewGroup root_view) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 清除
		case R.id.btn_clear:
			// Clear resets only the screen. The stored preference keeps its old value until OK
			// saves a new one.
			tv_01.setText("");
			tv_02.setText("");
			for (int i = 0; i < flList.size(); i++) {
				flList.get(i).setChecked(false);
			}
			for (int i = 0; i < flList2.size(); i++) {
				flList2.get(i).setChecked(false);
			}
			flAdapter.notifyDataSetChanged();
			flAdapter2.notifyDataSetChanged();
			break;
		// 确定
		case R.id.btn_ok:
			// 拼接“流程状态”数据,流程“被选中的则为真”
			StringBuffer sb = new StringBuffer();
			// Ticked ids are joined with "|", for example "1|2|". If nothing is ticked, the buffer
			// stays empty.
			for (int i = 0; i < flList.size(); i++) {
				if (flList.get(i).isChecked()) {
					sb.append(flList.get(i).getId());
					sb.append("|");
				}
			}
			// Leaving the switch here skips saving, so the screen stays open for the user to tick
			// something.
			if (sb.length() == 0) {
				toast("流程至少选择一项");
				break;
			}

			// 拼接“审核状态”数据，“被选中的则为真”
			StringBuffer sb2 = new StringBuffer();
			for (int i = 0; i < flList2.size(); i++) {
				if (flList2.get(i).isChecked()) {
					sb2.append(flList2.get(i).getName());
					sb2.append("|");
				}
			}
			// The same rule applies to the state list: at least one state must be ticked before
			// anything is saved.
			if (sb2.length() == 0) {
				toast("状态至少选择一项");
				break;
			}

			String string1 = new String(sb);
			String string2 = new String(sb2);
			// The two halves are joined with "*", the same separator getSpData splits on, for
			// example "1|*审批中|".
			String s = string1 + "*" + string2;
			SPUtils.put(getActivity(), "key_filter_info_process", s);
			// Leaves this screen only after the new filter has been stored.
			FragmentManager.popFragment(getActivity());
			break;
		case R.id.image_yetai:
			// Folds or unfolds the first list and swaps the arrow image to match its new state.
			if (lv_01.getVisibility() == View.VISIBLE) {
				lv_01.setVisibility(View.GONE);
				image_yetai.setImageResource(R.drawable.xd_shang);
			} else {
				lv_01.setVisibility(View.VISIBLE);
				image_yetai.setImageResource(R.drawable.xd_xia);
			}
			break;
		case R.id.image_yetai2:
			// Does the same for the state list and its arrow.
			if (lv_02.getVisibility() == View.VISIBLE) {
				lv_02.setVisibility(View.GONE);
				image_yetai2.setImageResource(R.drawable.xd_shang);
			} else {
				lv_02.setVisibility(View.VISIBLE);
				image_yetai2.setImageResource(R.drawable.xd_xia);
			}
			break;
		}
	}

	// 显示文字设置
	private String settext(List<ProcessFilterBean> list) {
		// For example, ticked rows A and B give "A|B|", and no ticked rows give "".
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).isChecked()) {
				sb.append(list.get(i).getName());
				sb.append("|");
			}
		}
		return new String(sb);
	}
}
