package com.mirolin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.mirolin.R;
import com.mirolin.bean.MFile;

import java.util.List;

/**
 * 收藏的文件，选中的一行单选按钮被选中
 */
public class FavoriteFileAdapter extends BaseAdapter {

	private Context context;
	private List<MFile> list;

	public FavoriteFileAdapter(Context context, List<MFile> list) {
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
			convertView = View.inflate(context, R.layout.listitem_favorite_file, null);
		}
		RadioButton rb_btn = (RadioButton) convertView.findViewById(R.id.rb_btn);
		rb_btn.setChecked(list.get(position).isChecked());
		return convertView;
	}
}
