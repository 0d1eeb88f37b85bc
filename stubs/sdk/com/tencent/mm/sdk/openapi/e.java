// Stand-in for the WeChat SDK's api factory.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class e {
	public static b a(Context context, String appId) {
		return new b(appId);
	}

	public static b a(Context context) {
		return new b(null);
	}
}
