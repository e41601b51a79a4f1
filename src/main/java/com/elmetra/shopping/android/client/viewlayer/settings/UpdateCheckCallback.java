/*
 * Handles the version-check reply requested from the settings screen. A reply with a new client is
 * stored on SettingsActivity and shown in an UpdateDialog. A reply without one gives an up-to-date
 * toast.
 */
package com.elmetra.shopping.android.client.viewlayer.settings;

import android.util.Log;
import android.widget.Toast;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.UpdateModel;
import com.elmetra.shopping.android.client.utils.UpdateDialog;

final class UpdateCheckCallback extends ApiCallback {

    final SettingsActivity activity;

    UpdateCheckCallback(SettingsActivity settingsactivity) {
        activity = settingsactivity;
    }
    @Override
    public final void onSuccess(BaseEntity entity) {

        UpdateModel updateModel=(UpdateModel) entity;
        if(updateModel.getNewClient()!=null){
            activity.updateModel=updateModel;
            UpdateDialog updateDialog=new UpdateDialog(activity, activity.updateModel, 2);
            updateDialog.show();
        }else{
            Toast.makeText(activity,"当前已是全球最新版本",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onFailure() {

        // A failed check only logs, so the user sees nothing.
        Log.e("run","fialRun");
    }


}
