/*
 * Turns codes from the APK update flow into toasts on DownApkActivity. Code 5 reports that the app
 * is already the newest version, 22 (posted by ApkDownloadThread) reports a failed download, 6 and
 * 21 show empty text, and any other code does nothing.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class DownApkHandler extends Handler {
    final DownApkActivity activity;

    /*package*/ DownApkHandler(DownApkActivity downApkActivity) {
        this.activity = downApkActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 5:
                Toast.makeText(activity, "当前为最新版本", Toast.LENGTH_SHORT).show();
                return;
            case 6:
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
                return;
            case 21:
                // Codes 21 and 22 use the application context and a long toast, while 5 and 6 use
                // the activity and a short one.
                Toast.makeText(activity.getApplicationContext(),
                       "", Toast.LENGTH_LONG).show();
                return;
            case 22:
                Toast.makeText(activity.getApplicationContext(), "下载新版本失败", Toast.LENGTH_LONG).show();
                return;
            default:
                return;
        }
    }
}
