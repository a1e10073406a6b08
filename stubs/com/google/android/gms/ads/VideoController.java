/*
 * Stand-in for Google Mobile Ads' VideoController (not served): only the video lifecycle callbacks
 * that the app calls.
 */
package com.google.android.gms.ads;

public final class VideoController {
    private VideoController() {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }
    }
}
