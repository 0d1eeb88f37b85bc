/*
 * Sends the visit record for one tapped product on its own thread, so the network call in run
 * never happens on the main thread.
 */
package com.rentano.jiukuaijiu.activity;

import java.util.ArrayList;
import java.util.List;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Parameter;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.net.HttpUtil;

final class NineCommodityVisitThread extends Thread {
	final NineCatalogueItemClickListener parent;
	private final Product commodity;

	NineCommodityVisitThread(NineCatalogueItemClickListener parent, Product commodity) {
		super();
		this.parent = parent;
		this.commodity = commodity;
	}

	/**
	 * Records a visit by posting an empty form to voteUrl with the item id appended. The response
	 * is ignored.
	 */
	public void run() {
		/**
		 * 开启线程访问
		 */
		List<Parameter> parameters = new ArrayList<Parameter>();
		// The id is appended straight to voteUrl, with no separator added here.
		HttpUtil.httpPostSecure(AppConfig.voteUrl + commodity.getId(), parameters);
	}
}
