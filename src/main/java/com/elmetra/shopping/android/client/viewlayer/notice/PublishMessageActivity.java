/*
 * Shows published notice messages in a list that refreshes on swipe and pages on scroll, and
 * reacts to taps on them. onCreate wires the views, adapters and listeners and starts the first
 * load. PublishMessageLoadCallback then fills messages, lastMessageId and lastPageSize, which the
 * listeners read. Taps on live messages whose room cannot be entered fall back to showPopup.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.message.MessageAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.MessageNoticeData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.recycleview.EndlessScrollListener;

import java.util.ArrayList;
import java.util.List;

public class PublishMessageActivity extends BaseActivity {

    private MessageAdapter adapter;
    RecyclerView recyclerView;
    com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter wrapperAdapter;
    SwipeToLoadLayout swipeLayout;
    /**
     * Set by PublishMessageLoadCallback to the id of the last message in the latest non-empty
     * page.
     */
    String lastMessageId;
    /**
     * Size of the latest non-empty page, or 0 after an empty page or a failed load.
     */
    int lastPageSize;
    /**
     * Passed to MessageAdapter in onCreate; the load callback changes it in place and then
     * notifies wrapperAdapter.
     */
    List<MessageNoticeData> messages = new ArrayList<>();
    /**
     * Built on the first showPopup call and reused; PublishMessagePopupTouchListener dismisses it.
     */
    PopupWindow popupWindow;

    /**
     * Added to recyclerView in onCreate to drive paging on scroll.
     */
    private EndlessScrollListener loadMoreListener = new PublishMessageClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_message);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swiplayout);
        swipeLayout.setOnRefreshListener(new PublishMessageRefreshListener(this));
        // PublishMessageLoadCallback dismisses this dialog on success or failure.
        LoadingDialogUtils.showLoading(this);
        adapter = new MessageAdapter(this, messages);
        wrapperAdapter = new com.elmetra.shopping.android.client.widget.recycleview.WrapperAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(loadMoreListener);
        adapter.listener = new PublishMessageItemClickListener(this);
        // The empty keyword loads the first page, and the callback replaces the list with it.
        loadMessages("");
    }

    public final void loadMessages(final String keyword) {
        // The keyword also goes to the callback, which treats an empty one as a fresh load and
        // anything else as a page to append.
        ShoppingApi.getNoticeMessages(keyword, new PublishMessageLoadCallback(this, keyword));
    }

    public final void showPopup() {

        // The window is built only once; later calls just show it again.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            View popupWindownView = new View(this);
            popupWindownView.setBackgroundResource(R.drawable.zhibo_over);
            popupWindow.setContentView(popupWindownView);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setTouchInterceptor(new PublishMessagePopupTouchListener(this));
        }
        // Centered over the root view, the popup fills the whole window because of the
        // MATCH_PARENT sizes set above.
        popupWindow.showAtLocation(getContentView().getRootView(), Gravity.CENTER, 0, 0);
    }
}
