/*
 * Stand-in for Google Mobile Ads' AdRequest (not served): an empty request made by its Builder.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** Error code of a load that got no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
