/*
 * Positive button for a settings dialog: it calls the activity's downloadUpdate and then dismisses
 * the dialog, so downloadUpdate runs before the dialog closes.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.DialogInterface;

/**
 * 重写按钮事件监听类
 * 
 * 
 */
final class SettingClearCacheListener implements
		android.content.DialogInterface.OnClickListener {
	final SettingActivity activity;

	SettingClearCacheListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.downloadUpdate();
		dialog.dismiss();
	}

}
