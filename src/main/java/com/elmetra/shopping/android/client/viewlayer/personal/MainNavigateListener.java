/*
 * Sends the title-bar button back to MainActivity, the same way PersonalActivity handles the back
 * key.
 */
package com.elmetra.shopping.android.client.viewlayer.personal;

import android.content.Intent;
import android.view.View;

import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;

final class MainNavigateListener implements View.OnClickListener {

	private final PersonalActivity activity;

	MainNavigateListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent it =new Intent(activity,MainActivity.class);
		// With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
		// finished, including this one.
		it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(it);
	}

}
