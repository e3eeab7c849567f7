/*
 * Shows a list of print shops loaded from the server and fills in a price for one of them.
 * onCreate runs initView, which sets the layout and injects the views, and then initData, which
 * binds an empty sList to the adapter and starts loadData. loadData posts a fixed location, turns
 * each entry of the returned array into a Store and appends it to sList. It then calls loadPrice
 * with the last shop's number, and loadPrice writes the first fee's price and name into that
 * entry. sList, adapter and the params field are shared across both requests, and each request
 * replaces params.
 */
package com.mirolin.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mirolin.R;
import com.mirolin.adapter.StoreAdapter;
import com.mirolin.bean.Store;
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

public class StoreActivity extends BaseActivity {

	/**
	 * Holds the activity itself; it is set in initData and passed to the adapter.
	 */
	private Context context;
	private HttpUtils utils;
	@ViewInject(R.id.tv_title)
	TextView title;
	@ViewInject(R.id.lv_store)
	ListView lv_store;
	private StoreAdapter adapter;
	private List<Store> sList;
	/**
	 * Rebuilt by loadData and again by loadPrice, so it only ever holds the parameters of the most
	 * recent request.
	 */
	private RequestParams params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run first, because initData uses lv_store, which is null until
		// ViewUtils.inject has run.
		initView();
		initData();
	}
	private void initView() {
		setContentView(R.layout.activity_store);
		ViewUtils.inject(this);
		title.setText("打印店铺");
	}
	private void initData() {

		context = this;
		utils = new HttpUtils();
		initProgressDialog("正在加载数据...");
		sList = new ArrayList<Store>();
		// The adapter keeps this same list, so appending to sList and then calling
		// notifyDataSetChanged is enough to refresh the rows.
		adapter = new StoreAdapter(context, sList );
		lv_store.setAdapter(adapter);
		loadData();
	}
	
	private void loadData() {

		params = new RequestParams();
		// The location is always the fixed string "32,22", so every launch asks for the same shop
		// list.
		params.addBodyParameter("location", "32,22");
		utils.send(HttpRequest.HttpMethod.POST, "http://api.printshop.example/business/businesslist", params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
				super.onStart();
				// The dialog opens when the request starts and is closed in both onFailure and
				// onSuccess.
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
					JSONObject obj = new JSONObject(responseInfo.result);
					// Only returnCode "1" is parsed as a list; for any other code, returnNote is
					// shown to the user as a message.
					if(obj.getString("returnCode").equals("1")){
						// user_no stays null only when the array is empty, because getString
						// throws rather than returning null, so an empty list never triggers
						// loadPrice.
						String user_no = null;
						JSONArray arr = obj.getJSONArray("returnNote");
						for(int i =0; i<arr.length(); i++){
							
							JSONObject object = (JSONObject) arr.get(i);
							 user_no = object.getString("user_no");
							String business_pic = object.getString("business_pic");
							String business_name = object.getString("business_name");
							String introduction = object.getString("introduction");
							// Every Store gets the fixed string "4.7" as its fifth constructor
							// argument, whatever the server returned.
							Store store =new Store(user_no, business_pic, business_name, introduction, "4.7");
							sList.add(store);
							
						}
						// the price is requested with the last store's number
						if (user_no != null) {
							loadPrice(user_no);
						}
						adapter.notifyDataSetChanged();
						
						
					}else{
						
						showShortToast(obj.getString("returnNote"));
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// If a parse error happens partway through, the stores already appended are
					// still shown. For example, if the third object lacks business_name, the first
					// two rows appear and the toast follows.
					adapter.notifyDataSetChanged();
					showShortToast("加载失败");
				}
			}
		});

	}
	/**
	 * Sends the shop number as business_no and writes the first returned fee's price and name into
	 * that shop's entry, the last one in sList.
	 */
	private void loadPrice(String user_no) {

		params = new RequestParams();
		params.addBodyParameter("business_no", user_no);
		utils.send(HttpRequest.HttpMethod.POST, "http://api.printshop.example/business/printfee", params, new RequestCallBack<String>() {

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
					
					if(object.getString("returnCode").equals("1")){
						JSONArray arr = object.getJSONArray("returnNote");
						// An empty returnNote array makes get(0) throw JSONException; the
						// exception is caught below, and the last store keeps its previous price
						// and print style.
						JSONObject obj =(JSONObject)arr.get(0);
							String price = obj.getString("price");
							 String name = obj.getString("name");
							 sList.get(sList.size() - 1).setPrice(price);
							 sList.get(sList.size() - 1).setPrint_style(name);
							 adapter.notifyDataSetChanged();
						
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} 
				
				
			}
		});
		
	}
	/**
	 * The back button closes this screen.
	 */
	@OnClick(R.id.ib_back)
	public void btn_back(View v) {

		finish();

	}
}
