/*
 * Keeps the chat room's page indicator in step with its pager; only page selection is handled, and
 * the scroll callbacks do nothing.
 */
package com.elmetra.shopping.android.client.widget;

import android.support.v4.view.ViewPager;

final class ChatRoomPageListener
	implements ViewPager.OnPageChangeListener
{
	final ChatRoom room;

	ChatRoomPageListener(ChatRoom room)
	{
		this.room = room;
	}

	public final void onPageScrollStateChanged(int state)
	{
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	public final void onPageSelected(int position)
	{
		// Clears the selected state on every indicator child, then selects the child at the new
		// position. The position must be below the child count.
		for (int i = 0; ; i++)
		{
			if (i >= room.indicatorLayout.getChildCount())
			{
				room.indicatorLayout.getChildAt(position).setSelected(true);
				return;
			}
			room.indicatorLayout.getChildAt(i).setSelected(false);
		}
	}
}
