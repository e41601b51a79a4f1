/*
 * Middle level of the category tree: a name plus a list of CategoryChild. getChilds returns the
 * stored list itself.
 */
package com.elmetra.shopping.android.client.datalayer.entity.model.category;

import java.io.Serializable;
import java.util.List;

/**
 * 二级分类
 */
public class CategoryChilds implements Serializable {

	private String categoryName;
	private List<CategoryChild> childs;

	public String getCategoryName() {
		return categoryName;
	}

	public List<CategoryChild> getChilds() {
		return childs;
	}
}
