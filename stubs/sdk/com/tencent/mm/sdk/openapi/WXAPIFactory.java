// Stand-in for the WeChat SDK's api factory.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
	public static b createWXAPI(Context context, String appId) {
		return new b(appId);
	}
}
