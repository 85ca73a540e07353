// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads): a load always
// ends in onAdFailedToLoad (no fill), posted on the main thread; nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdRequest.reportNoFill(() -> adListener);
    }

    /** No ad is ever loaded, so there is nothing to show. */
    public void show() {
    }
}
