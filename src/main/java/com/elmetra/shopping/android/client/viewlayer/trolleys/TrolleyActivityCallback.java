/*
 * Holds a reference to a TrolleyToOrderActivity as an ActivityHook and adds no methods or
 * behaviour of its own.
 */
package com.elmetra.shopping.android.client.viewlayer.trolleys;

import com.elmetra.shopping.android.client.utils.ActivityHook;

/** 仅持有 TrolleyToOrderActivity 的引用，不做其他处理 **/
final class TrolleyActivityCallback implements ActivityHook {

    final TrolleyToOrderActivity activity;

    TrolleyActivityCallback(TrolleyToOrderActivity trolleyActivity) {
        this.activity = trolleyActivity;
    }
}
