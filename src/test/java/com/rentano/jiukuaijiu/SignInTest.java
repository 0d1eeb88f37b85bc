/*
 * Tests QQ sign-in when a guest already has a local collect of product 101 that is saved but not
 * uploaded. The first test signs in through the app-share menu. It then waits for the server to
 * hold the user, that collect and the share, and for the local row to be marked uploaded. The
 * second test stops the server and checks that the collect stays unuploaded.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;

import com.rentano.jiukuaijiu.activity.CatalogueActivity;
import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.activity.SettingActivity;
import com.rentano.jiukuaijiu.db.ProductDao;
import com.rentano.tejiukuaijiu.R;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Job 11: QQ sign-in from settings
public class SignInTest extends AppTest {
	// a guest collects the first 9.9 row and declines to sign in
	private static MainActivity launchWithALocalCollect() throws Exception {
		MainActivity main = launch();
		ListView list = rows(tab(main, CatalogueActivity.class), 10);
		shown(list).get(0).findViewById(R.id.collect).performClick();
		press(dialog("是否去登录?"), R.id.negativeButton);
		return main;
	}

	@Test
	public void signInRegistersUploadsLocalCollectsEarnsPointAndSharesApp() throws Exception {
		MainActivity main = launchWithALocalCollect();
		click(main, R.id.ibn_select_5);
		SettingActivity setting = tab(main, SettingActivity.class);
		click(setting, R.id.lnrecommend);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		// Tapping QQ share while signed out starts the sign-in, so this one tap drives
		// registration, the collect upload and the share.
		menu.findViewById(R.id.shareqqiv).performClick();
		SharedPreferences qq = main.getSharedPreferences("QQ", Context.MODE_PRIVATE);
		String uid = qq.getString("openid", "");
		// The token is a UUID with its four dashes removed: 36 minus 4 gives 32 hex characters.
		assertEquals(32, qq.getString("access_token", "").length());
		waitFor(() -> server.users.containsKey(uid) && server.collects.containsKey(uid) && server.shares.size() == 1);
		assertEquals("QQ" + uid.substring(0, 6), server.users.get(uid).get("name"));
		assertEquals(qq.getString("img", ""), server.users.get(uid).get("pic_url"));
		assertEquals(Arrays.asList("101"), server.collects.get(uid));
		assertEquals("九块九", server.shares.get(0).get("title"));
		assertEquals(uid, server.shares.get(0).get("openid"));
		waitFor(() -> new ProductDao(main).getUnuploadedIds().isEmpty());
		waitFor(() -> ShadowToast.showedToast("每日首次登录积分+1"));
		waitFor(() -> ShadowToast.showedToast("分享成功"));
	}

	@Test
	public void localCollectsStayUnsentWhenTheServerIsDown() throws Exception {
		MainActivity main = launchWithALocalCollect();
		server.stop();
		try {
			signIn(main);
			// With the server down there is no state change to await, so a fixed two-second wait
			// lets the upload fail first. The finally block restarts the server for later tests.
			Thread.sleep(2000);
			assertEquals(Arrays.asList("101"), new ProductDao(main).getUnuploadedIds());
		} finally {
			server.start();
		}
	}
}
