/*
 * Fetches a notice id and passes it unchecked as the object of message 8 to
 * MainActivity.mainHandler. There MainMessageHandler casts it to String and calls updateBadges.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.net.HttpUtil;

// Load notice thread
final class MainLoadNoticeThread extends Thread {
	final MainActivity activity;
	MainLoadNoticeThread(MainActivity m) {
		this.activity = m;
	}

	@Override
	public final void run() {
        String noticeId = HttpUtil.httpGetWithQuery(AppConfig.fetchIdUrl, null);
    	Message msg = new Message();
    	msg.what = 8;
    	msg.obj = noticeId;
    	MainActivity.mainHandler.sendMessage(msg);
	}
}
