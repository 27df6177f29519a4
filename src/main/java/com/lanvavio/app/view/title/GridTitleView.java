/*
 * Inflates a layout holding a RecyclerView and shows the titles passed to setData as equal columns
 * through GridTitleAdapter. The view keeps its own list and creates the adapter only on the first
 * setData call, so nothing is shown before that call.
 */
package com.lanvavio.app.view.title;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.brarefen.websocket.R;
import com.lanvavio.app.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可配置的等分布局的标题的view
 * 
 * 正常设置之后，还需要调用  setData(List<String> nameList) 方法，设置数据
 */
public class GridTitleView extends LinearLayout {
    private Context mContext;
    private RecyclerView rv_title;
    private List<String> mList = new ArrayList<>();
    private GridTitleAdapter adapter;

    public GridTitleView(Context context) {
        this(context, null);
    }

    public GridTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_grid_title, this);

        rv_title = (RecyclerView) findViewById(R.id.rv_title);

        this.mContext = context;
    }

    /**
     * Copies nameList into mList, which is the same list object the adapter reads, so clear,
     * addAll and notifyDataSetChanged are enough to refresh. A null nameList throws in addAll. The
     * column count is taken only on the first call: three titles give three spans, and a later
     * call with four titles keeps three spans, so the fourth title wraps to a second row.
     */
    public void setData(List<String> nameList) {
        mList.clear();
        mList.addAll(nameList);
        if (adapter == null) {
            rv_title.setLayoutManager(new GridLayoutManager(mContext, ListUtils.getListSize(mList)));
            adapter = new GridTitleAdapter(mContext, mList);
            rv_title.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


}
