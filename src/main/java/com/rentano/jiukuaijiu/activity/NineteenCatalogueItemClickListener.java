/*
 * Opens the tapped product only when the position is above 0 and position minus 1 is within
 * currentList. Position 1 opens item 0, and the header at 0 opens nothing. It stores the raw
 * position in AppConfig.listPosition, starts CommoditiesActivity with the product under commdity,
 * and then records the tap on a NineteenCommodityRecordThread.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;

// 商品列表项目点击监听器
final class NineteenCatalogueItemClickListener implements AdapterView.OnItemClickListener {
	final NineteenCatalogueActivity activity;

	NineteenCatalogueItemClickListener(NineteenCatalogueActivity catalogueActivity) {
		activity = catalogueActivity;
	}

	public final void onItemClick(AdapterView parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, CommoditiesActivity.class);
		if (position > 0 && position - 1 < activity.currentList.size()) {
			AppConfig.listPosition = position;
			Product product = (Product) activity.currentList.get(position - 1);
			intent.putExtra("commdity", product);
			activity.startActivity(intent);
			new NineteenCommodityRecordThread(this, product)
					.start();
		}
	}
}
