/*
 * Recomputes the refund on ReturnMoneyActivity whenever the count field changes, writing
 * unusedCount and unusedPrice to the activity and showing the formatted price in returnNumberText.
 */
package com.elmetra.shopping.android.client.viewlayer.aftermark;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.elmetra.shopping.android.client.utils.PriceFormatter;

final class ReturnMoneyAmountWatcher implements TextWatcher {
    final ReturnMoneyActivity activity;

    ReturnMoneyAmountWatcher(ReturnMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            this.activity.unusedCount = 0;
        } else {
            this.activity.unusedCount = Integer.parseInt(s.toString());
        }
        // Price is onePrice times the count, capped at maxMoney; onePrice 12.5 with count 3 gives
        // 37.5, which a maxMoney of 30 cuts to 30.
        this.activity.unusedPrice = this.activity.onePrice * this.activity.unusedCount;
        if (this.activity.unusedPrice >= this.activity.maxMoney) {
            this.activity.unusedPrice = this.activity.maxMoney;
        }
        // A count at or above buyNum sets the price to maxMoney even when the product is lower,
        // e.g. 3 of 3 at 9.99 shows 30 rather than 29.97.
        if (this.activity.unusedCount >= this.activity.buyNum) {
            this.activity.unusedPrice = this.activity.maxMoney;
        }
        this.activity.returnNumberText.setText(PriceFormatter.formatDouble(Double.valueOf(this.activity.unusedPrice)) + "");
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
