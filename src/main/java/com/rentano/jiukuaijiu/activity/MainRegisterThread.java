/*
 * Posts the user id as the form field "uid" to AppConfig.addLoginPointUrl. Only when the reply is
 * exactly "0" does it send message 1, and the main handler then shows the daily login points
 * toast.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Parameter;
import com.rentano.jiukuaijiu.net.HttpUtil;

import java.util.ArrayList;
import java.util.List;

// Report the login to earn the daily login points
final class MainRegisterThread extends Thread {
	final MainActivity activity;
    private final String uid;

	MainRegisterThread(
			MainActivity m,
			String uid) {
		this.activity = m;
        this.uid = uid;
	}

	@Override
	public final void run() {
		List<Parameter> params = new ArrayList<Parameter>();
		Parameter parameter = null;
		parameter = new Parameter("uid", uid);
		params.add(parameter);
		String result = HttpUtil.httpPostForm(AppConfig.addLoginPointUrl, params);

		// Any other reply, null included, sends nothing, and the request is not retried.
		if (result != null && result.equals("0")) {
			Message msg = new Message();
			msg.what = 1;
			MainActivity.mainHandler.sendMessage(msg);
		}
	}
}
