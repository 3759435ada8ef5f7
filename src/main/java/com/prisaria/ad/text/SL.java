package com.prisaria.ad.text;

import com.prisaria.ad.util.ImageLoader;

/** Hidden strings, handed on to ImageLoader.decode */
public final class SL {
	/**
	 * Only passes its arguments on; the name does not mean a comparison.
	 */
	public static String equals(int start, String string) {
		return ImageLoader.decode(string, start);
	}
}
