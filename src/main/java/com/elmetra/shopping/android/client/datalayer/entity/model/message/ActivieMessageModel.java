/*
 * Wraps a list of ActiveData entries on top of BaseEntity; the list reference is stored and
 * returned as-is, and is null until set.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.message;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

public class ActivieMessageModel extends BaseEntity {
    private List<ActiveData> datas;

    public List<ActiveData> getDatas() {
        return this.datas;
    }

    public void setDatas(List<ActiveData> datas) {
        this.datas = datas;
    }
}
