/*
 * Displays a user's avatar and integral count, both read from a serialized UserInforDetail that
 * the launching intent passes under the key "UserInforDetail".
 */
package com.elmetra.shopping.android.client.viewlayer.integral;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.UserInforDetail;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

public class IntegralActivity extends BaseActivity {
	
	private ImageView avatarView;
	private TextView integralView;
	private UserInforDetail userInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_integral);
		avatarView = (ImageView) findViewById(R.id.integral_user_img);
		integralView = (TextView) findViewById(R.id.integral_number);
		// Without that extra the lookup gives null, and both views keep their layout defaults.
		userInfo = (UserInforDetail) getIntent().getSerializableExtra("UserInforDetail");
		if (userInfo != null) {
			// A failed image load falls back to the img_no drawable.
			Glide.with(this).load(userInfo.getImgUrl()).error(R.drawable.img_no).into(avatarView);
			integralView.setText(userInfo.getIntegral() + "");
		}
		
	}

}
