/*
 * Lists a product's spec combinations, one row per SpecModel, with each row's values joined by
 * spaces and at most one row marked as selected. getView reuses rows through a SpecViewHolder tag
 * and rebuilds the label. It colors the label and shows the select tag only for selectedPosition,
 * then attaches a new SpecClickListener carrying the position and label text. Clicks go to the
 * OnSpecSelectListener set through setOnSpecSelectListener, and setSelectedPosition redraws the
 * list with a new highlight.
 */
package com.elmetra.shopping.android.client.adapter.review;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.details.SpecData;
import com.elmetra.shopping.android.client.datalayer.entity.model.details.SpecModel;
import com.elmetra.shopping.android.client.utils.ActivityHelper;

import java.util.List;

public final class SpecAdapter extends BaseAdapter {
    private List<SpecModel> specModels;
    private Context context;
    /**
     * -1 matches no position, so no row is highlighted at first.
     */
    private int selectedPosition = -1;
    /**
     * Package-private so SpecClickListener can call it; it must be set before any row is clicked.
     */
    OnSpecSelectListener listener;

    public SpecAdapter(Context context, List<SpecModel> specModels) {
        this.specModels = specModels;
        this.context = context;
    }

    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public final void setOnSpecSelectListener(OnSpecSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getCount() {
        return specModels == null ? 0 : specModels.size();
    }

    @Override
    public final Object getItem(int position) {
        return specModels == null ? 0 : specModels.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SpecViewHolder specViewHolder = null;
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tem_spec, null);
            specViewHolder = new SpecViewHolder(this);
            specViewHolder.label = (TextView) convertView.findViewById(R.id.seclect_btn);
            specViewHolder.selectTag = (ImageView) convertView.findViewById(R.id.spec_select_tag);
            convertView.setTag(specViewHolder);
        } else {
            specViewHolder = (SpecViewHolder) convertView.getTag();
        }
        ActivityHelper.getInstance();
        List<SpecData> specData = specModels.get(position).getSpecModel();
        // A spec model with no values hides its label and clears the text, so the click listener
        // below receives an empty string.
        if(specData == null || specData.isEmpty()) {
            specViewHolder.label.setVisibility(View.GONE);
            specViewHolder.label.setText("");
        } else {
            StringBuffer sb = new StringBuffer();
            // Spaces go between values but not after the last one: values Red and L give "Red L".
            for(int i = 0; i < specData.size(); i++) {
                if (i < specData.size() - 1) {
                    sb.append(specData.get(i).getValue() + " ");
                } else {
                    sb.append(specData.get(i).getValue());
                }
            }
            specViewHolder.label.setVisibility(View.VISIBLE);
            specViewHolder.label.setText(sb.toString() + "");
        }

        int paddingXBottom = specViewHolder.label.getPaddingBottom();
        int paddingTop = specViewHolder.label.getPaddingTop();
        int padingRight = specViewHolder.label.getPaddingRight();
        int padingLeft = specViewHolder.label.getPaddingLeft();
        // Both branches set the text color and tag visibility, so a recycled row never keeps
        // another row's selection; INVISIBLE, unlike GONE, keeps the tag's space in the layout.
        if (position == selectedPosition) {
            specViewHolder.label.setTextColor(context.getResources().getColor(R.color.rgb_febc1d));
            specViewHolder.selectTag.setVisibility(View.VISIBLE);
        } else {
            specViewHolder.selectTag.setVisibility(View.INVISIBLE);
            specViewHolder.label.setTextColor(context.getResources().getColor(R.color.rgb_666666));
        }
        specViewHolder.label.setPadding(padingLeft, paddingTop, padingRight, paddingXBottom);

        // The label is read after it was set above, so the listener carries this row's current
        // text.
        String label = specViewHolder.label.getText().toString();
        // A new listener on every bind makes a recycled row report its current position rather
        // than the one it was first created for.
        convertView.setOnClickListener(new SpecClickListener(this, position, label));

        return convertView;
    }
}
