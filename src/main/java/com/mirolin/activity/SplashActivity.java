/*
 * Runs the first-use guide: four images in a ViewPager, with the root layout's background color
 * switched to match each page. The start button appears only on the last page; it opens the login
 * screen and finishes this one, so going back does not return to the guide. onCreate injects the
 * views before initData builds the pages and initEvent attaches the page listener.
 */
package com.mirolin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mirolin.R;
import com.mirolin.adapter.ImagePageAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导
 * @ClassName: SplashActivity
 * @Description: 有四页图片
 */
public class SplashActivity extends BaseActivity {
	
	private Context context;
	@ViewInject(R.id.viewpager)
	private ViewPager viewpager;
	@ViewInject(R.id.btn_start)
	private Button btn_start;
	private ImagePageAdapter adapter;
	private List<ImageView> ivList;
	//根布局
	@ViewInject(R.id.rl)
	private RelativeLayout rl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		ViewUtils.inject(this);
		initData();
		initEvent();
	}
	/**
	 * 控件事件
	 */
	private void initEvent() {
		// onPageSelected fires on page changes, so the background and button visibility seen on
		// the first page come from the layout.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Positions 0 to 3 map to the four splash colors; any other position keeps the
				// current background.
				switch (position) {
				case 0:
					rl.setBackgroundResource(R.color.splash1);
					break;
				case 1:
					rl.setBackgroundResource(R.color.splash2);
					break;
				case 2:
					rl.setBackgroundResource(R.color.splash3);
					break;
				case 3:
					rl.setBackgroundResource(R.color.splash4);
					break;
				default:
					break;
				}
				//最后一页显示一键使用按钮
				if (position == ivList.size() - 1) {
					btn_start.setVisibility(View.VISIBLE);
				} else {
					btn_start.setVisibility(View.GONE);
				}
			}
			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	
	/**
	 * 数据初始化
	 */
	private void initData() {
		context = this;
		ivList = new ArrayList<ImageView>();
		// setAdapter is called only after the loop below has added all four image views.
		adapter = new ImagePageAdapter(ivList);
		// The order of this array fixes the page order, which must match the color cases in
		// onPageSelected.
		int[] images = {R.drawable.splash1,R.drawable.splash2, R.drawable.splash3, R.drawable.splash4};
		for (int i = 0; i < images.length; i++) {
			ImageView iv = new ImageView(context);
			iv.setImageResource(images[i]);
			ivList.add(iv);
		}
		viewpager.setAdapter(adapter);
	}
	
	@OnClick(R.id.btn_start)
	private void btn_start(View v) {
		startActivity(new Intent(context, LoginActivity.class));
		finish();
	}
}
