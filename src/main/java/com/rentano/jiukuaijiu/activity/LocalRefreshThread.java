/*
 * Reads page CollectLocalActivity.localPage of the collects from the local database on a worker
 * thread and appends the current items into localList. It sets the scroll target, then sends
 * message 1 so the handler swaps the list in.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;

final class LocalRefreshThread extends Thread {
	final CollectLocalActivity activity;

	LocalRefreshThread(CollectLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.localList = activity.dbHelper.queryCollects(CollectLocalActivity.localPage);
		for (int i = 0; i < activity.items.size(); i++) {
			activity.localList.add(activity.items.get(i));
		}
		// The selection is aimed six rows before the end: 26 rows give 20, and fewer than six rows
		// are clamped to 0.
		AppConfig.listPosition = activity.localList.size() - 6;
		if (AppConfig.listPosition < 0) {
			AppConfig.listPosition = 0;
		}
		Message msg = new Message();
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}

}
