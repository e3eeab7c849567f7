package com.mirolin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mirolin.activity.LoginActivity;
import com.mirolin.activity.MainActivity;
import com.mirolin.activity.RegisterActivity;
import com.mirolin.utils.SPFTool;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

/** Test helpers: start screens as the app starts them, tap, and wait for the server's answers. */
final class Screens {

	static <T extends Activity> T launch(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	/** Starts the screen that {@code from} asked for, and checks that it is of class {@code cls}. */
	static <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen opened", next);
		if (!next.getComponent().getClassName().equals(cls.getName())) {
			fail("opened " + next.getComponent().getClassName() + ", expected " + cls.getName());
		}
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/** The logged-in main screen, reached through login with "logined" stored as login stores it. */
	static MainActivity main() {
		SPFTool.putBoolean(RuntimeEnvironment.getApplication(), "logined", true);
		MainActivity main = follow(launch(LoginActivity.class), MainActivity.class);
		ShadowLooper.idleMainLooper();
		return main;
	}

	/** The fragment view that the main screen shows now, the only one shown. */
	static View shownTab(MainActivity main) {
		ViewGroup content = (ViewGroup) main.findViewById(R.id.fl_content);
		View shown = null;
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
				assertNull("two tabs shown", shown);
				shown = content.getChildAt(i);
			}
		}
		assertNotNull("no tab shown", shown);
		return shown;
	}

	/**
	 * Signs up through the register screen with the code the SMS stand-in sent, then logs in on the
	 * login screen; returns the login screen after the tap.
	 */
	static LoginActivity signUpAndLogIn(String phone, String password) throws InterruptedException {
		AppServer.start();
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.btn_register);
		RegisterActivity register = follow(login, RegisterActivity.class);
		type(register, R.id.et_telephone, phone);
		click(register, R.id.btn_get_yzm);
		awaitToast("短信已发送至手机");
		type(register, R.id.et_yzm, System.getProperty("stubserver.sms." + phone));
		type(register, R.id.et_password, password);
		click(register, R.id.btn_register);
		await(register::isFinishing);
		type(login, R.id.et_telephone, phone);
		type(login, R.id.et_password, password);
		click(login, R.id.btn_login);
		await(login::isFinishing);
		return login;
	}

	/** Each screen shows a title, and its back button closes it. */
	@SafeVarargs
	static void showTitleAndGoBack(Class<? extends Activity>... screens) {
		for (Class<? extends Activity> screen : screens) {
			Activity activity = launch(screen);
			assertTrue(((TextView) activity.findViewById(R.id.tv_title)).getText().length() > 0);
			click(activity, R.id.btn_back);
			assertTrue(activity.isFinishing());
		}
	}

	/**
	 * Lets the app's requests through on the given schemes only ("http", "https"), as a network that
	 * drops the others does: the others go to a closed port.
	 */
	static void onlyReach(String... schemes) {
		for (String scheme : new String[] { "http", "https" }) {
			if (Arrays.asList(schemes).contains(scheme)) {
				System.clearProperty(scheme + ".proxyHost");
			} else {
				System.setProperty(scheme + ".proxyHost", "127.0.0.1");
				System.setProperty(scheme + ".proxyPort", "9");
			}
		}
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static void awaitToast(String text) throws InterruptedException {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	static void tapRow(ListView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		ShadowLooper.idleMainLooper();
	}

	/** Runs the main looper until the condition holds (server answers arrive on it), at most 10 s. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}
}
