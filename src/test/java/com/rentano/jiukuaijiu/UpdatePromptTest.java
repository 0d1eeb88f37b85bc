/*
 * Makes the server offer version 2, launches the app and accepts the update prompt, then starts
 * DownApkActivity from the intent that MainActivity issued. With the package in place, the
 * download ends in an install intent for jiukuaijiu.apk. When apkUrl is changed after the prompt,
 * the download ends in the failure toast.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;

import com.rentano.jiukuaijiu.activity.DownApkActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.tejiukuaijiu.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

// Job 16: the update prompt at start
public class UpdatePromptTest extends AppTest {
	@Test
	public void promptOpensDownloadWhichInstalls() throws Exception {
		DownApkActivity download = update(false);
		waitFor(() -> shadowOf(download).peekNextStartedActivity() != null);
		Intent install = shadowOf(download).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("jiukuaijiu.apk", install.getData().getLastPathSegment());
	}

	@Test
	public void withdrawnDownloadFails() throws Exception {
		update(true);
		waitFor(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	private static DownApkActivity update(boolean withdrawn) throws InterruptedException {
		server.version = 2;
		server.description = "新版本";
		MainActivity main = launch();
		Dialog prompt = dialog("新版本");
		assertEquals("更新", ((Button) prompt.findViewById(R.id.positiveButton)).getText());
		assertEquals("取消", ((Button) prompt.findViewById(R.id.negativeButton)).getText());
		if (withdrawn) {
			// apkUrl changes only after the prompt has appeared, so the prompt is unaffected and
			// the download fails.
			server.apkUrl = "http://www.bargain-shop.example/apk/other.apk";
		}
		press(prompt, R.id.positiveButton);
		return start(DownApkActivity.class, shadowOf(main).getNextStartedActivity());
	}
}
