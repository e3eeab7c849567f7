/*
 * Lists offline files from four fixed entries, each stamped with the time the screen was created,
 * and lets one be marked checked at a time. The activity is itself the row click listener, and the
 * adapter's share, rename, print and delete callbacks only show toasts.
 */
package com.mirolin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirolin.R;
import com.mirolin.adapter.FileAdapter;
import com.mirolin.bean.MFile;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Date;

/**
 * 离线下载
 */
public class DiskDownloadActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	@ViewInject(R.id.listview)
	ListView listview;

	@ViewInject(R.id.tv_title)
	TextView title;

	private ArrayList<MFile> mList;
	private FileAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_downloaded);
		ViewUtils.inject(this);
		initView();
		initData();
		initEvent();
	}

	private void initView() {
		title.setText("离线文件");
	}

	private void initData() {
		mList = new ArrayList<MFile>();
		mList.add(new MFile(null, "《建筑工程管理与实务》.xls", new Date().toLocaleString()));
		mList.add(new MFile(null, "《计算机期末考试》资料.jpg", new Date().toLocaleString()));
		mList.add(new MFile(null, "《C语言程序设计》.docx", new Date().toLocaleString()));
		mList.add(new MFile(null, "文件预览.docx", new Date().toLocaleString()));
		adapter = new FileAdapter(this, mList, getClass().getSimpleName());
		listview.setAdapter(adapter);
		// Set here, so initEvent only wires the adapter's action callbacks.
		listview.setOnItemClickListener(this);
	}

	private void initEvent() {
		adapter.setonDiskDownloadClickListener(new FileAdapter.DiskDownClick() {

			@Override
			public void onShareClick() {
				showShortToast("分享");
			}

			@Override
			public void onRenameClick() {
				showShortToast("重命名");
			}

			@Override
			public void onPrintClick() {
				showShortToast("打印");
			}

			@Override
			public void onDeleteClick() {
				showShortToast("删除");
			}
		});
	}

	@OnClick(R.id.btn_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Single selection: every other row is unchecked and the tapped row checked, then one
		// notify redraws all; e.g. tapping position 2 leaves only index 2 checked.
		for (int i = 0; i < mList.size(); i++) {
			if (i != position) {
				mList.get(i).setChecked(false);
			} else {
				mList.get(i).setChecked(true);
			}
		}
		adapter.notifyDataSetChanged();
	}
}
