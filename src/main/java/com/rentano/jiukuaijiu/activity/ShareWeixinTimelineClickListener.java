/*
 * Weixin text entry of the share menu: it dismisses the menu and then calls shareApp, just as the
 * icon does.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;

final class ShareWeixinTimelineClickListener implements android.view.View.OnClickListener {
	final ShareMenuClickListener shareMenu;

	ShareWeixinTimelineClickListener(ShareMenuClickListener shareMenu) {
		super();
		this.shareMenu = shareMenu;
	}
	public void onClick(View v) {
		shareMenu.activity.updateDialog.dismiss();
		shareMenu.activity.shareApp();
	}

}
