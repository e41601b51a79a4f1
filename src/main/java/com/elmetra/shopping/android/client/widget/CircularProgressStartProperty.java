/*
 * Exposes a CircularProgressView's start angle as an animatable Float property, so an animator can
 * read and write it through the view's getter and setter.
 */
package com.elmetra.shopping.android.client.widget;

import android.util.Property;

final class CircularProgressStartProperty extends Property<CircularProgressView, Float> {
	final CircularProgressView view;

	CircularProgressStartProperty(CircularProgressView view, Class<Float> type, String name) {
		super(type, name);
		this.view = view;

	}

	@Override
	public Float get(CircularProgressView object) {
		return Float.valueOf(object.getStartAngle());
	}

	@Override
	public void set(CircularProgressView object, Float value) {
		object.setStartAngle(value.floatValue());
	}

}
