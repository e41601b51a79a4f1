/*
 * Reloads page 1 of the money list with refreshing set, so the callback clears the current rows
 * before adding the new page.
 */
package com.elmetra.shopping.android.client.viewlayer.money;

import com.aspsine.swipetoloadlayout.OnRefreshListener;

final class MoneyRefreshListener implements OnRefreshListener {
    final MoneyActivity activity;

    MoneyRefreshListener(MoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadMoney(1, true);
    }
}
