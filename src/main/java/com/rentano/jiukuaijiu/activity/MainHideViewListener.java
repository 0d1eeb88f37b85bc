/*
 * Removes the bottom bar from the layout with GONE only when the animation ends, so the bar stays
 * drawn while it animates; the start and repeat callbacks do nothing.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;
import android.view.animation.Animation;

// Hide the view
final class MainHideViewListener implements Animation.AnimationListener {
     final MainActivity activity;

    MainHideViewListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.bottomBar.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
