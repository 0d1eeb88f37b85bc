/*
 * Opens a confirmation dialog for logging out. The positive button runs ConfirmLogoutClickListener
 * and the negative one runs CancelLogoutClickListener, and both hold this listener to reach the
 * activity.
 */
package com.rentano.jiukuaijiu.activity;

import android.app.Dialog;
import android.view.View;

import com.rentano.jiukuaijiu.component.DialogBuilder;

final class LogoutClickListener implements android.view.View.OnClickListener {
	final SettingActivity activity;
	LogoutClickListener(SettingActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View arg0) {
		DialogBuilder logoutDialogBuilder = new DialogBuilder(activity);
		logoutDialogBuilder.setTitle("提示");
		logoutDialogBuilder.setMessage("是否注销?");
		logoutDialogBuilder.setPositiveButton("确定", new ConfirmLogoutClickListener(this));
		
		logoutDialogBuilder.setNegativeButton("取消", new CancelLogoutClickListener(this));
		
		// A new dialog is built on every click, and nothing keeps a reference to it after show.
		Dialog logoutDialog = logoutDialogBuilder.create();
		logoutDialog.show();
	}
}
