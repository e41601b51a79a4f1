/*
 * Click handler for a title bar. When finishOnClick is set, it finishes the activity hosting the
 * layout. Otherwise it looks up an onClick(View) method on the layout's tag object by reflection
 * and invokes it with the stored view.
 */
package com.elmetra.shopping.android.client.widget;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class TitleBarClickListener implements View.OnClickListener {
	private Method handlerMethod;
	final TitleBarLayout layout;
	final boolean finishOnClick;
	final View view;

	TitleBarClickListener(TitleBarLayout layout, View view) {
		this.layout = layout;
		finishOnClick = true;
		this.view = view;
	}

	public final void onClick(View v) {
		if (finishOnClick)
			((Activity) layout.getContext()).finish();
		else {
			if (handlerMethod == null) {
				try {
					// The method is looked up once and cached. getDeclaredMethod finds only
					// methods declared on the tag's own class, not inherited ones.
					handlerMethod = layout.tag.getClass().getDeclaredMethod("onClick", View.class);
				} catch (NoSuchMethodException e) {
					int id = layout.getId();
					// An id of -1 leaves the id part of the message empty; any other id adds its
					// resource entry name.
					String idText = id == -1 ? "" : " with id '" + layout.getContext().getResources().getResourceEntryName(id) + "'";
					throw new IllegalStateException("Could not find a method onClick(View) in the activity " + layout.getContext().getClass() + " for onClick handler" + " on view " + layout.tag.getClass() + idText, e);
				}
			}
			try {
				handlerMethod.invoke(layout.tag, view);
			} catch (IllegalAccessException e) {
				throw new IllegalStateException("Could not execute non " + "public method of the activity", e);

			} catch (InvocationTargetException e) {
				throw new IllegalStateException("Could not execute " + "method of the activity", e);

			}

		}

	}
}
