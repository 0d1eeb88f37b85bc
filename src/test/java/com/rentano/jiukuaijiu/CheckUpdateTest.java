/*
 * Drives the settings screen's update check against the test server. Each test sets the server's
 * version before calling settings(), because the click on the update row starts the check. A
 * higher version brings up a prompt. Confirming that prompt downloads the package and queues an
 * installer intent. An equal version only shows a toast.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.activity.SettingActivity;
import com.rentano.tejiukuaijiu.R;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

// Job 15: check update in settings
public class CheckUpdateTest extends AppTest {
	@Test
	public void newerVersionIsDownloadedAndInstalled() throws Exception {
		// Version 2 is newer than the app's own, since the second test uses 1 as the current one.
		// The description becomes the dialog text that the next steps look up.
		server.version = 2;
		server.isremind = 0;
		server.description = "新版本";
		SettingActivity setting = settings();
		press(dialog("新版本"), R.id.positiveButton);
		// The download finishes off the test thread, so the test polls until an activity start is
		// queued before taking it.
		waitFor(() -> shadowOf(setting).peekNextStartedActivity() != null);
		Intent install = shadowOf(setting).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(Environment.getExternalStorageDirectory(), "jiukuaijiu.apk");
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
		// The saved file, read back as UTF-8, must hold exactly the expected payload, which shows
		// the body was written unchanged to that path.
		assertEquals("APK 1.0 新版本", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));
	}

	@Test
	public void sameVersionIsLatest() throws Exception {
		server.version = 1;
		settings();
		waitFor(() -> "当前为最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Shared route to the update check: launch the main screen, open the fifth tab, then tap the
	 * update row. The settings activity is returned so callers can inspect the activities it
	 * starts.
	 */
	private static SettingActivity settings() throws InterruptedException {
		MainActivity main = launch();
		click(main, R.id.ibn_select_5);
		SettingActivity setting = tab(main, SettingActivity.class);
		click(setting, R.id.lnupdate);
		return setting;
	}
}
