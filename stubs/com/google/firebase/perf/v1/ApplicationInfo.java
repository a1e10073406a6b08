/* Stand-in for Firebase Performance's ApplicationInfo message (not served). */
package com.google.firebase.perf.v1;

/**
 * As in AndroidApplicationInfo here, values are public final fields, not the generated message's
 * getters.
 */
public class ApplicationInfo {
    public final String googleAppId;
    public final AndroidApplicationInfo androidAppInfo;

    private ApplicationInfo(Builder builder) {
        googleAppId = builder.googleAppId;
        androidAppInfo = builder.androidAppInfo;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String googleAppId = "";
        private AndroidApplicationInfo androidAppInfo;

        public Builder setGoogleAppId(String googleAppId) {
            this.googleAppId = googleAppId;
            return this;
        }

        public Builder setAndroidAppInfo(AndroidApplicationInfo.Builder androidAppInfo) {
            this.androidAppInfo = androidAppInfo.build();
            return this;
        }

        public ApplicationInfo build() {
            return new ApplicationInfo(this);
        }
    }
}
