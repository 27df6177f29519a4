/*
 * Sorts table rows in descending numeric order of one chosen column. getColumn maps the position
 * to a column getter, and toNumber turns the cell text into a double.
 */
package com.lanvavio.app.util.compara;

import com.lanvavio.app.mode.bean.TableDataBean;

import java.util.Comparator;

/**
 * 表格按第 position 列（0 为名称列）的数值从大到小排序
 */
public class ComparatorForDsl implements Comparator<TableDataBean> {
    private int position;

    public ComparatorForDsl(int position) {
        this.position = position;
    }

    @Override
    public int compare(TableDataBean o1, TableDataBean o2) {
        // o2 is compared before o1 to give descending order; e.g. cells "12.5" and "30" put the 30
        // row first.
        return Double.compare(toNumber(getColumn(o2)), toNumber(getColumn(o1)));
    }

    private String getColumn(TableDataBean bean) {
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
                // Position 0 and any value outside 1 to 6 fall back to column1.
                return bean.getColumn1();
        }
    }

    /**
     * 取出数字部分（去掉 %、逗号等），无法解析时为 0
     */
    static double toNumber(String value) {
        if (value == null) {
            return 0;
        }
        // Keeps only digits, dots and minus signs, so "1,234.5%" becomes 1234.5. Text with no
        // digits, such as "--" or "", fails to parse and counts as 0.
        String number = value.replaceAll("[^0-9.\\-]", "");
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
