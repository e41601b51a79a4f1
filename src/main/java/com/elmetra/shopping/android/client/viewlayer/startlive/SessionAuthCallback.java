/*
 * Handles the room-session auth result started in StartliveActivity.initSession. On code 200 with
 * a host-role token, it logs the static publisher in and passes a PublishCallback to carry the
 * flow on. A non-host role does nothing and leaves the loading dialog open. Any other code closes
 * the dialog and writes a log line.
 */
package com.elmetra.shopping.android.client.viewlayer.startlive;

import android.util.Log;

import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.AuthToken;
import com.taldelor.live.core.model.Role;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class SessionAuthCallback implements GLRoomSession.Callback {

    private final StartliveActivity activity;

    public SessionAuthCallback(StartliveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish(int resultCode, Object attach) {
        // The cast runs before resultCode is checked, so attach must be an AuthToken or null for
        // every result code.
        AuthToken authToken = (AuthToken) attach;
        if (resultCode == 200) {
            if (Role.HOST == authToken.getRole()) {
                /*
                 * 接入成功后登陆
                 */
                StartliveActivity.publisher.login(false, new PublishCallback(activity));
            }
        } else {
            LoadingDialogUtils.dismissLoading();
            Log.i("HelloTaldelorLive", "");
        }
    }

}
