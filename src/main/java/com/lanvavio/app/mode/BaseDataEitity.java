/*
 * Common parent for list and form items. It adds an editable flag and a selection flag, both
 * starting false, and makes subclasses Serializable.
 */
package com.lanvavio.app.mode;

import java.io.Serializable;

public class BaseDataEitity implements Serializable {
    public boolean editable = false;//设置是否可编辑,，主要是区分编辑状态下是否需要给对象赋值   对于一些只读控件，编辑时候不需要获取其内容
    public boolean isSelected;//设置项是否选中
}
