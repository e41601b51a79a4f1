/*
 * Applies the reply to one page request to the activity's list and paging fields. Both outcomes
 * first close the loading dialog and stop the refresh spinner.
 */
package com.elmetra.shopping.android.client.viewlayer.live;

import com.elmetra.shopping.android.client.datalayer.api.ApiCallback;
import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;
import com.elmetra.shopping.android.client.datalayer.entity.model.live.LiveListDataModel;
import com.elmetra.shopping.android.client.utils.LoadingDialogUtils;
import com.elmetra.shopping.android.client.widget.recycleview.LoadState;
import com.elmetra.shopping.android.client.widget.recycleview.RecyclerViewHelper;

final class LiveListPageCallback extends ApiCallback {
	final LiveListActivity activity;
	
	/**
	 * The page that was requested: 1 means replace the list, and higher values mean append.
	 */
	final int pageNo;
	

    LiveListPageCallback(LiveListActivity activity, int pageNo) {
    	this.activity = activity;
    	this.pageNo = pageNo;
    }
    
    @Override
    public final void onFailure() {
    	LoadingDialogUtils.dismissLoading();
        activity.swipeLayout.setRefreshing(false);
        // A failed later page is asked for again on the next scroll.
        if (pageNo > 1) {
            // For example, if page 3 fails, currentPage drops back to 2, so the scroll listener's
            // ++currentPage asks for 3 again.
            activity.currentPage = pageNo - 1;
        }
        RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
        
        // The empty view is refreshed only for page 1, the page that decides whether any rooms
        // exist.
        if (pageNo == 1) {
            activity.recyclerView.updateEmptyView();
        }
    }

	@Override
	public final void onSuccess(BaseEntity entity) {
		LiveListDataModel model = (LiveListDataModel) entity;
			          
        LoadingDialogUtils.dismissLoading();
        activity.swipeLayout.setRefreshing(false);
        
        // A reply with an error or no data changes nothing here, so the old list stays as it was.
        if (model != null && model.getError() == 0 && model.getDatas() != null) {
           if (pageNo == 1) {
            	activity.liveRooms.clear();
           }
            
           activity.liveRooms.addAll(model.getDatas());
           // The scroll listener uses these counts to choose between loading more and showing the
           // end: 20 rooms held of 35 total means another page is fetched.
           activity.loadedCount = activity.liveRooms.size();
           activity.totalCount = model.getPage().getTotalNum();
           activity.currentPage = model.getPage().getNowPage();
           activity.wrapperAdapter.notifyDataSetChanged();
           RecyclerViewHelper.setFooterViewState(activity.recyclerView, LoadState.NORMAL);
            
           if (pageNo == 1) {
               activity.recyclerView.updateEmptyView();
           }
        }
	}
}
