/*
 * Receives the reply to the logout request, which SettingsActivity sends after it has already
 * cleared the stored login info and tokens. Both handlers are empty, so the reply changes nothing.
 */
package com.elmetra.shopping.android.client.viewlayer.settings;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

final class LogoutCallback extends ApiCallback {

    final SettingsActivity activity;

    LogoutCallback(SettingsActivity settingsactivity) {
        activity = settingsactivity;
    }
    @Override
    public final void onSuccess(BaseEntity entity) {

    }

    @Override
    public final void onFailure() {

    }


}
