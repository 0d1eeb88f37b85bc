/*
 * Downloads the new APK from the version info's title off the UI thread, passing the progress
 * dialog to the downloader, then starts installation and closes the dialog.
 */
package com.rentano.jiukuaijiu.activity;

import android.app.ProgressDialog;
import android.os.Message;

import com.rentano.jiukuaijiu.net.ApkDownloader;

import java.io.File;

//升级下载线程
final class UpdateDownloadThread extends Thread {
	private final ProgressDialog dialog;
	final SettingActivity activity;

	UpdateDownloadThread(SettingActivity settingActivity,
			ProgressDialog progressDialog) {
		activity = settingActivity;
		dialog = progressDialog;
	}

	public final void run() {
		try {
			File file = ApkDownloader.download(activity.versionInfo.getTitle(), dialog);
			sleep(3000);
			activity.installApk(file);
			dialog.dismiss();
		} catch (Exception exception) {
			// Any exception, from the download, an interrupted pause or the install call, skips
			// the remaining steps and sends message 22 to the handler.
			Message message = new Message();
			message.what = 22;
			activity.handler.sendMessage(message);
			exception.printStackTrace();
		}
	}
}
