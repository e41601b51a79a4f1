/*
 * Handles the arbitration submit tap by reading the reason field at click time. It calls
 * submitArbitration only for non-empty text; otherwise it shows a toast and sends nothing.
 */
package com.elmetra.shopping.android.client.viewlayer.aftermark;

import android.text.TextUtils;
import android.view.View;

final class ApplyArbitrationSubmitClickListener implements View.OnClickListener {
	final ApplyArbitrationActivity activity;

	ApplyArbitrationSubmitClickListener(ApplyArbitrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		final String content = activity.reasonContent.getText().toString();
		if (!TextUtils.isEmpty(content)) {
			activity.submitArbitration(content);
		} else {
			activity.showToast("信息不能为空");
		}
	}
}
