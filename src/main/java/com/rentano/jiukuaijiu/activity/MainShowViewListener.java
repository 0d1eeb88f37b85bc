/*
 * Makes the bottom bar visible only once the animation ends, the opposite of MainHideViewListener;
 * the start and repeat callbacks do nothing.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;
import android.view.animation.Animation;

// Show the view
final class MainShowViewListener implements Animation.AnimationListener {
     final MainActivity activity;

    MainShowViewListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
