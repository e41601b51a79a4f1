/*
 * Handles a tap in PublishMessageActivity according to the message's content type. Type 2 tries to
 * enter the linked live room, type 3 opens the product detail screen, and other types do nothing.
 * Entering a room stores a new session in LiveListActivity.currentSession and authorizes it, and
 * LiveEnterCallback finishes the navigation.
 */
package com.elmetra.shopping.android.client.viewlayer.notice;

import android.content.Intent;

import com.taldelor.live.core.GLCore;
import com.taldelor.live.core.model.RoomIdType;
import com.elmetra.shopping.android.client.adapter.message.MessageItemListener;
import com.elmetra.shopping.android.client.datalayer.entity.model.message.MessageNoticeData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.details.GoodDetailsActivity;
import com.elmetra.shopping.android.client.viewlayer.live.LiveListActivity;

final class PublishMessageItemClickListener implements MessageItemListener {

    final PublishMessageActivity activity;

    PublishMessageItemClickListener(PublishMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        if (activity.messages != null) {

            MessageNoticeData messageNoticeData = activity.messages.get(position);
            switch (messageNoticeData.getContentType()) {
                case 2: {

                    // Without a live there is no room to enter, so the same popup as a failed auth
                    // is shown.
                    if (messageNoticeData.getLive() != null) {

                        // LiveEnterCallback.onFinish dismisses this dialog.
                        LoadingDialogUtils.showLoading(activity);
                        // The session goes into the static LiveListActivity.currentSession and
                        // replaces any session stored there before.
                        LiveListActivity.currentSession = GLCore.createSession(messageNoticeData.getLive().getRoomId(), messageNoticeData.getLive().getPassword(), messageNoticeData.getLive().getCurrentUser(), RoomIdType.TALDELOR);
                        LiveListActivity.currentSession.auth(new LiveEnterCallback(this, messageNoticeData));
                    } else {
                        activity.showPopup();
                    }
                     break;
                }
                case 3: {
                    Intent intent = new Intent(activity, GoodDetailsActivity.class);
                    // For type 3 the message content is used as the product uuid.
                    intent.putExtra("uuid", activity.messages.get(position).getContent());
                    activity.startActivity(intent);
                     break;
                }
            }
        }
    }
}
