/*
 * Turns a flat Node list into a tree and shows as list rows only the nodes whose ancestors are all
 * expanded. The constructor links parents and children by matching pId to id, sets each node's
 * starting expansion from its depth, computes the visible list and installs an item click handler
 * on the ListView. A click toggles a node that has children, recomputes mVisibleNodes, refreshes
 * the list and then calls the node listener. Subclasses render each row in getConvertView.
 */
package com.lanvavio.app.view.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表适配器：由扁平的节点列表按 id/pId 建树，只显示祖先都已展开的节点。
 * 点击有子节点的节点时展开或收起，并回调 OnTreeNodeClickListener。
 */
public abstract class TreeListViewAdapter extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    private List<Node> mAllNodes;
    private List<Node> mVisibleNodes = new ArrayList<>();
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    public TreeListViewAdapter(ListView listView, Context context, List<Node> datas, int defaultExpandLevel) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mAllNodes = datas;
        // Clears old links first, so reusing the same Node objects in a new adapter does not
        // duplicate children.
        for (Node node : mAllNodes) {
            node.getChildren().clear();
            node.setParent(null);
        }
        for (Node node : mAllNodes) {
            for (Node parent : mAllNodes) {
                // The first node whose id equals this pId becomes the parent; a pId with no match,
                // such as 0, leaves the node as a root.
                if (parent.getId() == node.getpId()) {
                    node.setParent(parent);
                    parent.getChildren().add(node);
                    break;
                }
            }
        }
        for (Node node : mAllNodes) {
            // With defaultExpandLevel 1, only roots (level 0) start expanded, so roots and their
            // direct children are visible; with 0, only roots show.
            node.setExpand(node.getLevel() < defaultExpandLevel);
        }
        filterVisibleNodes();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                expandOrCollapse(position);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(mVisibleNodes.get(position), position);
                }
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    /**
     * 选中业务 id 为 realId 的节点（单选）
     */
    public void selectItem(String realId) {
        for (Node node : mAllNodes) {
            // A null realId unchecks every node.
            node.setChecked(realId != null && realId.equals(node.getRealId()));
        }
        notifyDataSetChanged();
    }

    private void expandOrCollapse(int position) {
        Node node = mVisibleNodes.get(position);
        if (!node.getChildren().isEmpty()) {
            node.setExpand(!node.isExpand());
            filterVisibleNodes();
            notifyDataSetChanged();
        }
    }

    private void filterVisibleNodes() {
        mVisibleNodes.clear();
        // Rows keep the order of the input list, so that list must already place each parent
        // before its children, in display order.
        for (Node node : mAllNodes) {
            if (isVisible(node)) {
                mVisibleNodes.add(node);
            }
        }
    }

    private boolean isVisible(Node node) {
        Node parent = node.getParent();
        while (parent != null) {
            if (!parent.isExpand()) {
                return false;
            }
            parent = parent.getParent();
        }
        return true;
    }

    @Override
    public int getCount() {
        return mVisibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mVisibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(mVisibleNodes.get(position), position, convertView, parent);
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
