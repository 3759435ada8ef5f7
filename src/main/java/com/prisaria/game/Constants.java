/*
 * Preference key names, plus helpers that scale dp values by the display density factor.
 */
package com.prisaria.game;

import com.badlogic.gdx.Gdx;

public class Constants {
	// 音效开关 boolean
	public static String SoundOn = "SoundOn";
	// 最高分数 integer
	public static String MaxScore = "MaxScore";
	
	public static float dpToPixel(float dp) {
		return Gdx.graphics.getDensity() * dp;
	}
	
	/**
	 * 屏幕短边是否不小于380dp
	 */
	public static boolean isMediumScreen() {
		float width = Gdx.graphics.getWidth();
		if (width > Gdx.graphics.getHeight())
			width = Gdx.graphics.getHeight();
		
		// Compares the shorter screen side with 380dp; at density 2, a 720-pixel short side is
		// below 760, so the result is false.
		return (width >= dpToPixel(380));
	}
}
