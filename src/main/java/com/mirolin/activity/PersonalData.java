/*
 * Fetches the user's profile from the server and fills nine text views with it; it also links to
 * the identity-verification and phone-change screens. onCreate runs initView, initData and
 * loadData in that order. The views must be injected, and the HTTP client and dialog built, before
 * loadData sends its request. The reply is read as a JSON object whose "returnNote" array holds
 * the profile as its first element.
 */
package com.mirolin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

public class PersonalData extends BaseActivity {
	
	private HttpUtils utils;
	private RequestParams params;
	private Context context;
	
	@ViewInject(R.id.tv_nickname)
	TextView tv_nickname;
	@ViewInject(R.id.tv_name)
	TextView tv_name;
	@ViewInject(R.id.tv_id)
	TextView tv_id;
	@ViewInject(R.id.tv_telephone)
	TextView tv_telephone;
	@ViewInject(R.id.tv_gender)
	TextView tv_gender;
	@ViewInject(R.id.tv_school)
	TextView tv_school;
	@ViewInject(R.id.tv_address)
	TextView tv_address;
	@ViewInject(R.id.tv_inschool)
	TextView tv_inschool;
	@ViewInject(R.id.tv_sign)
	TextView tv_sign;
	@ViewInject(R.id.tv_title)
	TextView title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
		loadData();
	}
	
	private void initData() {
		context = this;
		utils = new HttpUtils();
		// The dialog created here is shown by loadData's onStart and closed in both result
		// callbacks.
		initProgressDialog("正在加载...");
	}
	
	/**
	 * 控件初始化
	 */
	private void initView() {
		setContentView(R.layout.activity_personal_data);
		ViewUtils.inject(this);
		title.setText("个人资料");
	}
	
	/**
	 * 返回
	 * @param v
	 */
	@OnClick(R.id.btn_back)
	private void back(View v) {
		finish();
	}
	
	@OnClick(R.id.btn_identification)
	private void identification(View v) {
		startActivity(new Intent(this, IdentificationActivity.class));
	}
	
	@OnClick(R.id.rb_2)
	private void ChangePhoneNum(View v) {
		Intent intent = new Intent(this, ChangeTelephoneActivity.class);
		startActivity(intent);
	}
	
	/**
	 * 获取个人信息
	 */
	private void loadData() {
		params = new RequestParams();
		// The request body carries only the client number read from local storage under
		// "client_no".
		params.addBodyParameter("client_no", SPFTool.getString(context, "client_no"));
		utils.send(HttpRequest.HttpMethod.POST, "https://api.printshop.example/user/getdetail", 
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
						super.onStart();
						showProgressDialog();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						CloseProgressDialog();
						// On failure, the library's message text is shown as a toast, and the
						// fields keep their layout defaults.
						showShortToast(msg);
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						CloseProgressDialog();
						System.out.println(responseInfo.result);
						try {
							JSONObject obj = new JSONObject(responseInfo.result);
							// Any other return code leaves every field unchanged and shows no
							// message.
							if(obj.getString("returnCode").equals("1")) {
								// Only the first element of the returnNote array is read; an empty
								// array makes get(0) throw a JSONException, which the catch below
								// logs.
								JSONObject object = (JSONObject) obj.getJSONArray("returnNote").get(0);
								String id = object.getString("client_no");
								String nickname = object.getString("nickname");
								String name = object.getString("realname");
								String gender = object.getString("gender");
								String school = object.getString("school");
								String telephone = object.getString("telephone");
								String address = object.getString("address");
								String sign = object.getString("signature");
								String entrance_time = object.getString("entrance_time");
								
								// getString turns a JSON null into the text "null", so each field
								// is compared against that string and shows a single space
								// instead; for example, a null nickname displays as " ".
								tv_nickname.setText(nickname.equals("null") ? " " : nickname);
								tv_name.setText(name.equals("null") ? " " : name);
								tv_id.setText(id.equals("null") ? " " : id);
								tv_telephone.setText(telephone.equals("null") ? " ": telephone);
								tv_gender.setText(gender.equals("null") ? " " : gender);
								tv_school.setText(school.equals("null") ? " " : school);
								tv_address.setText(address.equals("null") ? " " : address);
								tv_inschool.setText(entrance_time.equals("null") ? " " : entrance_time);
								// The signature is the one exception: a null signature shows a
								// placeholder sentence instead of a blank.
								tv_sign.setText(sign.equals("null") ? "这个人很懒，什么都没留下！" : sign);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
		});
	}
}
