/*
 * Gesture callbacks for the pull list view. A scroll is claimed only when vertical motion
 * dominates, and single taps keep the default handling.
 */
package com.elmetra.shopping.android.client.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class PullListGestureListener extends GestureDetector.SimpleOnGestureListener{
	final PullExpandableListView listView;

    PullListGestureListener(PullExpandableListView listView){
    	this.listView = listView;
    }

    /** Claims the scroll only when it is mostly vertical. */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY){
        // Ties count as vertical: distances of 5 and 5 return true, while x 6 and y 5 return
        // false.
        return Math.abs(distanceY) >= Math.abs(distanceX);
    }

    public boolean onSingleTapUp(MotionEvent e){
        return super.onSingleTapUp(e);
    }
}
