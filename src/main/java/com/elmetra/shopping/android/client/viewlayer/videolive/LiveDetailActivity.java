/*
 * Plays one live room's video stream and runs its chat room beside it, using the session that
 * LiveListActivity.currentSession holds when this screen starts. onCreate binds the views, seeds
 * the chat list with a welcome notice, builds the chat session and room player from that shared
 * session, and starts playback. onResume logs into chat and resumes play, onStop logs out and
 * stops the player, and onDestroy releases both and destroys the shared session. Incoming chat
 * text is reported through ShoppingApi, and an image marker loads the goods image instead. The
 * keyboardHidden flag, shared by onClick and onKeyDown, switches between the collapsed action
 * buttons and the open chat room.
 */
package com.elmetra.shopping.android.client.viewlayer.videolive;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taldelor.live.chat.ChatObserver;
import com.taldelor.live.chat.GLChatSession;
import com.taldelor.live.chat.Message;
import com.taldelor.live.chat.TextMessage;
import com.taldelor.live.player.GLPlayer;
import com.taldelor.live.player.GLRoomPlayer;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.adapter.live.ChatMessageAdapter;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.api.UrlBuilder;
import com.elmetra.shopping.android.client.utils.ActionCallback;
import com.elmetra.shopping.android.client.utils.AutoHider;
import com.elmetra.shopping.android.client.utils.ConfirmDialog;
import com.elmetra.shopping.android.client.utils.ShareManager;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.viewlayer.live.LiveListActivity;
import com.elmetra.shopping.android.client.widget.ChatRoom;
import com.elmetra.shopping.android.client.widget.GLSurfaceViewContainer;
import com.elmetra.shopping.android.client.widget.LiveRobPopup;
import com.elmetra.shopping.android.client.widget.LoadingHelper;
import com.elmetra.shopping.android.client.widget.ChatInputBinder;
import com.elmetra.shopping.android.client.widget.SharePopup;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailActivity extends BaseActivity implements View.OnClickListener, ChatObserver, GLRoomPlayer.Listener {

    /**
     * Built on the first -104 player error and then reused, so repeated end-of-stream errors show
     * one popup, not a stack of them.
     */
    PopupWindow endPopup;

    /**
     * Guards the like request and its chat notice so they go out once per activity instance; the
     * like animation still plays on every tap.
     */
    private boolean zanSent = false;

    private String liveUuid;

    private String liveTitle;

    private String nickName;

    public GLChatSession chatSession;

    private String iconPicPath;

    private GLRoomPlayer roomPlayer;

    GLSurfaceViewContainer surfaceContainer;

    private ImageView anchorHead;

    private TextView anchorName;

    private RelativeLayout controllerLayout;

    private RelativeLayout keyboardLayout;

    ImageView zanButton;

    ImageView shareButton;

    ImageView robButton;

    private ImageView cancelButton;

    ImageView commentButton;

    ImageView liveGoodImage;

    /**
     * The same list object is handed to chatAdapter in onCreate, so appending here and calling
     * notifyDataSetChanged is enough to show a new row.
     */
    List<Message> messages = new ArrayList<>();

    private RecyclerView chatRecycler;

    private ChatMessageAdapter chatAdapter;

    ChatRoom chatRoom;

    private EditText chatInput;

    /**
     * True while the chat room is collapsed and the action buttons are shown. onCreate starts it
     * as true, and the comment button sets it to false.
     */
    boolean keyboardHidden;

    ConfirmDialog stopDialog;

    AutoHider goodImageHelper;

    public void showKeyboard(View v) {
        // Takes the input service from the view's own context and passes flag 0, so no forced or
        // implicit mode is requested.
        InputMethodManager inputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(v, 0);
    }

    private void hideKeyboard(EditText editText) {
        // Hides whatever keyboard is attached to the input's window, found through its window
        // token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super, so it never finishes the activity directly. The leave
        // dialog appears only while the chat room is collapsed; otherwise the key closes the chat room.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardHidden) {
                showLeaveDialog();
            } else {
                onClick(controllerLayout);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPlayerConnected(GLPlayer glPlayer) {
        showToast("开始播放");
    }

    @Override
    public void onPlayerReconnecting(GLPlayer glPlayer) {
        showToast("播放器正在重新连接");
    }

    @Override
    public void onPlayerError(GLPlayer glPlayer, int errCode) {
        // Only the codes listed here give any feedback; any other code falls through the switch
        // and is ignored.
        switch (errCode) {
            case 401:
                Toast.makeText(this, "token无效", Toast.LENGTH_LONG).show();
                break;
            case -101:
                Toast.makeText(this,"获取直播状态失败",Toast.LENGTH_LONG).show();
                break;
            case -103:
                Toast.makeText(this,"获取直播URL失败",Toast.LENGTH_LONG).show();
                break;
            case 300:
                Toast.makeText(this,"失败",Toast.LENGTH_LONG).show();
                break;
            case -104:
                if (endPopup == null) {
                    endPopup = new PopupWindow(this);
                    View view = new View(this);
                    view.setBackgroundResource(R.drawable.zhibo_over);
                    endPopup.setContentView(view);
                    endPopup.setFocusable(true);
                    // An empty BitmapDrawable gives the popup a non-null background, which older
                    // platform versions need before a PopupWindow reacts to outside touches and
                    // the back key.
                    endPopup.setBackgroundDrawable(new BitmapDrawable());
                    endPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
                    endPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
                    // Tapping anywhere on the full-screen end image dismisses the popup and then
                    // closes the room.
                    endPopup.getContentView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            endPopup.dismiss();
                            finish();
                        }
                    });
                }
                // Checking isShowing keeps a repeated -104 error from calling showAtLocation on a
                // popup that is already on screen.
                if (!endPopup.isShowing()) {
                    endPopup.showAtLocation(LiveDetailActivity.this.getContentView().getRootView(), Gravity.CENTER, 0, 0);
                }
                break;
            case -102:
                Toast.makeText(this,"网络断开",Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onPlayerDisconnected(GLPlayer glPlayer) {
        showToast("播放器断开");
    }

    @Override
    public void onPlayerStatusUpdate(GLPlayer glPlayer) {

    }

    private void sendTextMessage(String liveUuid, Message message, String robotFlag) {
        // The chat message's text is posted to the server together with the room id and the robot
        // flag. The callback receives both the flag and the original message.
        ShoppingApi.sendLiveMessage(liveUuid, message.getText(), robotFlag, new DetailMessageCallback(this,robotFlag,message));
    }

    @Override
    public void onReceiveMessage(GLChatSession glChatSession, Message message) {
        // The server's close-live notice is matched by its sender nickname and its text, with null
        // checks first, and is then dropped.
        if ((message.getSenderNickname()!=null)&&message.getSenderNickname().equals("智象服务器")&&message.getText()!=null&&message.getText().equals("智象关闭直播")) {
            // 服务器发来的关闭直播通知不作处理
        } else {
            if (message.getText().contains("智象的图片")) {
                // substring(5) cuts off the first five characters, the length of the image marker,
                // so a text made of the marker followed by a URL yields just the URL. That URL is
                // loaded into a DrawableTarget instead of being reported.
                String imageUrl = message.getText().substring(5);
                Glide.with(this).load(imageUrl).into(new DrawableTarget(this));
                return;
            }
            // Any other message, ordinary user text included, is reported with robot flag "0".
            sendTextMessage(liveUuid, message, "0");
        }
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
    public void onRelogining(GLChatSession glChatSession) {
        showToast("正在重新登录聊天服务器");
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
     * 添加一条聊天消息，并滚动到底部。
     */
    public final void addMessage(Message message) {
        messages.add(message);
        chatAdapter.notifyDataSetChanged();
        chatRecycler.smoothScrollToPosition(messages.size() - 1);
    }

    public final void sendSystemNotice(String robotFlag, String msg) {
        Message message = new TextMessage();
        // The flag picks a prefix. For example, ("1002", "点了赞") becomes "智象的点赞点了赞" and is sent
        // through the chat session. Flags other than the three listed send msg unchanged.
        if (robotFlag.equals("1001")) {
            msg = "智象的登录" + msg;
        } else if (robotFlag.equals("1002")) {
            msg = "智象的点赞" + msg;
        } else if (robotFlag.equals("1003")) {
            msg = "智象的评论" + msg;
            message.setText(msg);
            // Only comment notices ("1003") are also reported to the server, with robot flag "1",
            // before they go out over chat.
            sendTextMessage(liveUuid, message, "1");
        }

        message.setText(msg);
        chatSession.sendMessage(message, new SendMessageAck(this,message));
    }

    public final void requestLiveInfo() {
        // Calls ShoppingApi.shareOk with the fixed first argument "2" and this room's id. An
        // EmptyResultCallback receives the result.
        ShoppingApi.shareOk("2", liveUuid, new EmptyResultCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on to the ShareManager singleton so that a share started from the
        // share popup can finish.
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
    }

    Handler handler = new Handler();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.controller:
            case R.id.keybord_layout:
                // Collapsing happens only when the chat room is open, so more taps on the
                // background do nothing. The back key also lands here, passing controllerLayout.
                if (!keyboardHidden) {
                    chatRoom.setVisibility(View.GONE);
                    hideKeyboard(chatInput);
                    keyboardHidden = true;
                    commentButton.setVisibility(View.VISIBLE);
                    robButton.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.VISIBLE);
                    zanButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.live_zan_btn:

                if (!zanSent) {
                    zanButton.setImageResource(R.drawable.zan_pressed);
                    ShoppingApi.addLiveLike(liveUuid, new EmptyResultCallback(this));
                    zanSent = true;
                    sendSystemNotice("1002", "点了赞");
                }
                // This line runs on every tap, even after the like has already been sent.
                surfaceContainer.playZanAnimation(zanButton);
                break;
            case R.id.live_cancle_btn:
                showLeaveDialog();
                break;
            case R.id.live_comment_btn:
                // This reverses the collapse case above: show the chat room, focus the input,
                // raise the keyboard and hide the four action buttons.
                chatRoom.setVisibility(View.VISIBLE);
                chatInput.setFocusable(true);
                chatInput.requestFocus();
                keyboardHidden = false;
                showKeyboard(chatInput);
                commentButton.setVisibility(View.GONE);
                robButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                zanButton.setVisibility(View.GONE);
                break;
            case R.id.live_share_btn:
                // ShareManager is a shared singleton, so every field is set again before each
                // popup. Clearing the summary keeps text from an earlier share from carrying over.
                ShareManager.getInstance(this).setTitle(nickName + "正在乐播园直播" + liveTitle + "快来看看吧！");
                ShareManager.getInstance(this).setSummary("");
                ShareManager.getInstance(this).setShareUrl(UrlBuilder.buildUrl("/live/share.vhtml?liveUuid=" + liveUuid + "&", this));
                ShareManager.getInstance(this).setImageUrl(iconPicPath);
                SharePopup popup = new SharePopup(this, this);
                popup.showAtLocation(surfaceContainer, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.live_rob_btn:
                // A new rob popup, given this room's id and false, is created on each tap.
                LiveRobPopup livePopup = new LiveRobPopup(this, liveUuid, false);
                livePopup.showAtLocation(surfaceContainer, Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    private void showLeaveDialog() {
        View confirmDialog = LayoutInflater.from(this).inflate(R.layout.live_dialog_layout, null);
        TextView title = (TextView) confirmDialog.findViewById(R.id.live_dialog_text);
        title.setText("确认离开这个直播间吗？");
        TextView confirm = (TextView) confirmDialog.findViewById(R.id.confirm);
        TextView cancel = (TextView) confirmDialog.findViewById(R.id.cancel);
        confirm.setText("离开");
        cancel.setText("继续观看");
        // Only the confirm action gets a callback here; confirming finishes the activity, and the
        // cancel button is left to ConfirmDialog itself.
        final ConfirmDialog dialog = new ConfirmDialog(this,confirmDialog);
        dialog.show();
        dialog.setConfirmCallback(new ActionCallback() {
            @Override
            public void onAction() {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen from sleeping while the stream plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LoadingHelper.show(this);
        setContentView(R.layout.activity_live_detail);

        surfaceContainer = (GLSurfaceViewContainer) findViewById(R.id.glsurfaceview);
        surfaceContainer.setToggleListener(new ToggleViewsListener(this));
        surfaceContainer.getSurfaceView().setDisplayMode(2);
        surfaceContainer.getSurfaceView().setBackgroundResource(R.drawable.live_loading);

        zanButton = (ImageView) findViewById(R.id.live_zan_btn);
        shareButton = (ImageView) findViewById(R.id.live_share_btn);
        robButton = (ImageView) findViewById(R.id.live_rob_btn);
        cancelButton = (ImageView) findViewById(R.id.live_cancle_btn);
        commentButton = (ImageView) findViewById(R.id.live_comment_btn);
        liveGoodImage = (ImageView) findViewById(R.id.live_good_image);

        anchorHead = (ImageView) findViewById(R.id.anchor_head);
        anchorName = (TextView) findViewById(R.id.anchor_name);

        controllerLayout = (RelativeLayout) findViewById(R.id.controller);
        keyboardLayout = (RelativeLayout) findViewById(R.id.keybord_layout);

        chatRoom = (ChatRoom) findViewById(R.id.chatRoom);
        chatRoom.setOnSendListener(new SendTextListener(this));
        // chatInput is read from the ChatRoom's own field, so this line must come after chatRoom
        // is found.
        chatInput = chatRoom.chatInput;
        ChatInputBinder chatInputBinder = new ChatInputBinder(chatRoom, this);
        chatInputBinder.bind(this);
        // The screen starts with the chat room collapsed and the action buttons visible.
        keyboardHidden = true;

        chatRecycler = (RecyclerView) findViewById(R.id.chat_message_recycler);

        zanButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        robButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        controllerLayout.setOnClickListener(this);
        keyboardLayout.setOnClickListener(this);

        goodImageHelper  = new AutoHider(liveGoodImage);

        nickName = getIntent().getStringExtra("nickName");
        iconPicPath = getIntent().getStringExtra("iconPicPath");
        liveUuid = getIntent().getStringExtra("liveUuid");
        liveTitle = getIntent().getStringExtra("liveTitle");

        // The welcome notice becomes the first chat row. It carries extra "1002" and the same
        // prefix that sendSystemNotice gives like notices.
        TextMessage message = new TextMessage();
        message.setText("智象的点赞欢迎来到乐播园，乐播园倡导绿色直播，对直播内容进行24小时在线巡查。任何传播违法、违规、低俗、暴力等不良信息的行为均属违规，我们将会进行封停账号处理");
        message.setSenderNickname("系统通知");
        message.setExtra("1002");
        messages.add(message);
        chatAdapter = new ChatMessageAdapter(this, messages);
        chatRecycler.setAdapter(chatAdapter);
        chatRecycler.setLayoutManager(new LinearLayoutManager(this));
        anchorName.setText(nickName);
        Glide.with(this).load(iconPicPath).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.img_no).error(R.drawable.img_no).into(anchorHead);

        // Both the chat session and the player wrap the static LiveListActivity.currentSession, so
        // it must be set before this activity starts. onDestroy destroys it.
        chatSession = new GLChatSession(LiveListActivity.currentSession);
        chatSession.addObserver(this);

        roomPlayer = new GLRoomPlayer(LiveListActivity.currentSession);
        roomPlayer.setListener(this);
        roomPlayer.setSurfaceView(surfaceContainer.getSurfaceView());
        // Playback starts here and is requested again in onResume, which also runs right after
        // onCreate.
        roomPlayer.play();

        // Replaces the singleton's callback, so share option results reach this activity while it
        // is the current one.
        ShareManager.getInstance(this).callback = new OptionSelectListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These guards return early if either object was never created.
        if (chatSession == null || roomPlayer == null)  {
            return;
        }
        // Logging in on every resume pairs with the logout in onStop, so chat is connected only
        // while the screen is in the foreground.
        chatSession.login(new LoginAckCallback(this));
        roomPlayer.onResume();
        roomPlayer.play();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (chatSession == null || roomPlayer == null) {
            return;
        }
        if (chatSession!=null)  {
            chatSession.logout();
        }
        if (roomPlayer!=null) {
            roomPlayer.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chatSession == null || roomPlayer == null) {
            return;
        }
        roomPlayer.onDestroy();
        ChatInputBinder.unbind(LoadingHelper.getCurrent());
        roomPlayer.release();
        chatSession.release();
        // The shared static session is destroyed here, so another room needs a fresh session set
        // on LiveListActivity first.
        LiveListActivity.currentSession.destroy();
        // Removing checkTask stops the goods-image loop from posting itself again after the
        // activity is gone.
        handler.removeCallbacks(checkTask);
        goodImageHelper.hide();
    }

    /**
     * Shows the goods image at random, about half the time. Any pending hide is cancelled and
     * restarted (AutoHider hides it about five seconds later), then the check runs again after a
     * random 3000–8000 ms. DrawableTarget starts this loop once a goods image has loaded.
     */
    Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            if (Math.random() > 0.5) {
                liveGoodImage.setVisibility(View.VISIBLE);
                goodImageHelper.startAutoHide();
            }
            // The delay is truncated to an int in milliseconds. For example, a random value of 0.4
            // gives 3000 + 2000 = 5000 ms.
            handler.postDelayed(this, (int) (3000 + Math.random() * 5000));
        }
    };

    @Override
    public void onLiveStateChanged(GLRoomPlayer glRoomPlayer, GLRoomPlayer.LiveState liveState) {
        roomPlayer.getBps();
        roomPlayer.getConnectionTime();
        roomPlayer.getNumOfVideoBuffer();
        roomPlayer.getNumOfAudioBuffer();
        roomPlayer.getDelay();
        // When the anchor stops the stream, the goods-image loop is halted and an end dialog is
        // shown; confirming it finishes the activity.
        if (liveState == GLRoomPlayer.LiveState.STOPPED) {
            handler.removeCallbacks(checkTask);
            View stopDialogView = LayoutInflater.from(this).inflate(R.layout.video_dialog_layout,null);
            TextView stopText = (TextView) stopDialogView.findViewById(R.id.live_dialog_text);
            stopText.setText("播主结束直播了哦^O^没看过瘾？多多关注乐播园吧！");
            TextView closeText = (TextView) stopDialogView.findViewById(R.id.confirm);
            closeText.setText("确定");
            // Each STOPPED event builds a new dialog and replaces the one held in stopDialog.
            stopDialog = new ConfirmDialog(this,stopDialogView);
            stopDialog.show();
            stopDialog.setConfirmCallback(new ActionCallback() {
                @Override
                public void onAction() {
                    finish();
                }
            });
        }
    }
}
