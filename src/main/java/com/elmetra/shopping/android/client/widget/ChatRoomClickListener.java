/*
 * Click handler that asks the given chat room to show its face panel through a static ChatRoom
 * helper.
 */
package com.elmetra.shopping.android.client.widget;

import android.view.View;

final class ChatRoomClickListener
	implements View.OnClickListener
{
	final ChatRoom room;

	ChatRoomClickListener(ChatRoom room)
	{
		this.room = room;
	}

	public final void onClick(View view)
	{
		ChatRoom.showFacePanel(room);
	}
}
