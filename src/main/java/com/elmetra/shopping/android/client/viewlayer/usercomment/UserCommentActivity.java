/*
 * Screen for rating and commenting on an order. onCreate reads the order ids from the launching
 * intent, binds three rating bars and the comment field, and attaches UserCommentClickListener to
 * the title's right button. When submitComment runs, it logs the ratings and sends the order ids,
 * the rounded user rating and the comment text, and UserCommentCallback handles the reply.
 */
package com.elmetra.shopping.android.client.viewlayer.usercomment;

import android.os.Bundle;
import android.util.Log;
import android.widget.RatingBar;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

public class UserCommentActivity extends BaseActivity {

    /**
     * Read from the "orderIds" intent extra in onCreate and sent unchanged with the appraisal.
     */
    private String orderIds;
    private RatingBar userRatingBar;
    private RatingBar serviceRatingBar;
    private RatingBar logisticsRatingBar;
    private TextView commentContent;

    public final void submitComment() {
        Log.e("comment", "" + Math.round(userRatingBar.getRating())
                + Math.round(userRatingBar.getRating())
                + Math.round(serviceRatingBar.getRating())
                + Math.round(logisticsRatingBar.getRating()));
        PrefsUtils.getLoginInfo(this);
        // Math.round turns the float star rating into an int, so a rating of 3.5 becomes 4 and a
        // rating of 2.4 becomes 2.
        ShoppingApi.submitAppraise(orderIds, Math.round(userRatingBar.getRating()),
                commentContent.getText() + "", new UserCommentCallback(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_user_comment);
        ActivityHelper.onActivityCreate();
        orderIds = getIntent().getStringExtra("orderIds");
        userRatingBar = (RatingBar) findViewById(R.id.user_rating_bar);
        serviceRatingBar = (RatingBar) findViewById(R.id.service_rating_bar);
        logisticsRatingBar = (RatingBar) findViewById(R.id.logidtics_rating_bar);
        commentContent = (TextView) findViewById(R.id.user_comment_content);
        TextView rightText = (TextView) findViewById(R.id.title_btn_right).findViewById(
                R.id.title_btn_right_one);
        // Tapping the title's right button submits the comment.
        rightText.setOnClickListener(new UserCommentClickListener(this));

    }

}
