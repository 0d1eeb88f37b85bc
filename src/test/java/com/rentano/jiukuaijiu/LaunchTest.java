package com.rentano.jiukuaijiu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.rentano.jiukuaijiu.activity.MainActivity;
import com.rentano.jiukuaijiu.activity.WelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launch() throws Exception {
		ActivityController<WelActivity> wel = Robolectric.buildActivity(WelActivity.class).setup();
		Thread.sleep(3000);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(wel.get()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
		Thread.sleep(2000);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
