/*
 * Closes the selector dialog and writes the chosen province, city and district names into
 * cityText, joined with no separator. The matching ids were already set by the wheel updates, and
 * SaveAddressClickListener saves this text as the area.
 */
package com.elmetra.shopping.android.client.viewlayer.address;

import android.view.View;

final class ConfirmDialogClickListener
  implements View.OnClickListener
{
  final NewUserAddressActivity activity;

  ConfirmDialogClickListener(NewUserAddressActivity paramNewUserAddressActivity)
  {
    this.activity = paramNewUserAddressActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.selectorDialog.dismiss();
    this.activity.cityText.setText(this.activity.provinceName + this.activity.cityName + this.activity.districtName);
  }
}
