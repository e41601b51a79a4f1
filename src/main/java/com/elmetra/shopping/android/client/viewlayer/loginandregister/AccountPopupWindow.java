/*
 * Shows the saved accounts as a dropdown list in a popup that sizes itself to its content. The
 * constructor inflates the layout, binds an AccountAdapter over the given list and routes row taps
 * to AccountItemClickListener, which reads the package-visible listener field at tap time.
 * setAccountSelectListener can therefore be called after construction, as long as it runs before
 * the user taps a row.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elmetra.piaochonghui.android.client.R;

import java.util.ArrayList;
import java.util.List;

public final class AccountPopupWindow extends PopupWindow {
    private List<String> accounts;
    private AccountAdapter adapter;
    private Context context;
    /**
     * Read directly by AccountItemClickListener; when it is null, a tap only closes the popup.
     */
    AccountSelectListener listener;

    public AccountPopupWindow( Context context,  List<String> accounts ) {
        super(context);

        this.accounts = new ArrayList<>();
        this.context = context;
        this.accounts = accounts;

        View conventView = LayoutInflater.from( this.context ).inflate( R.layout.layout_account_popwindow, null );

        this.setContentView( conventView );
        this.setWidth( WindowManager.LayoutParams.WRAP_CONTENT );
        this.setHeight( WindowManager.LayoutParams.WRAP_CONTENT );
        this.setFocusable( true );
        this.setOutsideTouchable( true );
        // Focusable, outside-touchable and a non-null background drawable together let a touch
        // outside the popup or the back key close it.
        this.setBackgroundDrawable( new BitmapDrawable() );

        ListView accountListView = (ListView) conventView.findViewById( R.id.account_list );

        this.adapter = new AccountAdapter( this.context, this.accounts );
        accountListView.setAdapter( this.adapter );
        accountListView.setOnItemClickListener( new AccountItemClickListener( this ) );
    }

    public final void setAccountSelectListener( AccountSelectListener accountselectlistener ) {
        this.listener = accountselectlistener;
    }
}
