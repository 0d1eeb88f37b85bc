/*
 * Opens the app-store page for one entry of the settings screen's appList, chosen by the position
 * fixed at construction.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rentano.jiukuaijiu.model.UpdateInfo;

final class MarketDetailsItemClickListener implements View.OnClickListener {
	int position;
	final SettingActivity activity;
	
	MarketDetailsItemClickListener(SettingActivity activity, int position) {
		super();
		this.activity = activity;
		this.position = position;
	}

	public void onClick(View v) {
		// The entry's description field is used as the package id, so position must be a valid
		// index into appList.
		UpdateInfo item = (UpdateInfo) activity.appList.get(position);
		Uri marketUri = Uri.parse("market://details?id="
				+ item.getDescription());
		Intent marketintent = new Intent(Intent.ACTION_VIEW, marketUri);
		marketintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(marketintent);
	}
}
