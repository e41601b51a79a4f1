/*
 * Shows a store's business licence as text. onCreate takes the store uuid from the intent, shows a
 * loading dialog and requests the licence with a StoreLicenseCallback, and showLicense writes a
 * licence record into the info text.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import android.os.Bundle;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.api.ShoppingApi;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreLicenseData;
import com.elmetra.shopping.android.client.utils.LogUtils;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

public class StoreLicenceActivity extends BaseActivity {

    private String storeUuid;
    private TextView infoText;

    /**
     * A null record shows a failure toast and leaves the text unchanged; otherwise eight labelled
     * fields are joined one per line.
     */
    public final void showLicense(StoreLicenseData.DataBean license) {
        if (license == null) {
            showToast("数据加载失败");
        } else {
            // Any null field prints as "null" after its label.
            String text = "企业名称: " + license.getCompanyName() + "\n" +
                    "营业执照注册号: " + license.getLicense() + "\n" +
                    "法定代表人姓名: " + license.getLegalPerso() + "\n" +
                    "营业执照所在地: " + license.getLicenseLocation() + "\n" +
                    "企业注册资金: " + license.getRegisterMoney() + "\n" +
                    "营业执照有效期: " + license.getLicenseExpiry() + "\n" +
                    "公司地址: " + license.getAddress() + "\n" +
                    "营业执照经营范围: " + license.getLicenseScope();

            infoText.setText(text);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store_licence);

        infoText = (TextView) findViewById(R.id.info_text);

        if (getIntent() != null) {
            // Assumes extras are present, because getExtras() is dereferenced without a check;
            // storeUuid stays null if there is no intent.
            storeUuid = getIntent().getExtras().getString("uuid");
            LogUtils.getDefault();
            new StringBuilder("uuid = ").append(storeUuid);
        }

        LoadingDialogUtils.showLoading(this);
        ShoppingApi.getStoreLicense(storeUuid, new StoreLicenseCallback(this)
        );
    }
}
