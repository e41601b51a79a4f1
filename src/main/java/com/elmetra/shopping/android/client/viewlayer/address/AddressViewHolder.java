/*
 * Holds the views that AddressAdapter.getView finds in a row and is attached to that row as its
 * tag. The adapter reference is stored but not read here.
 */
package com.elmetra.shopping.android.client.viewlayer.address;

import android.widget.ImageView;
import android.widget.TextView;

final class AddressViewHolder
{
  ImageView updateIcon;
  ImageView chooseIcon;
  TextView nameText;
  TextView phoneText;
  TextView detailsText;
  final AddressAdapter adapter;

  AddressViewHolder(AddressAdapter paramAddressAdapter)
  {
    this.adapter = paramAddressAdapter;
  }
}
