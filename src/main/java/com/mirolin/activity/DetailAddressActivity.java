/*
 * Loads one receiving address by the id extra and lets the user save edits, make it the default,
 * or delete it. All four requests share one HttpUtils and rebuild the params field before each
 * send. The moren extra picks the title and hides the set-default button when the address is
 * already the default. Each change sends the id plus the stored client number as owner; a "1"
 * returnCode toasts returnNote, and a delete then finishes, so AddressActivity reloads.
 */
package com.mirolin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mirolin.R;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详细地址
 */
public class DetailAddressActivity extends BaseActivity {

	private HttpUtils utils;
	private RequestParams params;

	/**
	 * Address id from the launching intent, null if absent; every request sends it.
	 */
	private String id;
	private Context context;

	@ViewInject(R.id.tv_title)
	TextView title;

	@ViewInject(R.id.btn_moren_address)
	Button moren_address;

	@ViewInject(R.id.et_address)
	EditText et_address;

	@ViewInject(R.id.et_city)
	EditText et_city;

	@ViewInject(R.id.et_code)
	EditText et_code;

	@ViewInject(R.id.et_name)
	EditText et_name;

	@ViewInject(R.id.et_school)
	EditText et_school;

	@ViewInject(R.id.et_street)
	EditText et_street;

	@ViewInject(R.id.et_telephone)
	EditText et_telephone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// initView must run first because initData writes to the injected title and button.
		initData();
	}

	private void initData() {
		context = this;
		utils = new HttpUtils();
		initProgressDialog("正在加载数据...");
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		// Defaults to false, so a missing extra shows the set-default button.
		boolean moren = intent.getBooleanExtra("moren", false);
		if (moren) {
			title.setText("默认收货");
			moren_address.setVisibility(View.GONE);
		} else {
			title.setText("收货地址");
			moren_address.setVisibility(View.VISIBLE);
		}
		loadDataFromServer();
	}

	private void loadDataFromServer() {
		params = new RequestParams();
		params.addBodyParameter("id", id);
		utils.send(HttpRequest.HttpMethod.POST, "https://api.app-server.example/receivelist/receiveinfo", params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						showProgressDialog();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						// On a failed load the fields keep their layout contents and no message is
						// shown.
						CloseProgressDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						CloseProgressDialog();
						System.out.println("详细地址:" + arg0.result);
						try {
							// The detail reply is read as a flat object with no returnCode
							// wrapper; every key is read before any setText, so one missing key
							// leaves all fields unchanged.
							JSONObject obj = new JSONObject(arg0.result);
							String name = obj.getString("name");
							String telephone = obj.getString("telephone");
							String address = obj.getString("address");
							String city = obj.getString("city");
							String code = obj.getString("zip_code");
							String street = obj.getString("street");
							String school = obj.getString("school");
							et_name.setText(name);
							et_telephone.setText(telephone);
							et_code.setText(code);
							et_city.setText(city);
							et_street.setText(street);
							et_address.setText(address);
							et_school.setText(school);
						} catch (JSONException e) {
							e.printStackTrace();
							showShortToast("加载失败");
						}
					}
				});

	}

	private void initView() {
		setContentView(R.layout.activity_detail_address);
		ViewUtils.inject(this);
	}

	@OnClick(R.id.btn_back)
	private void back(View v) {
		finish();
	}

	@OnClick(R.id.btn_edit)
	private void Edit(View v) {
		String name = et_name.getText().toString().trim();
		String telephone = et_telephone.getText().toString().trim();
		String code = et_code.getText().toString().trim();
		String city = et_city.getText().toString().trim();
		String street = et_street.getText().toString().trim();
		String address = et_address.getText().toString().trim();
		String school = et_school.getText().toString().trim();

		// The non-short-circuit | runs every check but gives the same answer: any field empty
		// after trimming blocks the save, e.g. a school of only spaces trims to "" and shows the
		// prompt.
		if (TextUtils.isEmpty(name) | TextUtils.isEmpty(telephone) | TextUtils.isEmpty(code) | TextUtils.isEmpty(city)
				| TextUtils.isEmpty(street) | TextUtils.isEmpty(address) | TextUtils.isEmpty(school)) {
			showShortToast("请先完善信息");
		} else {
			params = new RequestParams();
			params.addBodyParameter("id", id);
			params.addBodyParameter("owner", SPFTool.getString(context, "client_no"));
			params.addBodyParameter("name", name);
			params.addBodyParameter("telephone", telephone);
			params.addBodyParameter("zip_code", code);
			params.addBodyParameter("city", city);
			params.addBodyParameter("street", street);
			params.addBodyParameter("address", address);
			params.addBodyParameter("school", school);
			utils.send(HttpRequest.HttpMethod.POST, "https://api.app-server.example/receivelist/editreceive", params,
					new RequestCallBack<String>() {

						@Override
						public void onStart() {
							super.onStart();
							showProgressDialog();
						}

						@Override
						public void onFailure(HttpException arg0, String arg1) {
							CloseProgressDialog();
							showShortToast("修改失败");
						}

						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							CloseProgressDialog();
							try {
								JSONObject obj = new JSONObject(arg0.result);
								String returnCode = obj.getString("returnCode");
								// A code other than "1" gives no feedback.
								if (returnCode.equals("1")) {
									showShortToast(obj.getString("returnNote"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}

	}

	@OnClick(R.id.btn_moren_address)
	private void setMorenAddress(View v) {
		params = new RequestParams();
		params.addBodyParameter("id", id);
		params.addBodyParameter("owner", SPFTool.getString(context, "client_no"));
		utils.send(HttpRequest.HttpMethod.POST, "https://api.app-server.example/receivelist/setdefault", params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						showProgressDialog();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						CloseProgressDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						CloseProgressDialog();
						try {
							JSONObject obj = new JSONObject(arg0.result);
							String returnCode = obj.getString("returnCode");
							if (returnCode.equals("1")) {
								showShortToast(obj.getString("returnNote"));
								// Hidden only after the server confirms, matching how the screen
								// opens for a default address.
								moren_address.setVisibility(View.GONE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	@OnClick(R.id.btn_delete)
	private void btnDelete(View v) {

		params = new RequestParams();
		params.addBodyParameter("id", id);
		params.addBodyParameter("owner", SPFTool.getString(context, "client_no"));
		utils.send(HttpRequest.HttpMethod.POST, "https://api.app-server.example/receivelist/deletereceive", params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						showProgressDialog();
					}

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						CloseProgressDialog();
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						CloseProgressDialog();
						try {
							JSONObject obj = new JSONObject(arg0.result);
							String returnCode = obj.getString("returnCode");
							if (returnCode.equals("1")) {
								showShortToast(obj.getString("returnNote"));
								// Finishes only on success, returning to AddressActivity under its
								// request code so it reloads the list.
								finish();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

}
