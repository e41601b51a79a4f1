/*
 * Forwards a click on a spec row to the adapter's OnSpecSelectListener, passing the row position
 * and the label text fixed when the row was bound.
 */
package com.elmetra.shopping.android.client.adapter.review;

import android.view.View;

final class SpecClickListener implements View.OnClickListener {
    final SpecAdapter adapter;
    final int position;
    final String text;

    SpecClickListener(SpecAdapter adapter, int position, String label) {
        this.adapter = adapter;
        this.position = position;
        this.text = label;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.onSpecSelected(position, text);
    }
}
