/*
 * Lowest level of the tree CategoryGroups, CategoryChilds, CategoryChild. It carries a name, uuid
 * and icon path, and has no child list.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.category;

import java.io.Serializable;

/**
 * 三级分类
 */
public class CategoryChild implements Serializable {

	private String categoryName;
	private String categoryUuid;
	private String iconPath;

	public String getCategoryName() {
		return categoryName;
	}

	public String getCategoryUuid() {
		return categoryUuid;
	}

	public String getIconPath() {
		return iconPath;
	}
}
