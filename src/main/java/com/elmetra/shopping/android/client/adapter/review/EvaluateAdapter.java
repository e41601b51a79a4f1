/*
 * Binds customer reviews into a RecyclerView row by row. Each row shows the reviewer's name and
 * image, the review time, the trimmed review text and up to two spec name/value pairs.
 * onCreateViewHolder inflates a row and wraps it in an EvaluateViewHolder, which finds the
 * subviews once. onBindViewHolder fills them from the review at that position and hides the text
 * or spec line when it would be empty.
 */
package com.elmetra.shopping.android.client.adapter.review;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.details.SpecData;
import com.elmetra.shopping.android.client.datalayer.entity.model.evlute.EvaluateData;
import com.elmetra.shopping.android.client.utils.PriceFormatter;

import java.util.List;

public final class EvaluateAdapter extends RecyclerView.Adapter {
    private List<EvaluateData> evaluates;
    private Context context;

    public EvaluateAdapter(Context context, List<EvaluateData> evaluates) {
        this.context = context;
        this.evaluates = evaluates;
    }

    @Override
    public final int getItemCount() {
        return evaluates == null ? 0 : evaluates.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EvaluateViewHolder evaluateViewHolder = (EvaluateViewHolder) holder;
        // Stored on the holder and refreshed on every bind, because holders are recycled across
        // positions.
        evaluateViewHolder.position = position;
        evaluateViewHolder.userName.setText(evaluates.get(position).getCustomerName() + "");
        evaluateViewHolder.timeText.setText(PriceFormatter.formatDate(evaluates.get(position).getProductAppraise().getAppTime()) + "");

        // Content made only of whitespace trims to an empty string, so the visibility check below
        // hides it.
        if (!TextUtils.isEmpty(evaluates.get(position).getProductAppraise().getAppContent())) {
            evaluateViewHolder.evaluateText.setText(evaluates.get(position).getProductAppraise().getAppContent().trim());
        } else {
            evaluateViewHolder.evaluateText.setText("");
        }
        StringBuffer stringBuffer = new StringBuffer();

        // Only the first two specs are shown
        for (int i = 0; i < evaluates.get(position).getSpec().size(); i++) {
            // The loop visits every spec but appends only indexes 0 and 1, each as name/value plus
            // a space; specs Color/Red, Size/L and Fit/Slim give "Color/Red Size/L ".
            if (i < 2) {
                stringBuffer.append(((SpecData) evaluates.get(position).getSpec().get(i)).getName() + "/" + ((SpecData) evaluates.get(position).getSpec().get(i)).getValue() + " ");
            }
        }

        // Visibility follows the text just set, which covers both missing and whitespace-only
        // content.
        if (TextUtils.isEmpty(evaluateViewHolder.evaluateText.getText())) {
            evaluateViewHolder.evaluateText.setVisibility(View.GONE);
        } else {
            evaluateViewHolder.evaluateText.setVisibility(View.VISIBLE);
        }
        // The spec line is hidden when no spec was appended; its text is still written below, so
        // it is ready whenever the view is visible.
        if (TextUtils.isEmpty(stringBuffer)) {
            evaluateViewHolder.specText.setVisibility(View.GONE);
        } else {
            evaluateViewHolder.specText.setVisibility(View.VISIBLE);
        }
        // A fixed label prefix comes before the joined specs.
        evaluateViewHolder.specText.setText("颜色分类 : " + stringBuffer);
        // Glide loads the reviewer's image with full disk caching and one fallback drawable for
        // both loading and failure.
        Glide.with(context).load(evaluates.get(position).getCustomerImage()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.img_no).error(R.drawable.img_no).into(evaluateViewHolder.userImage);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with false gives the row the parent's layout params without
        // attaching it, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_rec, parent, false);
        return new EvaluateViewHolder(this, view);
    }

}
