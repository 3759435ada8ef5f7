/*
 * Starts the game in a 480 by 800 desktop window through the LWJGL3 backend, with the game object
 * as the application listener. The Lwjgl3Application constructor runs the game loop until the
 * window closes.
 */
package com.prisaria.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.prisaria.game.FiveSecondsOnly;

/**
 * 桌面启动：做Android宿主的那部分，在一个窗口中运行游戏
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("只有5秒");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new FiveSecondsOnly(), config);
	}
}
