/*
 * Adapter for one face page, covering global face indexes from start up to end exclusive. Every
 * position is offset by start before it indexes the shared FACE_NAMES and FACE_CODES arrays.
 * getItem yields the face name and getItemId the global index.
 */
package com.elmetra.shopping.android.client.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

/**
 * 表情面板的一页：ChatRoom.FACE_CODES 中 [start, end) 的表情，每格是表情字符和名称。
 */
final class ChatRoomFaceAdapter extends BaseAdapter {
	private final int start;
	private final int end;

	ChatRoomFaceAdapter(int start, int end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public int getCount() {
		// For example, the second page of 16 faces has start 8 and end 16, so it has 8 cells, and
		// position 3 maps to face 11.
		return end - start;
	}

	@Override
	public Object getItem(int position) {
		return ChatRoom.FACE_NAMES[start + position];
	}

	@Override
	public long getItemId(int position) {
		return start + position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 每格是 LinearLayout：第 0 个子项为表情字符，第 1 个为名称（ChatRoomItemClickListener 按此读取）
		View view = convertView;
		// A recycled cell is reused, and both texts are always rewritten so it never shows the
		// previous face.
		if (view == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_face, parent, false);
		}
		((TextView) view.findViewById(R.id.chat_face_code)).setText(ChatRoom.FACE_CODES[start + position]);
		((TextView) view.findViewById(R.id.chat_face_name)).setText(ChatRoom.FACE_NAMES[start + position]);
		return view;
	}
}
