/*
 * Binds a TeamChildBean to a team row showing the team name with a member count, its manager name
 * and a company icon. Tapping the row opens a TeamPreListFragment for that team. The project id
 * given at construction is shared by every row and is passed into each fragment's arguments along
 * with the bean's own fields. Rows whose PID is "TY0001" get the gray icon and ignore taps, so the
 * icon choice and the click guard test the same condition.
 */
package com.lanvavio.app.adapter.multitype;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.base.BaseFragment;
import com.lanvavio.app.fragment.FragmentManager;
import com.lanvavio.app.fragment.marktingmanager.TeamPreListFragment;
import com.lanvavio.app.mode.entity.TeamChildBean;
import com.lanvavio.app.util.StringUtils;

import me.drakeet.multitype.ItemViewProvider;

public class TeamInfoChildProvider extends ItemViewProvider<TeamChildBean, TeamInfoChildProvider.MyViewHolder> {

    /**
     * Cast to FragmentActivity when a row is tapped, so the provider must be built with a context
     * that is a FragmentActivity.
     */
    private Context mContext;
    private String projectId;

    public TeamInfoChildProvider(Context mContext, String projectId) {
        this.mContext = mContext;
        this.projectId = projectId;
    }

    @NonNull
    @Override
    protected MyViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_team_child, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull MyViewHolder holder, @NonNull final TeamChildBean childBean) {
        // StringUtils.getValue yields an int count. For example, name Sales with a count of 12
        // renders "Sales (12人)".
        int zUserNum = StringUtils.getValue(childBean.getZUserNum());
        holder.tv_content.setText(childBean.getName() + " (" + zUserNum + "人)");
        holder.tv_name.setText(childBean.getManagerName());
        // isEmpty is checked first so equals is never called on a null PID.
        if (!TextUtils.isEmpty(childBean.getPID()) && childBean.getPID().equals("TY0001")) {
            holder.iv_company.setImageResource(R.drawable.team_zzjg_company_gray);
        } else {
            holder.iv_company.setImageResource(R.drawable.team_zzjg_company);
        }

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(childBean.getPID()) && childBean.getPID().equals("TY0001")) {
                    return;
                }
                // The bean is captured as final, so the listener sends the fields of the item
                // bound at this time. Rebinding a recycled holder replaces the listener.
                Bundle bundle=new Bundle();
                bundle.putString("key_project_id",projectId);
                bundle.putString("key_team_id",childBean.getID());
                bundle.putString("key_name",childBean.getName());
                bundle.putString("key_dsm_name",childBean.getDSMName());
                // Builds the fragment through BaseFragment.getInstance from its class name and the
                // bundle, then pushes it onto the back stack with the app's FragmentManager
                // helper.
                FragmentManager.addStackFragment((FragmentActivity) mContext, BaseFragment.getInstance((FragmentActivity) mContext, TeamPreListFragment.class.getName(), bundle));
            }
        });
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_content;
        private TextView tv_name;
        private LinearLayout ll_main;
        private ImageView iv_company;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_main = itemView.findViewById(R.id.ll_main);
            iv_company = itemView.findViewById(R.id.iv_company);
        }
    }
}
