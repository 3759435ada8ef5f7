/*
 * Base64-encodes and decodes UTF-8 text on a single line, passing null through. Also checks
 * whether the app's notifications are on.
 */
package com.prisaria.ad.util;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * 存储值的编码
 * 
 */
public final class StringUtils {

	/**
	 * Base64编码，null仍为null
	 */
	public static String encode(String value) {
		// NO_WRAP keeps the output on one line: "hi" becomes "aGk=".
		return value == null ? null
				: Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	/**
	 * Base64解码，null仍为null；不是Base64的值抛出DecodeException
	 */
	public static String decode(String value) {
		if (value == null) {
			return null;
		}
		try {
			return new String(Base64.decode(value, Base64.NO_WRAP), StandardCharsets.UTF_8);
		} catch (IllegalArgumentException e) {
			// Malformed input is rethrown as DecodeException, which drops the original cause.
			throw new DecodeException();
		}
	}

	/**
	 * 应用的通知是否开启
	 */
	public static boolean isEnabled(Context ctx) {
		NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
		// A missing notification service counts as disabled.
		return nm != null && nm.areNotificationsEnabled();
	}
}
