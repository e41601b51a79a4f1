/*
 * Full-screen translucent popup with four share targets and a dismiss button. The popup is itself
 * the click listener for the four targets and maps each layout id to a numeric share target, which
 * it passes to ShareManager for the given activity. Dismissing is handled by a separate listener
 * that holds this popup.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.utils.ShareManager;
import com.elmetra.shopping.android.client.viewlayer.BaseActivity;

public final class SharePopup extends PopupWindow implements View.OnClickListener{

	/** The dismiss button */
	Button dismissButton;

	/** The content view */
	View contentView;
	
	/**
	 * Activity passed to ShareManager.getInstance on every share click.
	 */
	private BaseActivity activity;

	/** Constructor */
	public SharePopup(Context context, BaseActivity activity) {
		super(context);
		this.activity = activity;
		contentView = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
		ActivityHelper.getInstance();
		dismissButton = (Button) contentView.findViewById(R.id.dis_btn);

		dismissButton.setOnClickListener(new SharePopupDismissListener(this));
		
		// All four layouts must exist in pop_share; otherwise findViewById returns null and
		// setting the listener below throws.
		RelativeLayout qq_layout = (RelativeLayout) contentView.findViewById(R.id.qq_layout);
		RelativeLayout weibo_layout = (RelativeLayout) contentView.findViewById(R.id.weibo_layout);
		RelativeLayout pyq_layout = (RelativeLayout) contentView.findViewById(R.id.pyq_layout);
		RelativeLayout wx_layout = (RelativeLayout) contentView.findViewById(R.id.wx_layout);
		
		qq_layout.setOnClickListener(this);
		weibo_layout.setOnClickListener(this);
		pyq_layout.setOnClickListener(this);
		wx_layout.setOnClickListener(this);
		/* sets the content view */
		setContentView(contentView);

		/* sets the size of the popup window */
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		/* sets the popup window can be focusable */
		setFocusable(true);

		/* sets the popup window background */
		setBackgroundDrawable(new ColorDrawable(0xB0000000));
	}

	@Override
	public void onClick(View v) {
		// Ids are compared one by one, so clicks on any other view do nothing. The targets are
		// qq_layout 3, weibo_layout 1, pyq_layout 4 and wx_layout 2, and the popup stays open
		// after sharing.
		if(v.getId() == R.id.qq_layout){
			ShareManager.getInstance(activity).shareTo(3);
		}else if(v.getId() == R.id.weibo_layout){
			ShareManager.getInstance(activity).shareTo(1);
		}else if(v.getId() == R.id.pyq_layout){
			ShareManager.getInstance(activity).shareTo(4);
		}else if(v.getId() == R.id.wx_layout){
			ShareManager.getInstance(activity).shareTo(2);
		}
	}
}
