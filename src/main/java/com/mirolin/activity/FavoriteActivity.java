/*
 * Lists favorite files as six new MFile items through FavoriteFileAdapter. Tapping a row checks
 * that row, unchecks every other row and redraws the list, so after any tap exactly one row is
 * checked.
 */
package com.mirolin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirolin.R;
import com.mirolin.adapter.FavoriteFileAdapter;
import com.mirolin.bean.MFile;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@ViewInject(R.id.listview)
	ListView listview;
	@ViewInject(R.id.tv_title)
	TextView title;
	private FavoriteFileAdapter adapter;
	private List<MFile> flist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView has to run first because initData uses the listview that is injected there.
		initView();
		initData();
	}

	private void initData() {
		
		flist = new ArrayList<MFile>();
		flist.add(new MFile());
		flist.add(new MFile());
		flist.add(new MFile());
		flist.add(new MFile());
		flist.add(new MFile());
		flist.add(new MFile());
		adapter = new FavoriteFileAdapter(this, flist);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(this);
	}

	private void initView() {
		setContentView(R.layout.activity_favorite);
		ViewUtils.inject(this);
		title.setText("我的收藏");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This gives single selection: with six items and a tap at position 2, items 0, 1, 3, 4
		// and 5 become unchecked and item 2 becomes checked.
		for (int i = 0; i < flist.size(); i++) {
			if (i != position) {
				flist.get(i).setChecked(false);
			}else {
				flist.get(i).setChecked(true);
			}
		}
		// Redraws the rows so they show the changed flags in flist, the same list the adapter was
		// built with.
		adapter.notifyDataSetChanged();
		
	}

	
	@OnClick(R.id.btn_back)
	private void back(View v) {
		finish();
	}

}
