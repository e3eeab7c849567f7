/*
 * Lists orders waiting to be received: two new Order objects are bound to the list view through
 * OrdersAdapter, and back closes the screen.
 */
package com.mirolin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirolin.R;
import com.mirolin.adapter.OrdersAdapter;
import com.mirolin.bean.Order;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class GoodsToBeReceivedActivity extends BaseActivity {
	@ViewInject(R.id.listview)
	ListView listview;
	@ViewInject(R.id.tv_title)
	TextView title;
	private List<Order> plist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView runs first because initData needs the injected listview.
		initView();
		initData();
	}

	private void initData() {
		plist = new ArrayList<Order>();
		plist.add(new Order());
		plist.add(new Order());
		// plist becomes the adapter's data and is built once, in onCreate.
		listview.setAdapter(new OrdersAdapter(this, plist));
	}

	private void initView() {
		setContentView(R.layout.activity_goods_to_be_received);
		ViewUtils.inject(this);
		title.setText("待收货");
	}

	@OnClick(R.id.btn_back)
	private void back(View v) {
		finish();
	}

}
