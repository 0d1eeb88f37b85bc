/*
 * Sends one POST for a clicked product off the UI thread; FreeCatalogueItemClickListener starts it
 * on each valid row click.
 */
package com.rentano.jiukuaijiu.activity;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;
import com.rentano.jiukuaijiu.net.HttpUtil;

import java.util.ArrayList;

final class CommodityVisitThread extends Thread {
    private final Product commodity;

    final FreeCatalogueItemClickListener itemClickListener;

    /*package*/ CommodityVisitThread(FreeCatalogueItemClickListener freeCatalogueItemClickListener, Product item) {
        this.itemClickListener = freeCatalogueItemClickListener;
        this.commodity = item;
    }

    @Override
    public void run() {
        ArrayList data = new ArrayList();

        // The URL is AppConfig.voteUrl with the product id appended, the body list is empty and
        // the response is ignored.
        HttpUtil.httpPostSecure(AppConfig.voteUrl+commodity.getId(), data);
    }
}
