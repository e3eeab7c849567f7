/*
 * Shows another user's file list through the library-file adapter, filled with five blank MFile
 * entries. onCreate sets the layout and injects the views first, because initData needs the
 * injected list view to attach the adapter.
 */
package com.mirolin.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mirolin.R;
import com.mirolin.adapter.LibraryFileAdapter;
import com.mirolin.bean.MFile;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人资料
 * @ClassName: OtherPersonActivity
 */
public class OtherPersonActivity extends BaseActivity {

	@ViewInject(R.id.listview)
	ListView listview;
	
	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initData() {
		context = this;
		List<MFile> list = new ArrayList<MFile>();
		// Five placeholder entries are built with default fields, and setVisiable(false) is
		// applied to each one before the list is handed to the adapter.
		for(int i = 0; i < 5; i++) {
			MFile file = new MFile();
			file.setVisiable(false);
			list.add(file);
		}
		listview.setAdapter(new LibraryFileAdapter(context, list));
	}

	private void initView() {
		setContentView(R.layout.activity_other_person);
		ViewUtils.inject(this);
	}
	
	/**
	 * 返回
	 * @param v
	 */
	@OnClick(R.id.btn_back)
	private void back(View v) {
		finish();
	}
	
	
}
