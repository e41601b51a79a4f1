package com.taldelor.live.chat;

/**
 * Events of a GLChatSession, all called on the main thread.
 */
public interface ChatObserver {

	void onReceiveMessage(GLChatSession session, Message message);

	// 断线后重新登录中
	void onRelogining(GLChatSession session);

	void onReloginSuccess(GLChatSession session);

	void onReloginFailed(GLChatSession session);

	void onDisconnected(GLChatSession session);

	// 账号在别处登录，已被踢下线
	void onForceLogout(GLChatSession session);
}
