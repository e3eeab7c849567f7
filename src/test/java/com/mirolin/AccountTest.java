package com.mirolin;

import static com.mirolin.Screens.awaitToast;
import static com.mirolin.Screens.click;
import static com.mirolin.Screens.follow;
import static com.mirolin.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mirolin.activity.FindPasswordActivity;
import com.mirolin.activity.LoginActivity;
import com.mirolin.activity.MainActivity;
import com.mirolin.activity.RegisterActivity;
import com.mirolin.bean.Constant;
import com.mirolin.utils.SPFTool;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

/** Register with an SMS code and log in, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() {
		AppServer.start();
		Screens.onlyReach("https"); // the account calls go over https only
	}

	@After
	public void reconnect() {
		Screens.onlyReach("http", "https");
	}

	@Test
	public void signUpThenLogInReachesMainAndLaterStartsSkipLogin() throws Exception {
		LoginActivity login = Screens.signUpAndLogIn("13900000001", "secret");
		follow(login, MainActivity.class);
		assertEquals("13900000001", SPFTool.getString(app, "telephone"));
		assertTrue(SPFTool.getString(app, "client_no").startsWith("C"));
		assertTrue(SPFTool.getBoolean(app, "logined"));
		LoginActivity again = Screens.launch(LoginActivity.class);
		follow(again, MainActivity.class);
		assertTrue(again.isFinishing());
	}

	@Test
	public void loginNeedsBothFieldsAndShowsTheServersNote() throws Exception {
		Screens.signUpAndLogIn("13900000002", "right");
		app.getSharedPreferences(Constant.SPF, Context.MODE_PRIVATE).edit().clear().commit();
		LoginActivity login = Screens.launch(LoginActivity.class);
		click(login, R.id.btn_login);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_telephone, "13900000002");
		click(login, R.id.btn_login);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.et_password, "wrong");
		click(login, R.id.btn_login);
		awaitToast("密码错误");
		type(login, R.id.et_telephone, "13900000099");
		click(login, R.id.btn_login);
		awaitToast("用户不存在");
		assertFalse(login.isFinishing());
		assertNull(SPFTool.getString(app, "client_no"));
		click(login, R.id.btn_forget_password);
		follow(login, FindPasswordActivity.class);
	}

	@Test
	public void registerChecksThePhoneFieldsCooldownAndCode() throws Exception {
		RegisterActivity register = Screens.launch(RegisterActivity.class);
		RadioButton getCode = (RadioButton) register.findViewById(R.id.btn_get_yzm);
		click(register, R.id.btn_get_yzm);
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_telephone, "1390000000");
		click(register, R.id.btn_get_yzm);
		assertEquals("输入正确手机号", ShadowToast.getTextOfLatestToast());
		assertNull(System.getProperty("stubserver.sms.1390000000"));

		type(register, R.id.et_telephone, "13900000003");
		click(register, R.id.btn_get_yzm);
		awaitToast("短信已发送至手机");
		ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
		click(register, R.id.btn_get_yzm);
		assertEquals("还要40秒才能发送", ShadowToast.getTextOfLatestToast());
		assertFalse(getCode.isChecked());
		ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
		assertTrue(getCode.isChecked());

		click(register, R.id.btn_register);
		assertEquals("请填写信息", ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_password, "pw");
		String wrongCode = System.getProperty("stubserver.sms.13900000003") + "0";
		type(register, R.id.et_yzm, wrongCode);
		click(register, R.id.ib_delete);
		assertEquals("", ((TextView) register.findViewById(R.id.et_yzm)).getText().toString());
		click(register, R.id.btn_register);
		assertEquals("请填写信息", ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_yzm, wrongCode);
		click(register, R.id.btn_register);
		awaitToast("验证码错误");
		Screens.onlyReach();
		click(register, R.id.btn_register);
		awaitToast("注册失败");
		assertFalse(register.isFinishing());
	}
}
