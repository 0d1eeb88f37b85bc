/*
 * Holds a Context and starts a DeviceInfoTask thread that reads it, so each reportDeviceInfo call
 * sends one report in the background and returns at once.
 */
package com.rentano.jiukuaijiu.net;

import android.content.Context;

public final class DeviceInfoReporter {
	Context context;

	public DeviceInfoReporter(Context context) {
		this.context = context;
	}

	public final void reportDeviceInfo() {
		new DeviceInfoTask(this).start();
	}
}
