/*
 * Checks the shop list, a shop's detail and its book store against data served by AppServer, which
 * is started before each test. The lists and pictures fill in asynchronously: text arrives with
 * the server's answers, and each picture is set once its download is posted to the main thread.
 * The tests therefore await the combined condition before making exact asserts. The row and text
 * helpers read fresh adapter views, while picture checks use laid-out children, which are the
 * views the images are written into. Shop details are opened with an intent carrying business_no,
 * the same extra the list passes on.
 */
package com.mirolin;

import static com.mirolin.Screens.await;
import static com.mirolin.Screens.click;
import static com.mirolin.Screens.follow;
import static com.mirolin.Screens.shownTab;
import static com.mirolin.Screens.tapRow;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirolin.activity.BookReviewActivity;
import com.mirolin.activity.BookStoreActivity;
import com.mirolin.activity.MainActivity;
import com.mirolin.activity.StoreActivity;
import com.mirolin.activity.StoreDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

/** The shops, a shop's detail and its book store, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	@Before
	public void startServer() {
		AppServer.start();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static View row(ListView list, int position) {
		// A null convertView makes the adapter inflate a new row from its current data, even for a
		// row that is not laid out.
		return list.getAdapter().getView(position, null, list);
	}

	private static boolean shown(ImageView image) {
		// The drawable stays null until the downloaded picture is posted to the main thread.
		return image.getDrawable() != null;
	}

	@Test
	public void shopListShowsEveryShopWithPictureAndTheAskedPriceOnTheLastShop() throws Exception {
		MainActivity main = Screens.main();
		click(main, R.id.rb_yunfile);
		// Row 3 of the first tab's list opens the shop list.
		tapRow((ListView) shownTab(main).findViewById(R.id.listview), 3);
		StoreActivity shops = follow(main, StoreActivity.class);
		ListView list = (ListView) shops.findViewById(R.id.lv_store);
		// Count and last-row price are awaited together, since rows and their prices come from
		// server answers.
		await(() -> list.getAdapter().getCount() == 3 && text(row(list, 2), R.id.tv_price).equals("0.12元"));
		assertEquals("南苑快印", text(row(list, 2), R.id.tv_store_name));
		assertEquals("黑白单面", text(row(list, 2), R.id.tv_print_style));
		assertEquals("null元", text(row(list, 0), R.id.tv_price));
		// getChildAt(0) is the laid-out row that receives the picture; a fresh getView copy would
		// never get it.
		await(() -> shown((ImageView) list.getChildAt(0).findViewById(R.id.iv_image)));

		list.getChildAt(0).findViewById(R.id.tv_cancel).performClick();
		assertEquals("取消", ShadowToast.getTextOfLatestToast());
		list.getChildAt(0).findViewById(R.id.tv_store_detail).performClick();
		// The detail screen receives the first shop's business_no, B001.
		assertEquals("B001", follow(shops, StoreDetailActivity.class).getIntent().getStringExtra("business_no"));
	}

	private static StoreDetailActivity detail(String businessNo) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity.class);
		intent.putExtra("business_no", businessNo);
		return Robolectric.buildActivity(StoreDetailActivity.class, intent).setup().get();
	}

	@Test
	public void shopDetailShowsTheShopItsOnFeeThreeBooksAndTheBookStoreShowsAll() throws Exception {
		StoreDetailActivity detail = detail("B001");
		GridView books = (GridView) detail.findViewById(R.id.gv_book);
		View page = detail.getWindow().getDecorView();
		// The book grid and the shop header fill in from separate answers, so both are awaited.
		await(() -> books.getAdapter().getCount() == 3 && text(page, R.id.tv_store_name).equals("东门打印店"));
		// Phone and contact name are joined by three spaces.
		assertEquals("02788880001   王东", text(page, R.id.tv_phone_and_name));
		assertEquals("东门商业街12号", text(page, R.id.tv_address));
		assertEquals("08:00-22:00", text(page, R.id.tv_business_hours));
		assertEquals("黑白单面", text(page, R.id.tv_print_style));
		assertEquals("0.1元", text(page, R.id.tv_jiao));
		assertEquals("学校东门旁，打印复印装订一站式服务。", text(page, R.id.tv_introduction));
		await(() -> shown((ImageView) detail.findViewById(R.id.iv_image)));
		books.performItemClick(books.getChildAt(0), 0, 0);
		follow(detail, BookReviewActivity.class);

		// tv_readmore opens the full book store, where B001 lists four books against the three on
		// its detail screen.
		click(detail, R.id.tv_readmore);
		BookStoreActivity store = follow(detail, BookStoreActivity.class);
		GridView all = (GridView) store.findViewById(R.id.gv_book);
		await(() -> all.getAdapter().getCount() == 4);
		assertEquals("C语言程序设计", text(all.getAdapter().getView(3, null, all), R.id.tv_bookname));
		all.performItemClick(all.getChildAt(3), 3, 3);
		follow(store, BookReviewActivity.class);
	}

	@Test
	public void shopWithFewerThanThreeBooksShowsThoseItHas() throws Exception {
		StoreDetailActivity detail = detail("B002");
		GridView books = (GridView) detail.findViewById(R.id.gv_book);
		// B002 has only two books, so the grid shows both rather than three.
		await(() -> books.getAdapter().getCount() == 2);
		assertEquals("0.15元", text(detail.getWindow().getDecorView(), R.id.tv_jiao));
	}
}
