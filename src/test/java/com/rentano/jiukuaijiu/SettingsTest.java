/*
 * Walks the settings tab in one pass. The recommended app tiles open their market pages, sharing
 * the app sends a WeChat webpage message, and the rating and shop rows start view intents. Signing
 * out after a sign-in clears the login flag and every QQ preference. Each click's intent is read
 * with started, so the checks must follow their clicks in order.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.activity.SettingActivity;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.tejiukuaijiu.R;
import com.tencent.mm.sdk.openapi.b;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Job 14: settings
public class SettingsTest extends AppTest {
	@Test
	public void recommendedAppsShareRateShopAndSignOut() throws Exception {
		MainActivity main = launch();
		click(main, R.id.ibn_select_5);
		SettingActivity setting = tab(main, SettingActivity.class);
		assertEquals("省钱日历", text(setting.getWindow().getDecorView(), R.id.app1text));
		assertEquals("记账本", text(setting.getWindow().getDecorView(), R.id.app3text));
		ImageView icon = setting.findViewById(R.id.app2);
		// The tile is clicked only once its icon has become a BitmapDrawable, that is, once its
		// image has arrived.
		waitFor(() -> icon.getDrawable() instanceof BitmapDrawable);
		click(setting, R.id.app2);
		assertEquals("market://details?id=com.example.weather", started(setting).getDataString());

		click(setting, R.id.lnrecommend);
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.shareweixiniv).performClick();
		waitFor(() -> b.sent.size() == 1);
		assertEquals("http://www.discount-store.example/", b.sent.get(0).b.mediaObject.webpageUrl);

		click(setting, R.id.lngrade);
		assertEquals("market://details?id=com.rentano.tejiukuaijiu", started(setting).getDataString());
		click(setting, R.id.lninternet);
		Intent shop = started(setting);
		assertEquals(Intent.ACTION_VIEW, shop.getAction());
		assertEquals("http://www.shop.example/cindex", shop.getDataString());

		signIn(main);
		click(setting, R.id.lnuserlogout);
		press(dialog("是否注销?"), R.id.positiveButton);
		assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
		assertFalse(AppConfig.isLogin);
		// The sign-out must empty the whole QQ preferences file, so any key left behind fails the
		// test.
		assertTrue(setting.getSharedPreferences("QQ", 0).getAll().isEmpty());
	}

	/**
	 * getNextStartedActivity also removes the intent it returns, so each call yields the next
	 * started activity in order.
	 */
	private static Intent started(SettingActivity setting) {
		return shadowOf(setting).getNextStartedActivity();
	}
}
