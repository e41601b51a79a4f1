package com.elmetra.shopping.android.client.widget;

/**
 * 列表滑动删除的回调，由 PullExpandableListView 持有。
 */
public interface RemoveListener {

}
