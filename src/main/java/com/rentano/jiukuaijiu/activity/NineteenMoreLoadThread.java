/*
 * Loads another page from the current URL off the UI thread and hands it to the handler in one of
 * two ways chosen by isForward. A forward refresh puts the page in front of the shown items and
 * sends message 1, while a load-more leaves only the page in spareList and sends message 0 for the
 * handler to append. The slot for the current category and orientation is pointed at the list the
 * handler will show. A null response sends nothing.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.net.HttpUtil;
import com.rentano.jiukuaijiu.net.JsonParser;

import java.util.ArrayList;

//新商品列表更多数据加载线程
final class NineteenMoreLoadThread extends Thread {
	final NineteenCatalogueActivity activity;

	NineteenMoreLoadThread(NineteenCatalogueActivity catalogueActivity) {
		activity = catalogueActivity;
	}

	public final void run() {
		String entity = HttpUtil.httpGetWithQuery(activity.currentUrl, "");
		if (entity != null) {
			String json = NineteenCatalogueActivity.wrapJson(entity);
			new JsonParser(activity);
			activity.spareList = JsonParser.parseCommodities(json);
			Message message = new Message();
			if (activity.isForward) {
				for (int i = 0; i < activity.currentList.size(); i++) {
					activity.spareList.add((Product) activity.currentList.get(i));
				}
				// A refresh shows the newest items first, so scrolling goes back to the top.
				AppConfig.listPosition = 0;
				message.what = 1;
			} else {
				// appended on the UI thread by the handler, which the list reads from
				AppConfig.listPosition = (activity.currentList.size() + activity.spareList.size() - 6);
				// With 20 shown and 10 fetched the position is 24, six rows above the end of the
				// grown 30-item list; fewer than 6 items in all would give a negative index, hence
				// the clamp to 0.
				if (AppConfig.listPosition < 0) {
					AppConfig.listPosition = 0;
				}
				message.what = 0;
			}
			// the list that the handler shows: the merged one after a refresh, else the one it grows
			ArrayList shown = activity.isForward ? activity.spareList : activity.currentList;
			if (AppConfig.isHorizontal) {
				switch (activity.category) {
				case 1:
					AppConfig.nineteenHoriItems = shown;
					break;
				case 2:
					activity.cat2AltList = shown;
					break;
				case 4:
					activity.cat4AltList = shown;
					break;
				case 5:
					activity.cat5AltList = shown;
					break;
				case 6:
					activity.cat6AltList = shown;
					break;
				case 7:
					activity.cat7AltList = shown;
					break;
				case 8:
					activity.cat8AltList = shown;
					break;
				case 9:
					activity.cat9AltList = shown;
					break;
				}
			} else {
				switch (activity.category) {
				case 1:
					AppConfig.nineteenItems = shown;
					break;
				case 2:
					activity.cat2List = shown;
					break;
				case 4:
					activity.cat4List = shown;
					break;
				case 5:
					activity.cat5List = shown;
					break;
				case 6:
					activity.cat6List = shown;
					break;
				case 7:
					activity.cat7List = shown;
					break;
				case 8:
					activity.cat8List = shown;
					break;
				case 9:
					activity.cat9List = shown;
					break;
				}
			}
			activity.messageHandler.sendMessage(message);
		}
	}
}
