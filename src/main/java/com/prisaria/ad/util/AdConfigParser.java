/*
 * Turns the ad server's JSON answer into AdDetail objects, stores each in AdStore and returns
 * their ids in answer order. parseAdList does the work, and loadAds calls it and trims the result
 * to a count. parseAd reads a fixed set of keys: headline is required, the others are optional
 * text, and priorityLevel is an int. A malformed answer is logged and gives null instead of
 * throwing.
 */
package com.prisaria.ad.util;

import android.content.Context;

import com.prisaria.ad.api.FiveAd;
import com.prisaria.ad.cache.AdStore;
import com.prisaria.ad.model.AdDetail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析广告服务器的应答：一个JSON数组，每项一个广告，键为AdDetail的字段名
 * 
 */
public final class AdConfigParser {

	public static boolean isNumeric(String text) {
		// Accepts only an optional minus sign followed by digits: "-12" passes, while "+3", "1.5"
		// and "" fail.
		return text != null && text.matches("-?\\d+");
	}

	/**
	 * 解析按关键字取得的广告并保存，返回其id；应答无效时为null
	 */
	public static List<String> parseAdList(Context context, String source, String keyword) {
		// A null or blank answer gives null, the same as invalid JSON.
		if (AdUtils.isBlank(source)) {
			return null;
		}
		try {
			JSONArray array = new JSONArray(source);
			List<String> ids = new ArrayList<String>();
			for (int i = 0; i < array.length(); i++) {
				AdDetail ad = parseAd(array.getJSONObject(i));
				// Each ad is stored as soon as it parses. If a later item throws, the earlier ones
				// stay in the store while the method still returns null.
				AdStore.put(ad);
				ids.add(ad.getHeadline());
			}
			return ids;
		} catch (JSONException e) {
			// Uses the keyword as the log tag.
			Logger.logSilently(keyword, e.toString());
			return null;
		}
	}

	/**
	 * 解析按数目取得的广告并保存，返回最多count个id
	 */
	public static List<String> loadAds(FiveAd ad, String source, int type, int count) {
		List<String> ids = parseAdList(ad, source, null);
		// With count 2 and five ids, only the first two come back, and null passes through
		// unchanged. A negative count makes subList throw.
		return ids == null || ids.size() <= count ? ids : new ArrayList<String>(ids.subList(0, count));
	}

	private static AdDetail parseAd(JSONObject json) throws JSONException {
		AdDetail ad = new AdDetail();
		// getString throws when headline is missing, which fails the whole answer.
		ad.setHeadline(json.getString("headline"));
		ad.setPackageName(text(json, "packageName"));
		ad.setChecksum(text(json, "checksum"));
		ad.setPermissions(text(json, "permissions"));
		ad.setPreviewUrl(text(json, "previewUrl"));
		ad.setScreenshotUrl(text(json, "screenshotUrl"));
		ad.setTrailerUrl(text(json, "trailerUrl"));
		ad.setIconHash(text(json, "iconHash"));
		ad.setRatingText(text(json, "ratingText"));
		ad.setTagline(text(json, "tagline"));
		ad.setGenre(text(json, "genre"));
		ad.setLanguage(text(json, "language"));
		ad.setDeveloper(text(json, "developer"));
		ad.setSourceUrl(text(json, "sourceUrl"));
		ad.setExtra(text(json, "extra"));
		ad.setFooter(text(json, "footer"));
		ad.setCtaText(text(json, "ctaText"));
		ad.setDisclaimer(text(json, "disclaimer"));
		// optInt gives 0 when the key is absent or not a number.
		ad.setPriorityLevel(json.optInt("priorityLevel"));
		return ad;
	}

	private static String text(JSONObject json, String key) {
		// An absent key and JSON null both give null. Other values come back in string form, so
		// the number 5 becomes "5".
		return json.isNull(key) ? null : json.optString(key);
	}
}
