/*
 * Shows the static about screen: it inflates the about layout, calls ActivityHelper.init after it,
 * and adds no other behaviour.
 */
package com.elmetra.shopping.android.client.viewlayer.helpandabout;

import android.os.Bundle;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

public class AboutActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_about);
        ActivityHelper.init();
    }

}
