/*
 * Robolectric tests that drive two ad views through measure, layout and hand-made touch events,
 * then check sizes and positions. The bounce-list test drags a BounceListView down and up. It
 * reads the header and footer views back through the HeaderViewListAdapter that wraps the list's
 * adapter. It waits for the animations by polling with until and then idling the main looper. The
 * banner test lays out an AdBannerView and checks where its flipper, close icon, divider and title
 * bar sit relative to one another.
 */
package com.prisaria.ad;

import static com.prisaria.ad.AdSdkJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisaria.ad.view.BounceListView;
import com.prisaria.ad.xfview.AdBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
	private final Application context = RuntimeEnvironment.getApplication();

	/**
	 * EXACTLY specs with a layout at the origin give the view exactly width by height, whatever it
	 * asks for; without this step getHeight and child positions stay zero.
	 */
	private static void laidOut(View view, int width, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
	}

	/**
	 * Calls onTouchEvent directly, skipping dispatch, with x fixed at 100 and the down time equal
	 * to the event time, so only y differs between steps.
	 */
	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
	}

	@Test
	public void bounceListSpringsBackFromAPullPastTheTopAndRefreshesAfterAPullPastTheEnd() throws Exception {
		// A one-element array, so the lambda can count refresh callbacks.
		int[] refreshes = {0};
		BounceListView list = new BounceListView(context, () -> refreshes[0]++);
		TextView more = new TextView(context);
		more.setText("more");
		list.addFooter(more);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
		laidOut(list, 480, 800);
		// The test takes position 0 of the wrapping adapter as the pull header and the last
		// position as the footer added above.
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		View header = adapter.getView(0, null, list);
		View footer = adapter.getView(adapter.getCount() - 1, null, list);

		touch(list, MotionEvent.ACTION_DOWN, 100);
		// A 100 px drag down, from y 100 to 200, gives the header a height of 60, not the raw 100.
		touch(list, MotionEvent.ACTION_MOVE, 200);
		assertEquals(60, header.getLayoutParams().height);
		touch(list, MotionEvent.ACTION_UP, 200);
		// Polls until the spring-back reaches zero or below, then sleeps and idles the main looper
		// so that a last posted frame runs before the exact check.
		until(() -> header.getLayoutParams().height <= 0);
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, header.getLayoutParams().height);

		touch(list, MotionEvent.ACTION_DOWN, 300);
		touch(list, MotionEvent.ACTION_MOVE, 200);
		// A 100 px drag up, from y 300 to 200, grows the footer to 60 plus the height of the added
		// "more" view.
		assertEquals(60 + more.getHeight(), footer.getLayoutParams().height);
		touch(list, MotionEvent.ACTION_UP, 200);
		until(() -> refreshes[0] > 0);
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, refreshes[0]);
		// Once the refresh callback has run, the footer goes back to WRAP_CONTENT.
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, footer.getLayoutParams().height);
	}

	@Test
	public void bannerLaysOutItsFlipperCloseIconDividerAndTitleBar() {
		AdBannerView banner = new AdBannerView(context);
		laidOut(banner, 480, 800);
		int width = context.getResources().getDisplayMetrics().widthPixels;
		// Integer division: a 480 px wide display gives 360.
		assertEquals(width * 3 / 4, AdBannerView.AD_WIDTH);
		View flipper = banner.findViewById(AdBannerView.ID_FLIPPER);
		View close = banner.findViewById(AdBannerView.ID_CLOSE);
		View divider = banner.findViewById(AdBannerView.ID_DIVIDER);
		View title = banner.findViewById(AdBannerView.ID_TITLE);
		assertEquals(AdBannerView.AD_WIDTH, flipper.getWidth());
		assertEquals(AdBannerView.ID_FLIPPER, ((RelativeLayout.LayoutParams) close.getLayoutParams()).getRule(RelativeLayout.ALIGN_TOP));
		// The close icon is aligned to the flipper's top, and its right edge sits AD_HEIGHT * 3 /
		// 64 beyond the flipper's right edge.
		assertEquals(flipper.getRight() + AdBannerView.AD_HEIGHT * 3 / 64, close.getRight());
		assertEquals(flipper.getBottom(), divider.getTop());
		// The title bar is the title's parent; it starts right under the divider and is AD_HEIGHT
		// / 9 tall.
		View bar = (View) title.getParent();
		assertEquals(divider.getBottom(), bar.getTop());
		assertEquals(AdBannerView.AD_HEIGHT / 9, bar.getHeight());
	}
}
