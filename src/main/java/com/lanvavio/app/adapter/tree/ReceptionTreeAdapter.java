/*
 * Builds the list rows for a reception tree, choosing one of four row layouts by the node's flag
 * string. The parent TreeListViewAdapter hands each visible Node to getConvertView. That method
 * inflates the matching layout, fills it from the node's left and right text, and sets an arrow
 * image from the node's icon value. Person rows (flag "-1") also get an online or offline label,
 * an avatar chosen by gender and online state, and a highlighted look when the node is checked.
 */
package com.lanvavio.app.adapter.tree;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarefen.websocket.R;
import com.lanvavio.app.view.treeview.Node;
import com.lanvavio.app.view.treeview.TreeListViewAdapter;

import java.util.List;

public class ReceptionTreeAdapter extends TreeListViewAdapter {

    public ReceptionTreeAdapter(ListView listView, Context context, List<Node> datas, int defaultExpandLevel) {
        super(listView, context, datas, defaultExpandLevel);
    }

    /**
     * The flag is compared with "x".equals(node.getFlag()), so a null or unknown flag falls
     * through to the last branch and gets item_reception_tree_04. Each call inflates a new view;
     * convertView is not read.
     */
    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        View view = null;
        if ("-1".equals(node.getFlag())) {
            view = mInflater.inflate(R.layout.item_reception_tree_03, parent, false);
            TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
            TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
            LinearLayout ll_inner = (LinearLayout) view.findViewById(R.id.ll_inner);
            // 头像
            ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);

            tv_right.setText(node.getRightText());
            // Any isOnLine value other than "1", null included, gets the offline suffix and the
            // bg_6666 text colour.
            if ("1".equals(node.getIsOnLine())) {
                tv_left.setTextColor(mContext.getResources().getColor(R.color.bg_3333));
                tv_left.setText(node.getLeftText() + " (在线)");
            } else {
                tv_left.setTextColor(mContext.getResources().getColor(R.color.bg_6666));
                tv_left.setText(node.getLeftText() + " (离线)");
            }

            // Only isOnLine "0" and "1" are covered, so for any other value, e.g. null, no avatar
            // is set here and the layout's own image stays. A gender other than "1" counts as
            // female: isOnLine "1" with gender "2" gives t_female.
            if ("0".equals(node.getIsOnLine()) && !"1".equals(node.getGender())) {
                iv_head.setImageResource(R.drawable.female_gray);
            } else if ("0".equals(node.getIsOnLine()) && "1".equals(node.getGender())) {
                iv_head.setImageResource(R.drawable.male_gray);
            } else if ("1".equals(node.getIsOnLine()) && !"1".equals(node.getGender())) {
                iv_head.setImageResource(R.drawable.t_female);
            } else if ("1".equals(node.getIsOnLine()) && "1".equals(node.getGender())) {
                iv_head.setImageResource(R.drawable.t_male);
            }

            // Runs after the steps above, so a checked row overrides their colours and avatar. It
            // gets white text on the list_item_title background and a white avatar picked by
            // gender alone, whatever the online state.
            if(node.isChecked()) {
                ll_inner.setBackgroundColor(mContext.getResources().getColor(R.color.list_item_title));
                tv_left.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_right.setTextColor(mContext.getResources().getColor(R.color.white));
                if ("1".equals(node.getGender())){
                    iv_head.setImageResource(R.drawable.male_white);
                }else {
                    iv_head.setImageResource(R.drawable.female_white);
                }
            }
        } else if ("1".equals(node.getFlag())) {
            view = mInflater.inflate(R.layout.item_reception_tree_01, parent, false);
            TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
            TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
            ImageView iv_tip = (ImageView) view.findViewById(R.id.iv_tip);

            tv_left.setText(node.getLeftText());
            // The count is wrapped in a font tag and parsed by Html.fromHtml, so a right text of
            // "5" shows as 今日已分配 5 人 with only the 5 in the blue colour.
            String string = "<font color=#0b84d7>" + node.getRightText() + "</font>";
            tv_right.setText(Html.fromHtml("今日已分配 " + string + " 人"));

            // An icon value of 0 selects fj_down; any other value selects fj_up.
            if (node.getIcon() == 0) {
                iv_tip.setImageResource(R.drawable.fj_down);
            } else {
                iv_tip.setImageResource(R.drawable.fj_up);
            }
        } else if ("2".equals(node.getFlag())) {
            view = mInflater.inflate(R.layout.item_reception_tree_02, parent, false);
            TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
            ImageView iv_tip = (ImageView) view.findViewById(R.id.iv_tip);

            tv_left.setText(node.getLeftText());
            // Same icon rule as the flag "1" row, using the xd_xia and xd_shang drawables.
            if (node.getIcon() == 0) {
                iv_tip.setImageResource(R.drawable.xd_xia);
            } else {
                iv_tip.setImageResource(R.drawable.xd_shang);
            }
        } else {
            view = mInflater.inflate(R.layout.item_reception_tree_04, parent, false);
            TextView tv_left = (TextView) view.findViewById(R.id.tv_left);
            ImageView iv_tip = (ImageView) view.findViewById(R.id.iv_tip);

            tv_left.setText(node.getLeftText());
            if (node.getIcon() == 0) {
                iv_tip.setImageResource(R.drawable.xd_xia);
            } else {
                iv_tip.setImageResource(R.drawable.xd_shang);
            }
        }
        return view;
    }

}
