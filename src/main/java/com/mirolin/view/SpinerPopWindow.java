package com.mirolin.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mirolin.R;
import com.mirolin.adapter.SpinerAdapter;

import java.util.List;

/**
 * 下拉选择弹窗：列出选项，点选后关闭并把位置交给 IOnItemSelectListener
 */
public class SpinerPopWindow extends PopupWindow implements AdapterView.OnItemClickListener {

	private SpinerAdapter adapter;
	private ListView listView;
	private SpinerAdapter.IOnItemSelectListener itemSelectListener;

	public SpinerPopWindow(Context context) {
		super(context);
		View view = View.inflate(context, R.layout.spiner_window_layout, null);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		listView = (ListView) view.findViewById(R.id.listview);
		adapter = new SpinerAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	public void refreshData(List<String> list, int selIndex) {
		adapter.refreshData(list);
		listView.setSelection(selIndex);
	}

	public void setItemListener(SpinerAdapter.IOnItemSelectListener listener) {
		itemSelectListener = listener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		dismiss();
		if (itemSelectListener != null) {
			itemSelectListener.onItemClick(pos);
		}
	}
}
