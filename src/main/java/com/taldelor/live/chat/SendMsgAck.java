package com.taldelor.live.chat;

/**
 * Result of sendMessage, sendText and sendNotify; only the code.
 */
public class SendMsgAck extends Data {
}
