/*
 * Opens the shop page in the UC browser when that package is installed, and otherwise in whatever
 * app handles the web link.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import java.util.List;

/**
 * 重写按钮事件监听类
 * 
 *
 */
final class OpenUcBrowserClickListener implements android.view.View.OnClickListener {
	final SettingActivity activity;
	boolean found;
	OpenUcBrowserClickListener(SettingActivity activity) {
		super();
		this.activity = activity;
		found = false;
	}
	public void onClick(View v) {
		/**
		 * 判断系统中UC浏览器
		 */
		PackageManager pm = activity.getPackageManager();
		// Scans every installed package by name, and the loop stops at the first match after
		// launching the browser.
		List<PackageInfo> pinfo = pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		for(int index = 0, size = pinfo.size(); index < size; index++) {
			PackageInfo pi = pinfo.get(index);
			if("com.UCMobile".equals(pi.packageName)) {
				found = true;
				Intent intent = pm.getLaunchIntentForPackage(pi.packageName);
				// The browser's launch intent is reused with the page as its data and ACTION_VIEW
				// as its action, so the browser opens that address and not its start page.
				intent.setData(Uri.parse("http://www.shop.example/cindex"));
				intent.setAction(Intent.ACTION_VIEW);
				activity.startActivity(intent);
				break;
			}
		}
		
		/**
		 * 判断系统中是否UC浏览器，如果没有则用默认浏览器打开
		 */
		if(!found) {
			Uri uri = Uri.parse("http://www.shop.example/cindex");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(intent);
		}
	}

}
