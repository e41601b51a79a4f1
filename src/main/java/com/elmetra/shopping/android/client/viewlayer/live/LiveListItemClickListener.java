/*
 * Handles a tap on a room row: logged-out users are sent to the login screen, and everyone else
 * enters the tapped room.
 */
package com.elmetra.shopping.android.client.viewlayer.live;

import android.content.Intent;

import com.elmetra.shopping.android.client.adapter.aftersale.OnItemClickListener;
import com.elmetra.shopping.android.client.datalayer.entity.model.live.LiveRoomData;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.loginandregister.LoginAndRegisterActivity;

final class LiveListItemClickListener implements OnItemClickListener {
	final LiveListActivity activity;

	LiveListItemClickListener(LiveListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(int position) {
		if (PrefsUtils.getLoginInfo(activity) == null) {
			Intent loginIntent = new Intent(activity,
					LoginAndRegisterActivity.class);
			// This is started without a request code, so after logging in the user has to tap
			// again.
			activity.startActivity(loginIntent);
		} else {
			// The position indexes liveRooms directly, which is the list the adapter shows.
			LiveRoomData room = activity.liveRooms.get(position);
			activity.enterRoom(room);
		}
	}
}
