/*
 * Small helpers for the ad code: null-safe string and list checks, DesCipher encryption, MD5 hex
 * digests, a connectivity check, server addresses, handler messages, launcher shortcuts and
 * opening an ad in the app market. The methods stand alone, except that getKeyPath relies on
 * SocketRequester for the server address and encoding, and readSelectionFlag reads the shared
 * IntCache singleton.
 */
package com.prisaria.ad.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;

import com.prisaria.ad.net.IntCache;
import com.prisaria.ad.net.SocketRequester;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/**
 * 广告辅助方法
 * 
 */
public final class AdUtils {

	public static boolean isEmpty(String text) {
		// isEmpty treats " " as non-empty, while isBlank below trims first, so " " counts as
		// blank.
		return text == null || text.length() == 0;
	}

	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static boolean isListEmpty(List<?> list) {
		return list == null || list.isEmpty();
	}

	/**
	 * 经DesCipher加密，null仍为null
	 */
	public static String encrypt(String text) {
		// The cipher is fetched by its own simple class name on each call. Null in gives null out
		// without touching the cipher.
		return text == null ? null : DesCipher.getInstance(DesCipher.class.getSimpleName()).encryptText(text);
	}

	/**
	 * 经DesCipher解密，null仍为null
	 */
	public static String decrypt(String text) {
		return text == null ? null : DesCipher.getInstance(DesCipher.class.getSimpleName()).decryptText(text);
	}

	/**
	 * 文本的MD5十六进制值
	 */
	public static String hashOf(String text) {
		if (text == null) {
			return null;
		}
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				// Each byte becomes two lowercase hex digits, with a negative byte such as -1
				// printing as ff. The 16-byte MD5 digest therefore always gives 32 characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// MD5 is required on every Java platform, so this null is not expected in practice.
			return null;
		}
	}

	/**
	 * 签名摘要
	 */
	public static String digest(String text) {
		return hashOf(text);
	}

	public static boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service and no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 按关键字拼装广告网址
	 */
	public static String getKeyPath(Context context, String keyword) {
		return SocketRequester.address("/ads?keyword=" + SocketRequester.encode(keyword));
	}

	public static void sendMessage(int what, Handler handler, Object obj) {
		// obtainMessage sets what and obj. The message joins the end of the handler's queue and
		// runs on that handler's looper.
		handler.sendMessage(handler.obtainMessage(what, obj));
	}

	/**
	 * 相关广告第index个位置的选择标记，0为选中
	 */
	public static String readSelectionFlag(Context context, int index) {
		// Reads IntCache under the index written as a string. With nothing stored for that index
		// IntCache gives 0, so the result is "0".
		return String.valueOf(IntCache.getInstance().get(String.valueOf(index)));
	}

	/**
	 * 请求桌面为广告创建快捷方式
	 */
	public static void createShortcut(Bitmap icon, String name, String packageName, Intent target, Context context) {
		// sendBroadcast gives no answer back, so the caller cannot tell whether a shortcut was
		// made.
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
		context.sendBroadcast(shortcut);
	}

	/**
	 * 在应用市场打开选中的广告
	 */
	public static void processSelectedAd(Context context, String id, int mode) {
		// The id goes into the market URI as the package name.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
		// NEW_TASK lets a context that is not an Activity start the activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Logger.logSilently(id, e.toString());
		}
	}
}
