/*
 * Callback that receives the list index of the photo whose delete icon was tapped.
 */
package com.elmetra.shopping.android.client.adapter.returnorder;

public interface ReturnOrderDeleteListener {
  void onDelete(int position);
}
