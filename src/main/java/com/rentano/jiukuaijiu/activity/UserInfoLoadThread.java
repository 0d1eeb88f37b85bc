/*
 * Loads the logged-in user's profile off the UI thread. The nickname and avatar address come from
 * the QQ preferences, the avatar image comes from the network, and the points come from a form
 * POST keyed by the stored openid. The results go into the activity's fields, then message 1 tells
 * UserInfoHandler to show them.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Parameter;
import com.rentano.jiukuaijiu.net.HttpUtil;
import com.rentano.jiukuaijiu.net.NetworkBitmap;

import java.util.ArrayList;
import java.util.List;

final class UserInfoLoadThread extends Thread {
	final UserInfoActivity activity;

	UserInfoLoadThread(UserInfoActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		SharedPreferences pref = activity.getSharedPreferences("QQ", Context.MODE_PRIVATE);
		activity.nickname = pref.getString("nicknamestr", "");
		activity.avatarUrl = pref.getString("img", "");
		// A failed avatar download is only logged, so the points request still runs.
		try {
			activity.avatarBitmap = NetworkBitmap.fetchBitmap(activity.avatarUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String userOpenId = pref.getString("openid", "");
		List<Parameter> parameters = new ArrayList<Parameter>(); 
		parameters.add(new Parameter("uid", userOpenId));
		activity.pointsText = HttpUtil.httpPostForm(AppConfig.getUserPointUrl, parameters);
		
		Message msg = new Message();
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}
}
