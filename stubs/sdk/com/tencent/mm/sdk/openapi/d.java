// Stand-in for the WeChat SDK's send request: transaction, message and scene.
package com.tencent.mm.sdk.openapi;

public class d {
	public String a;
	public WXMediaMessage b;
	public int c_3;
}
