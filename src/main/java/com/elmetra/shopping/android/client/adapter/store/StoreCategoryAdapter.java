/*
 * Feeds a list of store categories to an AdapterView, one name row per category. Row views are
 * recycled through a CategoryViewHolder kept in each view's tag. selectCategory looks up a
 * category by id, records its index and refreshes the list.
 */
package com.elmetra.shopping.android.client.adapter.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.StoreCategoryModel;
import com.elmetra.shopping.android.client.utils.ActivityHelper;

import java.util.List;

/** 店铺分类 */
public final class StoreCategoryAdapter extends BaseAdapter {
  private List<StoreCategoryModel.Data> categories;
  /**
   * -1 means no category is selected; only selectCategory changes it.
   */
  private int selectedIndex = -1;
  private Context context;

  public StoreCategoryAdapter(Context context,List<StoreCategoryModel.Data> categories) {
    this.context = context;
    this.categories = categories;
  }

  /**
   * Scans every entry. If more than one matches the id, the last match wins, and each match calls
   * notifyDataSetChanged. No match leaves the selection as it was and triggers no refresh. A null
   * id throws.
   */
  public final void selectCategory(String id){
    for (int i = 0; i < categories.size(); i++) {
      if (id.equals(categories.get(i).getStoreCategoryUuid())) {
        selectedIndex = i;
        notifyDataSetChanged();
      }
    }
  }

  @Override
  public final int getCount() {
    return categories == null ? 0 : categories.size();
  }

  @Override
  public final Object getItem(int i) {
    // A null list yields Integer 0. Otherwise it yields the Data entry at i.
    return categories == null ? Integer.valueOf(0) : categories.get(i);
  }

  @Override
  public final long getItemId(int i) {
    return i;
  }

  @Override
  public final View getView(int i, View view, ViewGroup viewGroup) {
    CategoryViewHolder holder;
    // A null view means there is no row to recycle. A new one is inflated, and its holder is
    // stored as the tag for later calls.
    if (view == null) {
      view = LayoutInflater.from(context).inflate(R.layout.item_store_category, null);
      holder = new CategoryViewHolder(this);
      view.setTag(holder);
    } else
      holder = (CategoryViewHolder) view.getTag();
    
    // The TextView is looked up on every call, whether the view was recycled or newly inflated.
    holder.nameText = view.findViewById(R.id.category_name_text);
    holder.nameText.setText(categories.get(i).getStoreCategoryName()+"");

    // The returned instance is not kept.
    ActivityHelper.getInstance();
    
    return view;
  }
}
