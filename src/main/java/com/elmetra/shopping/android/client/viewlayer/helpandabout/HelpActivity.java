/*
 * Shows the static help screen the same way: it inflates the help layout, then calls
 * ActivityHelper.init, and defines nothing beyond creation.
 */
package com.elmetra.shopping.android.client.viewlayer.helpandabout;

import android.os.Bundle;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

public class HelpActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_help);
        ActivityHelper.init();
    }

}
