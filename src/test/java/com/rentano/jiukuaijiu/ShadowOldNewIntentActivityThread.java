/*
 * Replaces ActivityThread.handleNewIntent under Robolectric. A child activity that is resumed gets
 * onPause before its onNewIntent and onResume after it, while the real method still runs in
 * between. Whether the activity is resumed is read once before the real call, so that one answer
 * decides both the pause and the resume.
 */
package com.rentano.jiukuaijiu;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.ActivityThread.ActivityClientRecord;
import android.app.Instrumentation;

import com.android.internal.content.ReferrerIntent;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityThread;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Host fix: on the Android 2.x that the app was written for, a new intent that LocalActivityManager
 * hands to a resumed child (the same tab again) pauses and resumes it around onNewIntent. SDK 35's
 * ActivityThread leaves that to the system server, which Robolectric lacks.
 */
@Implements(value = ActivityThread.class, isInAndroidSdk = false)
public class ShadowOldNewIntentActivityThread extends ShadowActivityThread {
	@Implementation
	protected void handleNewIntent(ActivityClientRecord record, List<ReferrerIntent> intents) {
		Instrumentation instrumentation = realActivityThread.getInstrumentation();
		Activity activity = ReflectionHelpers.getField(record, "activity");
		// a paused child (another tab was shown) is only resumed by LocalActivityManager afterwards
		boolean resumed = activity.isResumed();
		if (resumed) {
			instrumentation.callActivityOnPause(activity);
		}
		// @Direct reaches the real ActivityThread method rather than this shadow, so the call does
		// not recurse.
		reflector(Reflector.class, realActivityThread).handleNewIntent(record, intents);
		if (resumed) {
			instrumentation.callActivityOnResume(activity);
		}
	}

	/**
	 * Robolectric builds this accessor for ActivityThread; its single method must match the real
	 * handleNewIntent signature.
	 */
	@ForType(ActivityThread.class)
	interface Reflector {
		@Direct
		void handleNewIntent(ActivityClientRecord record, List<ReferrerIntent> intents);
	}
}
