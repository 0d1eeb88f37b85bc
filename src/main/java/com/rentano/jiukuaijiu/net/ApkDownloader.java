/*
 * Downloads a URL into a fixed file named jiukuaijiu.apk at the root of external storage and moves
 * the given progress dialog forward as bytes arrive. It returns the written file, or null when
 * external storage is not mounted. I/O failures go to the caller. All network and file work runs
 * inline on the calling thread.
 */
package com.rentano.jiukuaijiu.net;

import android.app.ProgressDialog;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ApkDownloader {
	public static File download(String address, ProgressDialog progressDialog)
			throws IOException {
		String status = Environment.getExternalStorageState();
		if (!status.equals(Environment.MEDIA_MOUNTED)) {
			return null;
		}
		URL url = new URL(address);
		HttpURLConnection urlConnection = (HttpURLConnection) url
				.openConnection();
		urlConnection.setConnectTimeout(5000);
		// getContentLength sends the request and gives -1 when the server sends no length, so the
		// dialog maximum can be -1.
		int max = urlConnection.getContentLength();
		progressDialog.setMax(max);
		InputStream inputStream = urlConnection.getInputStream();
		// External Storage
		File sdCard = Environment.getExternalStorageDirectory();
		// File Output
		File outputFile = new File(sdCard, "jiukuaijiu.apk");
		// An existing file with this name is overwritten.
		FileOutputStream fos = new FileOutputStream(outputFile);
		// create stream for copy file
		BufferedInputStream inputStream2 = new BufferedInputStream(inputStream);
		byte[] buffer = new byte[1024];
		int downLoadFileSize = 0;
		while (true) {
			// copy file
			int bufferLength = inputStream2.read(buffer);
			if (bufferLength == -1) {
				break;
			}
			fos.write(buffer, 0, bufferLength);
			downLoadFileSize += bufferLength;
			// Progress is the running byte total, in the same unit as the maximum; e.g. after
			// three full 1024-byte reads it is 3072.
			progressDialog.setProgress(downLoadFileSize);
		}
		fos.close();
		inputStream2.close();
		inputStream.close();
		return outputFile;
	}
}
