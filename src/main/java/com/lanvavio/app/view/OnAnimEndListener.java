/*
 * Animation listener base with empty start and repeat callbacks, so subclasses only supply
 * onAnimationEnd.
 */
package com.lanvavio.app.view;

import android.view.animation.Animation;

public abstract class OnAnimEndListener implements Animation.AnimationListener {
    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}
