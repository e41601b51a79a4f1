/*
 * Response entity that wraps a CancelOrderData payload together with the inherited error code and
 * message.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class CancelOrderRequest extends BaseEntity{
    /**
     * A field named APIResult whose type is CancelOrderData. It is separate from the APIResult
     * class in this package.
     */
    private CancelOrderData APIResult;

    public CancelOrderData getAPIResult() {
        return APIResult;
    }

    public void setAPIResult(CancelOrderData APIResult) {
        this.APIResult = APIResult;
    }
    
}
