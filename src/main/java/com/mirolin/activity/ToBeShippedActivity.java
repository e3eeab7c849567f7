/*
 * Shows the awaiting-shipment screen: it sets the title, lists orders through OrdersAdapter and
 * closes when the back button is pressed.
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

public class ToBeShippedActivity extends BaseActivity {

	@ViewInject(R.id.listview)
	ListView listview;
	private List<Order> plist;
	@ViewInject(R.id.tv_title)
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData runs after initView even though it is declared first, because it needs the
		// injected listview.
		initView();
		initData();
	}

	private void initData() {

		plist = new ArrayList<Order>();
		// Two default-constructed Orders, so the list always shows exactly two rows.
		plist.add(new Order());
		plist.add(new Order());
		listview.setAdapter(new OrdersAdapter(this, plist));
	}

	private void initView() {
		setContentView(R.layout.activity_to_be_shipped);

		ViewUtils.inject(this);
		title.setText("待发货");

	}

	@OnClick(R.id.ib_back)
	private void back(View v) {

		finish();
	}
}
