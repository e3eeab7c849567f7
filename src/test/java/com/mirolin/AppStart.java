package com.mirolin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (README): launches the app's launcher twice, as a user starts it, and prints the screen
 * each start reaches after the welcome screen's 2 s timer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		for (String run : new String[] { "first start", "started again" }) {
			Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.mirolin");
			Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();
			ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
			Intent next = shadowOf(welcome).getNextStartedActivity();
			Activity reached = Robolectric.buildActivity(
					Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			System.out.println(run + ": " + launcher.getSimpleName() + " -> " + reached.getClass().getSimpleName()
					+ (welcome.isFinishing() ? " (welcome screen closed)" : ""));
		}
	}
}
