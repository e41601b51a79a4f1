/*
 * Fills the login form with the saved account at the chosen position and clears the password
 * field. It reads both input fields and the history list directly from the activity, so the
 * position must index the same list the popup's adapter shows.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

final class AccountSelectHandler implements AccountSelectListener {
    final LoginAndRegisterActivity activity;

    AccountSelectHandler( LoginAndRegisterActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onAccountSelected( int position ) {
        this.activity.accountInput.setText( this.activity.historyAccounts.get(position) );
        this.activity.passwordInput.setText( "" );
    }
}
