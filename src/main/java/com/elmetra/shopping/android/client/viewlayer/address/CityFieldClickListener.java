/*
 * Opens the region selector when the city field is tapped. It first hides the soft keyboard, using
 * the city text's window token, so the keyboard does not cover the dialog.
 */
package com.elmetra.shopping.android.client.viewlayer.address;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CityFieldClickListener implements android.view.View.OnClickListener
{
  final NewUserAddressActivity activity;

  CityFieldClickListener(NewUserAddressActivity paramNewUserAddressActivity)
  {
    this.activity = paramNewUserAddressActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    ((InputMethodManager)this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.activity.cityText.getWindowToken(), 0);
    this.activity.showAddressDialog();
  }
}
