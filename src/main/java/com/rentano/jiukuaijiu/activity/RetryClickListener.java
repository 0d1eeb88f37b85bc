/*
 * Retry button of a welcome-screen dialog: it starts SplashJumpThread, which waits three seconds
 * and then moves on to MainActivity.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.DialogInterface;

final class RetryClickListener implements android.content.DialogInterface.OnClickListener {
	final WelActivity activity;

	RetryClickListener(WelActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		SplashJumpThread mainJump = new SplashJumpThread(this);
		mainJump.start();
	}
}
