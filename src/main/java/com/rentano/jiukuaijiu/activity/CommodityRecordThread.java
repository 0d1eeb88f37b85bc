/*
 * Sends one background POST recording that a product was viewed, addressed to AppConfig.voteUrl
 * with the product's id appended.
 */
package com.rentano.jiukuaijiu.activity;

import java.util.ArrayList;
import java.util.List;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Parameter;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.net.HttpUtil;

// Commodity viewed record thread
final class CommodityRecordThread extends Thread {
	final HotCatalogueItemClickListener clickListener;
	private final Product commodity;
	CommodityRecordThread(
			HotCatalogueItemClickListener m,
			Product commodity) {
		this.clickListener = m;
		this.commodity = commodity;
	}

	@Override
	public final void run() {
    	// The body carries no parameters, so the id in the URL is the only thing that names the
    	// product; an id of 42 targets voteUrl followed by "42".
    	List<Parameter> voteParams = new ArrayList<Parameter>();
    	HttpUtil.httpPostSecure(AppConfig.voteUrl + commodity.getId(), voteParams);
	}
}
