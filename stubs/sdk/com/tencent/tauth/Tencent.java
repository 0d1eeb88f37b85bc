// Stand-in for the QQ sign-in SDK (no sign-in service can be had here): a sign-in succeeds at once
// on this machine with a fresh openid and token, and only tokens issued here are valid sessions.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	private static final long EXPIRES_IN = 7776000;
	private static final Map<String, Long> expiries = new HashMap<String, Long>();
	private String accessToken;
	private String openId;

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent();
	}

	public void login(Activity activity, String scope, IUiListener listener) {
		accessToken = UUID.randomUUID().toString().replace("-", "");
		openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		synchronized (expiries) {
			expiries.put(accessToken, System.currentTimeMillis() + EXPIRES_IN * 1000);
		}
		try {
			JSONObject response = new JSONObject();
			response.put("ret", "0");
			response.put("openid", openId);
			response.put("access_token", accessToken);
			response.put("pay_token", UUID.randomUUID().toString());
			response.put("pf", "openmobile_android");
			response.put("pfkey", UUID.randomUUID().toString());
			response.put("expires_in", "" + EXPIRES_IN);
			response.put("msg", "");
			listener.onComplete(response);
		} catch (JSONException e) {
			listener.onError(new UiError());
		}
	}

	public boolean isSessionValid() {
		synchronized (expiries) {
			Long expiry = expiries.get(accessToken);
			return openId != null && expiry != null && expiry > System.currentTimeMillis();
		}
	}

	/**
	 * expiresIn is ignored: validity comes only from the expiry recorded at login, so a token no
	 * login in this process issued is never valid. The QQ SDK keeps the expiry given here.
	 */
	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	// Only user/get_simple_userinfo is asked for: nickname and an avatar the server replacement serves.
	public void requestAsync(String graphPath, Bundle params, String httpMethod, final IRequestListener listener,
			final Object state) {
		final String id = openId;
		new Thread() {
			public void run() {
				try {
					JSONObject info = new JSONObject();
					info.put("ret", 0);
					info.put("nickname", "QQ" + id.substring(0, 6));
					info.put("figureurl_2", "http://www.bargain-shop.example/img/avatar/" + id + ".png");
					listener.onComplete(info, state);
				} catch (Exception e) {
					listener.onUnknowException(e, state);
				}
			}
		}.start();
	}
}
