/*
 * Fetches one bitmap for each entry of the settings activity's app list, using the entry's title
 * as the source, and stores it at the same index in appBitmaps.
 */
package com.rentano.jiukuaijiu.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.rentano.jiukuaijiu.model.UpdateInfo;
import com.rentano.jiukuaijiu.net.NetworkBitmap;

// 应用程序图标缩略图加载线程
final class ThumbnailLoadThread extends Thread {
	final SettingActivity activity;

	ThumbnailLoadThread(SettingActivity settingActivity) {
		activity = settingActivity;
	}

	public final void run() {
		for (int i = 0, size = activity.appList.size(); i < size; i++) {
			UpdateInfo appInfo = (UpdateInfo) activity.appList.get(i);
			try {
				Bitmap bitmap = NetworkBitmap.fetchBitmap(appInfo.getTitle());
				activity.appBitmaps[i] = bitmap;
				// A message goes out after each bitmap; a failed fetch is only logged, so its slot
				// keeps its old value and the loop moves on to the next app.
				Message message = new Message();
				message.what = 23;
				activity.handler.sendMessage(message);
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
	}
}
