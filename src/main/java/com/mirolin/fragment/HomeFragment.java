/*
 * Builds the home screen: an auto-advancing image carousel with a dot indicator, above a list with
 * a fixed number of rows. initView looks up the views, InitData creates five image pages and one
 * gray dot per page, and InitEvent slides the red dot as pages scroll; the last two use fields set
 * in initView, so initView must run first. onResume starts AutoScrollTask on the shared handler,
 * and onPause cancels every pending post on it.
 */
package com.mirolin.fragment;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mirolin.R;
import com.mirolin.adapter.ImagePageAdapter;
import com.mirolin.utils.DensityUtil;
import com.mirolin.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment{

	private ViewPager viewpager;
	private LinearLayout ll_points;
	private View v_redpoint;
	private List<ImageView> ivList;
	private ListView listview;
	private ImagePageAdapter adapter;
	/**
	 * One handler carries both the scroll posts and the cancel in onPause, which is why
	 * removeCallbacksAndMessages(null) stops the loop.
	 */
	private Handler handler  = new Handler();
	@Override
	public View initView() {
		View view = View.inflate(mainActivity,R.layout.fragment_home, null);
		 viewpager = (ViewPager) view.findViewById(R.id.viewpager);
		 ll_points = (LinearLayout) view.findViewById(R.id.ll_points);
		 v_redpoint = view.findViewById(R.id.v_redpoint);
		 listview = (ListView) view.findViewById(R.id.listview);
		return view;
	}

	@Override
	public void InitData() {
		//准备幻灯片的数据
		ivList = new ArrayList<ImageView>();
		adapter = new ImagePageAdapter(ivList);
		
		
		// Five drawables give five pages and five dots; AutoScrollTask wraps around based on
		// ivList's size.
		int[] images = new int[]{R.drawable.test1,
				R.drawable.test2,R.drawable.test3,R.drawable.test4,R.drawable.test5};
		for (int i = 0; i < images.length; i++) {
			ImageView iv = new ImageView(mainActivity);
			iv.setBackgroundResource(images[i]);
			ivList.add(iv);
			
			//准备小圆点数据
			View point  = new View(mainActivity);
			point.setBackgroundResource(R.drawable.gray_points);
			// Each dot is 10dp square and every dot after the first gets a 10dp left gap, so dot
			// starts are 20dp apart, matching the 20dp factor in onPageScrolled.
			int size =  DensityUtil.dip2px(mainActivity, 10);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size,size);
			if(i != 0){
				lp.leftMargin = size;
			}
			point.setLayoutParams(lp);
			ll_points.addView(point);
		}
		 viewpager.setAdapter(adapter);
		 
		 //加载listview的数据
		 MyListViewAdapter listViewAdapter = new MyListViewAdapter();
		 listview.setAdapter(listViewAdapter);
		 Utility.setListViewHeightBasedOnChildren(listview);
		 listview.setSelected(false);
		 listview.setFocusable(false);
	}

	private class MyListViewAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// The row count is fixed at 5; each row inflates the same layout with no data bound
			// and without reusing convertView.
			return 5;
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
			return View.inflate(mainActivity, R.layout.listitem_flash_india_data, null);
		}
		
	}
	@Override
	public void InitEvent() {
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				//总偏移量  = position+positionOfset
				float dis = (position+positionOffset)*DensityUtil.dip2px(getActivity(), 20);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) v_redpoint.getLayoutParams();
				lp.leftMargin=Math.round(dis);
				v_redpoint.setLayoutParams(lp);
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}
	
	class AutoScrollTask implements Runnable{
		@Override
		public void run() {
			int item = viewpager.getCurrentItem();
			// With five pages, item 4 wraps to 0 and any lower item advances by one.
			if(item >= ivList.size()-1){
				item  = 0;
			}else{
				item++;
			}
			viewpager.setCurrentItem(item);
			// Reposting itself keeps the loop running every 3 seconds until onPause removes it.
			handler.postDelayed(this, 3000);
		}
	}
	

	@Override
	public void onResume() {
		super.onResume();
		// Each resume posts a new task; because onPause clears all callbacks, only one loop runs
		// after any number of pause and resume cycles.
		handler.postDelayed(new AutoScrollTask(), 3000);
	}
	

	@Override
	public void onPause() {
		super.onPause();
		handler.removeCallbacksAndMessages(null);
	}
}
