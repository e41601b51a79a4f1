/*
 * Shows the update dialog when the version check reply names a new client. It keeps the model on
 * MainActivity first so the dialog and the activity share the same data.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.UpdateModel;
import com.elmetra.shopping.android.client.utils.UpdateDialog;

final class UpdateCallback extends ApiCallback {
    final MainActivity activity;

    UpdateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseEntity entity) {
        UpdateModel updateModel = (UpdateModel) entity;
        // With no new client the reply is ignored, and any earlier updateModel on the activity is
        // kept.
        if (updateModel.getNewClient() != null) {
            this.activity.updateModel = updateModel;
            // The dialog is built from the field just set, not the local variable. Both refer to
            // the same object here.
            new UpdateDialog(this.activity, this.activity.updateModel, 1).show();
        }
    }

    @Override
    public final void onFailure() {
    }
}
