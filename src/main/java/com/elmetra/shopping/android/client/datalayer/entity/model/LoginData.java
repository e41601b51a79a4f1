/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

public class LoginData {

}
