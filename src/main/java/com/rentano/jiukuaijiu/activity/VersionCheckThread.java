/*
 * Asks the server for its latest version and compares that numeric code with the code stored in
 * the activity's versionInfo. A newer server version updates versionInfo and sends message 4. An
 * equal or older version, or any failure in fetching or parsing, sends message 5, so a reply is
 * sent on every path.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.net.HttpUtil;

import org.json.JSONObject;

final class VersionCheckThread extends Thread {
	final CheckUpdateClickListener checkUpdate;

	VersionCheckThread(CheckUpdateClickListener checkUpdate) {
		super();
		this.checkUpdate = checkUpdate;
	}

	public void run() {
		String json = HttpUtil.httpGetWithQuery(AppConfig.versionUrl, null);
		try {
			JSONObject rsp = new JSONObject(json);
			int versionCode = Integer.parseInt(rsp.getString("version"));
			String versionName = rsp.getString("name");
			String url = rsp.getString("url");
			String description = rsp.getString("description");
			System.out.println("info:" + checkUpdate.activity.versionInfo);
			// The current version code is read from versionInfo's url field and must parse as an
			// integer, or else the catch sends message 5.
			if (versionCode > Integer.parseInt(checkUpdate.activity.versionInfo
					.getUrl())) {
				checkUpdate.activity.versionInfo.setUrl(versionName);
				checkUpdate.activity.versionInfo.setDescription(description);
				checkUpdate.activity.versionInfo.setTitle(url);

				Message msg = new Message();
				msg.what = 4;
				checkUpdate.activity.handler.sendMessage(msg);
			} else {
				Message msg = new Message();
				msg.what = 5;
				checkUpdate.activity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = new Message();
			msg.what = 5;
			checkUpdate.activity.handler.sendMessage(msg);
		}
	}
}
