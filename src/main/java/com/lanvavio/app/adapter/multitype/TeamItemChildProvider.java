/*
 * Renders a TeamItemChild as a titled group whose members fill a grid under the title, and lets
 * some groups collapse and expand. The open or closed state is stored on the item through
 * setClosed and isClosed, so it survives view recycling. The click handler updates both the views
 * and the item, and every bind redraws from the item. The flag string decides whether the header
 * toggles and which background it gets. Tapping a grid cell reports that member's ID to the
 * listener given at construction.
 */
package com.lanvavio.app.adapter.multitype;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.adapter.comm.TeamItemGridAdapter;
import com.lanvavio.app.mode.entity.TeamItemChild;
import com.lanvavio.app.mode.entity.TeamUserInfo;
import com.lanvavio.app.util.ListUtils;
import com.lanvavio.app.view.AutoHeightGridView;

import me.drakeet.multitype.ItemViewProvider;

public class TeamItemChildProvider extends ItemViewProvider<TeamItemChild, TeamItemChildProvider.MyViewHolder> {

    private Context mContext;
    private TeamItemGridAdapter adapter;
    /**
     * May be null, in which case grid taps are ignored.
     */
    private OnTabNameClickListener listener;

    public TeamItemChildProvider(Context mContext, OnTabNameClickListener listener) {
        this.mContext = mContext;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected MyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_team_items, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final MyViewHolder holder, @NonNull final TeamItemChild info) {
        String flag = info.getFlag();
        int listSize = ListUtils.getListSize(info.getItemArray());
        // Turning null into "" lets the equals calls below run without a null check.
        flag = flag == null ? "" : flag;
        // Only flags 4, 5 and 6 with at least one member can toggle. Flag "4" with 3 members shows
        // the arrow. Flag "4" with 0 members, or flag "2", hides the arrow and disables the
        // header.
        if ((flag.equals("4") || flag.equals("5") || flag.equals("6")) && listSize != 0)
            {
            holder.iv_toogle.setVisibility(View.VISIBLE);
            holder.ll_mian.setEnabled(true);
                holder.ll_mian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Decides from the grid's current visibility, then writes the new state
                        // back into the item so the next bind restores it.
                        if (holder.gv_mian.getVisibility()==View.VISIBLE){
                    info.setClosed(true);
                    holder.iv_toogle.setImageResource(R.drawable.xd_xia);
                    holder.gv_mian.setVisibility(View.GONE);
                } else {
                    holder.iv_toogle.setImageResource(R.drawable.xd_shang);
                    holder.gv_mian.setVisibility(View.VISIBLE);
                    info.setClosed(false);
                }
            }
        });
        } else
            {
            holder.iv_toogle.setVisibility(View.GONE);
            // The header is disabled rather than having its listener removed. A listener left from
            // an earlier bind of this recycled holder stays attached, but a disabled view delivers
            // no clicks.
            holder.ll_mian.setEnabled(false);
        }
        // Runs for every group, whether or not it can toggle, so the arrow and grid always match
        // the item's stored state.
        if (info.isClosed()) {
            holder.iv_toogle.setImageResource(R.drawable.xd_xia);
            holder.gv_mian.setVisibility(View.GONE);
        } else {
            holder.iv_toogle.setImageResource(R.drawable.xd_shang);
            holder.gv_mian.setVisibility(View.VISIBLE);
        }
        if (info.isInner()) {
            holder.left.setVisibility(View.VISIBLE);
            holder.right.setVisibility(View.VISIBLE);
        } else {
            holder.left.setVisibility(View.GONE);
            holder.right.setVisibility(View.GONE);
        }

        // The count is the size of the item array. For example, job name Sales with 4 entries
        // shows "Sales (4人)".
        holder.tv_title.setText(info.getJobName() + " (" + listSize + "人)");
        // Defaults are set first so a recycled holder does not keep its previous item's colours.
        // Flags 1 to 6 then override the background, and only flag 1 also turns the text white.
        // Any other flag, "" included, keeps the defaults.
        holder.ll_mian.setBackgroundColor(mContext.getResources().getColor(R.color.bg_level_02));
        holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.bg_3333));
        if (flag.equals("1")) {
            holder.ll_mian.setBackgroundColor(mContext.getResources().getColor(R.color.bg_level_01));
            holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
        } else if (flag.equals("2")) {
            holder.ll_mian.setBackgroundColor(mContext.getResources().getColor(R.color.bg_level_02));
        } else if (flag.equals("3")) {
            holder.ll_mian.setBackgroundColor(mContext.getResources().getColor(R.color.bg_level_03));
        } else if (flag.equals("4") || flag.equals("5") || flag.equals("6")) {
            holder.ll_mian.setBackgroundColor(mContext.getResources().getColor(R.color.bg_level_04));
        }
        // A new grid adapter is made on each bind over this item's own array, so cell positions
        // line up with indexes into that array.
        holder.gv_mian.setAdapter(new TeamItemGridAdapter(mContext, info.getItemArray()));
        holder.gv_mian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (listener != null) {
                    // The position indexes the item array directly and the element is cast to
                    // TeamUserInfo, so the array must hold TeamUserInfo objects.
                    listener.onNameClick(((TeamUserInfo) info.getItemArray().get(position)).getID());
                }
            }
        });
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        /*左右侧的分隔线*/
        View left;
        View right;
        private AutoHeightGridView gv_mian;
        private ImageView iv_toogle;
        private TextView tv_title;
        private LinearLayout ll_mian;

        public MyViewHolder(View itemView) {
            super(itemView);
            gv_mian = itemView.findViewById(R.id.gv_mian);
            tv_title = itemView.findViewById(R.id.tv_title);
            ll_mian = itemView.findViewById(R.id.ll_mian);
            iv_toogle = itemView.findViewById(R.id.iv_toogle);
            // These two ids come from the qiu.niorgai R class, not the app's R.
            left = itemView.findViewById(qiu.niorgai.R.id.left);
            right = itemView.findViewById(qiu.niorgai.R.id.right);
        }
    }
    /**
     * Called with the ID of the TeamUserInfo whose grid cell was tapped.
     */
    public interface OnTabNameClickListener {
        void onNameClick(String orgId);
    }

}
