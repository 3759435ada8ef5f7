/*
 * Robolectric test that AndroidLauncher's onCreate sets up FiveAdManager before it hands a
 * FiveSecondsOnly to libGDX. A shadow of AndroidApplication intercepts initialize, keeps the
 * listener and snapshots the calls FiveAdManager has recorded so far. It then runs the real
 * initialize through a Robolectric reflector. The backend package is instrumented so that the
 * shadow applies to it.
 */
package com.prisaria.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.prisaria.ad.util.FiveAdManager;
import com.prisaria.game.FiveSecondsOnly;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.Handover.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {
	/** Notes what onCreate hands to libGDX, then lets the real backend go on. */
	@Implements(AndroidApplication.class)
	public static class Handover extends ShadowActivity {
		/**
		 * Static, so the test can read what the shadow saw once the activity is built.
		 */
		static ApplicationListener listener;
		static List<String> callsBefore;
		@RealObject AndroidApplication real;

		@Implementation
		protected void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
			Handover.listener = listener;
			// Copied because FiveAdManager's list keeps growing; the copy holds only the calls
			// made before initialize.
			callsBefore = new ArrayList<String>(FiveAdManager.getCalls());
			// @Direct reaches the real method past this shadow, so the backend still starts.
			reflector(Backend.class, real).initialize(listener, config);
		}
	}

	@ForType(AndroidApplication.class)
	interface Backend {
		@Direct
		void initialize(ApplicationListener listener, AndroidApplicationConfiguration config);
	}

	@Test
	public void startsTheAdManagerThenHandsANewGameToLibgdx() {
		try {
			// create runs onCreate. The missing native GL error can be caught because the shadow
			// has already recorded everything before the real initialize runs.
			Robolectric.buildActivity(AndroidLauncher.class).create();
		} catch (UnsatisfiedLinkError noDeviceGl) {
			// libGDX's Android backend needs a device's native GL: the host's limit.
		}
		// Exact order: any extra, missing or reordered call fails.
		assertEquals(Arrays.asList("getInstance(1, YOUR_APP_ID, 6)", "set(null, false, false)", "start()"),
				Handover.callsBefore);
		assertTrue(Handover.listener instanceof FiveSecondsOnly);
	}
}
