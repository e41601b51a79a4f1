/*
 * Shows a freshly generated code image with an entry field and a confirm button. Tapping the image
 * makes a new code through CodeRefreshClickListener, and the confirm button is handled by
 * CodeConfirmClickListener. About a second after each resume, CodeFocusRunnable focuses the entry
 * field and opens the keyboard.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;
import com.elmetra.shopping.android.client.widget.QrCodeManager;

public class StoreCodeActivity extends BaseActivity {

    /**
     * Set right after each image is created; package-private so the listeners in this package can
     * update it.
     */
    String codeUuid;
    ImageView codeView;
    EditText codeEdit;
    private Button okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store_code);

        codeView = (ImageView) findViewById(R.id.code_view);
        codeEdit = (EditText) findViewById(R.id.code_edit);
        okButton = (Button) findViewById(R.id.ok_btn);

        /* *
         * Generate a new code image.
         */
        codeView.setImageBitmap(QrCodeManager.getInstance().createCodeBitmap(this));
        codeUuid = QrCodeManager.getInstance().getCode();

        codeView.setOnClickListener(new CodeRefreshClickListener(this));

        okButton.setOnClickListener(new CodeConfirmClickListener(this)
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        new Handler().postDelayed(new CodeFocusRunnable(this), 998);
    }

}
