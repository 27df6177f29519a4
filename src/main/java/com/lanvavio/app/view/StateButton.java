/*
 * A Button whose opacity follows its enabled state: fully opaque when enabled, half transparent
 * when disabled.
 */
package com.lanvavio.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 不可用时变淡的按钮
 */
public class StateButton extends Button {

    public StateButton(Context context) {
        super(context);
    }

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Each setEnabled call sets alpha, so an alpha set elsewhere is overwritten on the next
        // call.
        setAlpha(enabled ? 1f : 0.5f);
    }
}
