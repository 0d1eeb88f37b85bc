/*
 * QQ text entry of the share menu: it dismisses the menu dialog and then calls the activity's
 * login, the same as the icon does.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;

final class ShareQzoneClickListener implements android.view.View.OnClickListener {
	final ShareMenuClickListener shareMenu;

	ShareQzoneClickListener(ShareMenuClickListener shareMenu) {
		super();
		this.shareMenu = shareMenu;
	}
	public void onClick(View v) {
		shareMenu.activity.updateDialog.dismiss();
		shareMenu.activity.login();
	}

}
