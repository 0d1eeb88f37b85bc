/*
 * Animation listener that makes the main activity's title bar visible only once the animation has
 * ended; the start and repeat callbacks do nothing.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;
import android.view.animation.Animation;

// 标题栏显示动画监听器
final class ShowOnAnimationEnd implements Animation.AnimationListener {
	final MainActivity activity;

	ShowOnAnimationEnd(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public final void onAnimationEnd(Animation animation) {
		activity.titleLayout.setVisibility(View.VISIBLE);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
