/*
 * Negative button of the logout dialog built by LogoutClickListener; it only closes the dialog and
 * leaves the login state as it was.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.DialogInterface;

final class CancelLogoutClickListener implements android.content.DialogInterface.OnClickListener {
	final LogoutClickListener logout;

	CancelLogoutClickListener(LogoutClickListener logout) {
		super();
		this.logout = logout;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
