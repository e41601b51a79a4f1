/*
 * Provides the feedback screen: a text box plus a submit label in the title bar. onCreate turns
 * the title bar's right button into that label and gives it a BackSubmitListener. The listener
 * copies the typed text into content and then calls submitFeedback, which sends it with the stored
 * login info and a BackSubmitCallback.
 */
package com.elmetra.shopping.android.client.viewlayer.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.utils.PrefsUtils;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.TitleBarLayout;

public class AppBackActivity extends BaseActivity implements OnClickListener{


    private TitleBarLayout titleBar;
    EditText feedbackEdit;
    private View rightButton;

    /**
     * Holds the feedback text to send. BackSubmitListener writes it just before calling
     * submitFeedback, so it holds the box's contents at the last tap.
     */
    String content;
    public final void submitFeedback() {
        ShoppingApi.sendFeed(PrefsUtils.getLoginInfo(this), content,
                new BackSubmitCallback(this));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_app_back);

        feedbackEdit=(EditText)findViewById(R.id.user_back_edit);

        titleBar = (TitleBarLayout) findViewById(R.id.titlebar);
        String submit=getString(R.string.submit);

        // The right button holds a text view and an image view. With a non-empty submit label, the
        // text is shown and the image is made INVISIBLE, which keeps its space. Otherwise the
        // whole button is hidden.
        View rightView = titleBar.findViewById(R.id.title_btn_right);
        rightView.setVisibility(View.VISIBLE);
        TextView textView = (TextView) rightView.findViewById(R.id.title_btn_right_one);
        ImageView imageView = (ImageView) rightView.findViewById(R.id.title_btn_right_two);

        if (!TextUtils.isEmpty(submit)) {
            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
            textView.setText(submit);

            // 5dp right padding, assuming density 2 without a context
            float density = 2;
            Context context = titleBar.getContext();
            if (context != null) {
                density = context.getResources().getDisplayMetrics().density;
            }
            // Converts 5dp to pixels, adding 0.5 so the int cast rounds to nearest: density 3
            // gives 15.5, cast to 15, and density 1.5 gives 8.0, cast to 8.
            int paddingDp = (int) (5 * density + 0.5f);
            rightView.setPadding(0, 0, paddingDp, 0);

            textView.setBackgroundColor(0x00000000);
        } else if (TextUtils.isEmpty(submit)) {
            rightView.setVisibility(View.INVISIBLE);
        }

        rightButton = rightView;

        // The listener goes on the text view, not the whole right view, so only taps on the label
        // submit.
        rightButton.findViewById(R.id.title_btn_right_one).setOnClickListener(
                new BackSubmitListener(this));
    }

}
