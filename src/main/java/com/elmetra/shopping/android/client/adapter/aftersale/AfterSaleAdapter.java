/*
 * Binds a list of AfterSaleData into rows that show a service number, state, description, apply
 * time and up to three action buttons. Each AfterSaleViewHolder attaches a left, center and right
 * click listener. Those listeners read the three callback fields here and pass on the position
 * that onBindViewHolder last stored on the holder. Because the fields are read at click time,
 * callbacks can be set before or after the rows are built.
 */
package com.elmetra.shopping.android.client.adapter.aftersale;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.after.AfterSaleData;

import java.util.List;

public final class AfterSaleAdapter extends RecyclerView.Adapter {
    /**
     * Package-visible so the button click listeners in this package can read them; each may stay
     * null, in which case that button's clicks do nothing.
     */
    OnCenterButtonListener centerButtonListener;
    OnLeftButtonListener leftButtonListener;
    OnRightButtonListener rightButtonListener;
    private List<AfterSaleData> afterSaleList;

    public AfterSaleAdapter(List<AfterSaleData> arrayList) {
        afterSaleList = arrayList;
    }

    public final void setCenterButtonListener(OnCenterButtonListener paramOnButtonListener) {
        centerButtonListener = paramOnButtonListener;
    }

    public final void setLeftButtonListener(OnLeftButtonListener paramOnLeftButtonListener) {
        leftButtonListener = paramOnLeftButtonListener;
    }

    public final void setRightButtonListener(OnRightButtonListener paramOnRightButtonListener) {
        rightButtonListener = paramOnRightButtonListener;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can exist before any data is supplied.
        return afterSaleList == null ? 0 : afterSaleList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
        AfterSaleViewHolder afterSaleItemViewHolder = (AfterSaleViewHolder) itemViewHolder;
        // Stored so the click listeners can report which row was tapped; a recycled holder gets
        // its new position here.
        afterSaleItemViewHolder.position = position;
        AfterSaleData afterSaleModel = afterSaleList.get(position);
        afterSaleItemViewHolder.serviceNoText.setText("售后单号：" + afterSaleModel.getAfterServiceNo());
        // Concatenation with an empty string shows a null value as the text "null" rather than
        // passing null on.
        afterSaleItemViewHolder.stateText.setText("" + afterSaleModel.getStateStr());
        afterSaleItemViewHolder.descText.setText("" + afterSaleModel.getDesc());
        afterSaleItemViewHolder.timeText.setText("" + afterSaleModel.getApplyTime());

        // An isApply of 0 hides the left button and any other value shows it; both branches set
        // visibility because holders are reused and would otherwise keep the previous row's state.
        if (afterSaleModel.getIsApply() == 0) {
            afterSaleItemViewHolder.leftButton.setVisibility(View.GONE);
        } else {
            afterSaleItemViewHolder.leftButton.setVisibility(View.VISIBLE);
        }

        // The center button's label depends on the after-sale state
        if (afterSaleModel.getState() == 1) {
            // States 1, 2 and 3 each get their own fixed label and a visible button; for example
            // state 2 shows the second label, while state 5 falls to the last branch.
            afterSaleItemViewHolder.centerButton.setText("再次申请");
            afterSaleItemViewHolder.centerButton.setVisibility(View.VISIBLE);
        } else if (afterSaleModel.getState() == 2) {
            afterSaleItemViewHolder.centerButton.setText("填写单号");
            afterSaleItemViewHolder.centerButton.setVisibility(View.VISIBLE);
        } else if (afterSaleModel.getState() == 3) {
            afterSaleItemViewHolder.centerButton.setText("换货完成");
            afterSaleItemViewHolder.centerButton.setVisibility(View.VISIBLE);
        } else {
            // Hiding the button for every other state keeps a recycled holder from showing a label
            // left over from an earlier row.
            afterSaleItemViewHolder.centerButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new AfterSaleViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_afterdetail, viewGroup, false));
    }


}
