package com.rentano.jiukuaijiu.activity;

import android.view.View;

final class ShareCancelClickListener implements android.view.View.OnClickListener {
	final ShareMenuClickListener shareMenu;

	ShareCancelClickListener(ShareMenuClickListener arg1) {
		super();
		this.shareMenu = arg1;
	}
	/**
	 * Only closes the menu dialog held on the activity.
	 */
	public void onClick(View v) {
		shareMenu.activity.updateDialog.dismiss();
	}

}
