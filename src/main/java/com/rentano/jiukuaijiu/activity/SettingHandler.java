/*
 * Updates the settings screen from messages posted by its background threads. Codes 4, 5 and 6
 * restore the settings view and hide the progress bar; 4 also opens the upgrade dialog and 5
 * reports that the current version is the latest. Codes 21 and 22 show long toasts about the
 * download, and 23 redraws the app icons.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

// 设置消息句柄
final class SettingHandler extends Handler {
	final SettingActivity activity;

	SettingHandler(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	public final void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 4:
			activity.showUpgradeDialog();
			activity.settingRoot.setVisibility(View.VISIBLE);
			activity.progressBar.setVisibility(View.INVISIBLE);
			break;
		case 5:
			activity.settingRoot.setVisibility(View.VISIBLE);
			activity.progressBar.setVisibility(View.INVISIBLE);
			Toast.makeText(activity, "当前为最新版本", Toast.LENGTH_SHORT).show();
			break;
		case 6:
			activity.settingRoot.setVisibility(View.VISIBLE);
			activity.progressBar.setVisibility(View.INVISIBLE);
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			break;
		case 21:
			Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_LONG)
					.show();
			break;
		case 22:
			Toast.makeText(activity.getApplicationContext(), "下载新版本失败", Toast.LENGTH_LONG)
					.show();
			break;
		case 23:
			// Runs once for every message 23, so icons fill in as their bitmaps arrive; appIcons
			// and appBitmaps are indexed in step, and appBitmaps must be at least as long as
			// appIcons.
			for (int c = 0; c < activity.appIcons.length; c++) {
				activity.appIcons[c]
						.setImageBitmap(activity.appBitmaps[c]);
			}
			break;
		}
	}
}
