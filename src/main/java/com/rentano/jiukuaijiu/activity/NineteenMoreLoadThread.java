package com.rentano.jiukuaijiu.activity;

import android.os.Message;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.net.HttpUtil;
import com.rentano.jiukuaijiu.net.JsonParser;

//新商品列表更多数据加载线程
final class NineteenMoreLoadThread extends Thread {
	final NineteenCatalogueActivity activity;

	NineteenMoreLoadThread(NineteenCatalogueActivity catalogueActivity) {
		activity = catalogueActivity;
	}

	public final void run() {
		new HttpUtil();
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
				AppConfig.selectedTypeIndex = 0;
				message.what = 1;
			} else {
				// appended on the UI thread by the handler, which the list reads from
				AppConfig.selectedTypeIndex = (activity.currentList.size() + activity.spareList.size() - 6);
				if (AppConfig.selectedTypeIndex < 0) {
					AppConfig.selectedTypeIndex = 0;
				}
				message.what = 0;
			}
			if (AppConfig.isReady) {
				switch (activity.category) {
				case 1:
					AppConfig.pointItems = activity.currentList;
					break;
				case 2:
					activity.cat2AltList = activity.currentList;
					break;
				case 4:
					activity.cat4AltList = activity.currentList;
					break;
				case 5:
					activity.cat5AltList = activity.currentList;
					break;
				case 6:
					activity.cat6AltList = activity.currentList;
					break;
				case 7:
					activity.cat7AltList = activity.currentList;
					break;
				case 8:
					activity.cat8AltList = activity.currentList;
					break;
				case 9:
					activity.cat9AltList = activity.currentList;
					break;
				}
			} else {
				switch (activity.category) {
				case 1:
					AppConfig.cachedItems = activity.currentList;
					break;
				case 2:
					activity.cat2List = activity.currentList;
					break;
				case 4:
					activity.cat4List = activity.currentList;
					break;
				case 5:
					activity.cat5List = activity.currentList;
					break;
				case 6:
					activity.cat6List = activity.currentList;
					break;
				case 7:
					activity.cat7List = activity.currentList;
					break;
				case 8:
					activity.cat8List = activity.currentList;
					break;
				case 9:
					activity.cat9List = activity.currentList;
					break;
				}
			}
			activity.messageHandler.sendMessage(message);
		}
	}
}
