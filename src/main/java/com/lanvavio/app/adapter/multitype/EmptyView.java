package com.lanvavio.app.adapter.multitype;

/**
 * 空数据标记
 */
public class EmptyView {
}
