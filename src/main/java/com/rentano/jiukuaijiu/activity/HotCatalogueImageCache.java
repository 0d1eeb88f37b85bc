/*
 * Keeps at most 20 bitmaps keyed by picture name for the hot catalogue. The constructor's true
 * argument makes the map access-ordered, so each get refreshes an entry and the least recently
 * used one is evicted first.
 */
package com.rentano.jiukuaijiu.activity;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class HotCatalogueImageCache extends LinkedHashMap {
    final HotCatalogueActivity activity;

    /*package*/ HotCatalogueImageCache(HotCatalogueActivity hotCatalogueActivity) {
        super(10, 0.75f, true);
        this.activity = hotCatalogueActivity;
    }

    // Evicted bitmaps move on to the soft-reference cache
    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        // Example: putting a 21st bitmap moves the stalest one into activity.dataMap and removes
        // it here.
        if (size() > 20) {
            activity.dataMap.put((String) eldest.getKey(), new SoftReference((Bitmap) eldest.getValue()));
            return true;
        }
        return false;
    }
}
