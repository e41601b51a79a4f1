/*
 * Opens the chat history screen from OrderNoticeActivity and hides the chat tag.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.content.Intent;
import android.view.View;

import com.elmetra.shopping.android.client.viewlayer.chat.ChatHistoryActivity;

final class OrderNoticeChatClickListener implements View.OnClickListener {
    final OrderNoticeActivity activity;

    OrderNoticeChatClickListener(OrderNoticeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChatHistoryActivity.class);
        activity.startActivity(intent);
        // The tag is hidden right after the screen is started, whether or not the chat history has
        // anything new.
        activity.chatTag.setVisibility(View.GONE);
    }
}
