/*
 * logSilently writes a debug line, showing a null message as "null", and swallows any runtime
 * error raised while logging.
 */
package com.prisaria.ad.util;

import android.util.Log;

/**
 * 日志，不抛出任何错误
 * 
 */
public final class Logger {

	public static void logSilently(String tag, String msg) {
		try {
			Log.d(tag, String.valueOf(msg));
		} catch (RuntimeException e) {
		}
	}
}
