package com.mirolin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirolin.R;
import com.mirolin.bean.Book;
import com.mirolin.bean.Constant;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 书籍网格，每本书一格：图片、书名、作者、价格
 */
public class BookAdapter extends BaseAdapter {

	private Context context;
	private List<Book> list;
	private BitmapUtils bitmapUtils;

	public BookAdapter(Context context, List<Book> list) {
		this.context = context;
		this.list = list;
		bitmapUtils = new BitmapUtils(context);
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
			convertView = View.inflate(context, R.layout.griditem_book, null);
		}
		Book book = list.get(position);
		bitmapUtils.display((ImageView) convertView.findViewById(R.id.iv_image), Constant.AVATAR + book.getPicture());
		((TextView) convertView.findViewById(R.id.tv_bookname)).setText(book.getName());
		((TextView) convertView.findViewById(R.id.tv_author)).setText(book.getAuthor());
		((TextView) convertView.findViewById(R.id.tv_price)).setText(book.getPrice() + "元");
		return convertView;
	}
}
