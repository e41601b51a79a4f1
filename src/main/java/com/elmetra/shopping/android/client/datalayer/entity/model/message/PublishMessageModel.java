/*
 * Wraps a list of MessageNoticeData entries on top of BaseEntity; the list reference is stored and
 * returned unchanged, and is null until set.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.message;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

public class PublishMessageModel extends BaseEntity {
    private List<MessageNoticeData> datas;

    public List<MessageNoticeData> getDatas() {
        return this.datas;
    }

    public void setDatas(List<MessageNoticeData> datas) {
        this.datas = datas;
    }
}
