/*
 * Sets up a screen with a grid of column titles and a table with fixed headers. initViews copies
 * the four fixed column names into titleList, hands that list to the GridTitleView, and gives the
 * TableFixHeaders an AnalyseHouseTableAdapter; no request is made, so onRequestSuccess has nothing
 * to handle.
 */
package com.lanvavio.app.fragment.opening;

import android.os.Message;
import android.view.ViewGroup;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.table.AnalyseHouseTableAdapter;
import com.lanvavio.app.base.HxBaseFragment;
import com.lanvavio.app.view.title.GridTitleView;
import com.lanvavio.app.widget.table.TableFixHeaders;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 装户分析
 */
public class AnalyseHouseBuyerFragment extends HxBaseFragment {

    private GridTitleView gt_title;
    private TableFixHeaders table;
    private List<String> titleList = new ArrayList<>();

    @Override
    public void setViews(ViewGroup parent) {

    }

    @Override
    public void initViews(ViewGroup parent) {
        initView();
        setTitle("装户分析");

        table = (TableFixHeaders) rootView.findViewById(R.id.table);
        gt_title = (GridTitleView) rootView.findViewById(R.id.gt_title);

        // originalTitle is declared below but still holds its four names here, because field
        // initializers run when the fragment is constructed, before initViews is called.
        titleList.addAll(Arrays.asList(originalTitle));
        gt_title.setData(titleList);

        table.setAdapter(new AnalyseHouseTableAdapter(getActivity()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_analyse_house_buyer;
    }

    @Override
    public void onRequestSuccess(Message msg) {

    }

    private final String[] originalTitle = new String[]{"分公司", "项目", "分期", "楼栋"};
}
