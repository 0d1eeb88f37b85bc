package com.rentano.jiukuaijiu.activity;

import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.net.HttpUtil;
import com.rentano.jiukuaijiu.net.JsonParser;

import java.util.ArrayList;

final class CatalogueRefreshThread extends Thread {
	final CatalogueActivity activity;

	CatalogueRefreshThread(CatalogueActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		/**
		 * 获取商品
		 */
		String commodityUrl = activity.currentPath;
		String json = HttpUtil.httpGetWithQuery(commodityUrl, "");
		if (json != null) {
			String parsedData = activity.toJsonWrapper(json);
			JsonParser parser = new JsonParser(activity);
			activity.pendingList = parser.parseCommodities(parsedData);
			Message msg = new Message();
			// When forward is set, new items go in front of the current ones in pendingList, and
			// what 1 makes the handler swap that list in.
			if (activity.forward) {
				/**
				 * 数据向下刷新
				 */
				for (int i = 0; i < activity.displayList.size(); i++) {
					activity.pendingList.add((Product) activity.displayList.get(i));
				}
				AppConfig.listPosition = 0;
				msg.what = 1;
			} else {
				/**
				 * 数据向上刷新
				 */
				// appended on the UI thread by the handler, which the list reads from
				// The scroll target is six rows before the end, for example 20 items gives index
				// 14. It never goes below 0.
				AppConfig.listPosition = activity.displayList.size() + activity.pendingList.size() - 6;
				if (AppConfig.listPosition < 0) {
					AppConfig.listPosition = 0;
				}
				msg.what = 0;
			}

			// Same caching as the load thread: the stored list is the one that the handler shows,
			// the merged one after a refresh, else the one that it appends the new items to.
			ArrayList shown = activity.forward ? activity.pendingList : activity.displayList;
			if (AppConfig.isHorizontal) {
				switch (activity.category) {
				case 1:
					AppConfig.nineHoriItems = shown;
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
					AppConfig.nineItems = shown;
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

			activity.handler.sendMessage(msg);
		}
	}
}
