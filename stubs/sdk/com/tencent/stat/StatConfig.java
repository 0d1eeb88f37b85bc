// Stand-in for MTA analytics settings: nothing is reported.
package com.tencent.stat;

public class StatConfig {
	public static void setDebugEnable(boolean enable) {
	}

	public static void setAutoExceptionCaught(boolean caught) {
	}
}
