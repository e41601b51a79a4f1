/*
 * Carries one message entry of the kind held in ActivieMessageModel lists and in NoticeModel's
 * active slot: identifiers, title, content, an amount kept as text, send time, type code and read
 * flag, each stored and returned unchanged with no checks.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.message;

public class ActiveData {
    private String accountBalanceUuid;
    private String content;
    private String messageId;
    /**
     * The amount is kept as a String, so no numeric parsing or rounding happens here; callers that
     * calculate with it must parse it themselves.
     */
    private String money;
    private long sendTime;
    private String title;
    private int type;
    /**
     * An unset instance reads false here, 0 for sendTime and type, and null for every String
     * field.
     */
    private boolean unread;

    public String getAccountBalanceUuid() {
        return accountBalanceUuid;
    }

    public String getContent() {
        return content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMoney() {
        return money;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setAccountBalanceUuid(String accountBalanceUuid) {
        this.accountBalanceUuid = accountBalanceUuid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
