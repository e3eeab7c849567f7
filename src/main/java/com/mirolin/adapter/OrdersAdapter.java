package com.mirolin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mirolin.R;
import com.mirolin.bean.Order;

import java.util.List;

/**
 * 订单列表，每个订单一行
 */
public class OrdersAdapter extends BaseAdapter {

	private Context context;
	private List<Order> list;
	private int layout;

	public OrdersAdapter(Context context, List<Order> list) {
		this(context, list, R.layout.listitem_order);
	}

	protected OrdersAdapter(Context context, List<Order> list, int layout) {
		this.context = context;
		this.list = list;
		this.layout = layout;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, layout, null);
		}
		return convertView;
	}
}
