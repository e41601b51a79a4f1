package com.taldelor.live.chat;

/**
 * Answer of a GLChatSession call, delivered on the main thread; data is a T.
 */
public interface Ack<T extends Data> {
	void ack(Data data);
}
