/*
 * Sends the title bar's back button to returnSelectedAddress, so it behaves like the hardware back
 * key: in select mode it can return the preselected address before finishing.
 */
package com.elmetra.shopping.android.client.viewlayer.address;

import android.view.View;

final class BackClickListener
  implements View.OnClickListener
{
  final UserAddressActivity activity;

  BackClickListener(UserAddressActivity paramUserAddressActivity)
  {
    this.activity = paramUserAddressActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.returnSelectedAddress();
  }
}
