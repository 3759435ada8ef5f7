package com.prisaria.ad.strings;

import com.prisaria.ad.util.ImageLoader;

/** Hidden strings, handed on to ImageLoader.decode */
public final class ST {
	/**
	 * Only passes its arguments on; the name does not mean an insert.
	 */
	public static String insert(String string, int start) {
		return ImageLoader.decode(string, start);
	}
}
