/*
 * Registers an account with a phone number, password and SMS verification code. The code button
 * sends the phone number to the server, and a successful request starts a 60-second TimeCount.
 * While the countdown runs, canGetYZM stays false, and a new press only reports the seconds left.
 * The click handlers, the request callbacks and the timer all share canGetYZM, requstCodeTime and
 * the code button's checked state. The register button posts all three values; it closes the
 * screen when the return code is "1" and otherwise toasts the server's note.
 */
package com.mirolin.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.mirolin.R;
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

public class RegisterActivity extends BaseActivity  {
	
	@ViewInject(R.id.et_telephone)
	EditText et_telephone;
	@ViewInject(R.id.et_password)
	EditText et_password;
	@ViewInject(R.id.et_yzm)
	EditText et_yzm;
	
	@ViewInject(R.id.btn_get_yzm)
	RadioButton getYZM;
	
	private RequestParams params;
	
	/** 是否可以得到验证码 */
	private boolean canGetYZM = true;
	private HttpUtils utils;
	/**
	 * Created once in initData with a 60000 ms span and 1000 ms ticks; started by a successful
	 * code request and cancelled in onDestroy.
	 */
	TimeCount time;
	/**
	 * Milliseconds left in the current countdown, updated on each tick; it is 0 before any
	 * countdown has run.
	 */
	long requstCodeTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}
	
	
	private void initData() {
		utils = new HttpUtils();
		time = new TimeCount(60000, 1000);
	}

	private void initView() {
		setContentView(R.layout.activity_register);
		ViewUtils.inject(this);
	}
	
	/**
	 * 返回
	 * @param v
	 */
	@OnClick(R.id.btn_back)
	private void btn_back(View v) {
		finish();
	}
	
	/**
	 * 完成
	 * @param v
	 */
	@OnClick(R.id.btn_finish)
	private void btn_finish(View v) {
		finish();
	}
	
	/**
	 * 注册
	 * @param v
	 */
	@OnClick(R.id.btn_register)
	private void btn_register(View v) {
		String telephone = et_telephone.getText().toString().trim();
		String password = et_password.getText().toString().trim();
		String yzm = et_yzm.getText().toString().trim();
		
		// If any trimmed field is empty, a prompt is shown and no request is sent; the password is
		// trimmed too, so leading and trailing spaces are dropped.
		if(TextUtils.isEmpty(telephone) | TextUtils.isEmpty(yzm) | TextUtils.isEmpty(password)) {
			showShortToast("请填写信息");
		} else {
			params = new RequestParams();
			params.addBodyParameter("telephone", telephone);
			params.addBodyParameter("password", password);
			params.addBodyParameter("code", yzm);
			utils.send(HttpRequest.HttpMethod.POST, "https://api.printshop.example/client/regist", 
					params, new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException error, String msg) {
							// Only a transport failure reaches here; a server-side rejection
							// arrives in onSuccess with a return code other than "1".
							showShortToast("注册失败");
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							System.out.println("zhuce " + responseInfo.result);
							try {
								JSONObject obj = new JSONObject(responseInfo.result);
								if(obj.getString("returnCode").equals("1")) {
									String returnNote = obj.getString("returnNote");
									showShortToast(returnNote);
									finish();
								} else {
									showShortToast(obj.getString("returnNote"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
			});
		}
	}
	
	/**
	 * 删除
	 * @param v
	 */
	@OnClick(R.id.ib_delete)
	private void ib_delete(View v) {
		et_yzm.setText("");
	}
	/**
	 * 获取验证码
	 * @param v
	 */
	@OnClick(R.id.btn_get_yzm)
	private void btn_get_yzm(View v) {
		if(canGetYZM) {
			getYZM();
		} else {
			getYZM.setChecked(false);
			// Whole seconds come from integer division; with 42500 ms left, the toast reads 42.
			showShortToast("还要" + requstCodeTime / 1000 + "秒才能发送");
		}
	}
	
	private void getYZM() {
		String phone = et_telephone.getText().toString().trim();
		// An empty field is told so first; otherwise only input of exactly 11 characters is sent.
		if(TextUtils.isEmpty(phone)) {
			showShortToast("手机号不能为空");
		} else if(phone.length() != 11){
			showShortToast("输入正确手机号");
		} else {
			// Cleared before the request goes out, so presses during the round trip take the
			// countdown branch instead of sending again.
			canGetYZM = false;
			// The button stays unchecked while a request or countdown is pending; onFinish checks
			// it again.
			getYZM.setChecked(false);
			
			params = new RequestParams();
			params.addBodyParameter("telephone", phone);
			utils.send(HttpRequest.HttpMethod.POST, "https://api.printshop.example/client/getregistcode", 
					params, new RequestCallBack<String>() {

						@Override
						public void onFailure(HttpException error, String msg) {
							// 请求失败时计时器未启动，允许再次获取
							canGetYZM = true;
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// Any HTTP success starts the countdown; the response body is not
							// read.
							showShortToast("短信已发送至手机");
							time.start();
						}
					});
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// time is null only if initData never ran; cancelling stops onFinish from touching the
		// button after the activity is gone.
		if(time != null) {
			time.cancel();
		}
		CancelToast();
	}
	
	/**
	 * An inner class, so its callbacks can write the activity's requstCodeTime, canGetYZM and
	 * button state directly.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onTick(long millisUntilFinished) {
			requstCodeTime = millisUntilFinished;
		}
		@Override
		public void onFinish() {
			// Allows a new code request once the 60 seconds have run out.
			getYZM.setChecked(true);
			canGetYZM = true;
		}
	}
}
