/*
 * Runs the settings screen. onCreate shows or hides the password row from a stored login-type
 * flag, wires each row to onClick and shows the image cache size; onClick routes each row to
 * another screen or an action. Version checks go through UpdateCheckCallback, which stores its
 * result in updateModel and shows the update dialog. Logout clears the stored login state and
 * tokens, calls the logout API, sets the AppManager state and returns to MainActivity.
 */
package com.elmetra.shopping.android.client.viewlayer.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.MyApplication;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.UpdateModel;
import com.elmetra.shopping.android.client.datalayer.entity.model.UserInforDetail;
import com.elmetra.shopping.android.client.utils.AppManager;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.CacheUtils;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.viewlayer.address.UserAddressActivity;
import com.elmetra.shopping.android.client.viewlayer.helpandabout.AboutActivity;
import com.elmetra.shopping.android.client.viewlayer.helpandabout.HelpActivity;
import com.elmetra.shopping.android.client.viewlayer.main.MainActivity;
import com.elmetra.shopping.android.client.viewlayer.updatepwd.UpdatePwdActivity;

import java.math.BigDecimal;

public class SettingsActivity extends BaseActivity implements OnClickListener {
    private RelativeLayout pwdLayout;
    private UserInforDetail userInfo;
    private TextView cacheSizeText;
    /**
     * Set to the current instance in each onCreate, so it points at the most recently created
     * settings screen.
     */
    public static SettingsActivity  instance;
    /**
     * UpdateCheckCallback fills this when the server reports a new client, and it is passed to the
     * update dialog.
     */
    UpdateModel updateModel;
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId())
        {
            //用户地址
            case R.id.setting_address:
                intent=new Intent(this, UserAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_about:   //关于
                intent=new Intent(this,AboutActivity.class);
                startActivity(intent);
                break;
             case R.id.setting_help:     //帮助
                 intent=new Intent(this,HelpActivity.class);
                 startActivity(intent);
                 break;
            case R.id.setting_version:     //版本更新
                // UpdateCheckCallback handles the reply and shows either the update dialog or an
                // up-to-date toast.
                ShoppingApi.checkVersion(new UpdateCheckCallback(this));
                break;
            case R.id.setting_pwd:     //修改密码
                intent=new Intent(this,UpdatePwdActivity.class);
                startActivity(intent);
                break;
            case R.id.setting_cache://清除缓存
                // Sets the same text onCreate uses for a cache under 1 KB, without measuring the
                // directory again.
                CacheUtils.clearGlideCache(this);
                cacheSizeText.setText("0.0M");
                Toast.makeText(this,"缓存清除成功",Toast.LENGTH_LONG).show();
                break;

            case R.id.userSetting_exit:      //用户退出
                // Local login state is cleared before the logout request is sent, so nothing here
                // waits on its reply, which LogoutCallback ignores anyway.
                PrefsUtils.saveLoginInfo(SettingsActivity.this, null, true);
                MyApplication.shareToken = null;
                PrefsUtils.saveToken(SettingsActivity.this, null);
                ShoppingApi.logout(new LogoutCallback(this));
                // State 2 tells MainActivity (through AppManager) to reload coupons and the badge,
                // then MainActivity opens with CLEAR_TOP.
                AppManager.getInstance().setState(2);
                Intent intent1 = new Intent(this, MainActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent1);
                showToast("退出当前账户");
                break;
            case R.id.app_back_rela:
                intent=new Intent(this, AppBackActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_settings);
        ActivityHelper.setup();
        instance=SettingsActivity.this;
        userInfo = (UserInforDetail) getIntent().getSerializableExtra("UserInforDetail");
        cacheSizeText=(TextView)findViewById(R.id.setting_cache_num);
        pwdLayout=(RelativeLayout)findViewById(R.id.setting_pwd);
        SharedPreferences pref = getSharedPreferences(
                "SharePerfenceUtils", MODE_PRIVATE);

        // The flag defaults to true, so with no stored value the change-password row is shown.
        // False hides it with GONE, taking no space.
        boolean type=pref.getBoolean("login_type",true);
        if(type){
            pwdLayout.setVisibility(View.VISIBLE);
        }else{
            pwdLayout.setVisibility(View.GONE);
        }
        findViewById(R.id.setting_address).setOnClickListener(this);
        findViewById(R.id.setting_about).setOnClickListener(this);
        findViewById(R.id.setting_help).setOnClickListener(this);
        findViewById(R.id.setting_version).setOnClickListener(this);
        findViewById(R.id.setting_pwd).setOnClickListener(this);
        findViewById(R.id.setting_cache).setOnClickListener(this);
        findViewById(R.id.userSetting_exit).setOnClickListener(this);
        findViewById(R.id.app_back_rela).setOnClickListener(this);
        // Treats the cache directory size as bytes and divides by 1024 once per unit step. Each
        // branch multiplies back by 1024 to print the unit below where the value first fell under
        // 1. Examples: 512000 gives 500 KB, then 0.49, printed as 500.00KB; 5242880 gives 5 MB,
        // then 0.0049, printed as 5.00MB.
        try {
            double size= CacheUtils.getDirectorySize(Glide.getPhotoCacheDir(this))/1024.0;
            String sizeUnit;
            // Anything under 1 KB, including an empty directory, shows 0.0M.
            if(size<1){
                sizeUnit="0.0M";
            }else{
                size=size/1024;
                if(size<1){
                    // Going through Double.toString gives BigDecimal the double's short decimal
                    // text. setScale then rounds half up to two places, so 1.005 becomes 1.01.
                    sizeUnit= new BigDecimal(Double.toString(size*1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"KB";
                }else{
                    size=size/1024;
                    if(size<1){
                        sizeUnit= new BigDecimal(Double.toString(size*1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"MB";
                    }else{
                        size=size/1024;
                        if(size<1){
                            sizeUnit= new BigDecimal(Double.toString(size*1024)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"GB";
                        }else{
                            // At 1 TB or more the value is already in TB, and the BigDecimal is
                            // built from the double directly.
                            sizeUnit= new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()+"TB";
                        }
                    }
                }

            }
            cacheSizeText.setText(sizeUnit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
