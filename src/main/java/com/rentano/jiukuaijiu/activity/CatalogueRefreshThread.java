package com.rentano.jiukuaijiu.activity;

import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.net.HttpUtil;
import com.rentano.jiukuaijiu.net.JsonParser;

final class CatalogueRefreshThread extends Thread {
	final CatalogueActivity activity;

	CatalogueRefreshThread(CatalogueActivity arg1) {
		super();
		this.activity = arg1;
	}

	public void run() {
		/**
		 * 获取商品
		 */
		HttpUtil httpUtil = new HttpUtil();
		String commodityUrl = activity.currentPath;
		String json = httpUtil.httpGetWithQuery(commodityUrl, "");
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
				AppConfig.selectedTypeIndex = 0;
				msg.what = 1;
			} else {
				/**
				 * 数据向上刷新
				 */
				// appended on the UI thread by the handler, which the list reads from
				// The scroll target is six rows before the end, for example 20 items gives index
				// 14. It never goes below 0.
				AppConfig.selectedTypeIndex = activity.displayList.size() + activity.pendingList.size() - 6;
				if (AppConfig.selectedTypeIndex < 0) {
					AppConfig.selectedTypeIndex = 0;
				}
				msg.what = 0;
			}

			// Same caching as the load thread. In the append case, the stored list already
			// includes the new items.
			if (AppConfig.isReady) {
				switch (activity.category) {
				case 1:
					AppConfig.collectItems = activity.displayList;
					break;
				case 2:
					activity.localCat2List = activity.displayList;
					break;
				case 4:
					activity.localCat4List = activity.displayList;
					break;
				case 5:
					activity.localCat5List = activity.displayList;
					break;
				case 6:
					activity.localCat6List = activity.displayList;
					break;
				case 7:
					activity.localCat7List = activity.displayList;
					break;
				case 8:
					activity.localCat8List = activity.displayList;
					break;
				case 9:
					activity.localCat9List = activity.displayList;
					break;
				}
			} else {
				switch (activity.category) {
				case 1:
					AppConfig.fetchedItems = activity.displayList;
					break;
				case 2:
					activity.onlineCat2List = activity.displayList;
					break;
				case 4:
					activity.onlineCat4List = activity.displayList;
					break;
				case 5:
					activity.onlineCat5List = activity.displayList;
					break;
				case 6:
					activity.onlineCat6List = activity.displayList;
					break;
				case 7:
					activity.onlineCat7List = activity.displayList;
					break;
				case 8:
					activity.onlineCat8List = activity.displayList;
					break;
				case 9:
					activity.onlineCat9List = activity.displayList;
					break;
				}
			}

			activity.handler.sendMessage(msg);
		}
	}
}
