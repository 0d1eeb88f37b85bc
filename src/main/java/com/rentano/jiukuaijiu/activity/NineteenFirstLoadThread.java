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
		new HttpUtil();
		String entity = HttpUtil.httpGetWithQuery(activity.currentUrl, "");
		if (entity != null) {
			String json = NineteenCatalogueActivity.wrapJson(entity);
			new JsonParser(activity);
			ArrayList<Product> items = JsonParser.parseCommodities(json);
			for (int i = 0; i < activity.currentList.size(); i++) {
				items.add((Product) activity.currentList.get(i));
			}
			activity.spareList = items;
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
			Message message = new Message();
			message.what = 1;
			activity.messageHandler.sendMessage(message);
		}
	}
}
