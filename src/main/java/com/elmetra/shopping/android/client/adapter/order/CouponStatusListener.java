/*
 * Callback type that CouponStatusAdapter stores through setListener; it declares no methods.
 */
package com.elmetra.shopping.android.client.adapter.order;

public interface CouponStatusListener {
}
