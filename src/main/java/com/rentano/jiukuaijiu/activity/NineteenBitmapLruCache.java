/*
 * Recency-bounded bitmap cache for the nineteen catalogue screen: past 20 entries, the least
 * recently accessed bitmap is moved into the activity's cacheMap as a soft reference and removed
 * here.
 */
package com.rentano.jiukuaijiu.activity;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

// 图像位图LRU缓存
final class NineteenBitmapLruCache extends LinkedHashMap {
	final NineteenCatalogueActivity activity;

	NineteenBitmapLruCache(NineteenCatalogueActivity catalogueActivity) {
		// Access order, so reads count as use.
		super(10, 0.75f, true);
		activity = catalogueActivity;
	}

	protected final boolean removeEldestEntry(Map.Entry eldest) {
		boolean exceeded;
		if (size() > 20) {
			activity.cacheMap.put((String) eldest.getKey(),
					new SoftReference((Bitmap) eldest.getValue()));
			exceeded = true;
		} else {
			exceeded = false;
		}
		return exceeded;
	}
}
