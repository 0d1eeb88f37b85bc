/*
 * Fetches a download address from AppConfig.fetchUrl and saves the file it points to into
 * savePath. The file is skipped when the first entry already in that directory has the same name;
 * otherwise that entry is deleted before the new file is written. A transfer that fails after the
 * output file was opened removes that file.
 */
package com.rentano.jiukuaijiu.activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.net.HttpUtil;

// Version download
final class MainDownloadThread extends Thread {
	final MainActivity activity;
	private final String savePath;
	MainDownloadThread(
			MainActivity m,
			String savePath) {
		this.activity = m;
		this.savePath = savePath;
	}

	@Override
	public final void run() {
        String urlStr = null;
        InputStream is = null;
        FileOutputStream fos = null;
        File file = null;
        urlStr = HttpUtil.httpGetWithQuery(AppConfig.fetchUrl, null);  //获取下载路径

        // Nothing happens when the fetch gives null or an empty string.
        if (urlStr != null && !"".equals(urlStr)) {
            try {
                URL url = new URL(urlStr);
                // The stream is opened before the existing-file check, so an early return still
                // depends on the finally block to close it.
                URLConnection conn = url.openConnection();
                is = conn.getInputStream();
                String filename = urlStr.split("/")[4];
                file = new File(savePath, filename);
                File dir = new File(savePath);
                File[] subFile = dir.listFiles();

                // Only the first listed entry is compared with the new name.
                if (subFile != null && subFile.length > 0) {
                    String ESstate = subFile[0].getName();

                    if (ESstate.equals(filename)) {
                        return;  //如果已经下载过了
                    } else {
                        subFile[0].delete();
                    }
                }

                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];  //存放读取出来的数据
                int len = -1;  //存放读取的数据长度

                // Copies in chunks of up to 1024 bytes until read returns -1 at the end of the
                // stream.
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // a download cut off midway leaves no partial file under the final name
                if (fos != null) {
                    file.delete();
                }
            } finally {
                try {
                    if (is != null) {
                        is.close();
                    }

                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
	}
}
