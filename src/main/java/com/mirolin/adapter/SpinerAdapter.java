package com.mirolin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirolin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择框的选项
 */
public class SpinerAdapter extends BaseAdapter {

	private Context context;
	private List<String> list = new ArrayList<String>();

	public interface IOnItemSelectListener {
		void onItemClick(int pos);
	}

	public SpinerAdapter(Context context) {
		this.context = context;
	}

	public void refreshData(List<String> list) {
		this.list = list;
		notifyDataSetChanged();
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
			convertView = View.inflate(context, R.layout.spiner_item_layout, null);
		}
		((TextView) convertView.findViewById(R.id.textView)).setText(list.get(position));
		return convertView;
	}
}
