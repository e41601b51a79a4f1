/*
 * Holds one int per NewbeeGuideType value, filled in the static block. NewbeeGuidePopup reads
 * CASES[type - 1] in both of its switches.
 */
package com.elmetra.shopping.android.client.widget;

// Maps a guide type to the case number used by NewbeeGuidePopup's switches
final class NewbeeGuideSwitchMap {
    /**
     * Sized from NewbeeGuideType.values(). Entries never assigned below stay 0.
     */
    static final int[] CASES = new int[NewbeeGuideType.values().length];

    static {
        // Each store is wrapped on its own, so a NoSuchFieldError for one type leaves the other
        // entries filled.
        try {
            CASES[NewbeeGuideType.PERSONAL - 1] = NewbeeGuideType.PERSONAL;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[NewbeeGuideType.MESSAGE - 1] = NewbeeGuideType.MESSAGE;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[NewbeeGuideType.PRODUCT - 1] = NewbeeGuideType.PRODUCT;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[NewbeeGuideType.STORE - 1] = NewbeeGuideType.STORE;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[NewbeeGuideType.SEARCH - 1] = NewbeeGuideType.SEARCH;
        } catch (NoSuchFieldError e) {}
    }
}
