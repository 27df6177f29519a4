/*
 * A single-list filter for process kinds, saved as ids joined by "|" under
 * "key_filter_main_process". The default ticks depend on filterString: with "1", all three rows
 * (ids 0, 1 and 2) start ticked, and otherwise only id 1 does. If a stored value exists, the
 * defaults are cleared and only the stored ids are ticked. Row taps toggle ticks and rewrite the
 * summary text, and Clear unticks all rows. OK saves and closes the screen only when at least one
 * row is ticked.
 */
package com.lanvavio.app.fragment.process;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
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

public class ProcessMainFilterFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private AutoHeightListView lv_filter;
	private Button btn_clear, btn_ok;
	private ProcessFilterAdapter flAdapter;
	private List<ProcessFilterBean> flList = new ArrayList<ProcessFilterBean>();
	/**
	 * Only the value "1" adds the id "0" row and ticks all rows by default.
	 */
	private String filterString;
	private TextView tv_content;
	private ImageView image_yetai;

	@Override
	public void initViews(ViewGroup root_view) {
		initView();
		filterString = getPostString("key_filter");
		setTitle("更多选项");
		findView();
		initListener();
		initFilter();
	}

	// 加载“审核流程”过滤数据
	private void initFilter() {
		if (flAdapter == null) {
			flAdapter = new ProcessFilterAdapter(getActivity());
			lv_filter.setAdapter(flAdapter);
		}
		// Emptied first so that calling this method again does not duplicate rows.
		flList.clear();
		if (filterString.equals("1")) {
			flList.add(new ProcessFilterBean("0", "全部", true));
			flList.add(new ProcessFilterBean("1", "我发起的", true));
			flList.add(new ProcessFilterBean("2", "我审批的", true));
		} else {
			flList.add(new ProcessFilterBean("1", "我发起的", true));
			flList.add(new ProcessFilterBean("2", "我审批的", false));
		}

		String s = (String) SPUtils.get(getActivity(),
				"key_filter_main_process", "");
		// A stored value overrides the defaults, so every row is unticked first. For example, a
		// stored "2|" leaves only the id 2 row ticked.
		if (!TextUtils.isEmpty(s)) {
			for (int i = 0; i < flList.size(); i++) {
				flList.get(i).setChecked(false);
			}

			// "|" is escaped because split takes a regex, and empty pieces are skipped below.
			String[] ss = s.split("\\|");
			for (int i = 0; i < flList.size(); i++) {
				for (int j = 0; j < ss.length; j++) {
					if (!TextUtils.isEmpty(ss[j])) {
						if (ss[j].equals(flList.get(i).getId())) {
							flList.get(i).setChecked(true);
						}
					}
				}
			}
		}
		settext();
		flAdapter.setList(flList);
		// The fragment itself handles row taps in onItemClick.
		lv_filter.setOnItemClickListener(this);
	}

	// 初始化点击监听
	private void initListener() {
		btn_clear.setOnClickListener(this);
		btn_ok.setOnClickListener(this);
		image_yetai.setOnClickListener(this);
	}

	private void findView() {
		lv_filter = (AutoHeightListView) rootView.findViewById(R.id.lv_filter);
		btn_clear = (Button) rootView.findViewById(R.id.btn_clear);
		btn_ok = (Button) rootView.findViewById(R.id.btn_ok);
		tv_content = (TextView) rootView.findViewById(R.id.tv_content);
		image_yetai = (ImageView) rootView.findViewById(R.id.image_yetai);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_process_main_filter;
	}

	@Override
	public void setViews(ViewGroup root_view) {
	}

	@Override
	public void onClick(View v) {
		StringBuffer sb = null;
		switch (v.getId()) {
		case R.id.btn_clear:
			// Clear changes only the screen. The stored value stays as it was until OK is pressed.
			tv_content.setText("");
			for (int i = 0; i < flList.size(); i++) {
				flList.get(i).setChecked(false);
			}
			flAdapter.notifyDataSetChanged();
			break;

		case R.id.btn_ok:
			// 拼接“被选中的则为真”
			sb = new StringBuffer();
			for (int i = 0; i < flList.size(); i++) {
				if (flList.get(i).isChecked()) {
					sb.append(flList.get(i).getId());
					sb.append("|");
				}
			}
			// With nothing ticked, the user is warned and the screen stays open without saving.
			if (sb.length() == 0) {
				toast("至少选择一个选项");
			} else {
				// The saved value is the ticked ids, each followed by "|", for example "0|1|".
				SPUtils.put(getActivity(), "key_filter_main_process",
						new String(sb));
				FragmentManager.popFragment(getActivity());
			}
			break;
		case R.id.image_yetai:
			// Folds or unfolds the list and swaps the arrow image to match.
			if (lv_filter.getVisibility() == View.VISIBLE) {
				lv_filter.setVisibility(View.GONE);
				image_yetai.setImageResource(R.drawable.xd_shang);
			} else {
				lv_filter.setVisibility(View.VISIBLE);
				image_yetai.setImageResource(R.drawable.xd_xia);
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Flips the tapped row's tick, redraws the list and rewrites the summary. Nothing is saved
		// until OK is pressed.
		if (flList.get(position).isChecked()) {
			flList.get(position).setChecked(false);
		} else {
			flList.get(position).setChecked(true);
		}
		flAdapter.notifyDataSetChanged();
		settext();
	}

	// 显示文字设置
	private void settext() {
		// Cleared first because the text below is set only when it is non-empty, so no ticks
		// leaves the summary blank.
		tv_content.setText("");
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < flList.size(); i++) {
			if (flList.get(i).isChecked()) {
				sb.append(flList.get(i).getName());
				sb.append("|");
			}
		}
		String s = new String(sb);
		if (!TextUtils.isEmpty(s)) {
			tv_content.setText(s);
		}

	}
}
