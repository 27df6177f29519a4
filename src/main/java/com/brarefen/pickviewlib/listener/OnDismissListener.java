/*
 * Declares a single callback that receives one untyped object argument.
 */
package com.brarefen.pickviewlib.listener;

/**
 * 用于回调dismiss事件
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
