/*
 * Anchor-side live screen that uses the publisher, chat session and room session held statically
 * by StartliveActivity, so these must exist before this activity starts. onCreate fills the anchor
 * name and avatar from the intent extras and registers this activity as publisher listener and
 * chat observer. It then starts the camera preview, where TelecastPreviewCallback publishes once
 * the camera opens, and logs into chat. Incoming messages go through addMessage into messages, the
 * list shared with chatAdapter. The close button opens a ConfirmDialog, and when
 * TelecastCloseCallback finishes the activity, onDestroy releases all three shared objects.
 */
package com.elmetra.shopping.android.client.viewlayer.videolive;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taldelor.live.chat.ChatObserver;
import com.taldelor.live.chat.GLChatSession;
import com.taldelor.live.chat.Message;
import com.taldelor.live.publisher.GLPublisher;
import com.taldelor.live.publisher.GLRoomPublisher;
import com.taldelor.live.publisher.GLVideoView;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.live.ChatMessageAdapter;
import com.elmetra.shopping.android.client.utils.ConfirmDialog;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.viewlayer.startlive.StartliveActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播端直播页：用 StartliveActivity 建好并已登录的推流器预览摄像头并推流，聊天室显示观众消息。
 * 退出时停止推流并释放推流器、聊天会话和房间会话。
 */
public class LiveTelecastActivity extends BaseActivity implements View.OnClickListener, ChatObserver,
        GLRoomPublisher.Listener {

    private GLVideoView videoView;

    private ImageView closeButton;

    /**
     * Backing list of chatAdapter, so every change to it has to be followed by a notify call on
     * that adapter.
     */
    List<Message> messages = new ArrayList<>();

    private RecyclerView chatRecycler;

    private ChatMessageAdapter chatAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display from sleeping while this window is shown during a broadcast.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_live_telecast);

        videoView = (GLVideoView) findViewById(R.id.telecast_video_view);
        ImageView anchorHead = (ImageView) findViewById(R.id.anchor_head);
        TextView anchorName = (TextView) findViewById(R.id.anchor_name);
        closeButton = (ImageView) findViewById(R.id.live_cancle_btn);
        chatRecycler = (RecyclerView) findViewById(R.id.chat_message_recycler);
        closeButton.setOnClickListener(this);

        anchorName.setText(getIntent().getStringExtra("nickName"));
        // img_no serves as both the placeholder and the error image for the avatar.
        Glide.with(this).load(getIntent().getStringExtra("imgUrl")).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_no).error(R.drawable.img_no).into(anchorHead);

        // The adapter and layout manager are set before the chat observer is added, so addMessage
        // always finds them.
        chatAdapter = new ChatMessageAdapter(this, messages);
        chatRecycler.setAdapter(chatAdapter);
        chatRecycler.setLayoutManager(new LinearLayoutManager(this));

        // The publisher is already logged in (SessionAuthCallback → PublishCallback); publishing
        // starts once the camera is open.
        StartliveActivity.publisher.setListener(this);
        // The listener was set just above, so connection events from the publish that
        // TelecastPreviewCallback starts reach this activity.
        StartliveActivity.publisher.startPreview(videoView, true, new TelecastPreviewCallback(this));

        // The observer is registered before login, so messages and relogin events that follow the
        // login are not missed.
        StartliveActivity.chatSession.addObserver(this);
        StartliveActivity.chatSession.login(new TelecastLoginAck(this));
    }

    @Override
    protected void onDestroy() {
        // This runs on every destroy, including a finish from TelecastCloseCallback or from
        // onPublisherForcelogout.
        super.onDestroy();
        // release() stops publishing and logs out of the status server before the shared session
        // goes.
        StartliveActivity.publisher.release();
        StartliveActivity.chatSession.release();
        StartliveActivity.session.destroy();
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            showCloseDialog();
        }
    }

    private void showCloseDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.live_dialog_layout, null);
        TextView title = (TextView) dialogView.findViewById(R.id.live_dialog_text);
        title.setText("确定要结束直播吗？");
        ((TextView) dialogView.findViewById(R.id.confirm)).setText("结束");
        ((TextView) dialogView.findViewById(R.id.cancel)).setText("继续直播");
        // Confirming runs TelecastCloseCallback, which finishes this activity and so reaches
        // onDestroy.
        ConfirmDialog dialog = new ConfirmDialog(this, dialogView);
        dialog.show();
        dialog.setConfirmCallback(new TelecastCloseCallback(this));
    }

    /**
     * 添加一条聊天消息，并滚动到底部。
     */
    final void addMessage(Message message) {
        messages.add(message);
        chatAdapter.notifyDataSetChanged();
        // Scrolls to the index of the message just added; with a single message that is position
        // 0.
        chatRecycler.smoothScrollToPosition(messages.size() - 1);
    }

    @Override
    public void onReceiveMessage(GLChatSession glChatSession, Message message) {
        // Every message from the chat server is appended, with no filtering by sender or type.
        addMessage(message);
    }

    @Override
    public void onRelogining(GLChatSession glChatSession) {
        showToast("正在重新登录聊天服务器");
    }

    @Override
    public void onReloginSuccess(GLChatSession glChatSession) {
        showToast("聊天服务器重新登录成功");
    }

    @Override
    public void onReloginFailed(GLChatSession glChatSession) {
        showToast("聊天服务器重新登录失败");
    }

    @Override
    public void onDisconnected(GLChatSession glChatSession) {
        showToast("聊天服务器断开");
    }

    @Override
    public void onForceLogout(GLChatSession glChatSession) {
        showToast("账号在别的地方登录，被强制踢出");
    }

    /**
     * Publisher state changes are reported as toasts, while status updates and low-performance
     * warnings are left without action.
     */
    @Override
    public void onPublisherConnected(GLPublisher publisher) {
        showToast("开始直播");
    }

    @Override
    public void onPublisherReconnecting(GLPublisher publisher) {
        showToast("推流正在重新连接");
    }

    @Override
    public void onPublisherError(GLPublisher publisher, int errorCode) {
        showToast("直播出错：" + errorCode);
    }

    @Override
    public void onPublisherDisconnected(GLPublisher publisher) {
        showToast("推流断开");
    }

    @Override
    public void onPublisherStatusUpdate(GLPublisher publisher) {

    }

    @Override
    public void onPublisherLowPerformance(GLPublisher publisher, boolean severe) {

    }

    /**
     * A forced logout of the publisher also finishes the screen, so onDestroy releases the shared
     * objects; the chat forced logout above only shows a toast.
     */
    @Override
    public void onPublisherForcelogout(GLPublisher publisher) {
        showToast("账号在别的地方登录，被强制踢出");
        finish();
    }
}
