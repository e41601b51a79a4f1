/*
 * Supplies an AdapterView with one text row per reason string, taken by index from the list given
 * to the constructor.
 */
package com.elmetra.shopping.android.client.adapter.returnreason;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

import java.util.ArrayList;

/** 退换货原因列表适配器 */
public final class ReturnReasonAdapter extends BaseAdapter {
  private ArrayList<String> reasons;
  private Context context;

  public ReturnReasonAdapter(Context context, ArrayList<String> reasons) {
    this.context = context;
    this.reasons = reasons;
  }

  @Override
  public final int getCount() {
    return reasons.size();
  }

  @Override
  public final Object getItem(int i) {
    // Returns the index boxed as an Integer, not the reason string.
    return i;
  }

  @Override
  public final long getItemId(int i) {
    return i;
  }

  @SuppressLint("ViewHolder") @Override public final View getView(int i, View view, ViewGroup viewGroup) {
    // A new row is inflated on every call and the view argument is not reused, which the
    // SuppressLint annotation covers. With a null parent, the layout root's layout params are not
    // applied.
    View contentView= LayoutInflater.from(context).inflate(R.layout.item_return_reason, null);
    TextView reasonText = contentView.findViewById(R.id.return_reason_text);
    reasonText.setText(reasons.get(i));

    return contentView;
  }

}
