/*
 * Single-method callback that AfterSaleSubmitTask invokes when the server reports success.
 */
package com.elmetra.shopping.android.client.utils;

public interface SubmitCallback {
	void onSuccess();
}
