/*
 * Checks the quantity chosen in a spec popup against its stock. If there is enough, it posts the
 * quantity, SKU, stock id and displayed price text to the supplied handler and then closes the
 * popup.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class BuyClickListener implements View.OnClickListener {
	final SpecPopup popup;
	final Context context;
	final Handler handler;

	BuyClickListener(SpecPopup popup, Context context, Handler handler) {
		this.popup = popup;
		this.context = context;
		this.handler = handler;
	}

	public final void onClick(View view) {
		Log.i("stock", "stock = " + popup.stock);
		// A quantity equal to stock is allowed; only a larger one shows the shortage toast and
		// leaves the popup open.
		if (popup.quantity > popup.stock)
			Toast.makeText(context, "商品数量不够", Toast.LENGTH_SHORT).show();
		else {
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putInt("number", popup.quantity);
			data.putString("skuNo", "" + popup.skuNo);
			data.putString("stockUuid", "" + popup.stockUuid);
			// The price is sent as the label's text, including the currency sign and two-decimal
			// format, not as a number.
			data.putString("price", "" + popup.amountText.getText().toString());
			msg.setData(data);
			handler.sendMessage(msg);
			popup.dismiss();
		}
	}
}
