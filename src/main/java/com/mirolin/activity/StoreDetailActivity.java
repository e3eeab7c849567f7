/*
 * Shows one shop's details and a few of its books, for the shop number passed in the intent extra
 * "business_no". initData sends two POST requests one after the other, using the same params and
 * without waiting in between. The businessdetail response fills the text views, the image and
 * feeList. The lightning response refills the book grid. Clicking a book opens BookReviewActivity,
 * and "read more" opens BookStoreActivity with the same shop number.
 */
package com.mirolin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirolin.R;
import com.mirolin.adapter.BookAdapter;
import com.mirolin.bean.Book;
import com.mirolin.bean.Constant;
import com.mirolin.bean.PrintFee;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreDetailActivity extends BaseActivity {

	private Context context;
	private BitmapUtils bitmapUtils;
	private HttpUtils utils;
	@ViewInject(R.id.tv_title)
	TextView title;
	@ViewInject(R.id.tv_store_name)
	TextView store_name;
	@ViewInject(R.id.iv_image)
	ImageView iv_image;
	@ViewInject(R.id.tv_introduction)
	TextView tv_introduction;
	@ViewInject(R.id.tv_phone_and_name)
	TextView tv_phone_and_name;
	@ViewInject(R.id.tv_address)
	TextView tv_address;
	@ViewInject(R.id.tv_business_hours)
	TextView tv_business_hours;
	@ViewInject(R.id.tv_print_style)
	TextView tv_print_style;
	@ViewInject(R.id.tv_jiao)
	TextView tv_jiao;
	@ViewInject(R.id.gv_book)
	GridView gv_book;
	private BookAdapter adapter;
	private List<Book> list;
	private List<PrintFee> feeList;
	private String business_no;
	private RequestParams params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
		// initEvent uses gv_book, so it must run after initView has injected the views.
		initEvent();
	}
	private void initEvent() {
		gv_book.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The intent carries no extras, so the clicked position is not passed on; every
				// cell opens the same screen.
				startActivity(new Intent(StoreDetailActivity.this, BookReviewActivity.class));
				
			}
		});
		
	}
	
	private void initView() {
		setContentView(R.layout.activity_store_detail);
		ViewUtils.inject(this);
		title.setText("店铺详情");
	}
	private void initData() {
		
		context = this;
		bitmapUtils = new BitmapUtils(context);
		utils = new HttpUtils();
		initProgressDialog("正在加载数据...");
		// getStringExtra returns null when the caller did not set "business_no", and that null is
		// then sent as the body parameter.
		business_no =getIntent().getStringExtra("business_no");
		// Collects every fee entry in response order, including the ones that are switched off.
		feeList = new ArrayList<PrintFee>();
		
		list = new ArrayList<Book>();
		adapter = new BookAdapter(this, list);
		gv_book.setAdapter(adapter);
		
		params = new RequestParams();
		params.addBodyParameter("business_no", business_no);
		utils.send(HttpRequest.HttpMethod.POST, "http://api.printshop.example/business/businessdetail", params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				showProgressDialog();
			}
			
			@Override
			public void onFailure(HttpException exception, String msg) {
				CloseProgressDialog();
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				CloseProgressDialog();
				try {
					JSONObject object = new JSONObject(responseInfo.result);
					String returnCode = object.getString("returnCode");
					if(returnCode.equals("1")){
						
						JSONObject returnNote =object.getJSONObject("returnNote");
						JSONArray array = returnNote.getJSONArray("basic");
						// Only the first element of "basic" is used. An empty array throws at
						// get(0), the exception is caught below, and all the detail views keep
						// their layout text.
						JSONObject obj =(JSONObject) array.get(0);
						// This value is not kept, but a missing key still throws JSONException and
						// skips everything after it, including the fee loop.
						obj.getString("user_no");
						String business_pic = obj.getString("business_pic");
						String business_name = obj.getString("business_name");
						String introduction = obj.getString("introduction");
						String telephone = obj.getString("telephone");
						String address = obj.getString("address");
						String business_hours = obj.getString("business_hours");
						obj.getString("username");
						String real_name = obj.getString("real_name");
						
						JSONArray printfee = returnNote.getJSONArray("printfee");
						// If the fees are A (off), B (on) and C (on), the views end up showing C.
						// If none is "on", they keep their layout text.
						for(int i =0; i<printfee.length(); i++){
							JSONObject fee = (JSONObject) printfee.get(i);
							String price = fee.getString("price");
							String privilege = fee.getString("privilege");
							String privilege_status = fee.getString("privilege_status");
							String name = fee.getString("name");
							feeList.add(new PrintFee(price, privilege, privilege_status, name));
							// the last fee that is switched on is the one shown
							if(privilege_status.equals("on")){
								
								tv_print_style.setText(name);
								// Appends the currency character 元 to the raw price string, so
								// "0.2" is shown as "0.2元".
								tv_jiao.setText(price+"元");
							}
							
						}
						store_name.setText(business_name);
						// The image URL is the Constant.AVATAR prefix followed directly by the
						// business_pic path from the response.
						bitmapUtils.display(iv_image, Constant.AVATAR+business_pic);
						tv_introduction.setText(introduction);
						// The phone number and the real name share one view, separated by three
						// spaces.
						tv_phone_and_name.setText(telephone+"   "+real_name);
						tv_address.setText(address);
						tv_business_hours.setText(business_hours);
						
						
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			
			}
		});
		
		// Sends the same params object as the detail request, so the server receives the same
		// business_no.
		utils.send(HttpRequest.HttpMethod.POST, "http://api.printshop.example/business/lightning", params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				showProgressDialog();
			}
			
			@Override
			public void onFailure(HttpException exception, String msg) {
				CloseProgressDialog();
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				CloseProgressDialog();
				// The grid is emptied before parsing, so a failed or non-"1" response leaves it
				// blank after the refresh below.
				list.clear();
				try {
					JSONObject result = new JSONObject(responseInfo.result);
					String returnCode = result.getString("returnCode");
					if(returnCode.equals("1")){
						JSONArray returnNote = result.getJSONArray("returnNote");
						// only the first three books are shown
						for(int i =0; i<3; i++){
							// With fewer than three entries, get(i) throws at the first missing
							// index. For example, with two books i=2 throws, the exception is
							// caught, and the grid shows the two books already added.
							JSONObject obj =(JSONObject) returnNote.get(i);
							String id = obj.getString("id");
							String name = obj.getString("name");
							String picture = obj.getString("picture");
							String author = obj.getString("author");
							String price = obj.getString("price");
							String binding = obj.getString("binding");
							String delivery = obj.getString("delivery");
							String intro =obj.getString("intro");
							String publisher = obj.getString("publisher");
							String shop_no = obj.getString("shop_no");
							String tag =obj.getString("tag");
							Book book = new Book(id, name, picture, author, price, binding, delivery, intro, publisher, shop_no, tag);
							list.add(book );
							
						}
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				// Runs outside the try block, so the grid refreshes after both a full parse and a
				// partial one.
				adapter.notifyDataSetChanged();
				
			}
		});
		
		
	}

	@OnClick(R.id.tv_readmore)
	public void btn_tv_readmore(View v) {
		
		Intent intent = new Intent(this, BookStoreActivity.class);
		// Passes the shop number on, so the next screen can work with the same shop.
		intent.putExtra("business_no", business_no);
		startActivity(intent);

	}

	@OnClick(R.id.ib_back)
	public void btn_back(View v) {

		finish();

	}
}
