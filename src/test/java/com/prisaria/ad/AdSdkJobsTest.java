/*
 * Runs the ad SDK's public calls under Robolectric against a local AdServer that serves
 * stubs/ads.json. Each test starts its own server and points SocketRequester's property at it, and
 * both are cleared afterwards, so no two tests share a server. Background loads report through
 * Result, and until pumps the main looper so posted callbacks run while the test waits. The view
 * helpers walk the ad screen's view tree to find texts, bitmaps of a given size and tagged views.
 */
package com.prisaria.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisaria.ad.api.FiveAd;
import com.prisaria.ad.cache.AdDataCodec;
import com.prisaria.ad.cache.AdStore;
import com.prisaria.ad.model.AdDetail;
import com.prisaria.ad.net.AdLoadTask;
import com.prisaria.ad.net.IntCache;
import com.prisaria.ad.net.SocketRequester;
import com.prisaria.ad.stub.AdServer;
import com.prisaria.ad.util.DesCipher;
import com.prisaria.ad.util.DeviceInfo;
import com.prisaria.ad.util.PreferenceStore;
import com.prisaria.ad.view.AdDetailView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The ad SDK's public calls, as a caller makes them, against the stand-in ad server. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkJobsTest {
	private final Application context = RuntimeEnvironment.getApplication();
	private AdServer server;

	@Before
	public void startServer() throws Exception {
		server = new AdServer(new File("stubs/ads.json"), 0);
		// SocketRequester.address reads this property on every call, so it must be set before any
		// load starts.
		System.setProperty(SocketRequester.SERVER_PROPERTY, server.address());
	}

	@After
	public void stopServer() {
		// The property is cleared before the server stops, so a later test cannot reach this
		// server.
		System.clearProperty(SocketRequester.SERVER_PROPERTY);
		server.stop();
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	static void until(BooleanSupplier done) throws InterruptedException {
		// Gives up after 20 seconds with a failed assertion instead of hanging.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			// Runs whatever the background work has posted to the main looper, such as listener
			// callbacks.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static class Result implements AdLoadTask.LoadListener {
		/**
		 * Stays null until onSuccess runs, which lets await tell a pending load from a finished
		 * one.
		 */
		List<String> ids;
		boolean error;

		@Override
		public void onSuccess(List<String> entries) {
			ids = entries;
		}

		@Override
		public void onError() {
			error = true;
		}

		Result await() throws InterruptedException {
			// Returns on the first of success or error, so callers must check which one they got.
			until(() -> ids != null || error);
			return this;
		}
	}

	private FiveAd adScreen(String id) {
		// The extra's key comes from the same decode call that FiveAd uses, so both sides agree on
		// the name.
		Intent intent = new Intent(context, FiveAd.class).putExtra(SocketRequester.decode(213, ""), id);
		return Robolectric.buildActivity(FiveAd.class, intent).setup().get();
	}

	private void offline() {
		// With no active network, AdUtils.isConnected reports offline.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/**
	 * Adds each view before its children, giving a depth-first list of the whole tree.
	 */
	private static void collect(View view, List<View> into) {
		into.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), into);
		}
	}

	private static List<View> views(View root) {
		List<View> all = new ArrayList<View>();
		collect(root, all);
		return all;
	}

	private static List<String> texts(View root) {
		List<String> texts = new ArrayList<String>();
		for (View v : views(root)) if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
		return texts;
	}

	/**
	 * Counts image views whose bitmap is exactly width by height. Drawables that are not bitmaps
	 * are skipped.
	 */
	private static int images(View root, int width, int height) {
		int n = 0;
		for (View v : views(root)) {
			if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable) {
				Bitmap b = ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap();
				if (b != null && b.getWidth() == width && b.getHeight() == height) n++;
			}
		}
		return n;
	}

	private static View tagged(View root, Class<?> type, Object tag) {
		for (View v : views(root)) {
			// A Class tag matches any view whose tag is an instance of it, and any other tag must
			// be equal. The first match in tree order is returned.
			if (type.isInstance(v) && (tag instanceof Class ? ((Class<?>) tag).isInstance(v.getTag()) : tag.equals(v.getTag()))) return v;
		}
		return null;
	}

	@Test
	public void loadByKeywordOnlineGivesTheOtherAdsAndOfflineReadsTheStoredOnes() throws Exception {
		FiveAd ad = adScreen(null);
		Result online = new Result();
		new AdLoadTask(ad, "demo.ad.one", online).execute();
		// The online load returns the other four ads in server order, leaving out the keyword's
		// own id.
		assertEquals(Arrays.asList("demo.ad.two", "demo.ad.three", "demo.ad.four", "demo.ad.five"), online.await().ids);
		// The loaded ads were also stored and can be read back by id.
		assertEquals("Ad Three", AdStore.getAdDetail(context, "demo.ad.three").getChecksum());

		// From here on there is no network, so these loads are expected to answer from what the
		// first load stored.
		offline();
		Result byKeyword = new Result();
		new AdLoadTask(ad, "demo.ad.two", byKeyword).execute();
		assertTrue(byKeyword.await().ids.containsAll(Arrays.asList("demo.ad.three", "demo.ad.four", "demo.ad.five")));
		// The keyword's own id is left out offline too.
		assertFalse(byKeyword.ids.contains("demo.ad.two"));

		Result byCount = new Result();
		new AdLoadTask(ad, 2, 1, Arrays.asList("demo"), byCount).execute();
		// The count load must include every id the online load returned.
		assertTrue(byCount.await().ids.containsAll(online.ids));
	}

	@Test
	public void withNoServerSettingTheLoadFailsAsWithNoNetwork() throws Exception {
		// With no property the address has no protocol, so the request fails, and that failure
		// must reach onError.
		System.clearProperty(SocketRequester.SERVER_PROPERTY);
		Result result = new Result();
		new AdLoadTask(adScreen(null), "demo.ad.one", result).execute();
		assertTrue(result.await().error);
	}

	@Test
	public void adScreenShowsTheIntentsAdItsImagesAndRelatedAdsAndActsOnItsMessages() throws Exception {
		// A first load fills the store, and the screen below is built only once demo.ad.one is
		// there.
		new AdLoadTask(adScreen(null), "demo", new Result()).execute();
		until(() -> AdStore.getAdDetail(context, "demo.ad.one") != null);
		FiveAd screen = adScreen("demo.ad.one");
		View root = screen.findViewById(android.R.id.content);
		// The screen shows the stored ad's texts as soon as it is created.
		assertTrue(texts(root).containsAll(Arrays.asList("Ad One", "Demo One", "Free", "1200", "2 MB",
				"The first demo ad", "One of five plain demo ads that the stand-in server serves.")));
		// Waits for two 60 by 100 images and at least one 40 by 40 image to appear.
		until(() -> images(root, 60, 100) == 2 && images(root, 40, 40) >= 1);
		// The related ads' texts appear once their load finishes.
		until(() -> texts(root).containsAll(Arrays.asList("Second demo ad", "Fifth demo ad")));

		// A selection mark toggles.
		ImageView mark = (ImageView) tagged(root, ImageView.class, AdDetail.class);
		boolean selected = mark.isSelected();
		mark.performClick();
		assertEquals(!selected, mark.isSelected());

		// A related ad's button sends MSG_UPDATE with its ad, and the screen shows that ad.
		View button = tagged(root, RelativeLayout.class, AdDetail.class);
		// The title is read before the click, since the screen then swaps to that ad.
		String title = ((AdDetail) button.getTag()).getChecksum();
		button.performClick();
		until(() -> texts(root).contains(title));
		// The first ad's title is gone, so the view replaced its ad instead of adding one.
		assertFalse(texts(root).contains("Ad One"));

		// A tap on a related ad shows it.
		until(() -> tagged(root, View.class, "demo.ad.one") != null);
		tagged(root, View.class, "demo.ad.one").performClick();
		assertTrue(texts(root).contains("Ad One"));
		// The screen stays open after the tap.
		assertFalse(screen.isFinishing());

		// A loaded id that the store does not hold is passed over.
		View detail = null;
		for (View v : views(root)) if (v instanceof AdDetailView) detail = v;
		// Reaches the view's private listener by reflection to feed it a list with an id the store
		// lacks.
		Field listener = AdDetailView.class.getDeclaredField("loadListener");
		listener.setAccessible(true);
		((AdLoadTask.LoadListener) listener.get(detail)).onSuccess(new ArrayList<String>(Arrays.asList("demo.ad.two", "not.stored", "demo.ad.three")));
		// The stored ids still show, so the missing one is passed over without failing the rest of
		// the list.
		assertTrue(texts(root).containsAll(Arrays.asList("Second demo ad", "Third demo ad")));
	}

	@Test
	public void preferenceStoreReadsBackWhatWasWritten() {
		// A timestamp that was never written reads as 0.
		assertEquals(0, PreferenceStore.readTimestamp(context));
		PreferenceStore.writeTimestamp(context, 1234567890123L);
		assertEquals(1234567890123L, PreferenceStore.readTimestamp(context));
		PreferenceStore.writeRetries(context, 3);
		assertEquals(3, PreferenceStore.readRetries(context));
		PreferenceStore.writeName(context, "five");
		assertEquals("five", PreferenceStore.readName(context));
		// A stored value that is not a number reads as -1.
		assertEquals(-1, PreferenceStore.readRetries(context));
	}

	@Test
	public void deviceInfoGivesTheDevicesValues() {
		assertEquals(Build.MODEL.trim(), DeviceInfo.getModel());
		assertEquals(Build.VERSION.RELEASE.trim(), DeviceInfo.getOsVersion());
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Width and height are joined with nothing between them, so 480 by 800 would give
		// "480800".
		assertEquals(dm.widthPixels + "" + dm.heightPixels, DeviceInfo.getScreenSize(context));
		PreferenceStore.writeLabel(context, " 02:00:00:00:00:01 ");
		// The MAC address comes from the stored label, with the surrounding spaces trimmed.
		assertEquals("02:00:00:00:00:01", DeviceInfo.getMacAddress(context));
	}

	@Test
	public void intCacheGetsPutsRemovesAndClears() {
		IntCache cache = IntCache.getInstance();
		// A missing key reads as 0.
		assertEquals(0, cache.get("a"));
		cache.put("a", 4);
		// A second put for the same key replaces the first value.
		cache.put("a", 5);
		cache.put("b", 6);
		assertEquals(5, cache.get("a"));
		assertEquals(5, cache.remove("a"));
		// remove returns the removed value, and 0 once the key is gone.
		assertEquals(0, cache.remove("a"));
		cache.clear();
		assertEquals(0, cache.get("b"));
	}

	@Test
	public void checksAgainstHiddenValuesRefuse() {
		// Each of these rejects its argument by throwing an Error.
		assertThrows(Error.class, () -> DesCipher.getInstance("type"));
		assertThrows(Error.class, () -> AdDataCodec.getInstance("appkey"));
		assertThrows(Error.class, () -> AdDataCodec.getInstance(""));
		assertThrows(Error.class, () -> new AdLoadTask("host"));
	}
}
