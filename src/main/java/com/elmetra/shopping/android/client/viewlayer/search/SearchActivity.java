/*
 * Builds the search screen from two lists owned by the activity. Hot keywords from
 * ShoppingApi.getHotKeywords fill a grid, and saved history from PrefsUtils fills a list. Each
 * adapter wraps one of those lists, so a callback changes the list itself and then notifies. Small
 * listener classes in this package hold the activity and call back into doSearch, onKeywordCleared
 * and onKeywordTyped. doSearch is the path that records history and opens the results page. The
 * first-run guide popup is built in onCreate and handed to a task posted on searchEdit.
 */
package com.elmetra.shopping.android.client.viewlayer.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.NewbeeGuidePopup;
import com.elmetra.shopping.android.client.widget.NewbeeGuideType;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页：热门搜索（服务器下发）、搜索历史（本地保存）、搜商品或店铺的类型选择。
 * 搜索打开 SearchResultActivity，带上关键词 "keyword" 和类型文字 "tag"（"商品" 或 "店铺"）。
 */
public class SearchActivity extends BaseActivity {

	/** 热门搜索，HotDataCallback 追加服务器返回的关键词 */
	List<String> hotKeywordList = new ArrayList<>();
	/** 搜索历史，最近的在前 */
	List<String> keywordList = new ArrayList<>();
	/**
	 * Wraps hotKeywordList itself rather than a copy, so entries added to that list appear after
	 * notifyDataSetChanged.
	 */
	ArrayAdapter<String> hotAdapter;
	private ArrayAdapter<String> historyAdapter;
	EditText searchEdit;
	/** 当前搜索类型的文字，SearchTabSelectListener 改写 */
	TextView searchTypeText;
	/** 首次进入的引导 */
	PopupWindow popupWindow;
	private View keywordLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);

		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchTypeText = (TextView) findViewById(R.id.search_type_text);
		keywordLayout = findViewById(R.id.keyword_layout);

		findViewById(R.id.back_btn).setOnClickListener(new SearchBackClickListener(this));
		searchTypeText.setOnClickListener(new SearchTypeClickListener(this));
		searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		// 热门搜索：点击读 hotKeywordList
		hotAdapter = new ArrayAdapter<String>(this, R.layout.item_search_keyword, R.id.keyword_text, hotKeywordList);
		GridView hotGrid = (GridView) findViewById(R.id.hot_grid);
		hotGrid.setAdapter(hotAdapter);
		hotGrid.setOnItemClickListener(new HotKeywordClickListener(this));

		// 搜索历史：点击读 keywordList
		keywordList.addAll(PrefsUtils.getSearchHistory(this));
		// Shares keywordList with doSearch, so its remove-and-insert shows up once doSearch calls
		// notifyDataSetChanged.
		historyAdapter = new ArrayAdapter<String>(this, R.layout.item_search_keyword, R.id.keyword_text, keywordList);
		ListView historyList = (ListView) findViewById(R.id.history_list);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(new HistoryKeywordClickListener(this));

		popupWindow = new NewbeeGuidePopup(this, NewbeeGuideType.SEARCH, R.drawable.cover_search_bg, false);
		// Posting delays the guide until searchEdit has been attached and laid out, because a
		// PopupWindow cannot be shown before its anchor has a window.
		searchEdit.post(new ShowPopupTask(this));

		// Sent after both adapters exist, so the callback can already update hotAdapter when the
		// response arrives.
		ShoppingApi.getHotKeywords(new HotDataCallback(this));
	}

	/** 记入搜索历史（去重后放到最前），再按当前类型打开搜索结果 */
	final void doSearch(String keyword) {
		// An empty keyword skips the history update but still opens the results page with an empty
		// "keyword" extra.
		if (!TextUtils.isEmpty(keyword)) {
			// Removing before inserting keeps one entry per keyword: searching "a" with history
			// [b, a, c] gives [a, b, c].
			keywordList.remove(keyword);
			keywordList.add(0, keyword);
			// The whole list is saved on every search, and nothing here limits its length.
			PrefsUtils.saveSearchHistory(this, keywordList);
			historyAdapter.notifyDataSetChanged();
		}
		Intent intent = new Intent(this, SearchResultActivity.class);
		intent.putExtra("keyword", keyword);
		// The extra is the label's current text, so it carries whatever SearchTabSelectListener
		// last wrote there.
		intent.putExtra("tag", searchTypeText.getText().toString());
		startActivity(intent);
	}

	/** 输入框清空：显示热门搜索和搜索历史 */
	final void onKeywordCleared() {
		keywordLayout.setVisibility(View.VISIBLE);
	}

	/** 正在输入：收起热门搜索和搜索历史 */
	final void onKeywordTyped() {
		keywordLayout.setVisibility(View.GONE);
	}

	final View getAnchorView() {
		return searchEdit;
	}

	/** 热门搜索接口的返回：datas 为关键词列表 */
	public static class HotData extends BaseEntity {
		private static final long serialVersionUID = 1L;
		/**
		 * Has no setter here, and getDatas can return null when the response carries no list.
		 */
		private List<String> datas;

		public List<String> getDatas() {
			return datas;
		}
	}
}
