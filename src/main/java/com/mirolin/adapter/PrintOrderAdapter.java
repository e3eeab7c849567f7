package com.mirolin.adapter;

import android.content.Context;

import com.mirolin.R;
import com.mirolin.bean.Order;

import java.util.List;

/**
 * 打印订单，每个打印件一行
 */
public class PrintOrderAdapter extends OrdersAdapter {

	public PrintOrderAdapter(Context context, List<Order> list) {
		super(context, list, R.layout.listitem_print_order);
	}
}
