/*
 * Both methods default to no-ops, so a subclass overrides only the outcome it needs.
 */
package com.elmetra.shopping.android.client.datalayer.api;

import com.elmetra.shopping.android.client.datalayer.entity.BaseEntity;

/**
 * 接口回调，在主线程执行。onSuccess 收到解析后的实体（error 不为 0 时也一样），
 * onFailure 在网络错误或返回内容无法解析时调用。
 */
public abstract class ApiCallback<T extends BaseEntity> {

	public void onSuccess(T entity) {
	}

	public void onFailure() {
	}
}
