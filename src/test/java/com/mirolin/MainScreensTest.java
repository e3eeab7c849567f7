package com.mirolin;

import static com.mirolin.Screens.click;
import static com.mirolin.Screens.follow;
import static com.mirolin.Screens.shownTab;
import static com.mirolin.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.mirolin.activity.DiskDownloadActivity;
import com.mirolin.activity.DiskFileActivity;
import com.mirolin.activity.FileReceActivity;
import com.mirolin.activity.FileReviewActivity;
import com.mirolin.activity.MainActivity;
import com.mirolin.activity.PrintOrderActivity;
import com.mirolin.activity.PrintSetting;
import com.mirolin.activity.StoreActivity;
import com.mirolin.utils.DensityUtil;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The main tabs, home, cloud files, offline files, file screens and printing. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

	@Test
	public void tabsSwitchFragmentsWithHomeFirst() {
		MainActivity main = Screens.main();
		assertTrue(shownTab(main).findViewById(R.id.v_redpoint) != null);
		int[][] tabs = { { R.id.rb_yunfile, R.id.btn_hasdownload }, { R.id.rb_library, R.id.lv_library },
				{ R.id.rb_orders, R.id.lv_orders }, { R.id.rb_me, R.id.rl_personal_data },
				{ R.id.rb_home, R.id.v_redpoint } };
		for (int[] tab : tabs) {
			click(main, tab[0]);
			assertTrue(shownTab(main).findViewById(tab[1]) != null);
		}
	}

	@Test
	public void recreatedMainShowsTheChosenTabOnce() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		click(main.get(), R.id.rb_me);
		main.recreate();
		assertTrue(shownTab(main.get()).findViewById(R.id.rl_personal_data) != null);
	}

	@Test
	public void homeBannerDotsFollowAndAutoAdvanceWraps() {
		MainActivity main = Screens.main();
		View home = shownTab(main);
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewpager);
		assertEquals(5, pager.getAdapter().getCount());
		assertEquals(5, ((ViewGroup) home.findViewById(R.id.ll_points)).getChildCount());
		ListView list = (ListView) home.findViewById(R.id.listview);
		assertEquals(5, list.getAdapter().getCount());
		assertTrue(list.getLayoutParams().height > 0);

		pager.beginFakeDrag();
		pager.fakeDragBy(-pager.getWidth() / 2f);
		View red = home.findViewById(R.id.v_redpoint);
		assertEquals(DensityUtil.dip2px(main, 20) / 2f, ((RelativeLayout.LayoutParams) red.getLayoutParams()).leftMargin, 1);
		pager.endFakeDrag();
		pager.setCurrentItem(0, false);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(1, pager.getCurrentItem());
		pager.setCurrentItem(4, false);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void cloudFileRowsOpenScreensAndATapChecksOnlyThatRow() {
		MainActivity main = Screens.main();
		click(main, R.id.rb_yunfile);
		ListView list = (ListView) shownTab(main).findViewById(R.id.listview);
		assertEquals(19, list.getAdapter().getCount());
		Class<?>[] opens = { DiskFileActivity.class, FileReceActivity.class, FileReviewActivity.class,
				StoreActivity.class };
		for (int i = 0; i < opens.length; i++) {
			tapRow(list, i);
			follow(main, opens[i].asSubclass(Activity.class));
		}
		tapRow(list, 6);
		for (int i = 0; i < 19; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(i == 6, ((RadioButton) row.findViewById(R.id.rb_btn)).isChecked());
			assertEquals(i == 6 ? View.VISIBLE : View.GONE, row.findViewById(R.id.ll).getVisibility());
		}
		View row = list.getAdapter().getView(6, null, list);
		assertEquals(View.GONE, row.findViewById(R.id.btn_delete).getVisibility());
		row.findViewById(R.id.btn_download).performClick();
		follow(main, DiskDownloadActivity.class);
		row.findViewById(R.id.btn_print).performClick();
		follow(main, PrintSetting.class);
		click(main, R.id.btn_hasdownload);
		follow(main, DiskDownloadActivity.class);
		int[] toasts = { R.id.btn_share, R.id.btn_rename, R.id.btn_move };
		String[] texts = { "分享", "重命名", "移动" };
		for (int i = 0; i < toasts.length; i++) {
			row.findViewById(toasts[i]).performClick();
			assertEquals(texts[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void offlineFilesCheckOneRowAndButtonsToast() {
		DiskDownloadActivity downloads = Screens.launch(DiskDownloadActivity.class);
		ListView list = (ListView) downloads.findViewById(R.id.listview);
		assertEquals(4, list.getAdapter().getCount());
		tapRow(list, 2);
		View row = list.getAdapter().getView(2, null, list);
		assertTrue(((RadioButton) row.findViewById(R.id.rb_btn)).isChecked());
		assertEquals(View.GONE, row.findViewById(R.id.btn_download).getVisibility());
		int[] buttons = { R.id.btn_delete, R.id.btn_share, R.id.btn_rename, R.id.btn_print };
		String[] texts = { "删除", "分享", "重命名", "打印" };
		for (int i = 0; i < buttons.length; i++) {
			row.findViewById(buttons[i]).performClick();
			assertEquals(texts[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void fileScreensShowTitleGoBackAndReviewTypesetsToPrintOrder() {
		Screens.showTitleAndGoBack(DiskFileActivity.class, FileReceActivity.class, FileReviewActivity.class);
		FileReviewActivity review = Screens.launch(FileReviewActivity.class);
		click(review, R.id.btn_typo);
		PrintSetting setting = follow(review, PrintSetting.class);
		click(setting, R.id.btn_next);
		PrintOrderActivity order = follow(setting, PrintOrderActivity.class);
		ListView orders = (ListView) order.findViewById(R.id.lv_orders);
		assertEquals(4, orders.getAdapter().getCount());
		assertTrue(orders.getLayoutParams().height > 0);
	}
}
