package com.mirolin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mirolin.bean.Constant;

/**
 * 本地保存的用户信息，都在 Constant.SPF 这个文件里
 */
public class SPFTool {

	private static SharedPreferences getSPF(Context context) {
		return context.getSharedPreferences(Constant.SPF, Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(Context context, String key) {
		return getSPF(context).getBoolean(key, false);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		getSPF(context).edit().putBoolean(key, value).commit();
	}

	public static String getString(Context context, String key) {
		return getSPF(context).getString(key, null);
	}

	public static void putString(Context context, String key, String value) {
		getSPF(context).edit().putString(key, value).commit();
	}
}
