/*
 * Builds the chat input bar from a layout and fills the face panel with one grid page and one
 * indicator dot per PAGE_SIZE faces. Choosing a face inserts its character at the cursor, and the
 * send button hands trimmed text to the listener set by setOnSendListener. showFacePanel hides the
 * keyboard before showing the panel, while ChatInputBinder hides the panel when the keyboard comes
 * up. The static helpers take the room as an argument and read its fields directly.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.support.v4.view.ViewPager;

import com.elmetra.piaochonghui.android.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间聊天输入栏：表情按钮、输入框、发送按钮，以及分页的表情面板。表情面板与软键盘不同时显示。
 */
public class ChatRoom extends LinearLayout {

	/** 表情名称，与 FACE_CODES 一一对应；面板每格下方显示名称 */
	static final String[] FACE_NAMES = {"微笑", "大笑", "笑哭", "色", "飞吻", "调皮", "酷", "大哭",
			"发怒", "惊恐", "流汗", "睡觉", "赞", "鼓掌", "玫瑰", "爱心"};
	/** 选中表情时插入输入框的字符 */
	static final String[] FACE_CODES = {"😊", "😄", "😂", "😍", "😘", "😜", "😎", "😭",
			"😡", "😱", "😓", "😴", "👍", "👏", "🌹", "❤"};
	/** 每页表情数（4 列 2 行） */
	static final int PAGE_SIZE = 8;

	public EditText chatInput;
	View facePanel;
	ViewPager facePager;
	LinearLayout indicatorLayout;
	/**
	 * Must be set before the send button is used, since send() calls it without a null check.
	 */
	OnTextSelectedListener sendListener;

	public ChatRoom(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.chat_room_layout, this, true);
		chatInput = (EditText) findViewById(R.id.chat_room_input);
		facePanel = findViewById(R.id.chat_room_face_panel);
		facePager = (ViewPager) findViewById(R.id.chat_room_face_pager);
		indicatorLayout = (LinearLayout) findViewById(R.id.chat_room_indicator);
		findViewById(R.id.chat_room_face_btn).setOnClickListener(new ChatRoomClickListener(this));
		findViewById(R.id.chat_room_send_btn).setOnClickListener(new ChatRoomSendListener(this));
		// 面板自己接住点击，点空白处不会传到外层（外层点击会收起聊天室）
		facePanel.setOnClickListener(new FaceClickListener(this));

		List<View> pages = new ArrayList<View>();
		// 16 faces with PAGE_SIZE 8 give two pages, starting at 0 and 8. Math.min trims a shorter
		// last page; 20 faces would give a third page covering 16 up to 20.
		for (int start = 0; start < FACE_NAMES.length; start += PAGE_SIZE) {
			GridView grid = (GridView) inflater.inflate(R.layout.chat_face_page, facePager, false);
			grid.setAdapter(new ChatRoomFaceAdapter(start, Math.min(start + PAGE_SIZE, FACE_NAMES.length)));
			grid.setOnItemClickListener(new ChatRoomItemClickListener(this));
			pages.add(grid);
			View dot = inflater.inflate(R.layout.chat_face_indicator, indicatorLayout, false);
			// Dots are added in page order, so dot i belongs to page i.
			indicatorLayout.addView(dot);
		}
		facePager.setAdapter(new ChatRoomPagerAdapter(pages));
		facePager.addOnPageChangeListener(new ChatRoomPageListener(this));
		// Marks the first page's dot; this needs at least one face, or there is no child 0.
		indicatorLayout.getChildAt(0).setSelected(true);
	}

	/**
	 * 点击发送时收到输入的文字（已去掉首尾空白，非空）。
	 */
	public final void setOnSendListener(OnTextSelectedListener listener) {
		sendListener = listener;
	}

	/** 收起表情面板；软键盘弹出时由 ChatInputBinder 调用 */
	final void hideFacePanel() {
		facePanel.setVisibility(View.GONE);
	}

	/** 把输入框的文字交给发送监听并清空输入框；空文字不发送 */
	final void send() {
		// Whitespace-only input counts as empty, and the box is then left as it is.
		String text = chatInput.getText().toString().trim();
		if (text.length() == 0) {
			return;
		}
		// The box is cleared before the listener runs, so the listener sees the text only through
		// its argument.
		chatInput.setText("");
		sendListener.onTextSelected(text);
	}

	/**
	 * 收起软键盘并显示表情面板。
	 */
	static void showFacePanel(ChatRoom room) {
		InputMethodManager imm = (InputMethodManager) room.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding the keyboard first keeps the panel and the keyboard from showing together.
		imm.hideSoftInputFromWindow(room.chatInput.getWindowToken(), 0);
		room.facePanel.setVisibility(View.VISIBLE);
	}

	/**
	 * 按名称查表情的序号，找不到返回 -1。
	 */
	static int findItem(ChatRoom room, String name) {
		// Linear search over FACE_NAMES; the first equal name wins.
		for (int i = 0; i < FACE_NAMES.length; i++) {
			if (FACE_NAMES[i].equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 在光标处插入序号对应的表情；-1 不做任何事。
	 */
	static void selectItem(ChatRoom room, int index) {
		if (index < 0) {
			return;
		}
		// getSelectionStart is -1 when the box has no cursor, so the face then goes to the start.
		// With a selected range, the face is inserted at its start without replacing the range.
		int cursor = Math.max(room.chatInput.getSelectionStart(), 0);
		room.chatInput.getText().insert(cursor, FACE_CODES[index]);
	}
}
