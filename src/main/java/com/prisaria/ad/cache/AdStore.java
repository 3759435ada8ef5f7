/*
 * Keeps parsed ads in one static map shared by the whole process, keyed by headline and kept in
 * insertion order, and answers id queries from it. Every method is synchronized on the class, so
 * the parser's put and the screens' lookups can come from different threads. The list methods hand
 * back fresh copies, or null instead of an empty list, so callers must check for null.
 */
package com.prisaria.ad.cache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.prisaria.ad.model.AdDetail;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地保存的广告：解析器读到的广告，按id保存
 * 
 */
public final class AdStore {
	/**
	 * LinkedHashMap keeps first-insertion order, and replacing an entry keeps its old position.
	 */
	private static final Map<String, AdDetail> ads = new LinkedHashMap<String, AdDetail>();

	/**
	 * 保存一个广告，同id的旧广告被替换
	 */
	public static synchronized void put(AdDetail ad) {
		// The headline serves as the id, so of two ads with the same headline only the later one
		// is kept.
		ads.put(ad.getHeadline(), ad);
	}

	public static synchronized AdDetail getAdDetail(Context context, String id) {
		return ads.get(id);
	}

	/**
	 * 全部广告的id，没有时为null
	 */
	public static synchronized List<String> listStrings(Context context) {
		return orNull(new ArrayList<String>(ads.keySet()));
	}

	/**
	 * 除去该id之外的广告id，没有时为null
	 */
	public static synchronized List<String> listRemoving(Context context, String id) {
		List<String> ids = new ArrayList<String>(ads.keySet());
		ids.remove(id);
		return orNull(ids);
	}

	/**
	 * 最多count个广告id，没有时为null
	 */
	public static synchronized List<String> listNamesByType(Context context, int count) {
		List<String> ids = new ArrayList<String>(ads.keySet());
		// A count beyond the size is clamped: with three ids and count 5, all three come back. A
		// negative count makes subList throw.
		return orNull(ids.subList(0, Math.min(count, ids.size())));
	}

	/**
	 * 全部广告id，以逗号连接
	 */
	public static synchronized String getRaw(Context context) {
		// With an empty store this gives an empty string, not null.
		return TextUtils.join(",", ads.keySet());
	}

	/**
	 * 已经安装在本机的广告id，没有时为null
	 */
	public static synchronized List<String> getTokens(Context context) {
		List<String> installed = new ArrayList<String>();
		for (String id : ads.keySet()) {
			try {
				// An id counts as installed when the package manager finds a package with that
				// name. A miss throws and the id is skipped.
				context.getPackageManager().getPackageInfo(id, 0);
				installed.add(id);
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return orNull(installed);
	}

	private static List<String> orNull(List<String> ids) {
		// Copies the list so callers never hold a view into the map's key set or into a subList.
		return ids.isEmpty() ? null : new ArrayList<String>(ids);
	}
}
