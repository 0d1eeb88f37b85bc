package com.rentano.jiukuaijiu.activity;

import android.content.DialogInterface;

final class CancelLogoutClickListener implements android.content.DialogInterface.OnClickListener {
	final LogoutClickListener logout;

	CancelLogoutClickListener(LogoutClickListener arg1) {
		super();
		this.logout = arg1;
	}

	/**
	 * Closes the dialog and leaves the login state untouched.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
