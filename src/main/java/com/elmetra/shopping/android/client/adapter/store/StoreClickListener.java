/*
 * Callback that receives the adapter index of a tapped store row.
 */
package com.elmetra.shopping.android.client.adapter.store;

public interface StoreClickListener {
  void onItemClick(int position);
}
