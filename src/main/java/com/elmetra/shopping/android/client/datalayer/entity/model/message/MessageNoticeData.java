/*
 * Holds one notice message: ids, text fields, a content type code, an optional LiveCreateData
 * payload, send time, type code and read flag. It fills PublishMessageModel lists and
 * NoticeModel's notice slot, with no checks or derived values.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.message;

import com.elmetra.shopping.android.client.datalayer.entity.model.live.LiveCreateData;

public class MessageNoticeData {
    /**
     * content and text are separate fields that this class never relates or copies between; each
     * is null until set.
     */
    private String content;
    private int contentType;
    /**
     * The LiveCreateData reference is kept as given, so it stays null unless setLive is called and
     * is shared with whoever passed it in.
     */
    private LiveCreateData live;
    private String messageId;
    private String noticeUuid;
    private long sendTime;
    private String text;
    private int type;
    private boolean unread;

    public String getContent() {
        return content;
    }

    public int getContentType() {
        return contentType;
    }

    public LiveCreateData getLive() {
        return live;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getNoticeUuid() {
        return noticeUuid;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setLive(LiveCreateData live) {
        this.live = live;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setNoticeUuid(String noticeUuid) {
        this.noticeUuid = noticeUuid;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
