/*
 * Both methods only forward their string and start offset, unchanged, to ImageLoader.decode.
 */
package com.prisaria.ad.cache;

import com.prisaria.ad.util.ImageLoader;

/** Hidden strings, handed on to ImageLoader.decode */
public final class AdDatabase {
	public static String insert(String string, int start) {
		return ImageLoader.decode(string, start);
	}

	public static String decode(String string, int start) {
		return ImageLoader.decode(string, start);
	}
}
