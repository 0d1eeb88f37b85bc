/*
 * Dialog button on the welcome screen that sends the user to the system Wi-Fi settings through
 * ACTION_WIFI_SETTINGS, without finishing the welcome activity.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class WifiSettingsClickListener implements android.content.DialogInterface.OnClickListener {
	final WelActivity activity;

	WifiSettingsClickListener(WelActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
		activity.startActivity(intent);
	}
}
