/*
 * Click listener for the send button that only forwards to ChatRoom.send, where empty text is
 * filtered out.
 */
package com.elmetra.shopping.android.client.widget;

import android.view.View;

/**
 * 聊天室的发送按钮。
 */
final class ChatRoomSendListener implements View.OnClickListener {
	final ChatRoom room;

	ChatRoomSendListener(ChatRoom room) {
		this.room = room;
	}

	@Override
	public final void onClick(View view) {
		room.send();
	}
}
