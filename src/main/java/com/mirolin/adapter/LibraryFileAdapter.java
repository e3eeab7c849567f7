package com.mirolin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.mirolin.R;
import com.mirolin.bean.MFile;

import java.util.List;

/**
 * 文库文件，visiable 为 false 的文件不显示选择框；选择框的点击通过 OnCheckBoxClick 通知
 */
public class LibraryFileAdapter extends BaseAdapter {

	private Context context;
	private List<MFile> list;
	private OnCheckBoxClick onCheckBoxClick;

	public LibraryFileAdapter(Context context, List<MFile> list) {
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
			convertView = View.inflate(context, R.layout.listitem_library_file, null);
		}
		final MFile file = list.get(position);
		final CheckBox cb_btn = (CheckBox) convertView.findViewById(R.id.cb_btn);
		cb_btn.setVisibility(file.isVisiable() ? View.VISIBLE : View.GONE);
		cb_btn.setChecked(file.isChecked());
		cb_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				file.setChecked(cb_btn.isChecked());
				if (onCheckBoxClick != null) {
					onCheckBoxClick.onClick(cb_btn.isChecked());
				}
			}
		});
		return convertView;
	}

	public void setOnCheckBoxClick(OnCheckBoxClick onCheckBoxClick) {
		this.onCheckBoxClick = onCheckBoxClick;
	}

	public interface OnCheckBoxClick {
		void onClick(boolean ischeck);
	}
}
