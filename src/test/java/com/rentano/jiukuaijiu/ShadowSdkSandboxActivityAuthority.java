/*
 * Shadows the hidden sandbox check so that every intent counts as not a sandbox activity, and the
 * child starts as an ordinary activity without any context being read.
 */
package com.rentano.jiukuaijiu;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host fix: Robolectric's ActivityThread has no system context, so LocalActivityManager's
 * ActivityThread.startActivityNow fails asking whether the child is an SDK sandbox activity. None
 * is here.
 */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}
