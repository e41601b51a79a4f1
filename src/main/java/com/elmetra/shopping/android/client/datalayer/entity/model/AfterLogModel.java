/*
 * Response entity for an after-sale log, holding the after-sale id plus a list of entries, each
 * with a deal time and a description. The list field is named datas but is read and written
 * through getDesc and setDesc.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

public class AfterLogModel extends BaseEntity {
    private String afterSaleUuid;
    /**
     * Reached only through getDesc/setDesc; no accessor uses the datas name.
     */
    private List<DescData> datas;

    public String getAfterSaleUuid() {
        return afterSaleUuid;
    }

    public List<DescData> getDesc() {
        return datas;
    }

    public void setAfterSaleUuid(String afterSaleUuid) {
        this.afterSaleUuid = afterSaleUuid;
    }

    public void setDesc(List<DescData> datas) {
        this.datas = datas;
    }

    /**
     * Non-static inner class, so outside of AfterLogModel an instance can only be created through
     * an existing AfterLogModel, as in outer.new DescData().
     */
    public class DescData {
        /**
         * The time is stored as an unparsed string.
         */
        private String dealTime;
        private String description;

        public DescData() {
        }

        public String getDealTime() {
            return dealTime;
        }

        public String getDescription() {
            return description;
        }

        public void setDealTime(String dealTime) {
            this.dealTime = dealTime;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
