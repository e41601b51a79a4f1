/*
 * Response entity that adds a string data value and an int state to the inherited error and
 * message.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class CollectAddAndCleModel extends BaseEntity {
    /**
     * Declared here separately from the serialVersionUID in BaseEntity. Changing it breaks reading
     * back objects that were serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    private String data;
    /**
     * An int, so an unset state reads as 0. This class gives no meaning to any value of it.
     */
    private int state;

    public String getData() {
        return data;
    }

    public int getState() {
        return state;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setState(int state) {
        this.state = state;
    }
}
