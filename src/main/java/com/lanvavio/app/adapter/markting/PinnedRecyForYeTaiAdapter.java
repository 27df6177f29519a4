/*
 * Adapts a list of MyYeTaiBean rows to a RecyclerView of grid cells (type1 1) and title rows
 * (type1 2 or 3), each with a checkbox. Taps on a cell name or a title row go out through
 * OnItemClickLitener with click type 1 or 2. Checkbox taps flip the bean's getCheckBoxCheckde flag
 * and may change the adapter's group flags. Every flag change calls notifyDataSetChanged, and the
 * checkboxes shown on screen are then rebuilt from those flags on the next bind. Click handling is
 * attached only when a listener was set before the rows were bound.
 */
package com.lanvavio.app.adapter.markting;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.mode.bean.MyYeTaiBean;

import java.util.ArrayList;
import java.util.List;

public class PinnedRecyForYeTaiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Held by reference, not copied, so the caller's list is the data source and later edits to it
     * show only after a notify call.
     */
    private List<MyYeTaiBean> list_data;
    private LayoutInflater inflater;
    private OnItemClickLitener monItemClickLitener;
    private Context context;
    /**
     * Scratch list of the rows whose getBuildType is "1". It is rebuilt on each grid bind, and the
     * grid checkbox handlers use it to test whether that whole group is checked or unchecked.
     */
    private List<MyYeTaiBean> list_data1 = new ArrayList<>();

    protected static final int SELECT_TRUE=1;
    protected static final int SELECT_FALSE=0;

    /**
     * The two sz flags below are always set together by the handlers. When both are true they make
     * grid checkboxes with the matching flag text bind unchecked, and the sz-title flag alone
     * drives the type 2 title checkbox.
     */
    private Boolean checkallorresetforsz=false;
    private Boolean checkallorresetforcw=true;
    private Boolean checkallorresetforsztosztitle =false;
    private Boolean checkallorresetforcwtocwtitle =true;
    /**
     * Keeps the list and context; the inflater is built once here for use by onCreateViewHolder.
     */
    public PinnedRecyForYeTaiAdapter(List<MyYeTaiBean> list, Context context) {
        super();
        this.list_data = list;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Set this before rows are bound: rows bound while it is null get no listeners at all,
     * including the checkbox toggles.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.monItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // Type 1 gets the grid layout and every other type, 2 and 3 included, gets the title
        // layout, which matches the casts in onBindViewHolder.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.activity_pinned_yetai_griditem, parent, false);
            holder = new gViewHolder(view);

        } else {
            View view = inflater.inflate(R.layout.activity_pinned_yetai_titleitem, parent, false);
            holder = new tViewHolder(view);

        }


        return holder;

    }

    /**
     * Casts the holder by the row's type1, so it relies on onCreateViewHolder having built the
     * matching holder class. The click handlers capture position, so they act on the position as
     * of this bind.
     */
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final tViewHolder tHolder;
        final gViewHolder gHolder;
        int i = getItemViewType(position);
        switch (i) {
            case 1:
                gHolder = (gViewHolder) holder;
                gHolder.tv_grid_name.setText(list_data.get(position).getName());

                // The background is reset on each bind so that the GradientDrawable fetched below
                // is this resource; the cast assumes it is a shape drawable.
                gHolder.tv_grid_name.setBackgroundResource(R.drawable.btn_cornerstyle_groupandpr_yetai);

                // Scans the whole list on every grid bind; getBuildType must be non-null for every
                // row, since equals is called on it.
                list_data1.clear();
                for (int i1 = 0; i1 < list_data.size(); i1++) {
                    if ( list_data.get(i1).getBuildType().equals("1")) {
                        list_data1.add(list_data.get(i1));
                    }
                }
                GradientDrawable drawable = (GradientDrawable) gHolder.tv_grid_name.getBackground();

                // Null layout type 4 hides the name and checkbox with INVISIBLE, which still keeps
                // their space in the grid.
                if (list_data.get(position).getNullLayoutType() == 4) {

                    gHolder.tv_grid_name.setVisibility(View.INVISIBLE);
                    gHolder.checkBox_grid.setVisibility(View.INVISIBLE);
                } else {
                    gHolder.tv_grid_name.setVisibility(View.VISIBLE);
                    gHolder.checkBox_grid.setVisibility(View.VISIBLE);
                }
                // Binds checked unless all four hold: the flag text is non-empty, it equals the
                // literal, and both sz flags are true. Example: with a matching flag and both
                // flags true the box shows unchecked; if either flag is false it shows checked.
                // getFlag must be non-null.
                if (     list_data.get(position).getFlag().isEmpty() || !list_data.get(position).getFlag().equals("全部1")
                        || !checkallorresetforsz || !checkallorresetforsztosztitle ){
                    gHolder.checkBox_grid.setChecked(true);
                }else {
                    gHolder.checkBox_grid.setChecked(false);
                }

                drawable.setColor(0xfff1f1f1);

                if (monItemClickLitener != null) {
                    gHolder.tv_grid_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Click type 1 tells the listener that a grid cell's name was tapped.
                            monItemClickLitener.OnItemClick(gHolder.itemView, position, 1);

                        }
                    });
                    gHolder.checkBox_grid.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The group test runs on the flags as they were before this toggle,
                            // and only then is this row's own flag flipped.
                            if( list_data.get(position).getCheckBoxCheckde()) {

                                // If every build type 1 row is checked before this one is
                                // unchecked, both sz flags drop to false and all rows rebind, so
                                // grid and type 2 title checkboxes bind checked.
                                if (childSZIsSelectAll1(list_data1)  ){
                                    checkallorresetforsztosztitle=  false;
                                    checkallorresetforsz= false;
                                    notifyDataSetChanged();
                                }
                                list_data.get(position).setCheckBoxCheckde(false);
                            }else {
                                // If no build type 1 row is checked before this one is checked,
                                // both sz flags become true and all rows rebind with the unchecked
                                // state.
                                if (childSZIsSelectAll(list_data1) ) {
                                    checkallorresetforsztosztitle=  true;
                                    checkallorresetforsz= true;
                                    notifyDataSetChanged();
                                }
                                list_data.get(position).setCheckBoxCheckde(true);
                            }

                        }
                    });
                }
                break;

            case 3:
                tHolder = (tViewHolder) holder;


                tHolder.tv_titleitemname.setText(list_data.get(position).getTitle());
                // This branch only runs for type1 3, so this check always hides the title checkbox
                // here.
                if (list_data.get(position).getType1()==3){
                    tHolder.checkBoxTitle.setVisibility(View.INVISIBLE);
                }else {
                    tHolder.checkBoxTitle.setVisibility(View.VISIBLE);
                }

                break;
            case 2:
                tHolder = (tViewHolder) holder;


                tHolder.tv_titleitemname.setText(list_data.get(position).getTitle());

                // The title checkbox shows the inverse of the sz-title flag: true binds unchecked,
                // false binds checked.
                if (checkallorresetforsztosztitle)
                    tHolder.checkBoxTitle.setChecked(false);
                else
                    tHolder.checkBoxTitle.setChecked(true);
                // This branch only runs for type1 2, so the checkbox is always shown here.
                if (list_data.get(position).getType1()==3){
                    tHolder.checkBoxTitle.setVisibility(View.INVISIBLE);
                }else {
                    tHolder.checkBoxTitle.setVisibility(View.VISIBLE);
                }

                if (monItemClickLitener != null) {
                    tHolder.ll_titleitem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Click type 2 tells the listener that a title row was tapped.
                            monItemClickLitener.OnItemClick(tHolder.itemView, position, 2);

                        }
                    });
                    tHolder.checkBoxTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Dispatches on the title literal and the bean's current flag; a title
                            // that matches neither literal does nothing. getTitle must be
                            // non-null.
                            boolean flag = list_data.get(position).getCheckBoxCheckde();

                            // Unchecking the first group's title sets both sz flags true, so on
                            // rebind its title box and the matching grid boxes show unchecked.
                            if (flag && list_data.get(position).getTitle().equals("住商办类全选")) {

                                list_data.get(position).setCheckBoxCheckde(false);
                                checkallorresetforsz = true;
                                checkallorresetforsztosztitle= true;
                                notifyDataSetChanged();

                            } else if (!list_data.get(position).getCheckBoxCheckde() && list_data.get(position).getTitle().equals("住商办类全选")) {

                                // Checking it clears both sz flags, so those boxes rebind checked.
                                list_data.get(position).setCheckBoxCheckde(true);
                                checkallorresetforsz = false;
                                checkallorresetforsztosztitle = false;
                                notifyDataSetChanged();
                            } else
                                if (list_data.get(position).getCheckBoxCheckde() && list_data.get(position).getTitle().equals("车位地下室类全选")) {
                                    list_data.get(position).setCheckBoxCheckde(false);
                                    checkallorresetforcw = false;
                                    notifyDataSetChanged();
                                } else if (!list_data.get(position).getCheckBoxCheckde() && list_data.get(position).getTitle().equals("车位地下室类全选")) {
                                    list_data.get(position).setCheckBoxCheckde(true);
                                    checkallorresetforcw = true;
                                    notifyDataSetChanged();
                                }
                        }
                    });
                }
                break;
            default:
                break;

        }
    }


    @Override
    public int getItemViewType(int position) {
        // type1 doubles as the view type, so only 1, 2 and 3 get bound content; any other value
        // gets a title holder with nothing bound.
        return list_data.get(position).getType1();
    }

    @Override
    public int getItemCount() {
        return list_data.size();
    }


    /**
     * Holder for title rows of types 2 and 3; the ids must exist in the title layout.
     */
    class tViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_titleitem;
        TextView tv_titleitemname;
        CheckBox checkBoxTitle;

        public tViewHolder(View view) {
            super(view);
            ll_titleitem = (LinearLayout) view.findViewById(R.id.ll_yetai_titleitem);
            tv_titleitemname = (TextView) view.findViewById(R.id.tv_yetai_titleitemname);
            checkBoxTitle = (CheckBox) view.findViewById(R.id.myYeTaiGridChebox);


        }
    }

    /**
     * Holder for type 1 grid cells; the ids must exist in the grid item layout.
     */
    class gViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_griditem;
        TextView tv_grid_name;
        CheckBox checkBox_grid;

        public gViewHolder(View view) {
            super(view);
            ll_griditem = (LinearLayout) view.findViewById(R.id.ll_yetai_griditem_);
            tv_grid_name = (TextView) view.findViewById(R.id.tv_grid_yetai_name);

            checkBox_grid = (CheckBox) view.findViewById(R.id.mYeTaiGridChebox);


        }
    }

    /**
     * clickType is 1 for a grid cell name and 2 for a title row.
     */
    public interface OnItemClickLitener {
        void OnItemClick(View view, int position, int clickType);

        void OnItemLongClick(View view, int position);
    }



    /**
     * 判断是否全未选中
     */
    boolean childSZIsSelectAll(List<MyYeTaiBean> listChovd) {
        // Returns true when no row is checked, and also for an empty list; it stops at the first
        // checked row. Each flag must be non-null, since equals is called on it.
        boolean isSelectALl = true;
        for (int j = 0; j < listChovd.size(); j++) {
            if (listChovd.get(j).getCheckBoxCheckde().equals(true)) {
                isSelectALl = false;
                break;
            }
        }
        return isSelectALl;
    }
    /**
     * 判断是否全部选中
     */
    boolean childSZIsSelectAll1(List<MyYeTaiBean> listChovd) {
        // Returns true when every row is checked, and also for an empty list; it stops at the
        // first unchecked row.
        boolean isSelectALl = true;
        for (int j = 0; j < listChovd.size(); j++) {
            if (listChovd.get(j).getCheckBoxCheckde().equals(false)) {
                isSelectALl = false;
                break;
            }
        }
        return isSelectALl;
    }
}
