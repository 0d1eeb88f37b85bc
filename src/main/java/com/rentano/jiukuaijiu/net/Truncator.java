package com.rentano.jiukuaijiu.net;

import com.rentano.jiukuaijiu.config.AppConfig;

public final class Truncator {
	public static String truncate(String source) {
		String target;
		if (AppConfig.isHorizontal) {
			if (source.length() > 35) {
				target = source.substring(0, 35);
				target = new StringBuilder(String.valueOf(target)).append("...")
						.toString();
			} else {
				target = source;
			}
		} else {
			if (source.length() > 18) {
				target = source.substring(0, 18);
				target = new StringBuilder(String.valueOf(target)).append("...")
						.toString();
			} else {
				target = source;
			}
		}
		return target;
	}
}
