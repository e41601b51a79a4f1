/*
 * Order result returned on top of BaseEntity, holding two things side by side: a Data part with an
 * order group id and an amount to pay, and a list of ErrorData entries that each name one product.
 * Both inner types are plain holders with getters and setters, and nothing here links an ErrorData
 * entry to the Data part.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.submit;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

public class GetOrder extends BaseEntity {

    private static final long serialVersionUID = 1L;

    private Data data;

    /**
     * Stays null until setList is called; each entry carries only a product name.
     */
    private List<ErrorData> list;

    /**
     * Non-static inner class, so every Data instance is bound to an enclosing GetOrder; creating
     * one outside this class takes the form order.new Data().
     */
    public class Data {
        private String orderGroupUuid;

        /**
         * The amount is held as text and is never parsed or checked here.
         */
        private String payMoney;

        public String getOrderGroupUuid() {
            return orderGroupUuid;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public void setOrderGroupUuid(String orderGroupUuid) {
            this.orderGroupUuid = orderGroupUuid;
        }

        public void setPayMoney(String payMoney) {
            this.payMoney = payMoney;
        }

    }

    /**
     * Also a non-static inner class, so it needs an enclosing GetOrder instance to be created.
     */
    public class ErrorData {
        private String productName;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

    }

    public Data getData() {
        return data;
    }

    public List<ErrorData> getList() {
        return list;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setList(List<ErrorData> list) {
        this.list = list;
    }
}
