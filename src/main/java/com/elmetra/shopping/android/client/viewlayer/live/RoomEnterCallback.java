/*
 * Receives the result of authenticating a room session. Code 200 opens the live detail screen with
 * the room's nickname, icon path, uuid and title, and any other code goes to the end-of-stream
 * handling.
 */
package com.elmetra.shopping.android.client.viewlayer.live;

import android.content.Intent;

import com.taldelor.live.core.GLRoomSession;
import com.elmetra.shopping.android.client.datalayer.entity.model.live.LiveRoomData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.videolive.LiveDetailActivity;

final class RoomEnterCallback implements GLRoomSession.Callback {
	final LiveListActivity activity;
    final boolean showEndPopup;
    final LiveRoomData room;

    RoomEnterCallback(LiveListActivity activity, LiveRoomData room) {
        this.activity = activity;
        this.room = room;
        this.showEndPopup = true;
    }

    @Override
    public final void onFinish(int errorCode, Object result) {
        // Closes the dialog that enterRoom opened, before either outcome is handled.
        LoadingDialogUtils.dismissLoading();

        if (errorCode == 200) {
            LoadingDialogUtils.dismissLoading();
            // Only four room fields are put into the intent; the session itself stays in the
            // static LiveListActivity.currentSession.
            Intent intent = new Intent(activity, LiveDetailActivity.class);
            intent.putExtra("nickName", room.getNickName());
            intent.putExtra("iconPicPath", room.getIconPicPath());
            intent.putExtra("liveUuid", room.getLiveUuid());
            intent.putExtra("liveTitle", room.getTitle());

            activity.startActivity(intent);
        } else {
            if (showEndPopup) {
                activity.showEndedPopup();
            } else {
                activity.showToast("哎呀，来晚了，直播结束了...去别的地方逛逛吧");
            }
        }
    }
}
