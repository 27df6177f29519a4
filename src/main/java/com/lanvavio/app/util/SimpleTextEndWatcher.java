/*
 * Gives the before- and during-change TextWatcher callbacks empty bodies, leaving afterTextChanged
 * for subclasses.
 */
package com.lanvavio.app.util;

import android.text.TextWatcher;

/**
 * 只关心输入结束的 TextWatcher：子类只需实现 afterTextChanged
 */
public abstract class SimpleTextEndWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
