/*
 * Handles the result of one local-list row image download. The invalid-item placeholder is set on
 * start and again on failure. On success the bitmap is shown and stored in the activity's cache
 * under the URL-derived key that LocalAdapter passed in.
 */
package com.rentano.jiukuaijiu.activity;

import android.graphics.Bitmap;

import com.rentano.jiukuaijiu.component.MyImageView;
import com.rentano.jiukuaijiu.net.LoadListener;
import com.rentano.tejiukuaijiu.R;

final class LocalImageCallback implements LoadListener {
	final LocalAdapter adapter;
	private final MyImageView imageView;
	private final String fileName;

	LocalImageCallback(LocalAdapter adapter, MyImageView imageView, String fileName) {
		this.adapter = adapter;
		this.imageView = imageView;
		this.fileName = fileName;
	}

	@Override
	public final void onStart() {
		imageView.setImageResource(R.drawable.bag_invalid_item_hint);
	}

	@Override
	public final void onLoaded(Bitmap bitmap) {
		if (bitmap != null) {
			// The row is not checked before the bitmap is set, because LocalAdapter inflates a
			// fresh view for each row.
			imageView.setImageBitmap(bitmap);
			adapter.activity.cache.put(fileName, bitmap);
		} else {
			imageView.setImageResource(R.drawable.bag_invalid_item_hint);
		}
	}
}
