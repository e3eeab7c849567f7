/*
 * Shows the print settings screen with a title, a back button that closes it and a next button
 * that opens the print-order screen; initData does nothing.
 */
package com.mirolin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mirolin.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class PrintSetting extends BaseActivity {
	//标题
	@ViewInject(R.id.tv_title)
	TextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}
	private void initView() {
		// requestWindowFeature has to run before setContentView, because Android throws once
		// content has been added to the window.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_printsetting);
		ViewUtils.inject(this);
		title.setText("打印设置");
	}

	private void initData() {
		
	}
	
	@OnClick(R.id.btn_back)
	public void btn_back(View v){
		finish();
	}
	
	@OnClick(R.id.btn_next)
	private void btn_next(View v){
		startActivity(new Intent(this, PrintOrderActivity.class));
	}
}
