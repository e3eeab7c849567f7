/*
 * Tests feedback, the address book and personal data end to end against AppServer, which is
 * started before each test. Each test signs up and logs in with a different phone number through
 * openFromMe and then opens one entry of the Me tab. The answers arrive on the main looper, so the
 * checks use await and awaitToast, which idle the looper and poll until a condition holds.
 * Screens.onlyReach routes a blocked scheme through a proxy on a closed local port, and it is used
 * to make one request fail on purpose. Because the proxy settings are system properties, @After
 * reopens both schemes.
 */
package com.mirolin;

import static com.mirolin.Screens.await;
import static com.mirolin.Screens.awaitToast;
import static com.mirolin.Screens.click;
import static com.mirolin.Screens.follow;
import static com.mirolin.Screens.shownTab;
import static com.mirolin.Screens.tapRow;
import static com.mirolin.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mirolin.activity.AddressActivity;
import com.mirolin.activity.ChangeTelephoneActivity;
import com.mirolin.activity.DetailAddressActivity;
import com.mirolin.activity.FeedBackActivity;
import com.mirolin.activity.IdentificationActivity;
import com.mirolin.activity.MainActivity;
import com.mirolin.activity.NewDetailAddressActivity;
import com.mirolin.activity.PersonalData;
import com.mirolin.utils.SPFTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

/** Feedback, addresses and personal data, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * Ids of the new-address form, in the order addAddress fills them; et_school is last and is
	 * then blanked to trip the check.
	 */
	private static final int[] ADDRESS_FIELDS = { R.id.et_name, R.id.et_telephone, R.id.et_code, R.id.et_city,
			R.id.et_street, R.id.et_address, R.id.et_school };

	@Before
	public void startServer() {
		AppServer.start();
		Screens.onlyReach("https"); // the personal calls go over https only
	}

	@After
	public void reconnect() {
		// System properties outlive the test, so both schemes are reopened to keep later tests
		// from inheriting the block.
		Screens.onlyReach("http", "https");
	}

	/** Signs up and logs in with a new phone, then opens an entry of the Me tab. */
	private static <T extends Activity> T openFromMe(String phone, int entry, Class<T> screen) throws Exception {
		// signUpAndLogIn returns the login screen after its login tap; the main screen is the
		// activity that tap started.
		MainActivity main = follow(Screens.signUpAndLogIn(phone, "pw"), MainActivity.class);
		click(main, R.id.rb_me);
		shownTab(main).findViewById(entry).performClick();
		return follow(main, screen);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void feedbackNeedsContentAndContactAndSendsThePickedType() throws Exception {
		FeedBackActivity feedback = openFromMe("13900000020", R.id.rl_feedback, FeedBackActivity.class);
		type(feedback, R.id.et_content, "打印太慢");
		// With contact still empty, upload is refused with a toast straight away, before any
		// request, so no await is needed.
		click(feedback, R.id.btn_upload);
		assertEquals("请先填写信息!", ShadowToast.getTextOfLatestToast());
		click(feedback, R.id.rl_spanner);
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		// Picking row 2 of the popup's list closes the popup and writes that row's label into
		// tv_spanner.
		tapRow((ListView) popup.getContentView().findViewById(R.id.listview), 2);
		assertFalse(popup.isShowing());
		assertEquals("界面问题", text(feedback, R.id.tv_spanner));
		type(feedback, R.id.et_contact, "13900000020");
		click(feedback, R.id.btn_upload);
		awaitToast("反馈成功");
		assertTrue(feedback.isFinishing());
	}

	private static void addAddress(AddressActivity addresses, String name) throws Exception {
		click(addresses, R.id.btn_new_address);
		NewDetailAddressActivity added = follow(addresses, NewDetailAddressActivity.class);
		for (int i = 0; i < ADDRESS_FIELDS.length; i++) {
			// Each field gets the name plus its index, e.g. "李四0" in et_name and "李四1" in
			// et_telephone; the detail check below relies on that.
			type(added, ADDRESS_FIELDS[i], name + i);
		}
		// A blank school has to be refused synchronously with the same toast as any missing field.
		type(added, R.id.et_school, "");
		click(added, R.id.btn_save);
		assertEquals("请先完善信息", ShadowToast.getTextOfLatestToast());
		type(added, R.id.et_school, "华中大学");
		click(added, R.id.btn_save);
		awaitToast("添加成功");
		assertTrue(added.isFinishing());
		// Delivers RESULT_OK to the address screen for the intent that started the form, as
		// Android does when the form closes.
		shadowOf(addresses).receiveResult(added.getIntent(), Activity.RESULT_OK, null);
	}

	private static boolean isDefault(ListView list, int row) {
		// A row counts as the default when its tv_state label is visible.
		return list.getAdapter().getView(row, null, list).findViewById(R.id.tv_state).getVisibility() == View.VISIBLE;
	}

	@Test
	public void addressesAreAddedListedEditedMadeDefaultAndDeleted() throws Exception {
		AddressActivity addresses = openFromMe("13900000021", R.id.tv_recv_address, AddressActivity.class);
		ListView list = (ListView) addresses.findViewById(R.id.lv_address);
		addAddress(addresses, "张三");
		addAddress(addresses, "李四");
		// The list is reloaded from the server, so await the count; the first address added
		// becomes the default and the second does not.
		await(() -> list.getAdapter().getCount() == 2);
		assertTrue(isDefault(list, 0));
		assertFalse(isDefault(list, 1));

		tapRow(list, 1);
		DetailAddressActivity detail = follow(addresses, DetailAddressActivity.class);
		await(() -> text(detail, R.id.et_name).equals("李四0"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_moren_address).getVisibility());
		// A city of one space has to count as missing, just like an empty one.
		type(detail, R.id.et_city, " ");
		click(detail, R.id.btn_edit);
		assertEquals("请先完善信息", ShadowToast.getTextOfLatestToast());
		type(detail, R.id.et_city, "武汉");
		type(detail, R.id.et_address, "新地址");
		// With no scheme reachable, the edit request fails and gives "修改失败"; reopening https makes
		// the same tap succeed.
		Screens.onlyReach();
		click(detail, R.id.btn_edit);
		awaitToast("修改失败");
		Screens.onlyReach("https");
		click(detail, R.id.btn_edit);
		awaitToast("修改成功");
		click(detail, R.id.btn_moren_address);
		awaitToast("设置成功");
		assertEquals(View.GONE, detail.findViewById(R.id.btn_moren_address).getVisibility());
		// Even with RESULT_CANCELED, the list is expected to reload and show row 1 as the default
		// and row 0 not.
		shadowOf(addresses).receiveResult(detail.getIntent(), Activity.RESULT_CANCELED, null);
		await(() -> isDefault(list, 1));
		assertFalse(isDefault(list, 0));
		assertEquals("新地址", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_address)).getText());

		tapRow(list, 1);
		DetailAddressActivity chosen = follow(addresses, DetailAddressActivity.class);
		// Once an address is the default, its detail screen is expected to show that title and
		// hide the make-default button.
		assertEquals("默认收货", text(chosen, R.id.tv_title));
		assertEquals(View.GONE, chosen.findViewById(R.id.btn_moren_address).getVisibility());
		click(chosen, R.id.btn_delete);
		awaitToast("删除成功");
		assertTrue(chosen.isFinishing());
		shadowOf(addresses).receiveResult(chosen.getIntent(), Activity.RESULT_CANCELED, null);
		// After deletion only the first address remains.
		await(() -> list.getAdapter().getCount() == 1);
	}

	@Test
	public void personalDataShowsTheProfileWithPlaceholdersAndOpensItsScreens() throws Exception {
		PersonalData data = openFromMe("13900000022", R.id.rl_personal_data, PersonalData.class);
		// The profile loads asynchronously; wait until tv_telephone shows the phone that signed
		// up.
		await(() -> text(data, R.id.tv_telephone).equals("13900000022"));
		// tv_id must match the client_no that login stored in SPFTool.
		assertEquals(SPFTool.getString(data, "client_no"), text(data, R.id.tv_id));
		// With no nickname or school set, each shows a single space, and the signature shows its
		// placeholder sentence.
		assertEquals(" ", text(data, R.id.tv_nickname));
		assertEquals(" ", text(data, R.id.tv_school));
		assertEquals("这个人很懒，什么都没留下！", text(data, R.id.tv_sign));
		click(data, R.id.btn_identification);
		follow(data, IdentificationActivity.class);
		// rb_2 opens the change-telephone screen.
		click(data, R.id.rb_2);
		follow(data, ChangeTelephoneActivity.class);
	}
}
