package com.prisaria.ad.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.prisaria.ad.cache.AdDatabase;
import com.prisaria.ad.net.SocketRequester;

public final class DeviceInfo {

	/** Device Fields */
	public static final String EMPTY = "";

	/** Get device's model name */
	public static String getModel() {
		String model = null;

		try {
			model = Build.MODEL;

			if (AdUtils.isEmpty(model)) {
				model = AdDatabase.decode("", 3);
			} else {
				model = model.trim();
			}
		} catch (DeviceInfoException diex) {
		}

		return model;
	}

	/** Get device's screen width and height */
	public static String getScreenSize(Context ctx) {
		String screenSize = null;

		try {
			DisplayMetrics dm = ctx.getResources().getDisplayMetrics();

			screenSize = dm.widthPixels + "" + dm.heightPixels;
		} catch (DeviceInfoException diex) {
		}

		return screenSize;
	}

	/** Get device's current os version */
	public static String getOsVersion() {
		String osVer = null;

		try {
			osVer = Build.VERSION.RELEASE;
			if (AdUtils.isEmpty(osVer)) {
				osVer = SocketRequester.decode(2867, "");
			} else {
				osVer = osVer.trim();
			}
		} catch (DeviceInfoException diex) {
		}

		return osVer;
	}

	public static String getSerialNumber(Context ctx) {

		return ImageLoader.decode("", 113);
	}

	/** Get device's imei */
	public static String getImei(Context ctx) {
		String imei = null;

		try {
			TelephonyManager telManager = (TelephonyManager) ctx
					.getSystemService(AdDatabase.decode("", 775));
			imei = telManager.getDeviceId();
			if (AdUtils.isEmpty(imei)) {
				imei = SocketRequester.decode(216, "");
			} else {
				imei = imei.trim();
			}
		} catch (DeviceInfoException diex) {
		}

		return imei;
	}

	public static String getMacAddress(Context ctx) {
		String macAddress = null;

		try {
			macAddress = PreferenceStore.readLabel(ctx);
			if (AdUtils.isEmpty(macAddress)) {
				macAddress = ImageLoader.decode("", 228);
			} else {
				macAddress = macAddress.trim();
			}
		} catch (DeviceInfoException diex) {
		}

		return macAddress;
	}

	public static String getAndroidId(Context ctx) {
		String androidId = null;

		try {
			androidId = PreferenceStore.readEndpoint(ctx);
			if (AdUtils.isEmpty(androidId)) {
				androidId = SocketRequester.decode(42, "");
			}
		} catch (DeviceInfoException diex) {
			androidId = null;
		}

		return androidId;
	}

	public static String getFallbackValue(Context ctx) {
		return SocketRequester.decode(294, "");
	}

}
