/*
 * Reads page 0 of the collects from the local database on a worker thread and appends the current
 * items after them into localList. Message 1 then tells the handler to show the merged list.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;

final class LocalLoadThread extends Thread {
	final CollectLocalActivity activity;

	LocalLoadThread(CollectLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.localList = activity.dbHelper.queryCollects(0);
		for (int i = 0; i < activity.items.size(); i++) {
			activity.localList.add(activity.items.get(i));
		}
		Message msg = new Message();
		msg.what = 1;
		activity.handler.sendMessage(msg);
	}

}
