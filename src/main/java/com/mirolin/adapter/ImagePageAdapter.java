package com.mirolin.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 图片轮播，每页一张图片
 */
public class ImagePageAdapter extends PagerAdapter {

	private List<ImageView> ivList;

	public ImagePageAdapter(List<ImageView> ivList) {
		this.ivList = ivList;
	}

	@Override
	public int getCount() {
		return ivList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView iv = ivList.get(position);
		container.addView(iv);
		return iv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
