/*
 * Fills list rows with Store entries: name, a picture loaded from a URL, distance, print style and
 * price. Rows are recycled through a Holder kept in the view tag. Each bind attaches fresh
 * listeners to the row, so a recycled row acts on the store it currently shows: the detail link
 * opens StoreDetailActivity with the store's user_no as the "business_no" extra, and the cancel
 * link shows a short toast.
 */
package com.mirolin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mirolin.R;
import com.mirolin.activity.StoreDetailActivity;
import com.mirolin.bean.Constant;
import com.mirolin.bean.Store;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The empty ArrayList is replaced by the list given to the constructor, so the adapter shares
	 * that caller's list.
	 */
	private List<Store> list = new ArrayList<Store>();
	
	public StoreAdapter(Context context, List<Store> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Declared final so the detail click listener below can capture the store for this
		// position.
		final Store store = list.get(position);
		Holder holder;
		if(convertView == null){
			holder = new Holder();
			convertView = View.inflate(context, R.layout.listitem_store, null);
			holder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
			holder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
			holder.tv_print_style = (TextView) convertView.findViewById(R.id.tv_print_style);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tv_yuan = (TextView) convertView.findViewById(R.id.tv_yuan);
			holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
			holder.tv_store_detail = (TextView) convertView.findViewById(R.id.tv_store_detail);
			holder.tv_cancel = (TextView) convertView.findViewById(R.id.tv_cancel);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		holder.tv_store_name.setText(store.getBusiness_name());
		// A new BitmapUtils is created on every bind; the picture URL is AVATAR with business_pic
		// appended directly, for example AVATAR + "a.jpg".
		BitmapUtils utils = new BitmapUtils(context);
		utils.display(holder.iv_image,Constant.AVATAR+store.getBusiness_pic());
		// The distance value is shown in the view named tv_address.
		holder.tv_address.setText(store.getDistance());
		holder.tv_print_style.setText(store.getPrint_style());
		// The price string gets the yuan suffix, so "0.5" shows as "0.5元".
		holder.tv_price.setText(store.getPrice()+"元");
		
		// Set again on every bind so that a recycled row opens the store it currently shows, not
		// the one it showed before.
		holder.tv_store_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(context,StoreDetailActivity.class);
				// Starting an activity from a Context that is not an Activity requires
				// FLAG_ACTIVITY_NEW_TASK, so setting it lets this call work with whatever Context
				// the adapter was given.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("business_no", store.getUser_no());
				context.startActivity(intent);
				
			}
		});
		
		holder.tv_cancel.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Toast.makeText(context, "取消", Toast.LENGTH_SHORT).show();
			}
			
		});
		return convertView;
	}
	class Holder{
		private ImageView iv_image;
		private TextView tv_store_name;
		private TextView tv_print_style;
		private TextView tv_price;
		private TextView tv_yuan;
		private TextView tv_address;
		private TextView tv_store_detail;
		private TextView tv_cancel;
	}
	
	
}
