/*
 * Screen for entering a new phone number, where submit and the SMS-code button only show toasts. A
 * flag alternates on each press of the code button, and the button's checked state is set to match
 * the flag's new value.
 */
package com.mirolin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.mirolin.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 修改手机号
 */
public class ChangeTelephoneActivity extends BaseActivity {

	/**
	 * True before the first press; e.g. first press shows the toast, unchecks the button and sets
	 * false, and the second press checks it and sets true.
	 */
	private boolean canGetYZM = true;

	@ViewInject(R.id.et_telephone)
	EditText telephone;

	@ViewInject(R.id.btn_get_yzm)
	RadioButton getYZM;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_telephone);
		ViewUtils.inject(this);
	}

	@OnClick(R.id.btn_back)
	private void btn_back(View v) {
		finish();
	}

	@OnClick(R.id.btn_next)
	private void btn_next(View v) {
		showShortToast("提交");
	}

	@OnClick(R.id.ib_delete)
	private void ib_delete(View v) {
		telephone.setText("");
	}

	@OnClick(R.id.btn_get_yzm)
	private void btn_get_yzm(View v) {
		if (canGetYZM) {
			showShortToast("获取短信验证码");
			getYZM.setChecked(false);
			canGetYZM = false;
		} else {
			getYZM.setChecked(true);
			canGetYZM = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any toast still showing so it does not outlive the screen.
		CancelToast();
	}
}
