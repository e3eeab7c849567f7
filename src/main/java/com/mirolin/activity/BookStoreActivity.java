/*
 * Shows a store's books in a grid, loaded once in onCreate by POSTing the business_no extra from
 * the launching intent. The success callback clears the shared list, fills it from the returnNote
 * array when returnCode is "1", and notifies the adapter whatever the outcome. A transport failure
 * only closes the dialog and shows a toast. Tapping a cell opens the review screen.
 */
package com.mirolin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.mirolin.R;
import com.mirolin.adapter.BookAdapter;
import com.mirolin.bean.Book;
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

public class BookStoreActivity extends BaseActivity {

	@ViewInject(R.id.tv_title)
	TextView title;

	@ViewInject(R.id.gv_book)
	GridView gv_book;

	private BitmapUtils bitmapUtils;
	private Context context;
	private HttpUtils utils;
	private RequestParams params;
	private List<Book> list;
	private BookAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
		initEvent();
	}

	private void initView() {
		setContentView(R.layout.activity_book_store);
		ViewUtils.inject(this);
		title.setText("店铺详情-闪印");
	}

	private void initData() {
		context = this;

		// Null when the caller supplied no such extra; it is sent as-is.
		String business_no = getIntent().getStringExtra("business_no");
		list = new ArrayList<Book>();
		// The dialog must exist before send, because onStart calls showProgressDialog.
		initProgressDialog("正在加载数据...");
		adapter = new BookAdapter(this, list);
		gv_book.setAdapter(adapter);
		params = new RequestParams();
		params.addBodyParameter("business_no", business_no);
		utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.POST, "http://api.app-server.example/business/lightning", params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						showProgressDialog();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						CloseProgressDialog();
						showShortToast("加载失败");

					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						CloseProgressDialog();
						System.out.println("aa"+arg0.result);
						// Cleared first so a non-"1" code or a parse error does not leave
						// duplicated books.
						list.clear();
						try {
							JSONObject result = new JSONObject(arg0.result);
							String returnCode = result.getString("returnCode");
							if (returnCode.equals("1")) {
								JSONArray returnNote = result.getJSONArray("returnNote");
								// Each entry needs all eleven string keys; a missing key throws,
								// which stops the loop but keeps the books added before it.
								for (int i = 0; i < returnNote.length(); i++) {
									JSONObject obj = (JSONObject) returnNote.get(i);
									String id = obj.getString("id");
									String name = obj.getString("name");
									String picture = obj.getString("picture");
									String author = obj.getString("author");
									String price = obj.getString("price");
									String binding = obj.getString("binding");
									String delivery = obj.getString("delivery");
									String intro = obj.getString("intro");
									String publisher = obj.getString("publisher");
									String shop_no = obj.getString("shop_no");
									String tag = obj.getString("tag");
									list.add(new Book(id, name, picture, author, price, binding, delivery, intro,
											publisher, shop_no, tag));
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Outside the try, so the grid is redrawn after both a good parse and a
						// failed one.
						adapter.notifyDataSetChanged();
					}
				});
	}

	private void initEvent() {
		gv_book.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// No extras are passed, so the same screen opens whichever cell is tapped.
				startActivity(new Intent(BookStoreActivity.this, BookReviewActivity.class));
			}
		});
	}

	@OnClick(R.id.btn_back)
	public void btn_back(View v) {
		finish();
	}
}
