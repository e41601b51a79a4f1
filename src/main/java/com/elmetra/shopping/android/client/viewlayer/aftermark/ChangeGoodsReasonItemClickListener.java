/*
 * Copies the tapped reason into contentText and then closes the reason dialog.
 */
package com.elmetra.shopping.android.client.viewlayer.aftermark;

import android.view.View;
import android.widget.AdapterView;

final class ChangeGoodsReasonItemClickListener implements AdapterView.OnItemClickListener {
    final ChangeGoodsActivity activity;

    ChangeGoodsReasonItemClickListener(ChangeGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes the activity's reasons list directly, so that list must follow the
        // order the dialog shows.
        this.activity.contentText.setText(this.activity.reasons.get(position));
        this.activity.reasonDialog.dismiss();
    }
}
