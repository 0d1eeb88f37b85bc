/*
 * On its own thread, collects the build device and product names and the telephony device ID. It
 * posts them as the form fields device, product and miei to AppConfig.mobileInformationUrl through
 * HttpUtil.httpPostSecure and discards the server reply.
 */
package com.rentano.jiukuaijiu.net;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import com.rentano.jiukuaijiu.config.AppConfig;
import com.rentano.jiukuaijiu.model.Parameter;

final class DeviceInfoTask extends Thread {
	final DeviceInfoReporter owner;

	DeviceInfoTask(DeviceInfoReporter owner) {
		super();

		this.owner = owner;
	}

	@Override
	public final void run() {
		Build build = new Build();
		String device = build.DEVICE;
		String product = build.PRODUCT;
		// Reads the Context kept by the reporter, so that Context must stay usable until this
		// thread runs.
		TelephonyManager telephonyManager = (TelephonyManager) owner.context
				.getSystemService(Context.TELEPHONY_SERVICE);
		List formData = new ArrayList();
		Parameter deviceParam = new Parameter("device", device);
		Parameter productParam = new Parameter("product", product);
		Parameter imeiParam = new Parameter("miei",
				telephonyManager.getDeviceId());
		formData.add(deviceParam);
		formData.add(productParam);
		formData.add(imeiParam);
		HttpUtil.httpPostSecure(AppConfig.mobileInformationUrl, formData);

		// Thread.run with no Runnable does nothing, so this call has no effect.
		super.run();
	}
}
