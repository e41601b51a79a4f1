package com.taldelor.live.chat;

/**
 * Base of chat messages. Subclasses fix getMessageType, and toMessage builds only TEXT and NOTIFY
 * messages from incoming packets.
 */
public abstract class Message {

	/**
	 * These values must match the type field of chat packets, since toMessage switches on them and
	 * outgoing requests carry getMessageType.
	 */
	public static final int NOTIFY = 3;
	public static final int TEXT = 1;

	/**
	 * 获取扩展字段
	 * @return 扩展字段
	 */
	public String getExtra() {
		return this.extra;
	}

	/**
	 * 获取消息类型
	 * @return 消息类型
	 */
	public abstract int getMessageType();

	/**
	 * 获取接收人id
	 * @return 接收人id
	 */
	public String getRecvId() {
		return this.recvId;
	}

	/**
	 * 获取接收人昵称
	 * @return 接收人昵称
	 */
	public String getRecvNickname() {
		return this.recvNickname;
	}

	/**
	 * 获取发送人id
	 * @return 发送人id
	 */
	public String getSenderId() {
		return this.senderId;
	}

	/**
	 * 获取发送人昵称
	 * @return 发送人昵称
	 */
	public String getSenderNickname() {
		return this.senderNickname;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * 获取消息内容
	 * @return 消息内容
	 */
	public String getText() {
		return this.text;
	}

	/**
	 * 设置扩展字段
	 * @param extra 扩展字段
	 */
	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * 设置接收人id
	 * @param recvId 接收人id
	 */
	public void setRecvId(String recvId) {
		this.recvId = recvId;
	}

	/**
	 * 设置接收人昵称
	 * @param recvNickname 接收人昵称
	 */
	public void setRecvNickname(String recvNickname) {
		this.recvNickname = recvNickname;
	}

	/**
	 * 设置发送人id
	 * @param senderId 发送人id
	 */
	public void setSenderId(String senderId) {
		this.senderId = senderId;
	}

	/**
	 * 设置发送人昵称
	 * @param senderNickname 发送人昵称
	 */
	public void setSenderNickname(String senderNickname) {
		this.senderNickname = senderNickname;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * 设置消息内容
	 * @param text 消息内容
	 */
	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Every field stays null until set. For incoming messages, the receiver fields hold this
	 * session's own account and nickname.
	 */
	private String extra;
	private String recvId;
	private String recvNickname;
	private String senderId;
	private String senderNickname;
	private int status;
	private String text;
}
