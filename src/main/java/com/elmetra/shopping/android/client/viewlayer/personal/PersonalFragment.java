/*
 * Fragment that only inflates layout_personal and returns it. Passing false leaves attaching the
 * view to the fragment machinery. onViewCreated adds nothing beyond the base class.
 */
package com.elmetra.shopping.android.client.viewlayer.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.viewlayer.BaseFragment;

public final class PersonalFragment extends BaseFragment
{

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.layout_personal, container, false);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
	}

}
