/*
 * Sends the refresh broadcast and waits for exactly one more registration, which must be
 * AppConfig.wxAppId. Counting from the earlier size allows for registrations made before.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.tencent.mm.sdk.openapi.b;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

// Job 20: the WeChat refresh broadcast registers the app id again
public class WeixinRefreshTest extends AppTest {
	@Test
	public void refreshBroadcastRegistersAppId() throws Exception {
		int before = b.registrations.size();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		waitFor(() -> b.registrations.size() == before + 1);
		assertEquals(AppConfig.wxAppId, b.registrations.get(before));
	}
}
