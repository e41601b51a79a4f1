/*
 * Caches a spec row's label and select tag so SpecAdapter can rebind recycled rows without looking
 * them up again.
 */
package com.elmetra.shopping.android.client.adapter.review;

import android.widget.ImageView;
import android.widget.TextView;

final class SpecViewHolder {
    TextView label;
    ImageView selectTag;
    final SpecAdapter adapter;

    SpecViewHolder(SpecAdapter adapter) {
        this.adapter = adapter;
    }
}
