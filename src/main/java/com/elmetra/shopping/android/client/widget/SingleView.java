/*
 * Address list row that inflates its layout into itself and reports its checked state through a
 * check box, so a list in choice mode can mark it. The three Checkable methods all forward to
 * checkBox and keep no state of their own.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;

public class SingleView extends LinearLayout implements Checkable {
	private ImageView updateImage;// 编辑图片 修改地址
	private TextView nameText;// 地址名
	private TextView phoneText;// 联系电话
	private TextView detailsText;// 具体地址
	private CheckBox checkBox;

	public SingleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * There is no context-only constructor; both constructors inflate the row the same way.
	 */
	public SingleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/*
	 * 初始化各个组件
	 */
	private void initView(Context context) {
		// Attaching to this adds the inflated content as children and returns this layout, so the
		// lookups search the new children.
		View view = LayoutInflater.from(context).inflate(R.layout.item_address_list, this, true);
		updateImage = (ImageView) view.findViewById(R.id.update_address);
		nameText = (TextView) view.findViewById(R.id.address_name);
		phoneText = (TextView) view.findViewById(R.id.address_phone);
		detailsText = (TextView) view.findViewById(R.id.address_details);
	}

	@Override
	public boolean isChecked() {
		// The checked state lives only in the check box.
		return checkBox.isChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		checkBox.setChecked(checked);
	}

	@Override
	public void toggle() {
		checkBox.toggle();
	}
}
