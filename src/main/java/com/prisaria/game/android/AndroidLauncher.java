/*
 * Android activity that first starts the ad manager singleton from the application context, then
 * passes a new game instance and a default libGDX configuration to initialize, which runs the
 * game.
 */
package com.prisaria.game.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.prisaria.ad.util.FiveAdManager;
import com.prisaria.game.FiveSecondsOnly;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// AdManager
		{
			FiveAdManager adManager = FiveAdManager.getInstance(getApplicationContext(), 1, "YOUR_APP_ID", 6);
			adManager.set(null, false, false);
			adManager.start();
		}
		
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new FiveSecondsOnly(), config);
	}
}
