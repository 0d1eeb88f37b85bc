/*
 * Starts DownApkActivity from the main activity when the dialog button is pressed; this listener
 * does not dismiss the dialog.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.DialogInterface;
import android.content.Intent;

// Opens the APK download screen
final class MainDownloadClickListener implements android.content.DialogInterface.OnClickListener {
     final MainActivity activity;
    MainDownloadClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, DownApkActivity.class);
        activity.startActivity(intent);
    }
}
