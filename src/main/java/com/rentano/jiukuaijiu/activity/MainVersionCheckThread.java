/*
 * Fetches the server's version JSON and compares its version with the client's. When the server's
 * version is newer and flagged for reminding, it puts the link in the version info and sends
 * message 9, which makes the main handler open the update dialog.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.net.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

// Check version
final class MainVersionCheckThread extends Thread {
	final MainActivity activity;
	MainVersionCheckThread(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String str = HttpUtil.httpGetWithQuery(AppConfig.versionUrl, null);
        try {
            JSONObject jsonObject = new JSONObject(str);
            int version = Integer.parseInt(jsonObject.getString("version"));
            int isremind = Integer.parseInt(jsonObject.getString("isremind"));
            // The client's version number is read from AppConfig.versionInfo.getUrl() and must
            // parse as an integer.
            int clientVersion = Integer.parseInt(AppConfig.versionInfo.getUrl());
            // The description is stored even when no dialog follows.
            activity.updateMessage = jsonObject.getString("description");

            // A server version of "12" against a client version of 11, with isremind "1", shows
            // the dialog; isremind "0" or a version that is not greater sends nothing.
            if (version > clientVersion && isremind == 1) {
            	// as in VersionCheckThread, the title takes the download link
            	AppConfig.versionInfo.setTitle(jsonObject.getString("url"));
            	Message msg = new Message();
            	msg.what = 9;
            	MainActivity.mainHandler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
	}
}
