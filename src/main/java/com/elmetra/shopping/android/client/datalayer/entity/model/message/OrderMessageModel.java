/*
 * Wraps a list of order messages on top of BaseEntity. Each element is the inner MessageData
 * class, carrying order identifiers, an order state code, logisCompany and logisNo text, product
 * names and image paths, send time, type code and read flag. Fields are stored and returned
 * unchanged, with no validation or derived values.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.message;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

import java.util.List;

public class OrderMessageModel extends BaseEntity {
    private List<MessageData> datas;

    public List<MessageData> getDatas() {
        return this.datas;
    }

    public void setDatas(List<MessageData> datas) {
        this.datas = datas;
    }

    /**
     * Non-static inner class, so each MessageData must be created through an OrderMessageModel
     * instance, as in model.new MessageData(), and keeps a reference to that outer object.
     */
    public class MessageData {
        private String logisCompany;
        private String logisNo;
        private String messageId;
        /**
         * Two order identifiers, orderId and orderUuid, are kept separately; nothing here ties
         * them together or checks that both are set.
         */
        private String orderId;
        /**
         * orderState is a raw int code that reads 0 when unset.
         */
        private int orderState;
        private String orderUuid;
        /**
         * productNames and productPicPaths are separate lists with no length check, so callers
         * pairing them by index must guard against differing sizes or null.
         */
        private List<String> productNames;
        private List<String> productPicPaths;
        private long sendTime;
        private int type;
        private boolean unread;

        public String getLogisCompany() {
            return logisCompany;
        }

        public String getLogisNo() {
            return logisNo;
        }

        public String getMessageId() {
            return messageId;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getOrderState() {
            return orderState;
        }

        public String getOrderUuid() {
            return orderUuid;
        }

        public List<String> getProductNames() {
            return productNames;
        }

        public List<String> getProductPicPaths() {
            return productPicPaths;
        }

        public long getSendTime() {
            return sendTime;
        }

        public int getType() {
            return type;
        }

        public boolean isUnread() {
            return unread;
        }

        public void setLogisCompany(String logisCompany) {
            this.logisCompany = logisCompany;
        }

        public void setLogisNo(String logisNo) {
            this.logisNo = logisNo;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public void setOrderUuid(String orderUuid) {
            this.orderUuid = orderUuid;
        }

        public void setProductNames(List<String> productNames) {
            this.productNames = productNames;
        }

        public void setProductPicPaths(List<String> productPicPaths) {
            this.productPicPaths = productPicPaths;
        }

        public void setSendTime(long sendTime) {
            this.sendTime = sendTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUnread(boolean unread) {
            this.unread = unread;
        }
    }
}
