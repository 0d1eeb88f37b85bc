/*
 * Fetches the current URL off the UI thread, parses the response into products and puts them in
 * front of the products already shown. The merged list becomes spareList and is stored in the slot
 * for the current category and orientation, then message 1 tells the handler to show it. A null
 * response sends nothing, so the loading state is left as it was.
 */
package com.rentano.jiukuaijiu.activity;

import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.net.HttpUtil;
import com.rentano.jiukuaijiu.net.JsonParser;

import java.util.ArrayList;

//新商品列表主数据加载线程
final class NineteenFirstLoadThread extends Thread {
	final NineteenCatalogueActivity activity;

	NineteenFirstLoadThread(NineteenCatalogueActivity catalogueActivity) {
		activity = catalogueActivity;
	}

	public final void run() {
		String entity = HttpUtil.httpGetWithQuery(activity.currentUrl, "");
		if (entity != null) {
			String json = NineteenCatalogueActivity.wrapJson(entity);
			new JsonParser(activity);
			ArrayList<Product> items = JsonParser.parseCommodities(json);
			// New items come first and old ones follow: with 3 fetched and 10 shown, the fetched
			// products sit at indexes 0 to 2 of a 13-item list.
			for (int i = 0; i < activity.currentList.size(); i++) {
				items.add((Product) activity.currentList.get(i));
			}
			activity.spareList = items;
			// Horizontal and vertical layouts keep separate lists per category; category 1 lives
			// in AppConfig, and a category without a case, such as 3, is kept only in spareList.
			if (AppConfig.isHorizontal) {
				switch (activity.category) {
				case 1:
					AppConfig.nineteenHoriItems = items;
					break;
				case 2:
					activity.cat2AltList = items;
					break;
				case 4:
					activity.cat4AltList = items;
					break;
				case 5:
					activity.cat5AltList = items;
					break;
				case 6:
					activity.cat6AltList = items;
					break;
				case 7:
					activity.cat7AltList = items;
					break;
				case 8:
					activity.cat8AltList = items;
					break;
				case 9:
					activity.cat9AltList = items;
					break;
				}
			} else {
				switch (activity.category) {
				case 1:
					AppConfig.nineteenItems = items;
					break;
				case 2:
					activity.cat2List = items;
					break;
				case 4:
					activity.cat4List = items;
					break;
				case 5:
					activity.cat5List = items;
					break;
				case 6:
					activity.cat6List = items;
					break;
				case 7:
					activity.cat7List = items;
					break;
				case 8:
					activity.cat8List = items;
					break;
				case 9:
					activity.cat9List = items;
					break;
				}
			}
			Message message = new Message();
			message.what = 1;
			activity.messageHandler.sendMessage(message);
		}
	}
}
