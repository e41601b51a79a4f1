/*
 * Hides the loading dialog and hands the licence data to StoreLicenceActivity.showLicense. A
 * failed request, a null entity and a missing data field all pass null, so showLicense must accept
 * null.
 */
package com.elmetra.shopping.android.client.viewlayer.storedetails;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.store.StoreLicenseData;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

/**
 * Shows the licence; a failed request shows the load-failure toast.
 */
final class StoreLicenseCallback extends ApiCallback {
    final StoreLicenceActivity activity;

    StoreLicenseCallback(StoreLicenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        LoadingDialogUtils.dismissLoading();
        activity.showLicense(null);
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        StoreLicenseData data = (StoreLicenseData) entity;
        LoadingDialogUtils.dismissLoading();
        // Whether the entity is null or its data is null, showLicense receives null in both cases.
        activity.showLicense(data == null ? null : data.getData());
    }
}
