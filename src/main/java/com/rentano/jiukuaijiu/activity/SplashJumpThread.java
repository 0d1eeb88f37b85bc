/*
 * After a three-second pause off the UI thread, opens MainActivity and finishes the welcome
 * activity.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.Intent;

final class SplashJumpThread extends Thread {
	final RetryClickListener retry;

	SplashJumpThread(RetryClickListener parameter) {
		super();
		this.retry = parameter;
	}

	public void run() {
		try {
			sleep(3000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(retry.activity, MainActivity.class);
		retry.activity.startActivity(intent);
		retry.activity.finish();
	}
}
