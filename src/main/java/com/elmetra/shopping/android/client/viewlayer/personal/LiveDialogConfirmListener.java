/*
 * When the user confirms the live-broadcast dialog, this callback opens the start-live screen
 * through PersonalActivity.openStartLive.
 */
package com.elmetra.shopping.android.client.viewlayer.personal;

import com.elmetra.shopping.android.client.utils.ActionCallback;

final class LiveDialogConfirmListener implements ActionCallback {

	private final PersonalActivity activity;

	LiveDialogConfirmListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction()
	{
		activity.openStartLive();
	}

}
