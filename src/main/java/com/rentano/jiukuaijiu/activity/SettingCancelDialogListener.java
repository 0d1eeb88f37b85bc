/*
 * Negative button for a settings-screen dialog: it simply closes the dialog and changes nothing in
 * the activity.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.DialogInterface;

/**
 * 按钮触发事件监听类
 * 
 * 
 */
final class SettingCancelDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final SettingActivity activity;

	SettingCancelDialogListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
