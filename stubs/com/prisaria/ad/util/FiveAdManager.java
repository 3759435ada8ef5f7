/*
 * Stand-in for the ad network's manager, which is not rebuilt here. It keeps what the game passes
 * and records, in order, each call made to it; it fetches and shows nothing.
 */
package com.prisaria.ad.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FiveAdManager {
	private static FiveAdManager instance;

	private final Context context;
	private static final List<String> calls = new ArrayList<String>();

	private FiveAdManager(Context context) {
		this.context = context;
	}

	public static synchronized FiveAdManager getInstance(Context context, int type, String appId, int count) {
		if (instance == null) {
			instance = new FiveAdManager(context);
		}
		calls.add("getInstance(" + type + ", " + appId + ", " + count + ")");
		return instance;
	}

	public void set(Object listener, boolean first, boolean second) {
		calls.add("set(" + listener + ", " + first + ", " + second + ")");
	}

	public void start() {
		calls.add("start()");
	}

	public Context getContext() {
		return context;
	}

	/** The calls made so far, in order. */
	public static List<String> getCalls() {
		return calls;
	}
}
