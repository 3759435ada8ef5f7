/*
 * Draws placeholder images. Each index constant picks a color from COLORS and, for buttons, a word
 * from WORDS at the same position, so both arrays must keep one entry per constant, 19 in all.
 * create fills a square bitmap with the color and centers the word in black or white, whichever
 * stands out against the fill.
 */
package com.prisaria.ad.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 广告界面的占位图片：每张一个纯色方块，颜色区分各图与按钮的按下状态，按钮上有一个词
 * 
 */
public final class AdImages {
	public static final int CHECKED_ICON = 0;
	public static final int UNCHECKED_ICON = 1;
	public static final int STAR_ICON = 2;
	public static final int ITEM_BUTTON_NORMAL = 3;
	public static final int ITEM_BUTTON_PRESSED = 4;
	public static final int DOWNLOAD_BUTTON_NORMAL = 5;
	public static final int DOWNLOAD_BUTTON_PRESSED = 6;
	public static final int OPEN_BUTTON_NORMAL = 7;
	public static final int OPEN_BUTTON_PRESSED = 8;
	public static final int BANNER_BACKGROUND = 9;
	public static final int MORE_ICON = 10;
	public static final int MORE_INDICATOR = 11;
	public static final int RELATED_BANNER = 12;
	public static final int LEFT_BAR_BUTTON_NORMAL = 13;
	public static final int LEFT_BAR_BUTTON_PRESSED = 14;
	public static final int RIGHT_BAR_BUTTON_NORMAL = 15;
	public static final int RIGHT_BAR_BUTTON_PRESSED = 16;
	public static final int BOTTOM_BAR = 17;
	public static final int CLOSE_ICON = 18;

	/**
	 * Entry i is the color for constant i. Each button's normal and pressed entries are two
	 * shades, so a press shows as a color change.
	 */
	private static final int[] COLORS = {
		Color.rgb(62, 142, 241), Color.rgb(220, 220, 220), Color.rgb(255, 193, 7),
		Color.rgb(240, 246, 255), Color.rgb(62, 142, 241),
		Color.rgb(240, 246, 255), Color.rgb(0, 90, 200),
		Color.rgb(0, 106, 234), Color.rgb(0, 60, 150),
		Color.rgb(230, 240, 252), Color.rgb(123, 123, 123), Color.rgb(160, 160, 160),
		Color.rgb(200, 225, 250),
		Color.rgb(120, 144, 156), Color.rgb(69, 90, 100),
		Color.rgb(120, 144, 156), Color.rgb(69, 90, 100),
		Color.rgb(38, 50, 56), Color.rgb(198, 40, 40)
	};

	/** The word on each button's image, whose own text is hidden. */
	private static final String[] WORDS = {
		null, null, null, "View", "View", "Get", "Get", "Open", "Open",
		null, null, null, null, "Left", "Left", "Right", "Right", null, null
	};

	/**
	 * 一张size见方的占位图片
	 */
	public static Bitmap create(int image, int size) {
		// A size below 1 is raised to 1 pixel so createBitmap does not throw. An index outside 0
		// to 18 throws at the array lookup.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, size), Math.max(1, size), Bitmap.Config.ARGB_8888);
		int color = COLORS[image];
		bitmap.eraseColor(color);
		if (WORDS[image] != null) {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// Weighted brightness scaled by 1000, ranging 0 to 255000. For the item button's
			// 240,246,255 it is 71760+144402+29070=245232, above 150000, so that word is black.
			// The pressed button's 62,142,241 gives 18538+83354+27474=129366, so its word is
			// white.
			int light = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114;
			paint.setColor(light > 150000 ? Color.BLACK : Color.WHITE);
			// Text is a quarter of the size high, centered horizontally, with its baseline 60% of
			// the way down. For 48 pixels that is 12-pixel text at x 24 with its baseline at 28.8.
			paint.setTextSize(size / 4f);
			paint.setTextAlign(Paint.Align.CENTER);
			new Canvas(bitmap).drawText(WORDS[image], size / 2f, size * 0.6f, paint);
		}
		return bitmap;
	}
}
