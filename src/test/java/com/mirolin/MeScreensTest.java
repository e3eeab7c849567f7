/*
 * Drives the library, orders and Me screens through the shared Screens helpers, with no server
 * started, so every count it checks comes from the screens' own fixed lists. Screens.main reaches
 * the main screen through login, and click or tapRow idle the main looper after each tap so that
 * toasts, popups and start requests are recorded before the asserts read them. Each started screen
 * is read with follow, or directly from shadowOf(main).getNextStartedActivity(), which takes the
 * intent off the queue. Popups and toasts are read from Robolectric's application and toast
 * shadows, which always hold the latest one shown.
 */
package com.mirolin;

import static com.mirolin.Screens.click;
import static com.mirolin.Screens.follow;
import static com.mirolin.Screens.shownTab;
import static com.mirolin.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.mirolin.activity.AddressActivity;
import com.mirolin.activity.BookReviewActivity;
import com.mirolin.activity.ChangeTelephoneActivity;
import com.mirolin.activity.CouponsActivity;
import com.mirolin.activity.FavoriteActivity;
import com.mirolin.activity.FeedBackActivity;
import com.mirolin.activity.FindPasswordActivity;
import com.mirolin.activity.GoodsToBeReceivedActivity;
import com.mirolin.activity.IdentificationActivity;
import com.mirolin.activity.LibraryDetailActivity;
import com.mirolin.activity.MainActivity;
import com.mirolin.activity.OtherPersonActivity;
import com.mirolin.activity.PersonalData;
import com.mirolin.activity.PointsActivity;
import com.mirolin.activity.RefundReturnedActivity;
import com.mirolin.activity.ToBePaidActivity;
import com.mirolin.activity.ToBeShippedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Library, orders, the Me tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

	@Test
	public void libraryRowsOpenDetailBoxesShowTheBarAndImageTogglesPopup() {
		MainActivity main = Screens.main();
		click(main, R.id.rb_library);
		// shownTab fails unless exactly one child of the content frame is visible, so the tab
		// switch has to have finished before the library view is taken.
		View library = shownTab(main);
		ListView list = (ListView) library.findViewById(R.id.lv_library);
		assertEquals(3, list.getAdapter().getCount());
		View bar = library.findViewById(R.id.rl);
		// getChildAt reads the laid-out row, so the checkbox tapped is the one on screen; checking
		// it shows the bar and unchecking it hides the bar again.
		CheckBox box = (CheckBox) list.getChildAt(1).findViewById(R.id.cb_btn);
		box.performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		box.performClick();
		assertEquals(View.GONE, bar.getVisibility());

		library.findViewById(R.id.iv_image).performClick();
		// The same popup instance has to close on the second tap of the image.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		library.findViewById(R.id.iv_image).performClick();
		assertFalse(popup.isShowing());

		tapRow(list, 0);
		LibraryDetailActivity detail = follow(main, LibraryDetailActivity.class);
		ListView files = (ListView) detail.findViewById(R.id.listview);
		assertEquals(7, files.getAdapter().getCount());
		// getView with a null convertView inflates a fresh row, so the hidden checkbox reflects
		// what the adapter sets, not a recycled view.
		assertEquals(View.GONE, files.getAdapter().getView(0, null, files).findViewById(R.id.cb_btn).getVisibility());
		click(detail, R.id.rl);
		OtherPersonActivity other = follow(detail, OtherPersonActivity.class);
		ListView shared = (ListView) other.findViewById(R.id.listview);
		assertEquals(5, shared.getAdapter().getCount());
		assertEquals(View.GONE, shared.getAdapter().getView(4, null, shared).findViewById(R.id.cb_btn).getVisibility());
	}

	@Test
	public void orderListsShowTheirRowsAndGoBack() {
		MainActivity main = Screens.main();
		click(main, R.id.rb_orders);
		assertEquals(2, ((ListView) shownTab(main).findViewById(R.id.lv_orders)).getAdapter().getCount());
		// Each row holds the screen class, its expected row count and the id of its back button:
		// ib_back for the first two screens and btn_back for the others.
		Object[][] screens = { { ToBePaidActivity.class, 1, R.id.ib_back }, { ToBeShippedActivity.class, 2, R.id.ib_back },
				{ GoodsToBeReceivedActivity.class, 2, R.id.btn_back }, { RefundReturnedActivity.class, 2, R.id.btn_back } };
		for (Object[] screen : screens) {
			// asSubclass turns the Object cell back into an activity class for launch and throws
			// ClassCastException if a row holds any other class.
			Activity activity = Screens.launch(((Class<?>) screen[0]).asSubclass(Activity.class));
			assertEquals(screen[1], ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
			click(activity, (Integer) screen[2]);
			// The back button has to call finish, which is what makes isFinishing true.
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void meEntriesOpenTheirScreens() {
		MainActivity main = Screens.main();
		click(main, R.id.rb_me);
		View me = shownTab(main);
		Object[][] entries = { { R.id.tv_recv_address, AddressActivity.class },
				{ R.id.tv_to_be_paid, ToBePaidActivity.class }, { R.id.tv_to_be_shipped, ToBeShippedActivity.class },
				{ R.id.tv_tobereceived, GoodsToBeReceivedActivity.class },
				{ R.id.tv_refundreturned, RefundReturnedActivity.class }, { R.id.rl_points, PointsActivity.class },
				{ R.id.rl_coupons, CouponsActivity.class }, { R.id.rl_favorite, FavoriteActivity.class },
				{ R.id.rl_feedback, FeedBackActivity.class }, { R.id.rl_personal_data, PersonalData.class } };
		for (Object[] entry : entries) {
			me.findViewById((Integer) entry[0]).performClick();
			// Each click must start exactly its paired class; because getNextStartedActivity
			// removes the intent it returns, each iteration sees only the start caused by its own
			// click.
			assertEquals(((Class<?>) entry[1]).getName(),
					shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void favouritesMarkTheTappedRowOnly() {
		FavoriteActivity favorites = Screens.launch(FavoriteActivity.class);
		ListView list = (ListView) favorites.findViewById(R.id.listview);
		assertEquals(6, list.getAdapter().getCount());
		// Tapping row 1 and then row 4 checks that the mark moves: afterwards only row 4 is
		// checked, and row 1 is cleared.
		tapRow(list, 1);
		tapRow(list, 4);
		for (int i = 0; i < 6; i++) {
			assertEquals(i == 4, ((RadioButton) list.getAdapter().getView(i, null, list).findViewById(R.id.rb_btn)).isChecked());
		}
	}

	@Test
	public void findPasswordAndChangeTelephoneToggleTheCodeButtonClearAndToast() {
		Class<?>[] screens = { FindPasswordActivity.class, ChangeTelephoneActivity.class };
		// Expected toast of btn_next for each screen, matched to screens by index.
		String[] next = { "下一步", "提交" };
		for (int i = 0; i < screens.length; i++) {
			Activity activity = Screens.launch(screens[i].asSubclass(Activity.class));
			RadioButton code = (RadioButton) activity.findViewById(R.id.btn_get_yzm);
			// The first tap toasts and leaves the button unchecked, and the second tap leaves it
			// checked, so the taps toggle it.
			click(activity, R.id.btn_get_yzm);
			assertEquals("获取短信验证码", ShadowToast.getTextOfLatestToast());
			assertFalse(code.isChecked());
			click(activity, R.id.btn_get_yzm);
			assertTrue(code.isChecked());
			EditText phone = (EditText) activity.findViewById(R.id.et_telephone);
			phone.setText("13800000000");
			// ib_delete has to empty the phone field.
			click(activity, R.id.ib_delete);
			assertEquals("", phone.getText().toString());
			click(activity, R.id.btn_next);
			assertEquals(next[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void pointsCouponsIdentificationAndBookReviewShowTitleAndGoBack() {
		// Each screen must show a non-empty tv_title, and its btn_back must finish it.
		Screens.showTitleAndGoBack(PointsActivity.class, CouponsActivity.class, IdentificationActivity.class,
				BookReviewActivity.class);
	}
}
