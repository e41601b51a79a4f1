package com.elmetra.shopping.android.client.widget.recycleview;

/**
 * 列表尾部的加载状态
 */
public enum LoadState {
	/** 可以继续加载 */
	NORMAL,
	/** 正在加载下一页 */
	LOADING,
	/** 已经没有更多 */
	THE_END
}
