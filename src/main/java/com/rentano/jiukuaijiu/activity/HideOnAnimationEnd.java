/*
 * Animation listener that sets the main activity's title bar to GONE once the animation finishes,
 * so the bar stops taking layout space; the start and repeat callbacks do nothing.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;
import android.view.animation.Animation;

// 标题栏隐藏动画监听器
final class HideOnAnimationEnd implements Animation.AnimationListener {
	final MainActivity activity;

	HideOnAnimationEnd(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public final void onAnimationEnd(Animation animation) {
		activity.titleLayout.setVisibility(View.GONE);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
