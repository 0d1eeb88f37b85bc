/*
 * Receives the result of a BitmapLoadTask that FreeCatalogueAdapter started for one picture view
 * and picture name. onStart shows the activity's hintBitmap. onLoaded shows the bitmap only if the
 * view still carries that name, caches it in urlMap and writes it to AppConfig.storageDir, where
 * the adapter's file check finds it on later binds.
 */
package com.rentano.jiukuaijiu.activity;

import android.graphics.Bitmap;
import android.os.Environment;

import com.rentano.jiukuaijiu.component.MyImageView;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.net.LoadListener;

import java.io.File;
import java.io.FileOutputStream;

final class ImageLoadCallback implements LoadListener {
    final FreeCatalogueAdapter adapter;
    private final MyImageView imageView;
    private final String fileName;

    /*package*/ ImageLoadCallback(FreeCatalogueAdapter adapter, MyImageView myImageView, String str) {
        this.adapter = adapter;
        this.imageView = myImageView;
        this.fileName = str;
    }

    @Override
    public void onStart() {
        imageView.setImageBitmap(adapter.activity.hintBitmap);
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        // a row recycled for another product since the download began keeps its picture
        boolean shown = fileName.equals(imageView.getTag());
        if (bitmap != null) {
            if (shown)
                imageView.setImageBitmap(bitmap);
            // The bitmap is cached even when the row has moved on, so a later bind for this
            // picture finds it in urlMap.
            adapter.activity.urlMap.put(fileName, bitmap);
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                try {
                    // save the image to external storage
                    File file = new File(AppConfig.storageDir, fileName);
                    FileOutputStream fos = new FileOutputStream(file);
                    // The file is written as JPEG at quality 80; on an error the file is skipped
                    // but the urlMap entry stays.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else if (shown) {
            imageView.setImageBitmap(adapter.activity.hintBitmap);
        }
    }
}
