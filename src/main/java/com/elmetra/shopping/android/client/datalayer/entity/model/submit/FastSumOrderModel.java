/*
 * Response wrapper that carries one SumOrderData payload on top of BaseEntity; the setter keeps
 * the given reference and the getter hands that same object back.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.submit;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class FastSumOrderModel extends BaseEntity {
    private static final long serialVersionUID = 1L;

    private SumOrderData data;

    public SumOrderData getData() {
        return data;
    }

    public void setData(SumOrderData data) {
        this.data = data;
    }

}
