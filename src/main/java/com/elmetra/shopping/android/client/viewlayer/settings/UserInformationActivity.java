/*
 * Runs the profile screen where the user edits nickname, sex and avatar. onCreate fills the views
 * from the UserInforDetail extra, and sex taps write into that same object. SaveClickListener
 * copies the nickname in and calls saveUserInfo, and SaveInfoCallback handles the reply. The
 * avatar passes through onActivityResult: camera or gallery, then crop, then an upload whose reply
 * AvatarUploadCallback handles using uploadModel, avatarImage and imagePath from this activity.
 */
package com.elmetra.shopping.android.client.viewlayer.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.config.ApiUrls;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.api.UrlBuilder;
import com.elmetra.shopping.android.client.datalayer.entity.model.UploadImgModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.UserImgAPI;
import com.elmetra.shopping.android.client.datalayer.entity.model.UserInforDetail;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.ImagePicker;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.utils.ShareManager;
import com.elmetra.shopping.android.client.utils.UploadTask;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;

public class UserInformationActivity extends BaseActivity implements OnClickListener {

    /**
     * Taken from the UserInforDetail extra and edited in place by the sex taps and
     * SaveClickListener. saveUserInfo then sends the whole object.
     */
    UserInforDetail userInfo;
    //头像
    ImageView avatarImage;
    //名称
    EditText nameEdit;
    /**
     * Path of the cropped image saved for upload; AvatarUploadCallback deletes this file after a
     * successful upload.
     */
    String imagePath;
    //男
    private TextView manText;
    //女
    private TextView womanText;

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        // Each result goes to ShareManager first, whatever its request code or outcome.
        ShareManager.getInstance(UserInformationActivity.this).onActivityResult(request, result, data);
        // Cancelled results, and the early returns below, never reach super.onActivityResult.
        if (result != RESULT_CANCELED) {
            // 相机
            if (request == 10) {
                // The camera image is read from temp.jpg in external storage, not from data. The
                // crop's Uri is kept in imageUri for the crop step.
                Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/temp.jpg"));
                imageUri = ImagePicker.cropImage(uri, UserInformationActivity.this);
            }
            // 图库
            if (request == 20) {
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                imageUri = ImagePicker.cropImage(uri, UserInformationActivity.this);
            }
            // 裁剪
            if (request == 30) {
                Bitmap bitmap = null;
                InputStream in = null;
                // Reads the cropped image from imageUri, which the camera or gallery step set
                // earlier in this activity. A missing file leaves bitmap null, and the method
                // returns.
                try {
                    in = getContentResolver().openInputStream(imageUri);
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    ImagePicker.closeQuietly(in);
                }

                if (bitmap == null) {
                    return;
                } else {
                    // The bitmap is saved to a file and sent as the multipart part named image, to
                    // an upload URL that carries the signed common parameters.
                    imagePath = ImagePicker.saveBitmapToSdcard(bitmap);
                    MultipartEntity mpEntity = new MultipartEntity(
                            HttpMultipartMode.BROWSER_COMPATIBLE);
                    File file = new File(imagePath);
                    String link = ApiUrls.getApiBaseUrl() + "userCenter/toUploadImage.json?MultipartFile[]&" +
                            UrlBuilder.getSignedUrlParams(UrlBuilder.getCommonParams(UserInformationActivity.this));


                    FileBody fileBody = new FileBody(file);
                    mpEntity.addPart("image", fileBody);
                    UploadTask uploadTask = new UploadTask(UserInformationActivity.this, link, mpEntity);
                    uploadTask.execute();
                    // AvatarUploadCallback.onResult closes the loading dialog opened here.
                    LoadingDialogUtils.showLoading(this);
                    uploadTask.setCallback(new AvatarUploadCallback(this));

                }
            }
            super.onActivityResult(request, result, data);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userInformation_img:   //调用本地相机
                imageUtils.showPickDialog();
                break;
            case R.id.user_sex_man: //男
                // Selecting one sex deselects the other and writes the value into userInfo. The
                // value is sent only when save is pressed.
                manText.setSelected(true);
                womanText.setSelected(false);
                userInfo.setSex("1");
                break;
            case R.id.user_sex_woman: //女
                manText.setSelected(false);
                womanText.setSelected(true);
                userInfo.setSex("2");
                break;
        }
    }

    /* 修改个人信息 */
    public final void saveUserInfo() {

        // Sends the whole userInfo, including nickname and sex changes made on this screen;
        // SaveInfoCallback closes the screen on success.
        ShoppingApi.editUserInfo(userInfo,
                new SaveInfoCallback(this));
    }

    private UserImgAPI imgApi;
    private ImagePicker imageUtils;
    private Uri imageUri;

    /**
     * Starts as an empty model; AvatarUploadCallback replaces it with the parsed reply.
     */
    UploadImgModel uploadModel=new UploadImgModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_information);
        ActivityHelper.setup();
        userInfo = (UserInforDetail) getIntent().getSerializableExtra("UserInforDetail");
        imageUtils = new ImagePicker(this);
        //头像
        avatarImage = (ImageView) findViewById(R.id.userInformation_user_img);
        //名称
        nameEdit = (EditText) findViewById(R.id.user_name_edit);
        //男
        manText = (TextView) findViewById(R.id.user_sex_man);
        //女
        womanText = (TextView) findViewById(R.id.user_sex_woman);
        // Save has its own listener, while the avatar and the two sex views share this activity's
        // onClick.
        findViewById(R.id.info_save_btn).setOnClickListener(new SaveClickListener(this));
        findViewById(R.id.userInformation_img).setOnClickListener(this);
        manText.setOnClickListener(this);
        womanText.setOnClickListener(this);
        imgApi = new UserImgAPI();
        // Without the extra, the views keep their layout defaults.
        if (userInfo != null) {
            nameEdit.setText(userInfo.getNickName());
            nameEdit.setSelection(nameEdit.getText().length());
            Glide.with(this).load(userInfo.getImgUrl()).error(R.drawable.img_no).into(avatarImage);
            // Sex 1 selects man and 2 selects woman. Any other value clears both, and null leaves
            // the layout's selection as it is.
            if (userInfo.getSex() != null) {
                if (userInfo.getSex().equals("1")) {
                    manText.setSelected(true);
                    womanText.setSelected(false);
                } else if (userInfo.getSex().equals("2")) {
                    Log.e("sex",userInfo.getSex());
                    manText.setSelected(false);
                    womanText.setSelected(true);

                } else {
                    manText.setSelected(false);
                    womanText.setSelected(false);
                }

            }
        }

    }
}
