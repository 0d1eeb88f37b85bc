/*
 * Opens the URL, decodes the whole response stream into a Bitmap and closes the stream. A connect
 * failure throws IOException. A body BitmapFactory cannot decode yields null.
 */
package com.rentano.jiukuaijiu.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class NetworkBitmap {
	public static Bitmap fetchBitmap(String address) throws IOException {
		URL imageUrl = new URL(address);
		URLConnection urlConnection = imageUrl.openConnection();
		InputStream inputStream = urlConnection.getInputStream();
		Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
		inputStream.close();
		return bitmap;
	}
}
