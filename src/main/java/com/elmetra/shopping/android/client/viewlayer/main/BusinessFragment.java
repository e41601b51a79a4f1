/*
 * Shows a static business page: onCreateView inflates layout_business without attaching it to the
 * container, because the fragment manager adds the returned view itself, and runs
 * ActivityHelper.configure before returning. onViewCreated adds nothing beyond the base class.
 */
package com.elmetra.shopping.android.client.viewlayer.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.utils.ActivityHelper;
import com.elmetra.shopping.android.client.viewlayer.BaseFragment;

public final class BusinessFragment extends BaseFragment {

	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.layout_business, container,
				false);
		ActivityHelper.configure();
		return view;
	}

	@Override
	public final void onViewCreated(final View view,
			final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

}
