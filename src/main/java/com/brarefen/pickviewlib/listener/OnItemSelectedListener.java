/*
 * Single-method callback that receives the int index of a selection.
 */
package com.brarefen.pickviewlib.listener;

public interface OnItemSelectedListener{
    void onItemSelected(int index);
}
