/*
 * Lists OrgListByAgentBean rows through BaseQuickAdapter, which inflates item_team_pre for each
 * row and calls convert to fill it in.
 */
package com.lanvavio.app.adapter.multitype;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarefen.websocket.R;
import com.lanvavio.app.mode.entity.OrgListByAgentBean;

import java.util.List;

public class TeamPreListAdapter extends BaseQuickAdapter<OrgListByAgentBean,BaseViewHolder> {

    public TeamPreListAdapter( @Nullable List<OrgListByAgentBean> data) {
        super(R.layout.item_team_pre,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, @NonNull OrgListByAgentBean item) {
        // Shows the org name followed by its user count, for example "North (5人)", with the
        // employee name on a second line.
        helper.setText(R.id.tv_content,item.getOrgName()+"" + " ("+item.getUserNums()+"人)");
        helper.setText(R.id.tv_name,item.getEmployeeName());
    }
}
