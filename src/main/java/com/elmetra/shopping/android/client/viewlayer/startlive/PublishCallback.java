/*
 * Handles the publisher login result that SessionAuthCallback asks for. It first closes the
 * loading dialog opened by initSession. On code 200 it either opens the share sheet for the
 * created live or goes straight to the broadcast screen. Code 1011 and every other code show a
 * long toast instead.
 */
package com.elmetra.shopping.android.client.viewlayer.startlive;

import android.widget.Toast;

import com.taldelor.live.publisher.GLRoomPublisher;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class PublishCallback implements GLRoomPublisher.Callback {

    final StartliveActivity activity;

    PublishCallback(StartliveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallback(int resultCode, Object data) {
        LoadingDialogUtils.dismissLoading();

        if (resultCode == 1011) {
            Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
        } else if (resultCode == 200) {
            // A shareType of -1 means the user tapped the selected platform again and so chose no
            // platform. Any other value is passed on to ShareManager by shareLive.
            if (activity.shareType != -1) {
                // 有分享平台选择
                activity.shareLive(activity.createResult.getData().getLiveUuid());
            } else {
                //不分享 直接开启直播
                activity.openTelecast();
            }
        } else {
            Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
        }
    }
}
