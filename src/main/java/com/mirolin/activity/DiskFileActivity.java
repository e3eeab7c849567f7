/*
 * Shows a screen for one file under a fixed title; of its four button handlers only back has a
 * body, and it closes the activity.
 */
package com.mirolin.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mirolin.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class DiskFileActivity extends BaseActivity {
	
	@ViewInject(R.id.tv_title)
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initView() {
		// This must run before setContentView, because Android rejects window features that are
		// requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_diskfile);
		// Fills the @ViewInject fields and binds the @OnClick methods, so it has to follow
		// setContentView and come before any use of title.
		ViewUtils.inject(this);
		 title.setText("《计算机网络基础》 大一");
	}

	private void initData() {
	}

	

	@OnClick(R.id.btn_detele)
	public void btn_detele(View v) {
	}

	@OnClick(R.id.btn_share)
	public void btn_share(View v) {
	}

	@OnClick(R.id.btn_typo)
	public void btn_typo(View v) {
	}

	@OnClick(R.id.btn_back)
	public void btn_back(View v) {
		finish();
	}

}
