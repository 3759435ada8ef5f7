/*
 * Supplies the banner's placeholder background and close icon, finds the first ImageView in a view
 * tree, and downloads and decodes ad images. loadBitmap fetches the whole image into memory before
 * decoding. It gives null for a blank address, any IO failure, or bytes that do not decode as an
 * image.
 */
package com.prisaria.ad.xfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prisaria.ad.net.SocketRequester;
import com.prisaria.ad.util.AdUtils;
import com.prisaria.ad.view.AdImages;

import java.io.IOException;
import java.net.URL;

/**
 * 广告图片的加载
 * 
 */
public final class AdBitmapLoader {

	/**
	 * 横幅的背景，占位图片
	 */
	public static Bitmap decodeBackground(Context context, String name) {
		return AdImages.create(AdImages.BANNER_BACKGROUND, 48);
	}

	/**
	 * 横幅的关闭图标，占位图片
	 */
	public static Bitmap decodeIcon(int size) {
		return AdImages.create(AdImages.CLOSE_ICON, size);
	}

	/**
	 * 视图树中的第一个ImageView
	 */
	public static ImageView findImageView(View view) {
		// Checks the view itself before its children, and the children in index order, so the
		// first match in this depth-first order wins.
		if (view instanceof ImageView) {
			return (ImageView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				ImageView found = findImageView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * 下载并解码一张图片（mode 0 图标，1 预览图，解码方式相同）；失败时为null
	 */
	public static Bitmap loadBitmap(Context context, String url, int mode) {
		if (AdUtils.isBlank(url)) {
			return null;
		}
		try {
			// readAll closes the stream. A malformed or unreachable URL ends in the IOException
			// branch.
			byte[] data = SocketRequester.readAll(new URL(url).openStream());
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (IOException e) {
			return null;
		}
	}
}
