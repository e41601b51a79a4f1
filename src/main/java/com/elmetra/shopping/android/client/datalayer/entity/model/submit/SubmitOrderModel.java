/*
 * Response wrapper that holds one SumOrderData payload on top of BaseEntity, the same payload type
 * that FastSumOrderModel carries.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.submit;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class SubmitOrderModel extends BaseEntity {
    private static final long serialVersionUID = 1L;

    private SumOrderData data;

    public SumOrderData getData() {
        return data;
    }

    public void setData(SumOrderData data) {
        this.data = data;
    }

}
