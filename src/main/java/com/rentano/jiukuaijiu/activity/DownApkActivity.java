/*
 * Shows a horizontal progress dialog and starts an ApkDownloadThread with it. onApkDownloaded then
 * hands the downloaded file to the system in a view intent typed as an Android package archive,
 * which opens the package installer.
 */
package com.rentano.jiukuaijiu.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import java.io.File;

/**
 * 启动时提示更新后下载新版本APK并交给安装程序
 */
public class DownApkActivity extends Activity {
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new DownApkHandler(this);
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在下载更新");
		progressDialog.show();
		new ApkDownloadThread(this, progressDialog).start();
	}

	final void onApkDownloaded(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(intent);
	}
}
