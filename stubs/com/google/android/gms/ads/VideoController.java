// Stand-in for Google Mobile Ads' VideoController (com.google.android.gms.ads): the video part of
// a loaded native ad. No ad ever loads, so none is ever made.
package com.google.android.gms.ads;

public abstract class VideoController {

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public abstract boolean hasVideoContent();

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
