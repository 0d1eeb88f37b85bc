/*
 * Handles the result of one product image download for a catalogue row. It shows the activity's
 * default bitmap while the download runs. A downloaded bitmap goes into the activity's LRU cache
 * under the file name and, when external storage is mounted, is also written as a JPEG under
 * AppConfig.storageDir. The same file name is compared with the view's tag, which ties this
 * callback to the row it was started for.
 */
package com.rentano.jiukuaijiu.activity;

import android.graphics.Bitmap;
import android.os.Environment;

import com.rentano.jiukuaijiu.component.MyImageView;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.net.LoadListener;

import java.io.File;
import java.io.FileOutputStream;

final class CatalogueImageCallback implements LoadListener {
	final NineCatalogueAdapter adapter;
	private final MyImageView imageView;
	private final String fileName;

	CatalogueImageCallback(NineCatalogueAdapter adapter, MyImageView imageView, String fileName) {
		this.adapter = adapter;
		this.imageView = imageView;
		this.fileName = fileName;
	}

	@Override
	public final void onStart() {
		imageView.setImageBitmap(adapter.activity.defaultBitmap);
	}

	@Override
	public final void onLoaded(Bitmap bitmap) {
		// A row recycled for another product since the download began keeps its picture.
		boolean shown = fileName.equals(imageView.getTag());
		if (bitmap != null) {
			if (shown)
				imageView.setImageBitmap(bitmap);
			adapter.activity.lruCache.put(fileName, bitmap);
			// The disk copy is skipped when external storage is not mounted. A write failure is
			// only printed, and the bitmap stays in the memory cache.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				try {
					File file = new File(AppConfig.storageDir, fileName);
					FileOutputStream fOut = new FileOutputStream(file);
					// JPEG quality 80 on Bitmap.compress's 0 to 100 scale.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
					fOut.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (shown) {
			imageView.setImageBitmap(adapter.activity.defaultBitmap);
		}
	}
}
