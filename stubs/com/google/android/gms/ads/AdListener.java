// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads): the callbacks an ad
// reports to; each does nothing unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
