/*
 * Runs when the pager's animation ends. It zeroes all four margins, which undoes the top offset
 * that MainMarginBottomListener sets, and clears the animation before calling onPagerShown.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

// Put the pager back in place after the animation
final class MainMarginResetListener implements Animation.AnimationListener {
    final MainActivity activity;

    MainMarginResetListener(MainActivity m) {
        this.activity = m;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.classifyPager.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        activity.classifyPager.setLayoutParams(params);
        activity.classifyPager.clearAnimation();
        activity.onPagerShown();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
