/*
 * Click listener whose only action is to write an error-level log entry under the tag devtag.
 */
package com.elmetra.shopping.android.client.widget;

import android.util.Log;
import android.view.View;

final class FaceClickListener
	implements View.OnClickListener
{
	final ChatRoom room;

	FaceClickListener(ChatRoom room)
	{
		this.room = room;
	}

	public final void onClick(View view)
	{
		Log.e("devtag", "onClick: face");
	}
}
