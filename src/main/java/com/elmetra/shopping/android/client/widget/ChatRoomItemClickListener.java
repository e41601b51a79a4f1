/*
 * Turns a tap on a chat room list row into a selection in that room, finding the item by the row's
 * text.
 */
package com.elmetra.shopping.android.client.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ChatRoomItemClickListener
	implements AdapterView.OnItemClickListener
{
	final ChatRoom room;

	ChatRoomItemClickListener(ChatRoom room)
	{
		this.room = room;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		try
		{
			// Assumes each row is a LinearLayout whose second child is a TextView. Any exception
			// from that cast or from the lookup is printed and the tap is ignored.
			TextView textView = (TextView)((LinearLayout)view).getChildAt(1);
			ChatRoom.selectItem(room, ChatRoom.findItem(room, textView.getText().toString()));
			return;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
