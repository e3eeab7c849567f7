/*
 * Shows one file under a fixed title. Its typo button opens PrintSetting and back closes the
 * screen, while delete and share have empty bodies.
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

public class FileReviewActivity extends BaseActivity {
	
	@ViewInject(R.id.tv_title)
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initView() {
		// This has to come before setContentView, because Android accepts window features only
		// before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_filereview);
		ViewUtils.inject(this);
		 title.setText("《计算机期末考试》资料.docx");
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
		// Starts PrintSetting on top of this screen, so going back from there returns here.
		startActivity(new Intent(this, PrintSetting.class));
	}

	@OnClick(R.id.btn_back)
	public void btn_back(View v) {
		finish();
	}

}
