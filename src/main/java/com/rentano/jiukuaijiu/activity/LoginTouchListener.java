/*
 * Starts a QQ login from the settings screen when the user first presses down on the login entry.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.share.QqLoginListener;

final class LoginTouchListener implements android.view.View.OnTouchListener {
	final SettingActivity activity;

	LoginTouchListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN acts, so one press fires once and is not repeated on move or up events.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// While isLogin is set, MainActivity gets message 103 instead of another login
			// being started.
			if (AppConfig.isLogin) {
				Message hintMessage = new Message();
				hintMessage.what = 103;
				MainActivity.mainHandler.sendMessage(hintMessage);
			} else {
				QqLoginListener loginListener = new QqLoginListener(activity, null, 0);
				WelActivity.tencent.login(activity, "all", loginListener);
			}
		}
		// Returning false leaves the event unconsumed, so other touch and click handling on the
		// view still runs.
		return false;
	}
}
