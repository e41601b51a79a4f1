/*
 * Persists search history, account history, a token and login info in one private
 * SharedPreferences file. Each history is stored as a JSON array of single-key objects,
 * "searchString" or "accountString", and read back into a list of strings in the same order.
 * getLoginInfo prefers the in-memory MyApplication.shareToken over the stored login info.
 * saveLoginInfo clears that token whenever it is given new login info.
 */
package com.elmetra.shopping.android.client.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elmetra.shopping.android.client.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据存储
 *
 */
public final class PrefsUtils {

	private static final String PREFS_SETTINGS = "SharePerfenceUtils";
	private final static String SEARCH_HISTORY="search_list";
	/** 搜索记录*/
	public static List<String> getSearchHistory(Context context){
		SharedPreferences settings = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
		String searchHistories = settings.getString(SEARCH_HISTORY, null);

		List<String> searchKeywords = new ArrayList<>();
		// An absent or empty entry gives an empty list; on malformed JSON, the entries read before
		// the error are still returned.
		if (searchHistories != null && !searchHistories.equals("")){
			try {
				JSONArray searchHisArr = new JSONArray(searchHistories);
				for (int i = 0; i < searchHisArr.length() ; i++) {
					JSONObject searchHis = searchHisArr.getJSONObject(i);
					searchKeywords.add(searchHis.getString("searchString"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return searchKeywords;
	}

	/**
	 * 设置搜索记录
	 */
	public static boolean saveSearchHistory(Context context, List<String> allhistory){
		SharedPreferences settings = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);

		JSONArray searchHisArr = new JSONArray();

		for (int i=0; i<allhistory.size(); i++){
			// Entries past index 29 are dropped, so the caller's list order decides which ones
			// survive.
			if (i>=30){//最多存30条记录
				break;
			}
			JSONObject searchHis = new JSONObject();
			try {
				searchHis.put("searchString",allhistory.get(i));
				searchHisArr.put(searchHis);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		SharedPreferences.Editor editor = settings.edit();
		editor.putString(SEARCH_HISTORY, searchHisArr.toString());

		// commit writes synchronously, and the method returns true whatever commit reports.
		editor.commit();

		return true;
	}
	private final static String ACCOUNT_HISTORY="account_list";
	/** 账号记录*/
	public static List<String> getAccountHistory(Context context){
		SharedPreferences settings = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
		String searchHistories = settings.getString(ACCOUNT_HISTORY, null);

		List<String> searchKeywords = new ArrayList<>();
		if (searchHistories != null && !searchHistories.equals("")){
			try {
				JSONArray searchHisArr = new JSONArray(searchHistories);
				for (int i = 0; i < searchHisArr.length() ; i++) {
					// Only indices 0 to 5 are returned, so at most six accounts come back,
					// although saveAccountHistory stores the whole list.
					if(i>5){
						continue;
					}
					JSONObject searchHis = searchHisArr.getJSONObject(i);
					searchKeywords.add(searchHis.getString("accountString"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return searchKeywords;
	}

	/**
	 * 设置账号记录
	 */
	public static boolean saveAccountHistory(Context context, List<String> allhistory){
		SharedPreferences settings = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);

		JSONArray searchHisArr = new JSONArray();

		for (int i=0; i<allhistory.size(); i++){

			JSONObject searchHis = new JSONObject();
			try {
				searchHis.put("accountString",allhistory.get(i));
				searchHisArr.put(searchHis);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		SharedPreferences.Editor editor = settings.edit();
		editor.putString(ACCOUNT_HISTORY, searchHisArr.toString());

		editor.commit();

		return true;
	}
	public static boolean saveToken(Context context,String token) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();
		editor.putString("token", token);

		editor.commit();
		return true;
	}
	public static String getLoginInfo(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
		String userInfo=settings.getString("login_inform", null);
		// The in-memory token wins only when it is longer than 5 characters; otherwise the stored
		// login info, possibly null, is returned.
		return MyApplication.shareToken!=null && MyApplication.shareToken.length()>5?MyApplication.shareToken:userInfo;
	}
	/** 保存登录信息*/
	public static boolean saveLoginInfo(Context context,String userInfo,boolean type) {
		if(userInfo!=null){
			// Cleared before the getLoginInfo call below, so that call returns the login info
			// stored before this save rather than the token.
			MyApplication.shareToken =null;
		}

		com.xiaomi.mipush.sdk.b.b(context,getLoginInfo(context));
		SharedPreferences settings = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = settings.edit();

		// A null userInfo is stored as a null string, and the two steps after commit are then
		// skipped.
		editor.putString("login_inform", userInfo);
		editor.putBoolean("login_type", type);
		editor.commit();
		if(userInfo!=null){
			com.xiaomi.mipush.sdk.b.a(context,userInfo);
			AppManager.getInstance().setState(3);
		}
		return true;
	}

}
