/*
 * Shows the signed-in client's receiving addresses in a list fetched by a POST that sends the
 * stored client number as owner. onCreate injects views, sets up data, then wires row clicks, in
 * that order. The list is created once and shared with the adapter, so every reload clears and
 * refills it in place and then notifies the adapter. Tapping a row or the new-address button opens
 * another screen for a result under one request code, and any return with that code reloads the
 * list.
 */
package com.mirolin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mirolin.R;
import com.mirolin.adapter.AddressAdapter;
import com.mirolin.bean.Address;
import com.mirolin.utils.SPFTool;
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

public class AddressActivity extends BaseActivity {

	private Context context;
	private HttpUtils utils;
	private RequestParams params;
	private List<Address> list;
	private AddressAdapter adapter;
	/**
	 * One code shared by both child screens, so onActivityResult cannot tell which of them
	 * returned and simply reloads.
	 */
	private int requestCode = 1;

	@ViewInject(R.id.lv_address)
	ListView lv_address;

	@ViewInject(R.id.tv_title)
	TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
		initEvent();
	}

	private void initView() {
		setContentView(R.layout.activity_address);
		// Injection must follow setContentView so the annotated fields and @OnClick handlers bind
		// to the inflated layout; initData uses lv_address, so it must run after this.
		ViewUtils.inject(this);
		title.setText("收货地址");
	}

	private void initData() {
		context = this;
		utils = new HttpUtils();
		initProgressDialog("正在加载数据");
		// The adapter holds this same list object, so reloads must clear and refill it rather than
		// assign a new list.
		list = new ArrayList<Address>();
		adapter = new AddressAdapter(this, list);
		lv_address.setAdapter(adapter);
		loadData();
	}

	private void loadData() {
		// The owner sent is the value stored under the client_no key.
		String owner = SPFTool.getString(context, "client_no");
		params = new RequestParams();
		params.addBodyParameter("owner", owner);
		utils.send(HttpRequest.HttpMethod.POST, "https://api.app-server.example/receivelist/receivelist", params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						showProgressDialog();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						CloseProgressDialog();
						showShortToast(arg1);
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						CloseProgressDialog();
						// Cleared before parsing so a failed parse or a non-"1" code shows an
						// empty list rather than duplicated rows.
						list.clear();
						System.out.println(arg0.result);
						try {
							JSONObject obj = new JSONObject(arg0.result);
							String returnCode = obj.getString("returnCode");
							// Only returnCode "1" fills the list; any other code leaves it empty
							// with no message. Each entry's status maps to the selected flag, e.g.
							// "on" gives true and "off" gives false.
							if (returnCode.equals("1")) {
								JSONArray returnNote = obj.getJSONArray("returnNote");
								for (int i = 0; i < returnNote.length(); i++) {
									JSONObject object = (JSONObject) returnNote.get(i);
									String id = object.getString("id");
									String name = object.getString("name");
									String school = object.getString("school");
									String telephone = object.getString("telephone");
									String address = object.getString("address");
									String status = object.getString("status");
									list.add(new Address(id, name, school, telephone, address,
											status.equals("on")));
								}
							}
							adapter.notifyDataSetChanged();
						} catch (JSONException e) {
							e.printStackTrace();
							// Still notifies on a parse error so the cleared list is redrawn as
							// empty.
							adapter.notifyDataSetChanged();
							showShortToast("加载失败");
						}
					}
				});

	}

	private void initEvent() {
		lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(AddressActivity.this, DetailAddressActivity.class);
				// The row's selected flag goes under "moren" and its id under "id", the two keys
				// DetailAddressActivity reads.
				intent.putExtra("moren", list.get(position).isSelected());
				intent.putExtra("id", list.get(position).getId());
				startActivityForResult(intent, requestCode);
			}
		});
	}

	@OnClick(R.id.btn_back)
	private void back(View v) {
		finish();
	}

	@OnClick(R.id.btn_new_address)
	private void addNewAddress(View v) {
		Intent intent = new Intent(this, NewDetailAddressActivity.class);
		startActivityForResult(intent, requestCode);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked, so even leaving the child screen with back triggers a reload.
		if (requestCode == this.requestCode) {
			loadData();
		}
	}

}
