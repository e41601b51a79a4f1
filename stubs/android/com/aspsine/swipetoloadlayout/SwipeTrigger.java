package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for the SwipeToLoadLayout library's swipe trigger: a header told about each stage of a pull.
 */
public interface SwipeTrigger {
    /** A pull starts. */
    void onPrepare();

    /**
     * The content moved; y is how far it is pulled down, in pixels. isComplete is true while the
     * refresh is finishing, automatic true when the move was started from code.
     */
    void onMove(int y, boolean isComplete, boolean automatic);

    /** The finger was lifted. */
    void onRelease();

    /** The refresh finished. */
    void onComplete();

    /** Back at rest. */
    void onReset();
}
