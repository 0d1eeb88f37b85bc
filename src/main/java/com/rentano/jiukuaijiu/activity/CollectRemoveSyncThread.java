/*
 * Sends the server-side delete for one collected product off the UI thread; CollectRemoveListener
 * has already removed the row locally. It reads "openid" from the "QQ" shared preferences and
 * requests AppConfig.deleteCollectUrl with the openid and the product id as path segments. The
 * response body is discarded.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;

final class CollectRemoveSyncThread extends Thread {
	final CollectRemoveListener listener;
	private final Product commodity;

	CollectRemoveSyncThread(CollectRemoveListener listener, Product commodity) {
		this.listener = listener;
		this.commodity = commodity;
	}

	@Override
	public final void run() {
		SharedPreferences qqPrefs = listener.activity.getSharedPreferences("QQ", Context.MODE_PRIVATE);
		String openId = qqPrefs.getString("openid", "");

		try {
			// Example: base URL B, openid x and product id 7 give "B/x/7".
			String urlStr = AppConfig.deleteCollectUrl + "/" + openId + "/" + commodity.getId();
			URL url = new URL(urlStr);

			URLConnection con = url.openConnection();

			// Opening the input stream is what sends the request; the body is never read. Any
			// failure, whether a network error or a malformed URL, is only printed, and the local
			// removal stands.
			InputStream in = con.getInputStream();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
