/*
 * Screen where the host enters a live title, picks a cover image and a share platform before going
 * live. Pressing start checks the title and uploads a multipart create request through UploadTask.
 * UploadResponseHandler then stores createResult and liveUuid and calls initSession, and the auth
 * and publisher callbacks lead either to sharing through ShareManager or to openTelecast.
 * openTelecast starts LiveTelecastActivity and finishes this screen. The session, publisher and
 * chat session sit in static fields, which outlive this activity.
 */
package com.elmetra.shopping.android.client.viewlayer.startlive;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taldelor.live.chat.GLChatSession;
import com.taldelor.live.core.GLCore;
import com.taldelor.live.core.GLRoomSession;
import com.taldelor.live.core.model.RoomIdType;
import com.taldelor.live.publisher.GLRoomPublisher;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.config.ApiUrls;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.api.UrlBuilder;
import com.elmetra.shopping.android.client.datalayer.entity.model.UploadImgModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.UserInforDetail;
import com.elmetra.shopping.android.client.datalayer.entity.model.live.LiveCreateModel;
import com.elmetra.shopping.android.client.utils.ImagePicker;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.utils.ShareManager;
import com.elmetra.shopping.android.client.utils.UploadTask;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.viewlayer.videolive.LiveTelecastActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class StartliveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static and replaced by each initSession call; publisher and chatSession are both built on
     * this session.
     */
    public static GLRoomSession session;
    public static GLRoomPublisher publisher;
    public static GLChatSession chatSession;
    /**图片选择*/
    private ImagePicker imagePicker;
    private ImageView closeButton, headImage;
    private Button startButton;
    private UserInforDetail userInfo;
    /**
     * Set by UploadResponseHandler from the create response. createLive, shareLive's callers,
     * initSession, openTelecast and PublishCallback read its data, so they need a successful
     * upload first.
     */
    LiveCreateModel createResult;
    /**
     * Path of the cropped cover saved in onActivityResult. A null or empty value makes the upload
     * send the user's avatar URL instead of a file part.
     */
    String coverPath = null;
    private Uri imageUri;
    /**输入框*/
    private EditText titleInput;
    private UploadImgModel uploadModel = new UploadImgModel();
    private LinearLayout rootLayout;
    private ImageView qqButton, weiboButton, friendsButton, wechatButton;
    /**分享类型： 2为微信 4为微信朋友圈 1为微博 3为QQ */
    int shareType = 2;
    /**创建返回的liveUuid*/
    String liveUuid = "";

    /**
     * Binds the views, routes every click to onClick, shows the avatar from the UserInforDetail
     * intent extra and hooks this screen into ShareManager.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startlive);
        imagePicker = new ImagePicker(this);
        closeButton = (ImageView) findViewById(R.id.imgbtn_dis);
        headImage = (ImageView) findViewById(R.id.user_headp);
        titleInput = (EditText) findViewById(R.id.tv_live_info);
        startButton = (Button) findViewById(R.id.btn_start_live);
        rootLayout = (LinearLayout) findViewById(R.id.startlive_bg);
        rootLayout.setBackgroundColor(getResources().getColor(R.color.translucid));
        /**分享图标*/
        qqButton = (ImageView) findViewById(R.id.startlive_qq);
        weiboButton = (ImageView) findViewById(R.id.startlive_weibo);
        friendsButton = (ImageView) findViewById(R.id.startlive_pyq);
        wechatButton = (ImageView) findViewById(R.id.startlive_weixin);
        // Pre-selected to match the initial shareType of 2.
        wechatButton.setSelected(true);
        closeButton.setOnClickListener(this);
        headImage.setOnClickListener(this);
        startButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        friendsButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        // Only the avatar load below checks this for null; shareLive, initSession, openTelecast
        // and a coverless upload read it directly, so they need the extra.
        userInfo = (UserInforDetail) getIntent().getSerializableExtra("UserInforDetail");
        if (userInfo != null) {
            Glide.with(this).load(userInfo.getImgUrl()).error(R.drawable.img_no) .into(headImage);
        }
        // Replaces the callback on the shared ShareManager instance, so results of shareLive reach
        // this screen's ShareResultHandler.
        ShareManager.getInstance(this).callback = new ShareResultHandler(this);
    }

    /**
     * Chooses the action by comparing the clicked view with each field: close, cover picker,
     * start, or one of the four share toggles.
     */
    @Override
    public void onClick(View v) {
        if (v == closeButton) { // 关闭
            this.finish();
        } else if (v == headImage) { // 选择封面图片
            imagePicker.showPickDialog();
        } else if (v == startButton) {
            String content = titleInput.getText().toString();
            if (TextUtils.isEmpty(content)) { //请求发送的内容为空
                Toast.makeText(this, "", Toast.LENGTH_LONG).show();
                return;
            }
            //判断内容里面是否包含表情符号
            boolean judgeEmoji = false;
            int len = content.length();
            // Walks the UTF-16 units of the title. A high surrogate is joined with the next unit
            // into a code point, which is rejected if it falls between 0x1D000 and 0x1F77F. Any
            // other unit is rejected if it falls in the listed ranges or equals one of the listed
            // values, or if the next unit is 0x20E3.
            for (int i = 0; i < len; i++) {
                char hs = content.charAt(i);
                if (0xd800 <= hs && hs <= 0xdbff) {
                    if (content.length() > 1) {
                        char ls = content.charAt(i + 1);
                        // Example: the pair 0xD83D 0xDE00 gives 0x3D * 0x400 + 0x200 + 0x10000 =
                        // 0xF400 + 0x200 + 0x10000 = 0x1F600, which lies in the rejected range.
                        int uc = ((hs - 0xd800) * 0x400) + (ls - 0xdc00) + 0x10000;
                        if (0x1d000 <= uc && uc <= 0x1f77f) {
                            judgeEmoji = true;
                            break;
                        }
                    }
                } else {
                    // non surrogate
                    if (0x2100 <= hs && hs <= 0x27ff && hs != 0x263b) {
                        judgeEmoji = true;
                        break;
                    } else if (0x2B05 <= hs && hs <= 0x2b07) {
                        judgeEmoji = true;
                        break;
                    } else if (0x2934 <= hs && hs <= 0x2935) {
                        judgeEmoji = true;
                        break;
                    } else if (0x3297 <= hs && hs <= 0x3299) {
                        judgeEmoji = true;
                        break;
                    } else if (hs == 0xa9 || hs == 0xae || hs == 0x303d
                            || hs == 0x3030 || hs == 0x2b55 | hs == 0x2b1c
                            || hs == 0x2b1b || hs == 0x2b50 || hs == 0x231a) {
                        judgeEmoji = true;
                        break;
                    }
                    // U+20E3 is the combining enclosing keycap. The index check keeps i + 1 inside
                    // the string, so a unit such as '1' followed by 0x20E3 is rejected.
                    if (content.length() > 1) {
                        if (i < content.length() - 1) {
                            char ls = content.charAt(i + 1);
                            if (ls == 0x20e3) {
                                judgeEmoji = true;
                                break;
                            }
                        }
                    }
                }
            }
            // A rejected title stops here, before any upload or share starts.
            if (judgeEmoji) {
                Toast.makeText(this, "直播标题不可以包含表情哦", Toast.LENGTH_LONG).show();
                return;
            }
            // A non-empty liveUuid means an earlier press already created the live. This press
            // then skips the upload and goes straight to sharing or broadcasting.
            if (!TextUtils.isEmpty(liveUuid)) {
                // 开始分享 开启直播
                if (shareType != -1) {
                    // 有分享平台选择
                    shareLive(liveUuid);
                } else {
                    //不分享 直接开启直播
                    openTelecast();
                }
                return;
            }
            // The shared request parameters go in the query string. The cover, user id and title
            // go in the multipart body built below.
            String path = ApiUrls.getApiBaseUrl()
                + "live/add.json?MultipartFile[]&"
                + UrlBuilder.toQueryString(UrlBuilder.getCommonParams(this));
            String pathUrl = coverPath;
            // The userUuid part is taken from the saved login info.
            String userUuid = PrefsUtils.getLoginInfo(this);
            MultipartEntity mpEntity = new MultipartEntity(
                HttpMultipartMode.BROWSER_COMPATIBLE);
            try {
                // A picked cover is sent as the coverImage file part. Otherwise the avatar URL is
                // sent as coverImagePicPath text.
                if (coverPath != null && coverPath.length() > 0) {
                    File file = new File(pathUrl);
                    ContentBody cbFile = new FileBody(file);
                    mpEntity.addPart("coverImage", cbFile);
                } else {
                    ContentBody cbFile = new StringBody(userInfo.getImgUrl(),
                                                        Charset.forName("UTF-8"));
                    mpEntity.addPart("coverImagePicPath", cbFile);
                }
                ContentBody cbFile = new StringBody(userUuid,
                                                    Charset.forName("UTF-8"));
                mpEntity.addPart("userUuid", cbFile);
                cbFile = new StringBody(content,
                                        Charset.forName("UTF-8"));
                mpEntity.addPart("title", cbFile);
            } catch (UnsupportedEncodingException e) {
                // If an encoding fails, the request is still sent, carrying only the parts added
                // before the failure.
                e.printStackTrace();
            }
            UploadTask task = new UploadTask(this, path, mpEntity);
            task.execute();
            // UploadResponseHandler closes this dialog. On success, initSession then shows a new
            // one.
            LoadingDialogUtils.showLoading(StartliveActivity.this);
            task.setCallback(new UploadResponseHandler(this));
        } else if (v == qqButton) {
            // Each toggle clears all four buttons first. Tapping the selected platform again sets
            // shareType to -1, and any other tap selects that platform. Example: with shareType 2,
            // tapping wechat leaves no button selected and sets shareType to -1.
            resetShareButtons();
            if (shareType != 3) {
                qqButton.setSelected(true);
                shareType = 3;
            } else {
                shareType = -1;
            }
        } else if (v == weiboButton) {
            resetShareButtons();
            if (shareType != 1) {
                weiboButton.setSelected(true);
                shareType = 1;
            } else {
                shareType = -1;
            }
        } else if (v == friendsButton) {
            resetShareButtons();
            if (shareType != 4) {
                friendsButton.setSelected(true);
                shareType = 4;
            } else {
                shareType = -1;
            }
        } else if (v == wechatButton) {
            resetShareButtons();
            if (shareType != 2) {
                wechatButton.setSelected(true);
                shareType = 2;
            } else {
                shareType = -1;
            }
        }
    }

    /**还原所有分享按钮*/
    private void resetShareButtons() {
        qqButton.setSelected(false);
        weiboButton.setSelected(false);
        friendsButton.setSelected(false);
        wechatButton.setSelected(false);
    }

    /**
     * Reports a finished share for the created live, always with the literal type "2" rather than
     * shareType. The reply goes to LiveRequestCallback.
     */
    public final void createLive() {
        ShoppingApi.shareOk("2", createResult.getData().getLiveUuid(), new LiveRequestCallback(this));
    }

    /**弹出分享界面*/
    final void shareLive(String liveId) {
        // Loads the shared ShareManager with the title, avatar image and share page URL, then
        // opens the platform in shareType. The outcome comes back through ShareResultHandler.
        ShareManager shareManager = ShareManager.getInstance(this);
        shareManager.setTitle("我在瓢虫汇发起了一个不一样的直播，快来看看吧");
        shareManager.setSummary("");
        shareManager.setImageUrl(userInfo.getImgUrl());
        // For a liveId of "abc", the path passed to UrlBuilder.buildUrl is
        // "/live/share.vhtml?liveUuid=abc&".
        shareManager.setShareUrl(UrlBuilder.buildUrl("/live/share.vhtml?liveUuid=" + liveId + "&", this));
        shareManager.shareTo(shareType);
    }

    public final void initSession() {
        // Opens a session for the room id and password in createResult, then builds the static
        // publisher and chat session on it. It then authenticates, and SessionAuthCallback logs
        // the publisher in, after which PublishCallback shares or broadcasts. This dialog stays
        // open until PublishCallback or an auth failure closes it.
        LoadingDialogUtils.showLoading(StartliveActivity.this);
        session = GLCore.createSession(createResult.getData().getRoomId(), createResult.getData().getPassword(),
                                       userInfo.getNickName(), RoomIdType.TALDELOR);
        // 获取主播身份的视频推流器
        publisher = new GLRoomPublisher(StartliveActivity.this.session);
        // 初始化聊天室
        chatSession = new GLChatSession(StartliveActivity.this.session);
        session.auth(new SessionAuthCallback(this));
    }

    /*
     * 打开直播界面
     */
    public final void openTelecast() {
        // Passes avatar, nickname and live id to LiveTelecastActivity. It then clears liveUuid and
        // finishes this screen, removing it from the back stack.
        Intent intent = new Intent(this, LiveTelecastActivity.class);
        intent.putExtra("imgUrl", userInfo.getImgUrl());
        intent.putExtra("nickName", userInfo.getNickName());
        intent.putExtra("liveUuid", createResult.getData().getLiveUuid());
        startActivity(intent);
        liveUuid = "";
        StartliveActivity.this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ShareManager sees every result first, cancellations included, before the picker branches
        // below can return early.
        ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Code 10 crops the fixed temp.jpg file on external storage, code 20 crops the URI
        // returned in data, and code 30 decodes the cropped image at imageUri.
        if (requestCode == 10) {
            Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/temp" + ".jpg"));
            imageUri = ImagePicker.cropImage(uri, this);
        }
        if (requestCode == 20) {
            if (data == null)
                return;
            imageUri = ImagePicker.cropImage(data.getData(), this);
        }

        if (requestCode == 30) {
            Bitmap bitmap = null;
            InputStream in = null;
            try {
                ContentResolver cr = getContentResolver();
                in = cr.openInputStream(imageUri);
                bitmap = BitmapFactory.decodeStream(in);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                ImagePicker.closeQuietly(in);
            }
            // A failed open or decode returns here and leaves coverPath and the shown image
            // unchanged.
            if (bitmap == null) {
                return;
            }
            // The decoded bitmap is saved again, and its path becomes coverPath for the next
            // upload.
            coverPath = ImagePicker.saveBitmapToSdcard(bitmap);
            Glide.with(this).load(coverPath).diskCacheStrategy(DiskCacheStrategy.NONE)
            .placeholder(R.drawable.img_no).error(R.drawable.img_no).into(headImage);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
