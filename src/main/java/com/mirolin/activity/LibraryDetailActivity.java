/*
 * Shows a library file's details as a list of seven MFile entries, each with setVisiable(false),
 * through LibraryFileAdapter. Tapping the rl area opens OtherPersonActivity, and back closes the
 * screen.
 */
package com.mirolin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirolin.R;
import com.mirolin.adapter.LibraryFileAdapter;
import com.mirolin.bean.MFile;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class LibraryDetailActivity extends BaseActivity {

	@ViewInject(R.id.listview)
	ListView listview;
	@ViewInject(R.id.tv_title)
	TextView title;
	@ViewInject(R.id.rl)
	RelativeLayout rl;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initData() {
		// Assigned before any click can arrive, because toShareUser launches its intent from this
		// context.
		context = this;
		List<MFile> list = new ArrayList<MFile>();
		for (int i = 0; i < 7; i++) {
			MFile file = new MFile();
			// Every entry gets the same false flag before it is handed to the adapter.
			file.setVisiable(false);
			list.add(file);
		}
		listview.setAdapter(new LibraryFileAdapter(this, list));
	}

	private void initView() {
		setContentView(R.layout.activity_library_detail);
		ViewUtils.inject(this);
		title.setText("文件详情");
	}

	@OnClick(R.id.btn_back)
	private void back(View v) {
		finish();
	}
	
	@OnClick(R.id.rl)
	private void toShareUser(View v) {
		// Pushes OtherPersonActivity on top, and this screen stays in the back stack.
		startActivity(new Intent(context, OtherPersonActivity.class));
	}

}
