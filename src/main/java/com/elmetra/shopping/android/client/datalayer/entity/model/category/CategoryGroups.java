/*
 * Top level of the category tree: a name plus a list of CategoryChilds. Both are read-only, and
 * there is no uuid at this level.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.category;

import java.io.Serializable;
import java.util.List;

/**
 * 一级分类
 */
public class CategoryGroups implements Serializable {

	private String categoryName;
	private List<CategoryChilds> childs;

	public String getCategoryName() {
		return categoryName;
	}

	public List<CategoryChilds> getChilds() {
		return childs;
	}
}
