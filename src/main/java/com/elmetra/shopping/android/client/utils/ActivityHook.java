/*
 * Interface with no methods; ConfirmDialog stores one through setListener.
 */
package com.elmetra.shopping.android.client.utils;

public interface ActivityHook {

}
