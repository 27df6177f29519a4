/*
 * Abstract data source for TableFixHeaders. It supplies the counts, one view per cell with a type
 * used for reuse, and pixel sizes per column and row. It broadcasts data changes through a
 * DataSetObservable to each registered observer, so the table rebinds.
 */
package com.lanvavio.app.widget.table.adapters;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 表格适配器。行、列从 -1 开始：第 -1 行是表头，第 -1 列是每行的行头，
 * getRowCount / getColumnCount 只数数据部分。
 */
public abstract class BaseTableAdapter {
    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getRowCount();

    public abstract int getColumnCount();

    /**
     * Called for every cell, row -1 and column -1 included. convertView is the cell's previous
     * view when that view had the same type, and null otherwise.
     */
    public abstract View getView(int row, int column, View convertView, ViewGroup parent);

    /** 列宽，px */
    public abstract int getWidth(int column);

    /** 行高，px */
    public abstract int getHeight(int row);

    public abstract int getItemViewType(int row, int column);

    public abstract int getViewTypeCount();

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    /**
     * 数据变了，表格重新取每个格子
     */
    public void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }
}
