// Stand-in for Google Mobile Ads' MediaView (com.google.android.gms.ads.formats): an empty view
// where a native ad's video would play; layouts can inflate it.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
