/*
 * Wraps a list of MessageCouponData entries on top of BaseEntity.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.message;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

public class CouponMessageModel extends BaseEntity {
    /**
     * Fixed version id used by Java serialization to match stored forms of this class.
     */
    private static final long serialVersionUID = 1;
    private List<MessageCouponData> datas;

    public List<MessageCouponData> getDatas() {
        return this.datas;
    }

    public void setDatas(List<MessageCouponData> datas) {
        this.datas = datas;
    }
}
