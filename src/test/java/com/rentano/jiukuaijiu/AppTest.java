package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.activity.WelActivity;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopServer;

/**
 * Runs the app under Robolectric against the shop server replacement, started in this JVM.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static ShopServer server;

	@Before
	public void startServer() throws Exception {
		if (server == null) {
			server = new ShopServer("stubs/server/data.txt");
			server.start();
		}
	}

	// runs the main looper until the condition holds
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	// starts the app from its launcher, as a user does, up to MainActivity
	static ActivityController<MainActivity> launch() throws InterruptedException {
		WelActivity wel = Robolectric.buildActivity(WelActivity.class).setup().get();
		waitFor(() -> shadowOf(wel).peekNextStartedActivity() != null);
		Intent next = shadowOf(wel).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		return show(Robolectric.buildActivity(MainActivity.class, next));
	}

	// as Android does: what onResume posts runs before the window's first layout
	static <T extends android.app.Activity> ActivityController<T> show(ActivityController<T> controller)
			throws InterruptedException {
		controller.create().start().postCreate(null).resume();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.visible().topActivityResumed(true);
	}
}
