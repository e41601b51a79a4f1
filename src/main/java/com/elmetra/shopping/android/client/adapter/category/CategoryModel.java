/*
 * Entity wrapping the list of category groups, with a plain getter and setter for it.
 */
package com.elmetra.shopping.android.client.adapter.category;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.category.CategoryGroups;

import java.util.List;

public class CategoryModel extends BaseEntity {
    /**
     * Fixed serialization version id, also returned by the static getSerialversionuid accessor.
     */
    private static final long serialVersionUID = 1L;
    private List<CategoryGroups> datas;

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public List<CategoryGroups> getDatas() {
        return datas;
    }

    public void setDatas(List<CategoryGroups> datas) {
        this.datas = datas;
    }
}
