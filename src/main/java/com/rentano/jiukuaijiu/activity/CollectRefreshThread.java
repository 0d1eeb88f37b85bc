package com.rentano.jiukuaijiu.activity;

import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.net.HttpUtil;
import com.rentano.jiukuaijiu.net.JsonParser;

final class CollectRefreshThread extends Thread {
	final CollectActivity activity;

	CollectRefreshThread(CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		String jsonStr = HttpUtil.httpGetWithQuery(activity.currentPath, "");
		if (null != jsonStr) {
			jsonStr = CollectActivity.toJsonWrapper(jsonStr);
			JsonParser jsonParser = new JsonParser(activity);
			activity.collectList = JsonParser.parseCommodities(jsonStr);
			Message msg = new Message();
			// When loading is set, new results go first with the old items after, and the
			// selection resets to 0 (message 2). Otherwise results are appended to items in place
			// (message 0).
			if (activity.loading) {// 刷新

				for (int i = 0; i < activity.items.size(); i++) {
					activity.collectList.add(activity.items.get(i));
				}
				AppConfig.listPosition = 0;
				msg.what = 2;

			} else {
				// appended on the UI thread by the handler, which the list reads from
				// The selection points six rows before the end. With 20 items it is 14, and with
				// fewer than 6 it is 0.
				AppConfig.listPosition = activity.items.size() + activity.collectList.size() - 6;
				if (AppConfig.listPosition < 0) {
					AppConfig.listPosition = 0;
				}
				msg.what = 0;
			}
			activity.handler.sendMessage(msg);
		}
	}
}
