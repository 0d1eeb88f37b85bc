/*
 * Weixin icon of the share menu: it dismisses the menu dialog and then calls the activity's
 * shareApp.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;

final class ShareWeixinClickListener implements android.view.View.OnClickListener {
	final ShareMenuClickListener shareMenu;

	ShareWeixinClickListener(ShareMenuClickListener shareMenu) {
		super();
		this.shareMenu = shareMenu;
	}
	public void onClick(View v) {
		shareMenu.activity.updateDialog.dismiss();
		shareMenu.activity.shareApp();
	}

}
