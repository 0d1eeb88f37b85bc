/*
 * Sends a tapped row's product to CommoditiesActivity and then starts a CommodityRecordThread for
 * it, so the record is sent after the new screen is requested.
 */
package com.rentano.jiukuaijiu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Product;

// List item click listener
// Opens the commodity and sends a vote for it
final class HotCatalogueItemClickListener implements AdapterView.OnItemClickListener {
     final HotCatalogueActivity activity;

    HotCatalogueItemClickListener(HotCatalogueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i2 = new Intent(activity, CommoditiesActivity.class);

        // Position 0 never opens anything, and position n maps to index n-1: tapping position 3
        // opens currentList index 2. Positions past the end of the list are ignored.
        if (position > 0 && (position - 1) < activity.currentList.size()) {
            // The raw position is saved, not the list index.
            AppConfig.listPosition = position;
            Product commodity = activity.currentList.get((position - 1));

            // The receiving screen must read this extra under the exact key "commdity".
            i2.putExtra("commdity", commodity);
            activity.startActivity(i2);

            // Send the vote in background
            new CommodityRecordThread(this, commodity).start();
        }
    }
}
