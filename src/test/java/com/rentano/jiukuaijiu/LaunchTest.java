/*
 * Starts the app in two network states, and in each test the destroy listener is registered before
 * the start so that no teardown is missed. Online, the launch helper must end on a running main
 * screen, with the version info, the Weixin app id registration, three promoted apps and a number
 * from the server all loaded. Offline, the welcome screen shows a prompt instead. Its positive
 * button opens the Wi-Fi settings. Its negative button leads to the main screen only after a
 * delay. In both cases the list of destroyed activities stays empty.
 */
package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;

import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.activity.WelActivity;
import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.UpdateInfo;
import com.tencent.mm.sdk.openapi.b;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

// Job 1: launch
public class LaunchTest extends AppTest {
	@Test
	public void connectedStartRegistersWeixinLoadsAppsAndOpensMain() throws Exception {
		List<Activity> destroyed = destroyed();
		MainActivity main = launch();
		// The version info's url field is expected to carry "1", as returned at start-up.
		assertEquals("1", AppConfig.versionInfo.getUrl());
		assertTrue(b.registrations.contains(AppConfig.wxAppId));
		assertEquals(3, AppConfig.appList.size());
		assertEquals("省钱日历", ((UpdateInfo) AppConfig.appList.get(0)).getUrl());
		assertEquals("20261215", AppConfig.pnkNumber);
		assertTrue(!main.isFinishing());
		assertEquals(0, destroyed.size());
	}

	@Test
	public void offlineStartAsksForWifiSettingsOrOpensMainLater() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is what puts the welcome screen on its offline path.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		List<Activity> destroyed = destroyed();
		WelActivity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		// The positive button must start an intent whose action is the Wi-Fi settings screen.
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(wel).getNextStartedActivity().getAction());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> true);
		// After the negative choice, nothing is started within 2.5 s. The main screen then appears
		// later, so the delay is only pinned to be longer than 2.5 s.
		Thread.sleep(2500);
		assertEquals(null, shadowOf(wel).peekNextStartedActivity());
		waitFor(() -> shadowOf(wel).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(wel).getNextStartedActivity().getComponent().getClassName());
		// The welcome screen is finishing but has not been destroyed within the test.
		assertTrue(wel.isFinishing());
		assertEquals(0, destroyed.size());
	}

	// the activities whose teardown has run; the start screen only finishes, and its host tears it down
	private static List<Activity> destroyed() {
		List<Activity> destroyed = new ArrayList<>();
		// The returned list is filled only by onActivityDestroyed. The other callbacks are empty
		// because the interface requires them. The caller reads the list after the actions under
		// test.
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityDestroyed(Activity activity) {
				destroyed.add(activity);
			}

			public void onActivityCreated(Activity activity, Bundle state) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityResumed(Activity activity) {
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle state) {
			}
		});
		return destroyed;
	}
}
