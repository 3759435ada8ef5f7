/*
 * Shows one stored ad full-screen. onCreate reads an id from the launching intent, looks it up in
 * AdStore, and hands it with a MessageHandler to an AdDetailView that becomes the whole content.
 * The handler reacts to the view's messages by showing, hiding or swapping the ad the view holds.
 * It reads the detailView field each time a message is handled. The static helpers give
 * placeholder images, the default typeface and shortened text.
 */
package com.prisaria.ad.api;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.prisaria.ad.cache.AdStore;
import com.prisaria.ad.model.AdDetail;
import com.prisaria.ad.net.SocketRequester;
import com.prisaria.ad.view.AdDetailView;
import com.prisaria.ad.view.AdImages;
import com.prisaria.ad.view.MessageHandler;

/**
 * 广告界面：显示intent所带id的广告
 * 
 */
public class FiveAd extends Activity {
	private AdDetailView detailView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 通知与快捷方式放入的广告id
		String id = getIntent().getStringExtra(SocketRequester.decode(213, ""));
		// With no extra, or an id the store lacks, ad is null and is passed on to the view as
		// such.
		AdDetail ad = AdStore.getAdDetail(this, id);

		MessageHandler handler = new MessageHandler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_SHOW:
					detailView.setVisibility(View.VISIBLE);
					break;
				case MSG_HIDE:
					detailView.setVisibility(View.GONE);
					break;
				case MSG_UPDATE:
					// The message's obj must be an AdDetail, since any other object makes this
					// cast throw.
					detailView.setAd((AdDetail) msg.obj);
					break;
				default:
					// MSG_CLOSE only tells that the ad's images have loaded: the ad stays.
					break;
				}
			}
		};
		detailView = new AdDetailView(this, handler, ad, true);
		setContentView(detailView);
	}

	/**
	 * 广告界面的占位图片
	 */
	public Bitmap getImage(int image) {
		// Draws a 48-pixel square placeholder for one of the AdImages index constants.
		return AdImages.create(image, 48);
	}

	public static Typeface getTypeface() {
		return Typeface.DEFAULT;
	}

	/**
	 * 超过max个字符时截短，以省略号结尾
	 */
	public static String subStringM(String text, int max) {
		if (text == null || text.length() <= max) {
			return text;
		}
		// Keeps max-1 characters and adds one ellipsis, so the result is exactly max characters
		// long: with max 5, "abcdefg" becomes "abcd…". A max below 1 on longer text makes
		// substring throw.
		return text.substring(0, max - 1) + "\u2026";
	}

	/**
	 * 底栏的背景，占位图片
	 */
	public static Bitmap getBottom() {
		return AdImages.create(AdImages.BOTTOM_BAR, 48);
	}
}
