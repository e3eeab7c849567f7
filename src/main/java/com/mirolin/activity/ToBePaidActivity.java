/*
 * Shows the awaiting-payment screen: it sets the title, lists orders through OrdersAdapter and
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

public class ToBePaidActivity extends BaseActivity {

	@ViewInject(R.id.listview)
	ListView listview;
	private List<Order> plist;
	@ViewInject(R.id.tv_title)
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initView() {
		setContentView(R.layout.activity_to_be_paid);
		// inject must follow setContentView so the annotated views resolve in this layout; until
		// then, title and listview are null.
		ViewUtils.inject(this);
		title.setText("待付款");
	}

	private void initData() {

		plist = new ArrayList<Order>();
		// A single default-constructed Order, so the list always shows exactly one row.
		plist.add(new Order());
		listview.setAdapter(new OrdersAdapter(this, plist));

	}

	@OnClick(R.id.ib_back)
	private void back(View v) {

		finish();
	}

}
