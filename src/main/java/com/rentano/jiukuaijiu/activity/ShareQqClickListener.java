/*
 * QQ icon of the share menu: it closes the menu dialog first and then calls the activity's login
 * method.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;

final class ShareQqClickListener implements android.view.View.OnClickListener {
	final ShareMenuClickListener shareMenu;

	ShareQqClickListener(ShareMenuClickListener shareMenu) {
		super();
		this.shareMenu = shareMenu;
	}
	public void onClick(View v) {
		shareMenu.activity.updateDialog.dismiss();
		shareMenu.activity.login();
	}

}
