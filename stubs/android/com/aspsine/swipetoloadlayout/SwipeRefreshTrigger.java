package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the SwipeToLoadLayout library's refresh trigger: a header told when the refresh begins.
 */
public interface SwipeRefreshTrigger {
    void onRefresh();
}
