/*
 * Smoothly scrolls the left category list over 500 ms so the tapped row sits at the top (offset
 * 0); posted from CategoryItemClickListener.
 */
package com.elmetra.shopping.android.client.viewlayer.category;

final class ScrollToPositionRunnable implements Runnable {

    final CategoryItemClickListener parent;
    final int position;

    ScrollToPositionRunnable(CategoryItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void run() {
        parent.fragment.categoryListView.smoothScrollToPositionFromTop(position, 0, 500);
    }
}
