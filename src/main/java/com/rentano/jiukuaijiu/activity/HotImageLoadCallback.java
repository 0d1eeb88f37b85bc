/*
 * Receives the outcome of one product picture download for a hot catalogue row. onStart puts the
 * activity's hintBitmap in the view. onLoaded shows the bitmap only if the view's tag still equals
 * imageName, stores it in urlMap, and writes a JPEG copy named imageName into storageDir when
 * external storage is mounted. A failed load restores hintBitmap.
 */
package com.rentano.jiukuaijiu.activity;

import android.graphics.Bitmap;
import android.os.Environment;

import com.rentano.jiukuaijiu.component.MyImageView;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.net.LoadListener;

import java.io.File;
import java.io.FileOutputStream;

final class HotImageLoadCallback implements LoadListener {
	final HotCatalogueAdapter adapter;
	private final MyImageView imageView;
	private final String imageName;
	HotImageLoadCallback(
			HotCatalogueAdapter m,
			MyImageView imageView,
			String imageName) {
		this.adapter = m;
		this.imageView = imageView;
		this.imageName = imageName;
	}

	@Override
	public final void onStart() {
		imageView.setImageBitmap(adapter.activity.hintBitmap);
	}

	@Override
	public final void onLoaded(Bitmap result) {
		// A row recycled for another product since the download began keeps its picture.
		boolean shown = imageName.equals(imageView.getTag());
		if (result != null) {
			if (shown)
				imageView.setImageBitmap(result);
			// Stored even when the row has since moved on to another product.
			adapter.activity.urlMap.put(imageName, result);

			// Save it to the file cache
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				try {
					File file = new File(AppConfig.storageDir, imageName);
					FileOutputStream fos = new FileOutputStream(file);
					result.compress(Bitmap.CompressFormat.JPEG, 80, fos);
					fos.close();
				} catch (Exception e) {
					// A failed write is only logged, and the bitmap stays in urlMap.
					e.printStackTrace();
				}
			}
		} else if (shown) {
			imageView.setImageBitmap(adapter.activity.hintBitmap);
		}
	}
}
