/*
 * Sends the user to this app's own store listing, using the package name of the running activity.
 * FLAG_ACTIVITY_NEW_TASK starts the store in its own task.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateAppClickListener implements android.view.View.OnClickListener {
	final SettingActivity activity;

	RateAppClickListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		activity.startActivity(intent);
	}
}
