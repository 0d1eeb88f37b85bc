// Stand-in for the WeChat SDK's api object (WeChat can't be had here): it registers app ids and
// keeps each webpage message it accepts in sent, for a test to read.
package com.tencent.mm.sdk.openapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class b {
	public static final List<String> registrations = Collections.synchronizedList(new ArrayList<String>());
	public static final List<d> sent = Collections.synchronizedList(new ArrayList<d>());
	private final String appId;
	private boolean registered;

	b(String appId) {
		this.appId = appId;
	}

	// registers the app id; an api made for another id refuses it
	public boolean registerApp(String appId) {
		registered = appId != null && (this.appId == null || this.appId.equals(appId));
		if (registered) {
			registrations.add(appId);
		}
		return registered;
	}

	// the WeChat API level
	public int a() {
		return 553779201;
	}

	public boolean a(d request) {
		if (!registered || request.b == null || request.b.mediaObject == null) {
			return false;
		}
		sent.add(request);
		return true;
	}
}
