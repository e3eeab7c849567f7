/*
 * Shows the print-order screen: four default Order objects are fed to PrintOrderAdapter, and the
 * list view is then sized from its rows. initView must run before initData, because the adapter is
 * set on the injected list view.
 */
package com.mirolin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirolin.R;
import com.mirolin.adapter.PrintOrderAdapter;
import com.mirolin.bean.Order;
import com.mirolin.utils.Utility;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class PrintOrderActivity extends BaseActivity {
	@ViewInject(R.id.lv_orders)
	ListView lv_orders;
	@ViewInject(R.id.tv_title)
	TextView title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}
	private void initData() {
		List<Order> olist=new ArrayList<>();
		olist.add(new Order());
		olist.add(new Order());
		olist.add(new Order());
		olist.add(new Order());
		lv_orders.setAdapter(new PrintOrderAdapter(this, olist));
		// Called after setAdapter, so there are rows from the adapter to base the height on.
		Utility.setListViewHeightBasedOnChildren(lv_orders);
	}
	private void initView() {
		setContentView(R.layout.activity_print_order);
		ViewUtils.inject(this);
		title.setText("打印订单");
	}
	@OnClick(R.id.btn_back)
	private void back(View v){
		finish();
	}
}
