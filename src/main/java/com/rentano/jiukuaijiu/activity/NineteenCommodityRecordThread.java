/*
 * Posts an empty parameter list to AppConfig.voteUrl with the clicked product's id appended. It
 * runs on its own thread so the request stays off the main thread, and the response is not read.
 */
package com.rentano.jiukuaijiu.activity;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.net.HttpUtil;

import java.util.ArrayList;

// 商品单击后向服务器提交请求的线程
final class NineteenCommodityRecordThread extends Thread {
	private final Product commodity;
	final NineteenCatalogueItemClickListener parent;

	NineteenCommodityRecordThread(NineteenCatalogueItemClickListener listener, Product item) {
		parent = listener;
		commodity = item;
	}

	public final void run() {
		ArrayList params = new ArrayList();
		HttpUtil.httpPostSecure(AppConfig.voteUrl + commodity.getId(),
				params);
	}
}
