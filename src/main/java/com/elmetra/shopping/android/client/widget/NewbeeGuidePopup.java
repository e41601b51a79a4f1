/*
 * Full-screen first-run guide, shown once per guide type. The constructor reads a per-type boolean
 * from the SharePerfenceUtils preferences into shouldShow. showAtLocation shows the guide only
 * while that is true and writes the flag false first, and dismissal writes it again through
 * NewbeeGuideDismissListener. Both switches index NewbeeGuideSwitchMap.CASES with type - 1, so
 * type must run from 1 to CASES.length.
 */
package com.elmetra.shopping.android.client.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.elmetra.piaochonghui.android.client.R;

public final class NewbeeGuidePopup extends PopupWindow implements View.OnClickListener {
    View contentView;
    private Context context;
    private int type;
    /**
     * True until the guide is dismissed or the stored flag says it was shown. It gates both
     * showAtLocation and NewbeeGuideHandler.
     */
    boolean shouldShow = true;
    /**
     * Message 0 sent to this handler shows the popup if shouldShow still holds.
     */
    private Handler handler = new NewbeeGuideHandler(this);


    /**
     * i is the guide type, used 1-based into CASES. newbeeBg is a resource set as the cover_rela
     * background, and leftFinish picks the visible finish button.
     */
    public NewbeeGuidePopup(Context context, int i, int newbeeBg, boolean leftFinish) {
        this.context = context;
        // Inflated without a parent, so the popup's size comes from setWidth and setHeight below.
        contentView = LayoutInflater.from(this.context).inflate(R.layout.layout_person_newbee, null);
        ((RelativeLayout) contentView.findViewById(R.id.cover_rela)).setBackgroundResource(newbeeBg);
        Button btn1 = (Button) contentView.findViewById(R.id.newbee_finish);
        Button btn2 = (Button) contentView.findViewById(R.id.newbee_finish_center);
        // Exactly one finish button is visible: newbee_finish when leftFinish is true, otherwise
        // newbee_finish_center.
        if (leftFinish) {
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.GONE);
        } else {
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.VISIBLE);
        }
        // Read for every type, then overwritten by the cases PERSONAL to SEARCH. A type whose
        // entry is 0 keeps this is_first_live value.
        shouldShow = this.context.getSharedPreferences(
                "SharePerfenceUtils", Context.MODE_PRIVATE)
                .getBoolean("is_first_live", true);
        this.type = i;
        // For type t, CASES[t - 1] holds t for each of the five named types and 0 for unset
        // entries, which reach default. A t below 1 or above CASES.length throws
        // ArrayIndexOutOfBoundsException.
        switch (NewbeeGuideSwitchMap.CASES[this.type - 1]) {
            default:
                break;
            case NewbeeGuideType.PERSONAL:
                shouldShow = this.context.getSharedPreferences(
                        "SharePerfenceUtils", Context.MODE_PRIVATE)
                        .getBoolean("is_first_pernoal", true);
                break;
            case NewbeeGuideType.MESSAGE:
                shouldShow = this.context.getSharedPreferences(
                        "SharePerfenceUtils", Context.MODE_PRIVATE)
                        .getBoolean("is_first_message", true);
                break;
            case NewbeeGuideType.PRODUCT:
                shouldShow = this.context.getSharedPreferences(
                        "SharePerfenceUtils", Context.MODE_PRIVATE)
                        .getBoolean("is_first_product", true);
                break;
            case NewbeeGuideType.STORE:
                shouldShow = this.context.getSharedPreferences(
                        "SharePerfenceUtils", Context.MODE_PRIVATE)
                        .getBoolean("is_first_store", true);
                break;
            case NewbeeGuideType.SEARCH:
                shouldShow = this.context.getSharedPreferences(
                        "SharePerfenceUtils", Context.MODE_PRIVATE)
                        .getBoolean("is_first_search", true);
                break;
        }
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(false);
        // Focusable lets the popup take input focus, so key events reach it.
        setFocusable(true);
        setAnimationStyle(R.style.PopupAnimation);
        // Any dismissal, whether from a finish button or elsewhere, runs the listener that clears
        // shouldShow and saves the flag.
        setOnDismissListener(new NewbeeGuideDismissListener(this));
        View dismissLeft = contentView.findViewById(R.id.newbee_finish);
        View dismissCenter = contentView.findViewById(R.id.newbee_finish_center);
        // Both finish buttons route to onClick, and either one dismisses.
        if (dismissLeft != null) {
            dismissLeft.setOnClickListener(this);
        }
        if (dismissCenter != null) {
            dismissCenter.setOnClickListener(this);
        }
        // The content view also routes clicks here. Its id matches neither case, so a tap
        // elsewhere on the guide leaves it open.
        getContentView().setOnClickListener(this);
    }

    /**
     * Writes false for this type's key with a synchronous commit. The default case writes nothing,
     * so is_first_live is never changed here.
     */
    final void saveFirstShownFlag() {
        switch (NewbeeGuideSwitchMap.CASES[this.type - 1]) {
            default:
                break;
            case NewbeeGuideType.PERSONAL: {
                SharedPreferences.Editor editor = this.context
                        .getSharedPreferences(
                                "SharePerfenceUtils",
                                Context.MODE_PRIVATE).edit();
                editor.putBoolean("is_first_pernoal",
                        false);
                editor.commit();
                break;
            }

            case NewbeeGuideType.MESSAGE: {
                SharedPreferences.Editor editor = this.context
                        .getSharedPreferences(
                                "SharePerfenceUtils",
                                Context.MODE_PRIVATE).edit();
                editor.putBoolean("is_first_message",
                        false);
                editor.commit();
                break;
            }

            case NewbeeGuideType.PRODUCT: {
                SharedPreferences.Editor editor = this.context
                        .getSharedPreferences(
                                "SharePerfenceUtils",
                                Context.MODE_PRIVATE).edit();
                editor.putBoolean("is_first_product",
                        false);
                editor.commit();
                break;
            }
            case NewbeeGuideType.STORE: {
                SharedPreferences.Editor editor = this.context
                        .getSharedPreferences(
                                "SharePerfenceUtils",
                                Context.MODE_PRIVATE).edit();
                editor.putBoolean("is_first_store",
                        false);
                editor.commit();
                break;
            }

            case NewbeeGuideType.SEARCH: {
                SharedPreferences.Editor editor = this.context
                        .getSharedPreferences(
                                "SharePerfenceUtils",
                                Context.MODE_PRIVATE).edit();
                editor.putBoolean("is_first_search",
                        false);
                editor.commit();
                break;
            }
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.newbee_finish:
                dismiss();
                break;
            case R.id.newbee_finish_center:
                dismiss();
                break;
        }
    }

    @Override
    public final void showAtLocation(View parent, int gravity, int x, int y) {
        // A false shouldShow makes this call do nothing, both for direct callers and for
        // NewbeeGuideHandler.
        if (shouldShow) {
            // The flag is saved before super shows the window, so the guide counts as shown even
            // if the show call throws.
            saveFirstShownFlag();
            super.showAtLocation(parent, gravity, x, y);
        }
    }
}
