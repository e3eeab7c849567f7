package com.mirolin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirolin.R;
import com.mirolin.bean.Address;

import java.util.List;

/**
 * 收货地址列表，默认地址显示“默认”
 */
public class AddressAdapter extends BaseAdapter {

	private Context context;
	private List<Address> list;

	public AddressAdapter(Context context, List<Address> list) {
		this.context = context;
		this.list = list;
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
			convertView = View.inflate(context, R.layout.listitem_address, null);
		}
		Address address = list.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(address.getName());
		((TextView) convertView.findViewById(R.id.tv_telephone)).setText(address.getTelephone());
		((TextView) convertView.findViewById(R.id.tv_school)).setText(address.getSchool());
		((TextView) convertView.findViewById(R.id.tv_address)).setText(address.getAddress());
		convertView.findViewById(R.id.tv_state).setVisibility(address.isSelected() ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
