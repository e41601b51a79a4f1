/*
 * Exposes a CircularProgressView's end angle as an animatable Float property, so an animator can
 * read and write it through the view's getter and setter.
 */
package com.elmetra.shopping.android.client.widget;

import android.util.Property;

final class CircularProgressEndProperty extends Property<CircularProgressView, Float> {
	final CircularProgressView view;

	CircularProgressEndProperty(CircularProgressView view, Class<Float> type, String name) {
		super(type, name);
		this.view = view;

	}

	@Override
	public Float get(CircularProgressView object) {
		return Float.valueOf(object.getEndAngle());
	}

	@Override
	public void set(CircularProgressView object, Float value) {
		object.setEndAngle(value.floatValue());
	}

}
