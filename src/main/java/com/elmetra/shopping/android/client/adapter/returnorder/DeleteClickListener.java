/*
 * Forwards a tap on a photo row's delete icon to the adapter's delete listener. It reads the
 * listener through holder.owner and passes the row index the adapter last stored on the holder.
 */
package com.elmetra.shopping.android.client.adapter.returnorder;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
  final ReturnOrderViewHolder holder;
  final ReturnOrderAdapter owner;

  DeleteClickListener(ReturnOrderViewHolder holder, ReturnOrderAdapter owner) {
    this.holder = holder;
    this.owner = owner;
  }

  @Override public final void onClick(View view) {
    holder.owner.listener.onDelete(holder.position);
  }
}
