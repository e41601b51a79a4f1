/*
 * Handles the reply to the single-room lookup: a usable reply enters that room, and a failure or
 * unusable reply shows the ended popup.
 */
package com.elmetra.shopping.android.client.viewlayer.live;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.live.LiveDataModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;

final class LiveDataCallback extends ApiCallback {
	final LiveListActivity activity;
	
	LiveDataCallback(LiveListActivity activity) {
		this.activity = activity;
	}
    
    @Override
    public final void onFailure() {
        LoadingDialogUtils.dismissLoading();
        activity.showEndedPopup();
    }

	@Override
	public final void onSuccess(BaseEntity entity) {
		LiveDataModel model = (LiveDataModel) entity;
	
		// Both paths close the loading dialog that loadLiveRoom opened before the request.
		LoadingDialogUtils.dismissLoading();
		// A reply is usable only when it is non-null, reports error 0 and carries data.
		if (model != null && model.getError() == 0
				&& model.getData() != null) {
			activity.enterRoom(model.getData());
		} else {
			activity.showEndedPopup();
		}
	}
    
 
}
