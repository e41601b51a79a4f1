/*
 * Shows a list of AddressCap records as list rows, with consignee, phone, and area plus street
 * text under fixed label prefixes. It puts a check icon on the row whose isDefault is "1". While
 * rows are drawn it records that row's position in selectedIndex, which SetDefaultCallback later
 * reads to clear the old default. Each row's edit icon gets an EditAddressClickListener that opens
 * the edit form for that row's record.
 */
package com.elmetra.shopping.android.client.viewlayer.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.AddressCap;
import com.elmetra.shopping.android.client.utils.ActivityHelper;

import java.util.List;

public final class AddressAdapter extends BaseAdapter
{
  /**
   * The context and the list are package-visible because EditAddressClickListener reads them to
   * start the edit screen with the row's record.
   */
  Context context;

  List<AddressCap> addresses;
  /**
   * Holds the position of the last drawn row whose flag is "1". It stays 0 until such a row is
   * drawn, so it only reflects rows that getView has actually bound.
   */
  private int selectedIndex = 0;

  private LayoutInflater inflater;

  public AddressAdapter(Context paramContext, List<AddressCap> paramList)
  {
    this.inflater = LayoutInflater.from(paramContext);
    this.context = paramContext;
    this.addresses = paramList;
  }

  public final int getSelectedIndex()
  {
    return this.selectedIndex;
  }

  @Override
  public final int getCount()
  {
    // The count follows the shared list passed in, so the list must be non-null before the adapter
    // is attached.
    return this.addresses.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    // Returns the boxed position, not the AddressCap, so callers such as AddressItemClickListener
    // index the activity's list themselves.
    return Integer.valueOf(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // A new row is inflated on every call and paramView is not reused, so the holder stored as the
    // tag is never read back here.
    AddressViewHolder holder = new AddressViewHolder(this);
    View itemView = this.inflater.inflate(R.layout.item_address_list, null);
    holder.updateIcon = ((ImageView)itemView.findViewById(R.id.update_address));
    holder.chooseIcon = ((ImageView)itemView.findViewById(R.id.choose_address));

    holder.nameText = ((TextView)itemView.findViewById(R.id.address_name));
    holder.phoneText = ((TextView)itemView.findViewById(R.id.address_phone));
    holder.detailsText = ((TextView)itemView.findViewById(R.id.address_details));
    itemView.setTag(holder);

    ActivityHelper.getInstance();

    holder.nameText.setText("收货人: "+ this.addresses.get(paramInt).getConsignee());
    holder.phoneText.setText(this.addresses.get(paramInt).getMobile());
    holder.detailsText.setText("地址: " + this.addresses.get(paramInt).getArea() + this.addresses.get(paramInt).getAddress());
    // "1" marks the default address.
    if (this.addresses.get(paramInt).getIsDefault().equals("1"))
    {
      holder.chooseIcon.setVisibility(View.VISIBLE);
      // This is overwritten as default rows are drawn. For example, if rows 0 to 4 are bound and
      // row 3 is flagged "1", selectedIndex becomes 3.
      this.selectedIndex = paramInt;
    }
    else
    {
      holder.chooseIcon.setVisibility(View.GONE);
    }
    // The listener captures this row's position, so the edit click opens the record at the same
    // index of addresses.
    holder.updateIcon.setOnClickListener(new EditAddressClickListener(this, paramInt));
    return itemView;
  }

}
