/*
 * Callback the account popup uses to report the index of the chosen row.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

public abstract interface AccountSelectListener
{
  public abstract void onAccountSelected( int position );
}
