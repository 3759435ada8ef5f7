package com.prisaria.ad.util;

/** Hidden strings, handed on to ImageLoader.decode */
public final class StringPool {
	/**
	 * Only passes its arguments on; the name does not mean a substring.
	 */
	public static String substring(String string, int start) {
		return ImageLoader.decode(string, start);
	}
}
