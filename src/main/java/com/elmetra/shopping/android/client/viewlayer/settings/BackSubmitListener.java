/*
 * Handles submit on the feedback screen. It must copy the text box into AppBackActivity.content
 * before submitFeedback reads it. Non-empty text is sent, a success toast is shown and the screen
 * closes without waiting for the reply. Empty text only shows a prompt.
 */
package com.elmetra.shopping.android.client.viewlayer.settings;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class BackSubmitListener implements View.OnClickListener {
    final AppBackActivity activity;

    BackSubmitListener(AppBackActivity appbackactivity) {
        activity = appbackactivity;
    }
    @Override
    public final void onClick(View v) {
        Log.e("appBack","run");
        activity.content=activity.feedbackEdit.getText().toString();
        if(activity.content!=null&&activity.content.length()>0) {
            activity.submitFeedback();
            Toast.makeText(activity,"反馈成功",Toast.LENGTH_LONG).show();
            activity.finish();
        }else{
            Toast.makeText(activity,"请填写您的意见",Toast.LENGTH_LONG).show();
        }


    }
}
