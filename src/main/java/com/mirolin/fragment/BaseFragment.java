package com.mirolin.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirolin.activity.MainActivity;

/**
 * 主界面各个fragment的基类：initView 返回布局，然后依次 InitData、InitEvent
 */
public abstract class BaseFragment extends Fragment {

	public MainActivity mainActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return initView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		InitData();
		InitEvent();
	}

	/** 初始化控件 */
	public abstract View initView();

	/** 初始化数据 */
	public void InitData() {
	}

	/** 控件事件 */
	public void InitEvent() {
	}
}
