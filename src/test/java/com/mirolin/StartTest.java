/*
 * Tests the app's start flow: launching the package's launcher intent reaches WelcomeActivity,
 * which after two seconds opens either the guide or login. The main looper's clock is advanced by
 * hand with idleMainLooper(duration), so the timing can be checked to the millisecond. The choice
 * between guide and login depends on the isfirst flag in SPFTool, which the first start writes and
 * the later launch in the same test reads. A missing network keeps the welcome screen open. The
 * guide test checks each page's colour and that only the last page shows the start button.
 */
package com.mirolin;

import static com.mirolin.Screens.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mirolin.activity.LoginActivity;
import com.mirolin.activity.SplashActivity;
import com.mirolin.activity.WelcomeActivity;
import com.mirolin.utils.SPFTool;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The welcome screen and the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private Activity launchApp() {
		// The manifest's launcher intent has to resolve to WelcomeActivity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.mirolin");
		assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
	}

	@Test
	public void firstStartOpensGuideAfterTwoSecondsThenLaterStartsOpenLogin() {
		Activity welcome = launchApp();
		// At 1.9 s nothing has started yet; another 100 ms reaches 2 s and opens the guide.
		ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
		// peek leaves the intent queued, so follow can still take it.
		assertNull(shadowOf(welcome).peekNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		follow(welcome, SplashActivity.class);
		assertTrue(welcome.isFinishing());
		// The first start stores isfirst as true, so the second launch goes to login instead.
		assertTrue(SPFTool.getBoolean(app, "isfirst"));

		Activity again = launchApp();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		follow(again, LoginActivity.class);
		assertTrue(again.isFinishing());
	}

	@Test
	public void withoutNetworkTheWelcomeScreenShowsItsButtonAndStays() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the welcome screen show btn, hide imageview and start
		// nothing, even after 5 s.
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity welcome = launchApp();
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, welcome.findViewById(R.id.btn).getVisibility());
		assertEquals(View.GONE, welcome.findViewById(R.id.imageview).getVisibility());
		assertNull(shadowOf(welcome).getNextStartedActivity());
		assertFalse(welcome.isFinishing());
	}

	@Test
	public void guidePagesSetTheirColourAndOnlyTheLastShowsStart() {
		Activity splash = Screens.launch(SplashActivity.class);
		ViewPager pager = (ViewPager) splash.findViewById(R.id.viewpager);
		View start = splash.findViewById(R.id.btn_start);
		int[] colours = { R.color.splash1, R.color.splash2, R.color.splash3, R.color.splash4 };
		assertEquals(4, pager.getAdapter().getCount());
		// The order 1, 2, 3, 0 moves forward and then back, so the start button must hide again
		// after leaving page 3; the page number also indexes colours.
		for (int page : new int[] { 1, 2, 3, 0 }) {
			pager.setCurrentItem(page);
			assertEquals(splash.getResources().getColor(colours[page]),
					((ColorDrawable) splash.findViewById(R.id.rl).getBackground()).getColor());
			assertEquals(page == 3 ? View.VISIBLE : View.GONE, start.getVisibility());
		}
		// The start button only works from the last page, where it opens login and finishes the
		// guide.
		pager.setCurrentItem(3);
		start.performClick();
		follow(splash, LoginActivity.class);
		assertTrue(splash.isFinishing());
	}
}
