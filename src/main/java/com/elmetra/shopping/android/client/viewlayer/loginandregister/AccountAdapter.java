/*
 * Feeds a list of saved account strings into a ListView, one row per string, each row's TextView
 * filled from the list at that position. The constructor keeps the caller's list reference, so the
 * rows reflect whatever that list holds when the view redraws.
 */
package com.elmetra.shopping.android.client.viewlayer.loginandregister;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmetra.piaochonghui.android.client.R;
import com.elmetra.shopping.android.client.utils.ActivityHelper;

import java.util.List;

public final class AccountAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> items;

    public AccountAdapter( Context context, List<String> items ) {
        this.inflater = LayoutInflater.from( context );
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // An empty history list gives zero rows.
        return this.items.size();
    }

    @Override
    public final Object getItem( int position ) {
        // Returns the index itself, not the account text; callers such as AccountSelectHandler
        // read the text from the list by index.
        return position;
    }

    @Override
    public final long getItemId( int position ) {
        return position;
    }

    @Override
    public final View getView( int position, View convertView, ViewGroup parent ) {
        // Inflates a fresh row for every position, without attaching it to the parent.
        View conventView = this.inflater.inflate( R.layout.item_account, null );
        ActivityHelper.setup();

        ( (TextView) conventView.findViewById( R.id.historyAccount ) ).setText(this.items.get(position));

        return conventView;
    }
}
