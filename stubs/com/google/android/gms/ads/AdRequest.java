// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads): a request built with
// the options the app sets; no ad is ever served for it.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class AdRequest {

    /** The error code an ad load reports: no ad to show. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Tells listener's onAdFailedToLoad, on the main thread, that no ad was found. */
    static void reportNoFill(final ListenerSource source) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Read when delivered, so a listener set after loadAd still hears of it.
                AdListener listener = source.adListener();
                if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Whatever holds the listener that a load reports to. */
    interface ListenerSource {
        AdListener adListener();
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
