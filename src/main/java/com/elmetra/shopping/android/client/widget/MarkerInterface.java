/*
 * Declares no methods, so implementing it adds no behavior to a type.
 */
package com.elmetra.shopping.android.client.widget;

public interface MarkerInterface {

}
