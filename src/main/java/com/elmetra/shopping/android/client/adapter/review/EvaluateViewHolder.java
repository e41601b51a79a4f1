/*
 * Caches the image and text views of one review row, finding them once when the row is created. It
 * registers itself as the row's click listener. The adapter writes the bound position into the
 * public position field on each bind.
 */
package com.elmetra.shopping.android.client.adapter.review;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.utils.ActivityHelper;

final class EvaluateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView userImage;
    public TextView userName, timeText, evaluateText, specText;
    final EvaluateAdapter adapter;
    /**
     * Set by EvaluateAdapter.onBindViewHolder, so it follows the review currently shown after
     * recycling.
     */
    public int position;

    public EvaluateViewHolder(EvaluateAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        ActivityHelper.getInstance();
        userImage = (ImageView) view.findViewById(R.id.user_img);
        userName = (TextView) view.findViewById(R.id.username_text);
        timeText = (TextView) view.findViewById(R.id.time_text);
        evaluateText = (TextView) view.findViewById(R.id.eva_text);
        specText = (TextView) view.findViewById(R.id.spec_text);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
    }
}
