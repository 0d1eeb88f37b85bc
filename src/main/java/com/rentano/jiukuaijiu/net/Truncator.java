/*
 * Shortens text for display. Text longer than 35 characters in horizontal mode, or 18 otherwise,
 * keeps that many characters and gets "..." added; e.g. a 20-character title in vertical mode
 * becomes its first 18 characters plus "...". source must not be null.
 */
package com.rentano.jiukuaijiu.net;

import com.rentano.jiukuaijiu.config.AppConfig;

public final class Truncator {
	public static String truncate(String source) {
		String target;
		if (AppConfig.isHorizontal) {
			if (source.length() > 35) {
				target = source.substring(0, 35);
				target = target + "...";
			} else {
				target = source;
			}
		} else {
			if (source.length() > 18) {
				target = source.substring(0, 18);
				target = target + "...";
			} else {
				target = source;
			}
		}
		return target;
	}
}
