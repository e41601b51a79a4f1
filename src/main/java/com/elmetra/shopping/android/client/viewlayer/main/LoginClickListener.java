/*
 * Skips to flipper child 2, the same screen later runs reach directly in FirstRunCheckTask.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import android.view.View;

final class LoginClickListener implements View.OnClickListener {
    final MainActivity activity;

    LoginClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.flipper.setDisplayedChild(2);
    }
}
