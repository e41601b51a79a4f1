package com.elmetra.shopping.android.client.viewlayer.wheel;

/**
 * 滚轮选中项变化的监听
 */
public interface OnWheelChangedListener {
    /**
     * Called each time the wheel's current item changes, with the new current item.
     */
    void onWheelChanged(WheelView wheel, int newItem);
}
