/*
 * Callback pair for BitmapLoadTask: onStart before loading, and onLoaded with the bitmap, which is
 * null when loading failed.
 */
package com.rentano.jiukuaijiu.net;

import android.graphics.Bitmap;

public interface LoadListener {
	public void onStart();

	public void onLoaded(Bitmap bitmap);
}
