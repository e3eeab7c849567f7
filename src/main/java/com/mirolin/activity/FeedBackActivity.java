/*
 * Collects feedback text, a contact and a feedback type, then posts them together with the stored
 * client number. The type comes from a popup list filled from the feedback string array, and
 * picking an entry copies it into tv_spanner, whose text is sent as the type. The upload runs only
 * when both text fields are non-empty, and the screen closes when the server answers returnCode 1.
 */
package com.mirolin.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mirolin.R;
import com.mirolin.adapter.SpinerAdapter;
import com.mirolin.utils.SPFTool;
import com.mirolin.view.SpinerPopWindow;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity {

	private HttpUtils utils;
	private RequestParams params;
	@ViewInject(R.id.tv_spanner)
	TextView tv_spanner;
	@ViewInject(R.id.rl_spanner)
	TextView rl_spanner;
	@ViewInject(R.id.tv_title)
	TextView title;
	@ViewInject(R.id.et_contact)
	EditText et_contact;
	@ViewInject(R.id.et_content)
	EditText et_content;
	private Context context;
	private List<String> nameList;

	private SpinerPopWindow mSpinerPopWindow;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	}

	private void initData() {
		context = this;
		utils = new HttpUtils();
		// Prepares the dialog that the upload callback's onStart shows, so it must exist before
		// any upload is sent.
		initProgressDialog("正在提交...");
		nameList =  Arrays.asList(getResources().getStringArray((R.array.feedback)));
		mSpinerPopWindow = new SpinerPopWindow(this);
		// Item clicks from the popup come back through SpannerItem, which writes the chosen entry
		// into tv_spanner.
		mSpinerPopWindow.refreshData(nameList, 0);
		mSpinerPopWindow.setItemListener(new SpannerItem());
	}

	private void initView() {
		setContentView(R.layout.activity_feedback);
		ViewUtils.inject(this);
		title.setText("反馈意见");
	}
	@OnClick(R.id.rl_spanner)
	private void rlSpanner(View v) {
		// The popup is twice as wide as tv_spanner and drops 10 px to the left of it and 30 px
		// below it.
		mSpinerPopWindow.setWidth(tv_spanner.getWidth()*2);
		mSpinerPopWindow.showAsDropDown(tv_spanner, -10, 30);
	}

	@OnClick(R.id.btn_back)
	private void back(View v) {
		finish();
	}
	
	@OnClick(R.id.btn_upload)
	private void BtnUpload(View v) {
		String content = et_content.getText().toString().trim();
		String contact = et_contact.getText().toString().trim();
		//参数封装
		if (!TextUtils.isEmpty(content)&&!TextUtils.isEmpty(contact)) {
			// Reached only when both trimmed fields are non-empty, so input made only of
			// whitespace falls through to the toast below.
			params = new RequestParams();
			// client_no is the value that LoginActivity stores after a successful login.
			params.addBodyParameter("client_no", SPFTool.getString(context, "client_no"));
			params.addBodyParameter("content",content);//反馈的内容
			params.addBodyParameter("contact", contact);//联系方式
			// Sends whatever tv_spanner shows at tap time: the entry last chosen in the popup, or
			// the layout's own text if no entry was chosen.
			params.addBodyParameter("type", tv_spanner.getText().toString());//反馈的类型
			//用xUtils上传数据到后台
			utils.send(HttpRequest.HttpMethod.POST, "https://api.printshop.example/user/feedback",params, new RequestCallBack<String>() {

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
						// getString throws JSONException when a key is missing, and the catch
						// below only prints it; the dialog is already closed by then.
						String code = obj.getString("returnCode");
						if (code.equals("1")) {//提交成功
							showShortToast(obj.getString("returnNote"));
							// Only code 1 leaves the screen; any other code shows the server's
							// returnNote and keeps the typed input.
							finish();
						} else {
							showShortToast(obj.getString("returnNote"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			
		} else {
			showShortToast("请先填写信息!");
		}

	}
	
	
	   class SpannerItem implements SpinerAdapter.IOnItemSelectListener{
		   @Override
		   public void onItemClick(int pos) {
			   // Positions outside nameList are ignored, so an index out of range cannot throw
			   // here.
			   if(pos >= 0 && pos < nameList.size()){
				   String value = nameList.get(pos);
				   tv_spanner.setText(value);
			   }
			   
		   }
	   }
}
