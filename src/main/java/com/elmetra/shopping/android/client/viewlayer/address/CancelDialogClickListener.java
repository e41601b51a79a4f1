/*
 * Closes the region selector dialog without writing to cityText. The name and id fields that the
 * wheels already changed keep their new values.
 */
package com.elmetra.shopping.android.client.viewlayer.address;

import android.view.View;

final class CancelDialogClickListener
  implements View.OnClickListener
{
  final NewUserAddressActivity activity;

  CancelDialogClickListener(NewUserAddressActivity paramNewUserAddressActivity)
  {
    this.activity = paramNewUserAddressActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.selectorDialog.dismiss();
  }
}
