/*
 * Runs when the pager's animation ends. It rewrites the layout margins and drops the finished
 * animation before calling onPagerHidden, so that call comes only after the layout is updated.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.animation.Animation;
import android.widget.RelativeLayout;

// Move the pager down by its own height after the animation
final class MainMarginBottomListener implements Animation.AnimationListener {
    final MainActivity activity;

    MainMarginBottomListener(MainActivity m) {
        this.activity = m;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.classifyPager.getLayoutParams();
        // params.height is the height stored in the layout params, so the offset equals the
        // pager's height when that is a fixed pixel size.
        params.setMargins(0, params.height, 0, 0);
        activity.classifyPager.setLayoutParams(params);
        activity.classifyPager.clearAnimation();
        activity.onPagerHidden();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
