/*
 * Opens CommoditiesActivity for the clicked product and records a visit on a background thread.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;

final class FreeCatalogueItemClickListener implements AdapterView.OnItemClickListener {
    final FreeCatalogueActivity activity;

    /*package*/ FreeCatalogueItemClickListener(FreeCatalogueActivity freeCatalogueActivity) {
        this.activity = freeCatalogueActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int indexInViewPort, long id) {
        Intent intent = new Intent(activity, CommoditiesActivity.class);
        // the list's first row is a header
        int indexInData = indexInViewPort - 1;
        if (indexInData >= 0 && indexInData < activity.currentList.size()) {
            // The raw position, not the data index, is saved, because the handlers pass
            // AppConfig.listPosition straight to listView.setSelection.
            AppConfig.listPosition = indexInViewPort;
            Product commodity = activity.currentList.get(indexInData);
            // The product is put under the key spelled "commdity".
            intent.putExtra("commdity", commodity);
            activity.startActivity(intent);
            new CommodityVisitThread(this, commodity).start();
        }
    }
}
