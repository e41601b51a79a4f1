/*
 * Opens NewUserAddressActivity in edit mode for the row position captured when the row was bound.
 * It passes that AddressCap as the "address" serializable extra, which onCreate reads back to
 * prefill the form. The cast requires AddressCap to be Serializable, otherwise it throws
 * ClassCastException.
 */
package com.elmetra.shopping.android.client.viewlayer.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

final class EditAddressClickListener
  implements View.OnClickListener
{
  final AddressAdapter adapter;
  final int position;

  EditAddressClickListener(AddressAdapter paramAddressAdapter, int paramInt)
  {
    this.adapter = paramAddressAdapter;
    this.position = paramInt;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.adapter.context, NewUserAddressActivity.class);
    Bundle localBundle = new Bundle();
    localBundle.putSerializable("address", (Serializable)this.adapter.addresses.get(this.position));
    localIntent.putExtras(localBundle);
    this.adapter.context.startActivity(localIntent);
  }
}
