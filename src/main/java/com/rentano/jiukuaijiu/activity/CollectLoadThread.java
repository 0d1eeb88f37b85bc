/*
 * Fetches the collect list from activity.currentPath on a worker thread. It unwraps the response
 * with toJsonWrapper and parses it into pendingCollects, then appends the current items after the
 * new entries. Message 1 then tells the handler to swap the merged list in.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;

import com.rentano.jiukuaijiu.net.HttpUtil;
import com.rentano.jiukuaijiu.net.JsonParser;

final class CollectLoadThread extends Thread {
	final CollectActivity activity;

	CollectLoadThread(CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String urlAll = activity.currentPath;
		String json = HttpUtil.httpGetWithQuery(urlAll, "");
		// A null response sends no message, so this load does not clear the loading state.
		if (null != json) {
			json = CollectActivity.toJsonWrapper(json);
			JsonParser jsonParser = new JsonParser(activity);
			activity.pendingCollects = JsonParser.parseCommodities(json);

			for (int i = 0; i < activity.items.size(); i++) {
				activity.pendingCollects.add(activity.items.get(i));
			}

			Message message = new Message();
			message.what = 1;
			activity.handler.sendMessage(message);
		}
	}
}
