/*
 * Closes the account popup when a row is tapped, then passes the tapped position to the popup's
 * listener if one has been set; the popup still closes when no listener exists.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.view.View;
import android.widget.AdapterView;

final class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final AccountPopupWindow popup;

    AccountItemClickListener( AccountPopupWindow popup ) {
        this.popup = popup;
    }

    @Override
    public final void onItemClick( AdapterView<?> adapterview, View view, int position, long id ) {
        this.popup.dismiss();

        if ( this.popup.listener != null ) {
            this.popup.listener.onAccountSelected( position );
        }
    }
}
