/*
 * Handles the server reply to an image upload from the chat history screen. onResult closes the
 * loading dialog and parses the reply into the activity's chatModel. On success it passes the
 * remote path to the page's getUrl function as a JavaScript string literal built by toJsString,
 * then deletes the local file.
 */
package com.elmetra.shopping.android.client.viewlayer.chat;

import com.elmetra.shopping.android.client.datalayer.entity.model.chat.ChatModel;
import com.elmetra.shopping.android.client.utils.ImagePicker;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.UploadCallback;
import com.elmetra.shopping.android.client.utils.UploadTask;

final class ChatHistoryUploadCallback implements UploadCallback {

	final ChatHistoryActivity activity;
	ChatHistoryUploadCallback(ChatHistoryActivity ca){
		activity = ca;
	}
	@Override
	public void onResult(String result) {
		LoadingDialogUtils.dismissLoading();
		activity.chatModel = UploadTask.parse(result, ChatModel.class);
		// If the reply has error 0 but no data or no remote path, neither branch runs: no script
		// is called, no toast is shown and the local file stays.
		if (activity.chatModel != null && activity.chatModel.getError() == 0) {
			if (activity.chatModel != null && activity.chatModel.getData() != null
					&& activity.chatModel.getData().getRemotePaths() != null) {
				String url = activity.chatModel.getData().getRemotePaths();
				activity.webView.loadUrl("javascript:getUrl(" + toJsString(url) + ")");
				ImagePicker.deleteFile(activity.picPath);
			}
		} else {
			// 图片上传失败
			activity.showToast("图片上传失败");
			ImagePicker.deleteFile(activity.picPath);
		}
	}

	/**
	 * Wraps s in single quotes and keeps only ASCII letters, digits and / : . _ -. Every other
	 * char becomes a backslash, the letter u and four hex digits, so a quote, backslash or line
	 * break in the path cannot end the literal. For example, the ? in "a?b" (0x3f) is written as
	 * backslash, u, 003f.
	 */
	private static String toJsString(String s) {
		StringBuilder sb = new StringBuilder(s.length() + 2);
		sb.append('\'');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| c == '/' || c == ':' || c == '.' || c == '_' || c == '-') {
				sb.append(c);
			} else {
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		sb.append('\'');
		return sb.toString();
	}

}
