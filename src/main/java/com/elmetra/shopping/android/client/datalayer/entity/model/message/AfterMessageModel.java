/*
 * Wraps a list of AftersaleData entries on top of BaseEntity; getDatas returns the same list
 * reference that was set, or null before any set.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.message;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

public class AfterMessageModel extends BaseEntity {
    private List<AftersaleData> datas;

    public List<AftersaleData> getDatas() {
        return this.datas;
    }

    public void setDatas(List<AftersaleData> datas) {
        this.datas = datas;
    }
}
