package com.prisaria.ad.view;

/** Called by BounceListView when a pull past the end of the list springs back */
public interface RefreshCallback {
	/**
	 * Takes and returns nothing, so what to reload is up to the implementation.
	 */
	public void onRefresh();
}
