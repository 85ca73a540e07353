// Stand-in for Google Mobile Ads' NativeAd (com.google.android.gms.ads.formats): a loaded native
// ad and its images. No ad ever loads, so none is ever made.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }
}
