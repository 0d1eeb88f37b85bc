/*
 * Hides the settings panel and shows the progress bar, then starts VersionCheckThread, which
 * answers the settings handler with message 4 or 5.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;

final class CheckUpdateClickListener implements android.view.View.OnClickListener {
	final SettingActivity activity;

	CheckUpdateClickListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}
	public void onClick(View arg0) {
		activity.settingRoot.setVisibility(View.INVISIBLE);
        activity.progressBar.setVisibility(View.VISIBLE);
		new VersionCheckThread(this).start();
	}

}
