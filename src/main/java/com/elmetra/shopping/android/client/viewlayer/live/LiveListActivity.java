/*
 * Lists live rooms in a pull-to-refresh, endlessly scrolling view and lets the user join one. Page
 * 1 is fetched on every resume and on refresh, and later pages come from the scroll listener.
 * LiveListPageCallback writes rooms and paging counters back into the package-private fields. When
 * the activity is launched with a liveUuid, it also looks that room up directly, sending the user
 * to login first if needed. Entering a room creates a session, stores it statically and
 * authenticates it through RoomEnterCallback, and failures show a full-screen ended popup.
 */
package com.elmetra.shopping.android.client.viewlayer.live;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.taldelor.live.core.GLCore;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.RoomIdType;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.live.LiveRoomAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.live.LiveRoomData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.viewlayer.loginandregister.LoginAndRegisterActivity;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewEmptySupport;
import com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter;

import java.util.ArrayList;
import java.util.List;

public class LiveListActivity extends BaseActivity {

	/**
	 * Room id taken from the launching intent; when it is empty, no direct room lookup happens.
	 */
	private String liveUuid;
	RecyclerViewEmptySupport recyclerView;
	SwipeToLoadLayout swipeLayout;
	private LiveRoomAdapter adapter;
	private EndlessScrollListener scrollListener;

	public LiveListActivity() {
		scrollListener = new LiveListScrollListener(this);
	}

	WrapperAdapter wrapperAdapter;
	/**
	 * Paging state shared with the callbacks: loadedCount is the number of rooms held, totalCount
	 * the server's total, and currentPage the last page requested or loaded.
	 */
	int loadedCount = 0;
	int totalCount = 0;
	int currentPage = 0;

	PopupWindow popupWindow;
	/**
	 * Backing list handed to the adapter by reference; the callbacks change it and then notify
	 * wrapperAdapter.
	 */
	List<LiveRoomData> liveRooms = new ArrayList<LiveRoomData>();
	/**
	 * Public and static, so the session created in enterRoom is held beyond this instance.
	 */
	public static GLRoomSession currentSession;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_list);

		if (getIntent() != null && getIntent().getExtras() != null) {
			liveUuid = getIntent().getExtras().getString("liveUuid");
		}

		recyclerView = (RecyclerViewEmptySupport) findViewById(R.id.recycler_view);
		swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swiplayout);
		swipeLayout.setOnRefreshListener(new LiveListRefreshListener(this));

		adapter = new LiveRoomAdapter(this, liveRooms);
		adapter.setOnItemClickListener(new LiveListItemClickListener(this));
		wrapperAdapter = new WrapperAdapter(adapter);
		recyclerView.setAdapter(wrapperAdapter);
		recyclerView.setEmptyView(findViewById(R.id.recycler_empty_view));
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addOnScrollListener(scrollListener);

		if (!TextUtils.isEmpty(liveUuid)) {
			// Request code 100 ties the login result to onActivityResult, which retries the lookup
			// only if login info exists by then.
			if (PrefsUtils.getLoginInfo(this) == null) {
				startActivityForResult(new Intent(this,
						LoginAndRegisterActivity.class), 100);
			} else {
				loadLiveRoom();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every return to the screen reloads page 1, and the page callback then replaces the list.
		LoadingDialogUtils.showLoading(this);
		loadPage(1);
	}

	private void loadLiveRoom() {
		LoadingDialogUtils.showLoading(this);
		ShoppingApi.getLiveData(liveUuid, new LiveDataCallback(this));
	}

	public final void loadPage(int pageNo) {
		// Each request gets its own callback that carries pageNo, so the reply knows whether to
		// replace or append.
		ShoppingApi.getLiveList(pageNo, new LiveListPageCallback(this,pageNo));
	}

	public final void enterRoom(LiveRoomData room) {
		try {
			String roomId = room.getRoomId();
			String roomPassword = room.getPassword();
			String token = room.getCurrentUser();

			LoadingDialogUtils.showLoading(this);

			GLRoomSession session = null;
			session = GLCore.createSession(roomId, roomPassword, token,
					RoomIdType.TALDELOR);
			currentSession = session;

			currentSession.auth(new RoomEnterCallback(this, room));
		} catch (Exception e) {
			e.printStackTrace();
			LoadingDialogUtils.dismissLoading();
			showEndedPopup();
		}
	}

	public final void showEndedPopup() {
		// The popup is built once and then reused, with an empty BitmapDrawable as its background,
		// and its touch interceptor closes it on the next touch.
		if (popupWindow == null) {
			popupWindow = new PopupWindow(this);
			View view = new View(this);
			view.setBackgroundResource(R.drawable.zhibo_over);
			popupWindow.setContentView(view);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
			popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
			popupWindow.setTouchInterceptor(new DismissOnTouchListener(this));
		}
		popupWindow.showAtLocation(getContentView().getRootView(),
				Gravity.CENTER, 0, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100) {
			if (PrefsUtils.getLoginInfo(this) != null) {
				loadLiveRoom();
			}
		}
	}
}
