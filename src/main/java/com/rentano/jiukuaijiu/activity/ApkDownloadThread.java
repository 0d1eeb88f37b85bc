/*
 * Downloads the new APK on a background thread, named by the title in AppConfig.versionInfo and
 * reporting to the given ProgressDialog, then hands the file to DownApkActivity and closes the
 * dialog. Any exception posts message 22 to the activity's handler instead.
 */
package com.rentano.jiukuaijiu.activity;

import android.app.ProgressDialog;
import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.net.ApkDownloader;

import java.io.File;

final class ApkDownloadThread extends Thread {
    private final ProgressDialog progressDialog;

    final DownApkActivity activity;

    /*package*/ ApkDownloadThread(DownApkActivity downApkActivity, ProgressDialog pd) {
        this.activity = downApkActivity;
        this.progressDialog = pd;
    }


    @Override
    public void run() {
        try {
            File apkFile = ApkDownloader.download(AppConfig.versionInfo.getTitle(), progressDialog);
            // The two-second wait happens while the dialog is still shown.
            sleep(2000);
            activity.onApkDownloaded(apkFile);
            progressDialog.dismiss();
        } catch (Exception e) {
            // 22: download failed
            Message msg = new Message();
            msg.what = 22;
            activity.handler.sendMessage(msg);
            e.printStackTrace();
        }
    }
}
