/*
 * Extends BaseEntity with a single LiveRoomData reference, stored and returned as given.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.live;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

public class LiveDataModel extends BaseEntity {
	private LiveRoomData data;

	public LiveRoomData getData() {
		return data;
	}

	public void setData(LiveRoomData data) {
		this.data = data;
	}
}
