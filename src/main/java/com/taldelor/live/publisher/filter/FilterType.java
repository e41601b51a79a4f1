package com.taldelor.live.publisher.filter;

/**
 * Camera filters, from none to the strongest smoothing.
 */
public enum FilterType {
    Normal,
    BilateralBlur,
    BeautyFace;

    public String getName() {
        return name();
    }
}
