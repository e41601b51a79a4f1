/*
 * Callback that receives the adapter index of a tapped product card.
 */
package com.elmetra.shopping.android.client.adapter.store;

public interface GoodsClickListener {
  void onItemClick(int position);
}
