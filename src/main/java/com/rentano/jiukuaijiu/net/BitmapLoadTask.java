/*
 * Loads one bitmap from a URL on a background thread through NetworkBitmap and reports to a
 * LoadListener. onStart runs before the work begins, and onLoaded gets the result afterwards, both
 * on the thread AsyncTask uses for its callbacks.
 */
package com.rentano.jiukuaijiu.net;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public final class BitmapLoadTask extends AsyncTask {
	LoadListener listener;

	public BitmapLoadTask(LoadListener listener) {
		this.listener = listener;
	}

	/**
	 * Only the first address is used. Any fetch exception is printed and becomes a null bitmap, so
	 * onLoaded receives null on failure.
	 */
	private static Bitmap loadBitmap(String... address) {
		String imageUrl = address[0];
		Bitmap imageBitmap = null;
		try {
			imageBitmap = NetworkBitmap.fetchBitmap(imageUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imageBitmap;
	}

	@Override
	protected final Object doInBackground(Object... address) {
		// The first execute argument must be a String URL, or the cast throws.
		return loadBitmap((String) address[0]);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Bitmap bitmap = (Bitmap) result;
		super.onPostExecute(bitmap);
		listener.onLoaded(bitmap);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		listener.onStart();
	}
}
