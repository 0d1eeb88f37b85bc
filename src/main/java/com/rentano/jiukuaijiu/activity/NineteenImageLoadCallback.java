/*
 * Receives one picture download for a nineteen catalogue row. onStart shows the activity's
 * hintBitmap. onLoaded shows the result only if the view is still tagged with fileName, keeps it
 * in pageCache, and writes it as a quality-80 JPEG named fileName into storageDir, so later binds
 * find it in memory or on disk. A null result restores hintBitmap on a row still showing this
 * picture.
 */
package com.rentano.jiukuaijiu.activity;

import android.graphics.Bitmap;
import android.os.Environment;

import com.rentano.jiukuaijiu.component.MyImageView;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.net.LoadListener;

import java.io.File;
import java.io.FileOutputStream;

final class NineteenImageLoadCallback implements LoadListener {
	private final String fileName;
	final NineteenCatalogueAdapter adapter;

	private final MyImageView imageView;

	NineteenImageLoadCallback(NineteenCatalogueAdapter catalogueAdapter,
			MyImageView imageView2, String fileName2) {
		adapter = catalogueAdapter;
		imageView = imageView2;
		fileName = fileName2;
	}

	public final void onLoaded(Bitmap bitmap) {
		// A row recycled for another product since the download began keeps its picture.
		boolean shown = fileName.equals(imageView.getTag());
		if (bitmap != null) {
			if (shown)
				imageView.setImageBitmap(bitmap);
			adapter.activity.pageCache.put(fileName, bitmap);
			// "mounted" is the value of Environment.MEDIA_MOUNTED.
			if (Environment.getExternalStorageState().equals("mounted")) {
				try {
					File imageFile = new File(AppConfig.storageDir,
							fileName);
					FileOutputStream fos = new FileOutputStream(imageFile);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
					fos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (shown) {
			imageView.setImageBitmap(adapter.activity.hintBitmap);
		}
	}

	public final void onStart() {
		imageView.setImageBitmap(adapter.activity.hintBitmap);
	}
}
