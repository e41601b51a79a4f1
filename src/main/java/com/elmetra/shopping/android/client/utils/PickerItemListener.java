/*
 * Turns a tap in the picker dialog into a call on the owning ImagePicker. Any index other than 0
 * or 1 is ignored, and the dialog is not dismissed here.
 */
package com.elmetra.shopping.android.client.utils;

import android.content.DialogInterface;

/**
 * 选图对话框的条目：0 从相册选，1 拍照。
 */
final class PickerItemListener implements DialogInterface.OnClickListener {
	final ImagePicker owner;

	PickerItemListener(ImagePicker owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			owner.pickFromGallery();
		} else if (which == 1) {
			owner.takePhoto();
		}
	}
}
