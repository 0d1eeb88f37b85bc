/*
 * Handles a tap on a catalogue row. For a tap on a product, it remembers the position in
 * AppConfig.listPosition and starts CommoditiesActivity with the product as a serializable extra
 * under the key commdity. It then posts a visit for that product on a NineCommodityVisitThread, so
 * the request stays off the main thread.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;

final class NineCatalogueItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	 final CatalogueActivity activity;

	 NineCatalogueItemClickListener(CatalogueActivity activity) {
		super();
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity, CommoditiesActivity.class);

		// List positions run one ahead of displayList, so position 3 opens item 2. The header row
		// and positions past the data are ignored.
		int itemIndex = position - 1;
		if (itemIndex >= 0 && itemIndex < activity.displayList.size()) {
			// Stores the raw position, not the item index, as the scroll target.
			AppConfig.listPosition = position;
			Product detailItem = (Product) activity.displayList.get(itemIndex);
			intent.putExtra("commdity", detailItem);
			// The visit thread starts only after the page start has been requested; its outcome is
			// never read here.
			activity.startActivity(intent);
			
			/**
			 * 点击量访问量开启线程访问
			 */
			new NineCommodityVisitThread(this, detailItem).start();
		}
	}
}
