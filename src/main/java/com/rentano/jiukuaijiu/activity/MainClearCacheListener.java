package com.rentano.jiukuaijiu.activity;

import android.content.DialogInterface;

import com.rentano.jiukuaijiu.config.AppConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Empties the eight product lists held in AppConfig and prunes the cache directory at
 * AppConfig.storageDir. It then dismisses the dialog and finishes the activity.
 */
final class MainClearCacheListener implements android.content.DialogInterface.OnClickListener {
     final MainActivity activity;
    MainClearCacheListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppConfig.nineItems.clear();
        AppConfig.nineteenItems.clear();
        AppConfig.freeItems.clear();
        AppConfig.hotItems.clear();
        AppConfig.nineHoriItems.clear();
        AppConfig.nineteenHoriItems.clear();
        AppConfig.freeHoriItems.clear();
        AppConfig.hotHoriItems.clear();
        File filePath = new File(AppConfig.storageDir);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Files are compared by calendar day only, in the default time zone: a file modified
        // earlier today is kept, and one from any other day is deleted.
        String s = sdf.format(calendar.getTime());

        if (filePath.exists()) {
            File[] files = filePath.listFiles();

            for (int i = 0; i < files.length; i++) {
                long l = files[i].lastModified();
                String d = sdf.format(new Date(l));

                if (!d.equals(s)) {
                    files[i].delete();
                }
            }
        } else {
            // A missing directory is created instead of pruned; mkdir makes only the last path
            // level.
            filePath.mkdir();
        }

        dialog.dismiss();
        // The activity is finished last, after the lists and files have been cleared.
        activity.finish();
    }
}
