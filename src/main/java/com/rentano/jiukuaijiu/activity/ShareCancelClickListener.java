/*
 * Cancel row of the share menu: it closes the dialog that ShareMenuClickListener stored in the
 * activity's updateDialog.
 */
package com.rentano.jiukuaijiu.activity;

import android.view.View;

final class ShareCancelClickListener implements android.view.View.OnClickListener {
	final ShareMenuClickListener shareMenu;

	ShareCancelClickListener(ShareMenuClickListener shareMenu) {
		super();
		this.shareMenu = shareMenu;
	}
	public void onClick(View v) {
		shareMenu.activity.updateDialog.dismiss();
	}

}
