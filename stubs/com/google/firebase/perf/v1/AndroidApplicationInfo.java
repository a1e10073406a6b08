/* Stand-in for Firebase Performance's AndroidApplicationInfo message (not served). */
package com.google.firebase.perf.v1;

/**
 * Unlike the generated Firebase Performance message, this stub exposes its values as public final
 * fields rather than getters.
 */
public class AndroidApplicationInfo {
    public final String packageName;
    public final String sdkVersion;
    public final String versionName;

    private AndroidApplicationInfo(Builder builder) {
        packageName = builder.packageName;
        sdkVersion = builder.sdkVersion;
        versionName = builder.versionName;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String packageName = "";
        private String sdkVersion = "";
        private String versionName = "";

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public AndroidApplicationInfo build() {
            return new AndroidApplicationInfo(this);
        }
    }
}
