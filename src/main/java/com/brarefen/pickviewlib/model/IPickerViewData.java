/*
 * Contract for objects that supply their own display text as a String.
 */
package com.brarefen.pickviewlib.model;

public interface IPickerViewData {
   /** WheelView需要展示的信息
     * 你可以把你要展示的信息放在String里面，也可以把需要展示的信息放在某个字段里面
     */
    String getPickerViewText();
}
