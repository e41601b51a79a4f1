/*
 * Binds the browsing-history list to grid cells, loading each product image with Glide and showing
 * the name, price and visit date. Check marks follow each entry's footCheck value and the shared
 * UserFootActivity.isNormalMode flag, so callers change those and then notify this adapter to
 * redraw. Taps reach the listener through UserFootHolder, which reads itemClickListener and the
 * position stored here at bind time.
 */
package com.elmetra.shopping.android.client.viewlayer.collectandfoot;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.datalayer.entity.model.UserFoot;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class UserFootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<UserFoot> items;
    /**
     * Package-visible so holders can read it at tap time; when null, taps do nothing.
     */
    UserFootItemListener itemClickListener;

    public UserFootAdapter(final List<UserFoot> footList, final Context context) {
        this.items = footList;
        this.context = context;
    }

    public final void setOnItemClickListener(final UserFootItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final UserFootHolder itemHolder = (UserFootHolder) holder;
        // Stored so the holder can report this index on a tap; it indexes items directly.
        itemHolder.position = position;

        // 商品图片
        Glide.with(context).load(items.get(position).getProductPicPath())
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.good_small_nor)
                .error(R.drawable.good_small_nor).into(itemHolder.imageView);

        // 取消按钮未隐藏
        if (!UserFootActivity.isNormalMode) {
            // In edit mode the box is shown, and its overlay appears only for checked entries. A
            // footCheck value other than 0 or 1 leaves the cell's earlier state, which a recycled
            // view may carry over.
            itemHolder.deleteCheck.setVisibility(View.VISIBLE);
            // 条目未选中
            if (items.get(position).getFootCheck() == 0) {
                itemHolder.deleteCheckLayout.setVisibility(View.GONE);
                itemHolder.deleteCheck.setChecked(false);
            } else if (items.get(position).getFootCheck() == 1) {
                // 条目选中
                itemHolder.deleteCheckLayout.setVisibility(View.VISIBLE);
                itemHolder.deleteCheck.setChecked(true);
            }

        } else {
            itemHolder.deleteCheckLayout.setVisibility(View.GONE);
            itemHolder.deleteCheck.setVisibility(View.GONE);
        }

        // 商品名字
        itemHolder.nameText.setText(items.get(position).getProductName());
        // 金额
        itemHolder.amountText.setText("\u00A5  " + items.get(position).getPrice());

        // 解析日期
        Date date = new Date(Long.parseLong(items.get(position).getTime()));
        // getTime must hold a decimal count of milliseconds since the epoch, or parseLong throws.
        // The date shows as year-month-day in the device's time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        itemHolder.salesText.setText(simpleDateFormat.format(date));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                            final int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_home_goods, null);
        return new UserFootHolder(this, itemView);
    }
}
