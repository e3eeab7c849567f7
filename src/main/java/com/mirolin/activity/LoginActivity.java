/*
 * Logs a user in by phone number and password, and skips itself when a stored logined flag is
 * already true. A filled form is posted to the login endpoint. On returnCode 1 the returned
 * client_no and telephone are saved with SPFTool, logined is set and MainActivity replaces this
 * screen, so later launches go straight to MainActivity. Codes 2 and 3 show the server's
 * returnNote.
 */
package com.mirolin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mirolin.R;
import com.mirolin.utils.SPFTool;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

	@ViewInject(R.id.et_telephone)
	EditText telephone;
	@ViewInject(R.id.et_password)
	EditText password;

	private HttpUtils utils;

	private RequestParams params;

	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView runs before the logined check, so the layout is set even when initData finishes
		// the activity at once.
		initView();
		initData();
	}

	private void initData() {
		context = this;
		utils = new HttpUtils();
		initProgressDialog("正在登陆...");
		// A successful login below sets this to true; while it stays true, this screen only
		// forwards to MainActivity.
		if (SPFTool.getBoolean(context, "logined")) {
			startActivity(new Intent(this, MainActivity.class));
			finish();
		}

	}

	private void initView() {
		setContentView(R.layout.activity_login);
		ViewUtils.inject(this);
	}

	@OnClick(R.id.btn_login)
	public void login(View v) {
		String phone = telephone.getText().toString().trim();
		String pwd = password.getText().toString().trim();
		// The phone is checked before the password, so when both are empty only the phone prompt
		// appears.
		if (TextUtils.isEmpty(phone)) {
			showShortToast("请输入手机号");
		} else if (TextUtils.isEmpty(pwd)) {
			showShortToast("请输入密码");
		} else {
			// 参数封装
			params = new RequestParams();
			params.addBodyParameter("telephone", phone);
			params.addBodyParameter("password", pwd);
			// 用xUtils传输到后台
			utils.send(HttpRequest.HttpMethod.POST,
					"https://api.printshop.example/client/login", params,
					new RequestCallBack<String>() {

						@Override
						public void onStart() {
							super.onStart();
							showProgressDialog();
						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							CloseProgressDialog();
							// Network or HTTP failures show a fixed message, and the typed fields
							// keep their values.
							showShortToast("登陆失败");
						}

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							CloseProgressDialog();
							try {
								JSONObject obj = new JSONObject(arg0.result);
								String code = obj.getString("returnCode");
								if (code.equals("1")) {// 密码和，用户名正确，登陆成功
									// On success returnNote is an object holding client_no and
									// telephone; for codes 2 and 3 it is read as a string instead.
									JSONObject returnnode = obj
											.getJSONObject("returnNote");
									SPFTool.putString(context, "client_no",
											returnnode.getString("client_no"));
									SPFTool.putString(context, "telephone",
											returnnode.getString("telephone"));
									// Written after both strings, so the flag is set only when
									// client_no and telephone were both read without a
									// JSONException.
									SPFTool.putBoolean(context, "logined",
											true);
									startActivity(new Intent(LoginActivity.this,
											MainActivity.class));
									finish();
								} else if (code.equals("2")) {
									showShortToast(obj.getString("returnNote"));
								} else if (code.equals("3")) {
									// Any code other than 1, 2 or 3 does nothing visible.
									showShortToast(obj.getString("returnNote"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}
	}

	@OnClick(R.id.btn_register)
	public void register(View v) {
		startActivity(new Intent(this, RegisterActivity.class));
	}

	@OnClick(R.id.btn_forget_password)
	private void forget_password(View v) {
		startActivity(new Intent(this, FindPasswordActivity.class));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CancelToast();
	}
}
