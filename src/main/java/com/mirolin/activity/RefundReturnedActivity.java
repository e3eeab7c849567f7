/*
 * Lists refund and return orders through OrdersAdapter, using two default Order objects kept in
 * plist. initView injects the views before initData attaches the adapter, since the list view
 * field is null until injection.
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

public class RefundReturnedActivity extends BaseActivity {
	
	@ViewInject(R.id.listview)
	ListView listview;
	//标题
	@ViewInject(R.id.tv_title)
	TextView title;

	/**
	 * Holds the rows handed to the adapter; it is built once in initData.
	 */
	private List<Order> plist;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}
	
	private void initView(){
		setContentView(R.layout.activity_refundreturned);
		ViewUtils.inject(this);
		title.setText("退款退货");
	}
	
	private void initData(){
		plist = new ArrayList<Order>();
		plist.add(new Order());
		plist.add(new Order());
		listview.setAdapter(new OrdersAdapter(this, plist));
	}
	
	@OnClick(R.id.btn_back)
	private void back(View v) {
		finish();
	}
}
