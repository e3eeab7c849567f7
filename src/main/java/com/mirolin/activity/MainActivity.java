/*
 * Hosts five tab fragments in fl_content and swaps them as the bottom RadioGroup changes. Each
 * fragment is created once; switching hides the current one and shows the chosen one, adding it
 * first if needed, so fragments stay alive and keep their state between tabs. yunFileFragment is
 * added first and homeFragment is then switched in, so home is what shows at start.
 */
package com.mirolin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.mirolin.R;
import com.mirolin.fragment.HomeFragment;
import com.mirolin.fragment.LibraryFragment;
import com.mirolin.fragment.MeFragment;
import com.mirolin.fragment.OrdersFragment;
import com.mirolin.fragment.YunFileFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
	@ViewInject(R.id.rg_radios)
	RadioGroup radios;

	private YunFileFragment yunFileFragment;
	private LibraryFragment libraryFragment;
	private OrdersFragment ordersFragment;
	private HomeFragment homeFragment;
	private MeFragment meFragment;
	List<Fragment> flist = new ArrayList<Fragment>();
	/**
	 * The fragment now visible in fl_content; SwitchFragment hides it before showing another.
	 */
	private Fragment mCurrentFragment;
	protected int selectIndex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(null); // initData adds the fragments anew, so none is restored
		setContentView(R.layout.activity_main);
		ViewUtils.inject(this);
		initData();
		InitEvent();
		
		
	}
	
	
	private void initData() {
		//初始化fragments
		yunFileFragment  = new YunFileFragment();
		libraryFragment = new LibraryFragment();
		homeFragment = new HomeFragment();
		ordersFragment = new OrdersFragment();
		meFragment = new MeFragment();
		//将云盘fragment加入到frameLayout
		addYunFileFragment();
		// Must be set after the add so that the SwitchFragment call below hides yunFileFragment
		// and adds homeFragment.
		mCurrentFragment = yunFileFragment;
		SwitchFragment(homeFragment);
	}
	
	private void addYunFileFragment() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.add(R.id.fl_content, yunFileFragment);
		transaction.commit();
	}
	private void InitEvent() {
		radios.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each radio id maps to one fragment and to an index from 0 to 4 kept in
				// selectIndex; unknown ids are ignored.
				switch (checkedId) {
				case R.id.rb_yunfile:
					selectIndex = 0;
					SwitchFragment(yunFileFragment);
					break;
				case R.id.rb_library:
					selectIndex = 1;
					SwitchFragment(libraryFragment);
					break;
				case R.id.rb_home:
					selectIndex = 2;
					SwitchFragment(homeFragment);
					break;
				case R.id.rb_orders:
					selectIndex = 3;
					SwitchFragment(ordersFragment);
					break;
				case R.id.rb_me:
					selectIndex = 4;
					SwitchFragment(meFragment);
					break;
				default:
					break;
				}
			}
		});
	}
	
	private void SwitchFragment(Fragment fragment) {
		// Selecting the fragment that is already visible does nothing. Example: with home shown,
		// tapping library hides home and adds library; tapping home again hides library and shows
		// home, which was already added.
		if (mCurrentFragment != fragment) {
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			if (!fragment.isAdded()) {//判断是否添加过，没有时则添加
				transaction.hide(mCurrentFragment).add(R.id.fl_content, fragment).commit();
			}else {
				//显示新的fragment
				transaction.hide(mCurrentFragment).show(fragment).commit();
			}
			//更新当前的fragment
			mCurrentFragment = fragment;
		}
	}
	
	
}
