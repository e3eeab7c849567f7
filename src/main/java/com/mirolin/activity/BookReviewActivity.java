package com.mirolin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mirolin.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 书籍详情
 */
public class BookReviewActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_review);
		ViewUtils.inject(this);
		title.setText("书籍详情");
	}

	@OnClick(R.id.btn_back)
	private void back(View v) {
		finish();
	}
}
