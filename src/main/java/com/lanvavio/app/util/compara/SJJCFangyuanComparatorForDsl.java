/*
 * Applies the same descending single-column sort as ComparatorForDsl to SJJCFangyuanTableDataBean
 * rows. It reuses that class's package-private toNumber, so cells in both tables parse alike.
 */
package com.lanvavio.app.util.compara;

import com.lanvavio.app.mode.bean.SJJCFangyuanTableDataBean;

import java.util.Comparator;

/**
 * 房源表格按第 position 列（0 为名称列）的数值从大到小排序
 */
public class SJJCFangyuanComparatorForDsl implements Comparator<SJJCFangyuanTableDataBean> {
    private int position;

    public SJJCFangyuanComparatorForDsl(int position) {
        this.position = position;
    }

    @Override
    public int compare(SJJCFangyuanTableDataBean o1, SJJCFangyuanTableDataBean o2) {
        // o2 comes first for descending order; unparsable cells count as 0, so they sort below
        // positive values.
        return Double.compare(ComparatorForDsl.toNumber(getColumn(o2)), ComparatorForDsl.toNumber(getColumn(o1)));
    }

    private String getColumn(SJJCFangyuanTableDataBean bean) {
        switch (position) {
            case 1:
                return bean.getColumn2();
            case 2:
                return bean.getColumn3();
            case 3:
                return bean.getColumn4();
            case 4:
                return bean.getColumn5();
            case 5:
                return bean.getColumn6();
            case 6:
                return bean.getColumn7();
            default:
                // Position 0 and out-of-range positions read column1.
                return bean.getColumn1();
        }
    }
}
