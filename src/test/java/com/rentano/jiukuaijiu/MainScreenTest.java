/*
 * The first test launches once and waits for several background results: a two-page category
 * pager, badges on 19.9 and discount but not 9.9, the stored latest ids, two server strings, a new
 * device entry and the saved welcome picture. It then taps the help overlay twice. The first tap
 * changes its picture, the second hides it and persists the choice, so a second main screen starts
 * without help. The second test stores a QQ session through the Tencent login callback. Launching
 * with that session earns the daily login point. After the token is marked expired, the next
 * launch clears the session.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.db.ProductDao;
import com.rentano.tejiukuaijiu.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// Job 2: main screen start
public class MainScreenTest extends AppTest {
	@Test
	public void firstStartLoadsPagerBadgesSecretsDeviceWelcomeImageAndHelp() throws Exception {
		// The device count is read before launch, so only the entry added by this start, at index
		// devices, is checked.
		int devices = server.devices.size();
		MainActivity main = launch();
		ViewPager pager = main.findViewById(R.id.classify);
		waitFor(() -> pager.getAdapter() != null);
		assertEquals(2, pager.getAdapter().getCount());
		waitFor(() -> pager.getChildCount() > 0);
		// The first pager page's first child holds the all-categories label.
		assertEquals("全部分类", ((TextView) ((ViewGroup) pager.getChildAt(0)).getChildAt(0)).getText());
		waitFor(() -> main.findViewById(R.id.messagenineteen).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, main.findViewById(R.id.messagediscount).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.messagenine).getVisibility());
		assertArrayEquals(new String[] { "125", "212", "312" }, new ProductDao(main).getProductIds());
		// Both server strings and the device report arrive asynchronously. Waiting on them
		// together keeps the following asserts from racing.
		waitFor(() -> "s-four".equals(AppConfig.lastMessage) && server.devices.size() > devices);
		assertEquals("s-two", AppConfig.pendingResult);
		assertEquals(Build.DEVICE, server.devices.get(devices).get("device"));
		// storageDir is joined by plain string concatenation, so this path relies on it ending
		// with a separator.
		File welcome = new File(AppConfig.storageDir + "wel/welcome1215.png");
		waitFor(welcome::exists);

		View help = main.findViewById(R.id.help);
		assertEquals(View.VISIBLE, help.getVisibility());
		help.performClick();
		assertEquals(R.drawable.help02, shadowOf(help.getBackground()).getCreatedFromResId());
		help.performClick();
		assertEquals(View.GONE, help.getVisibility());
		// getFirst returning "1" is the stored flag that keeps help hidden on the next start
		// below.
		assertEquals("1", new ProductDao(main).getFirst());
		MainActivity again = start(MainActivity.class, new Intent(main, MainActivity.class));
		assertEquals(View.GONE, again.findViewById(R.id.help).getVisibility());
	}

	@Test
	public void storedSessionEarnsLoginPointOrIsClearedWhenExpired() throws Exception {
		SharedPreferences qq = RuntimeEnvironment.getApplication().getSharedPreferences("QQ", Context.MODE_PRIVATE);
		// The login callback writes openid and access_token into the "QQ" preferences before
		// launch reads them.
		Tencent.createInstance(AppConfig.qqAppId, RuntimeEnvironment.getApplication()).login(null, "all", new IUiListener() {
			public void onComplete(JSONObject session) {
				qq.edit().putString("openid", session.optString("openid"))
						.putString("access_token", session.optString("access_token")).commit();
			}

			public void onError(UiError error) {
			}

			public void onCancel() {
			}
		});
		launch();
		waitFor(() -> "每日首次登录积分+1".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(AppConfig.isLogin);

		// Replacing the token with "expired" makes the next launch show the expiry toast and
		// remove every key from the "QQ" preferences.
		qq.edit().putString("access_token", "expired").commit();
		launch();
		assertEquals("QQ登录授权过期,请重新登录", ShadowToast.getTextOfLatestToast());
		assertTrue(qq.getAll().isEmpty());
	}
}
