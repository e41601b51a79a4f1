/*
 * Gives fragments two helpers that work through the hosting activity, so both need the fragment to
 * be attached. showToast casts the host to BaseActivity and delegates to it. isNetworkAvailable
 * asks the application's ConnectivityManager for the active network.
 */
package com.elmetra.shopping.android.client.viewlayer;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;

/**
 * Fragment 基类
 */
public class BaseFragment extends Fragment {

	/** 用所在页面的 Toast */
	public final void showToast(String text) {
		((BaseActivity) getActivity()).showToast(text);
	}

	/** 有一个网络处于连接状态即返回 true */
	public final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing system service is treated as having no network.
		if (connectivityManager == null) {
			return false;
		}
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
