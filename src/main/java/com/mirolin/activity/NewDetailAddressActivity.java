/*
 * Collects a new delivery address from seven text fields and posts it, together with the locally
 * stored client number, to the server's add-receive endpoint. onCreate sets up and injects the
 * views before initData builds the HTTP client and the progress dialog, so the save handler can
 * use both. Saving sends a request only when every trimmed field is non-empty. The progress dialog
 * covers the request, and the screen closes only when the reply carries a return code of "1".
 */
package com.mirolin.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

public class NewDetailAddressActivity extends BaseActivity{
	@ViewInject(R.id.et_name)
	EditText et_name;
	@ViewInject(R.id.et_telephone)
	EditText et_telephone;
	@ViewInject(R.id.et_code)
	EditText et_code;
	@ViewInject(R.id.et_city)
	EditText et_city;
	@ViewInject(R.id.et_street)
	EditText et_street;
	@ViewInject(R.id.et_address)
	EditText et_address;
	@ViewInject(R.id.et_school)
	EditText et_school;
	//标题
	@ViewInject(R.id.tv_title)
	TextView title;
	
	/**
	 * Set to this activity in initData; used to read the stored client number when the request is
	 * built.
	 */
	private Context context;
	private HttpUtils utils;
	/**
	 * Rebuilt on each save, so values from an earlier attempt are not carried into the next
	 * request.
	 */
	private RequestParams params;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}
	
	private void initData() {
		context = this;
		utils = new HttpUtils();
		initProgressDialog("正在加载数据...");
	}

	private void initView() {
		setContentView(R.layout.activity_add_new_address);
		ViewUtils.inject(this);
		title.setText("新建收货地址");
	}
	
	@OnClick(R.id.btn_back)
	private void back(View v) {
		finish();
	}
	
	@OnClick(R.id.btn_save)
	private void btn_save(View v) {
		String name = et_name.getText().toString().trim();
		String telephone = et_telephone.getText().toString().trim();
		String code = et_code.getText().toString().trim();
		String city = et_city.getText().toString().trim();
		String street = et_street.getText().toString().trim();
		String address = et_address.getText().toString().trim();
		String school = et_school.getText().toString().trim();
		
		// Each value was trimmed first, so a field holding only spaces counts as empty; if any one
		// field is empty, a prompt is shown and nothing is sent.
		if(TextUtils.isEmpty(name) | TextUtils.isEmpty(telephone) | TextUtils.isEmpty(code)
				| TextUtils.isEmpty(city) | TextUtils.isEmpty(street) | TextUtils.isEmpty(address)
				| TextUtils.isEmpty(school)) {
			showShortToast("请先完善信息");
		} else {
			params = new RequestParams();
			// The owner is the value stored under "client_no", not anything typed on this screen.
			params.addBodyParameter("owner", SPFTool.getString(context, "client_no"));
			params.addBodyParameter("name", name);
			params.addBodyParameter("telephone", telephone);
			params.addBodyParameter("zip_code", code);
			params.addBodyParameter("city", city);
			params.addBodyParameter("street", street);
			params.addBodyParameter("address", address);
			params.addBodyParameter("school", school);
			
			// onStart shows the dialog, and both onFailure and onSuccess close it, so it is
			// dismissed whatever the outcome.
			utils.send(HttpRequest.HttpMethod.POST, "https://api.printshop.example/receivelist/addreceive", 
					params, new RequestCallBack<String>() {
						@Override
						public void onStart() {
							super.onStart();
							showProgressDialog();
						}
						@Override
						public void onFailure(HttpException error, String msg) {
							// A failed request only closes the dialog; the screen stays open with
							// the input intact, so the user can press save again.
							CloseProgressDialog();
						}
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							CloseProgressDialog();
							try {
								JSONObject obj = new JSONObject(responseInfo.result);
								// Any other return code leaves the screen open with no message; a
								// reply that is not valid JSON, or that lacks "returnCode", is
								// logged by the catch below.
								if(obj.getString("returnCode").equals("1")) {
									showShortToast(obj.getString("returnNote"));
									finish();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
			});
		}
	}
}
