/*
 * Fetches the current category's products off the UI thread and merges them with the rows already
 * shown. It caches the merged list by category and orientation, then asks the activity's handler
 * to show it with message 1. New items come first and the previously displayed ones follow, so 3
 * new and 10 old products become a list of 13 with the new three at the top. When the request
 * returns null, nothing is stored or sent.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.net.HttpUtil;
import com.rentano.jiukuaijiu.net.JsonParser;

import java.util.ArrayList;

final class CatalogueLoadThread extends Thread {
	final CatalogueActivity activity;

	CatalogueLoadThread(CatalogueActivity activity) {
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
			ArrayList<Product> fetchItems = parser.parseCommodities(parsedData);

			// Old rows are appended after the fetched ones, which gives the new-first order.
			for (int i = 0; i < activity.displayList.size(); i++) {
				fetchItems.add((Product) activity.displayList.get(i));
			}

			// This is set before the message is sent, so case 1 of the handler finds the merged
			// list in pendingList.
			activity.pendingList = fetchItems;

			// isHorizontal selects the Alt cache fields, and otherwise the plain ones. Each stores
			// the merged list that the handler shows. Category 3 and any value outside 1 to 9 are
			// not stored.
			if (AppConfig.isHorizontal) {
				switch (activity.category) {
				case 1:
					AppConfig.nineHoriItems = fetchItems;
					break;
				case 2:
					activity.cat2AltList = fetchItems;
					break;
				case 4:
					activity.cat4AltList = fetchItems;
					break;
				case 5:
					activity.cat5AltList = fetchItems;
					break;
				case 6:
					activity.cat6AltList = fetchItems;
					break;
				case 7:
					activity.cat7AltList = fetchItems;
					break;
				case 8:
					activity.cat8AltList = fetchItems;
					break;
				case 9:
					activity.cat9AltList = fetchItems;
					break;
				}
			} else {
				switch (activity.category) {
				case 1:
					AppConfig.nineItems = fetchItems;
					break;
				case 2:
					activity.cat2List = fetchItems;
					break;
				case 4:
					activity.cat4List = fetchItems;
					break;
				case 5:
					activity.cat5List = fetchItems;
					break;
				case 6:
					activity.cat6List = fetchItems;
					break;
				case 7:
					activity.cat7List = fetchItems;
					break;
				case 8:
					activity.cat8List = fetchItems;
					break;
				case 9:
					activity.cat9List = fetchItems;
					break;
				}
			}

			// Message 1 makes the handler replace displayList with pendingList and scroll to
			// AppConfig.listPosition.
			Message msg = new Message();
			msg.what = 1;
			activity.handler.sendMessage(msg);
		}
	}
}
