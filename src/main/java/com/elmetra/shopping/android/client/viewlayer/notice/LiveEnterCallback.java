/*
 * Handles the result of authorizing a live-room session started from a tapped published message. A
 * status of 200 opens LiveDetailActivity with the live's nickname, icon, uuid and title; any other
 * status shows the activity's full-screen popup.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.content.Intent;

import com.taldelor.live.core.GLRoomSession;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.MessageNoticeData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.videolive.LiveDetailActivity;

final class LiveEnterCallback implements GLRoomSession.Callback {

    final PublishMessageItemClickListener listener;
    final MessageNoticeData data;

    LiveEnterCallback(PublishMessageItemClickListener listener, MessageNoticeData data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void onFinish(int i, Object o) {
        // The dialog was shown by PublishMessageItemClickListener before auth started, so it is
        // closed for either outcome.
        LoadingDialogUtils.dismissLoading();
        if (i == 200) {
            LoadingDialogUtils.dismissLoading();
            // The live is non-null here because PublishMessageItemClickListener only starts auth
            // when the message has one.
            Intent intent = new Intent(listener.activity, LiveDetailActivity.class);
            intent.putExtra("nickName", data.getLive().getNickName());
            intent.putExtra("iconPicPath", data.getLive().getIconPicPath());
            intent.putExtra("liveUuid", data.getLive().getLiveUuid());
            intent.putExtra("liveTitle", data.getLive().getTitle());
            listener.activity.startActivity(intent);

        } else {
            listener.activity.showPopup();
        }
    }
}
