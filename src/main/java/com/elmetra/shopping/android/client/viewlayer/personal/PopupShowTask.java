/*
 * Shows the activity's guide popup centered over the root of its content view. PersonalActivity
 * posts this task from onCreate, so it runs only after the view is attached.
 */
package com.elmetra.shopping.android.client.viewlayer.personal;

import android.view.Gravity;

final class PopupShowTask implements Runnable
{

	private final PersonalActivity activity;

	PopupShowTask(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.mPopWindow.showAtLocation(activity.getContentView().getRootView(), Gravity.CENTER, 0,0);
	}

}
