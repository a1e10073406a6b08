/*
 * Holds the crash reporter's configuration, made only through the nested Builder. The Builder
 * gathers options through chained setters on top of its own defaults, and build copies every field
 * into a new UserStrategy. During that copy a null foreground or page-name provider is replaced by
 * the shared INSTANCE implementations. build(Context) also fills in the version name and code from
 * the package. After construction the values are read through getters, except apmStrategy, which
 * is a public field.
 */
package com.mm.rifle;

import android.content.Context;

import com.mm.rifle.http.Interceptor;
import com.mm.rifle.referee.RefereeInterceptor;

import l.l9;

public class UserStrategy {
    /**
     * Null unless the builder set one; no default is substituted.
     */
    private CrashCallback crashCallback;
    /**
     * Field initializers run before the constructor body, so this default is already in place when
     * the constructor falls back to it.
     */
    private IAppForeground appForeground = AppForegroundImpl.INSTANCE;
    private boolean consumeCrash;
    private boolean enableNativeCollector;
    private boolean enableJavaCollector;
    private String versionCode;
    private String versionName;
    private String channel;
    private LibraryLoader libraryLoader;
    private IPageNameProvider pageNameProvider = PageNameProviderImpl.INSTANCE;
    private boolean nativePrintOtherThread;
    private boolean recordPageHistory;
    private boolean canReadMacAddress;
    private boolean printLogcatForJavaCrash;
    private boolean printLogcatForNativeCrash;
    private RefereeInterceptor mRefereeInterceptor;
    /**
     * Public and not final, so it can be read or replaced directly; no getter wraps it.
     */
    public l9 apmStrategy;

    /**
     * Private, so instances come only from Builder.build; the builder's values are copied at that
     * moment, so later builder calls leave this object unchanged.
     */
    private UserStrategy(Builder builder) {
        this.crashCallback = builder.crashCallback;
        // A null from the builder keeps AppForegroundImpl.INSTANCE, so getAppForeground never
        // returns null.
        this.appForeground = builder.appForeground == null ? this.appForeground : builder.appForeground;
        this.consumeCrash = builder.consumeCrash;
        this.enableNativeCollector = builder.enableNativeCollector;
        this.enableJavaCollector = builder.enableJavaCollector;
        // Copied as given; after the deprecated build these stay null unless the builder set them.
        this.versionCode = builder.versionCode;
        this.versionName = builder.versionName;
        this.channel = builder.channel;
        this.libraryLoader = builder.libraryLoader;
        // Same fallback as the foreground: a null provider keeps PageNameProviderImpl.INSTANCE.
        this.pageNameProvider = builder.pageNameProvider == null ? this.pageNameProvider : builder.pageNameProvider;
        this.nativePrintOtherThread = builder.nativePrintOtherThread;
        this.recordPageHistory = builder.recordPageHistory;
        this.canReadMacAddress = builder.canReadMacAddress;
        this.printLogcatForJavaCrash = builder.printLogcatForJavaCrash;
        this.printLogcatForNativeCrash = builder.printLogcatForNativeCrash;
        this.mRefereeInterceptor = builder.mRefereeInterceptor;
        this.apmStrategy = builder.apmStrategy;
    }

    public IAppForeground getAppForeground() {
        return this.appForeground;
    }

    public String getChannel() {
        return this.channel;
    }

    public CrashCallback getCrashCallback() {
        return this.crashCallback;
    }

    public LibraryLoader getLibraryLoader() {
        return this.libraryLoader;
    }

    public IPageNameProvider getPageNameProvider() {
        return this.pageNameProvider;
    }

    public String getVersionCode() {
        return this.versionCode;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public boolean isCanReadMacAddress() {
        return this.canReadMacAddress;
    }

    public boolean isConsumeCrash() {
        return this.consumeCrash;
    }

    public boolean isEnableJavaCollector() {
        return this.enableJavaCollector;
    }

    public boolean isEnableNativeCollector() {
        return this.enableNativeCollector;
    }

    public boolean isNativePrintOtherThread() {
        return this.nativePrintOtherThread;
    }

    public boolean isPrintLogcatForJavaCrash() {
        return this.printLogcatForJavaCrash;
    }

    public boolean isPrintLogcatForNativeCrash() {
        return this.printLogcatForNativeCrash;
    }

    public boolean isRecordPageHistory() {
        return this.recordPageHistory;
    }

    /**
     * Returned under its Interceptor type; null when the builder never received one.
     */
    public Interceptor refereeInterceptor() {
        return this.mRefereeInterceptor;
    }

    /**
     * Each setter stores one value and returns this for chaining; the builder can be reused, and
     * each build makes a separate instance from its current values.
     */
    public static final class Builder {
        private CrashCallback crashCallback;
        private IAppForeground appForeground;
        private boolean consumeCrash;
        /**
         * Both collectors are on unless turned off, while consumeCrash and nativePrintOtherThread
         * start false.
         */
        private boolean enableNativeCollector = true;
        private boolean enableJavaCollector = true;
        private String versionCode;
        private String versionName;
        private String channel;
        private LibraryLoader libraryLoader;
        private IPageNameProvider pageNameProvider;
        private boolean nativePrintOtherThread = false;
        /**
         * Page history, MAC address reading and logcat printing for both crash kinds start
         * enabled.
         */
        private boolean recordPageHistory = true;
        private boolean canReadMacAddress = true;
        private boolean printLogcatForJavaCrash = true;
        private boolean printLogcatForNativeCrash = true;
        private RefereeInterceptor mRefereeInterceptor;
        private l9 apmStrategy;

        public Builder appForeground(IAppForeground appForeground) {
            this.appForeground = appForeground;
            return this;
        }

        public Builder canReadMacAddress(boolean canReadMacAddress) {
            this.canReadMacAddress = canReadMacAddress;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder consumeCrash(boolean consumeCrash) {
            this.consumeCrash = consumeCrash;
            return this;
        }

        public Builder crashCallback(CrashCallback crashCallback) {
            this.crashCallback = crashCallback;
            return this;
        }

        public Builder enableJavaCollector(boolean enableJavaCollector) {
            this.enableJavaCollector = enableJavaCollector;
            return this;
        }

        public Builder enableNativeCollector(boolean enableNativeCollector) {
            this.enableNativeCollector = enableNativeCollector;
            return this;
        }

        public Builder libraryLoader(LibraryLoader libraryLoader) {
            this.libraryLoader = libraryLoader;
            return this;
        }

        public Builder nativePrintOtherThread(boolean nativePrintOtherThread) {
            this.nativePrintOtherThread = nativePrintOtherThread;
            return this;
        }

        public Builder pageNameProvider(IPageNameProvider pageNameProvider) {
            this.pageNameProvider = pageNameProvider;
            return this;
        }

        public Builder recordPageHistory(boolean recordPageHistory) {
            this.recordPageHistory = recordPageHistory;
            return this;
        }

        public Builder refereeInterceptor(RefereeInterceptor refereeInterceptor) {
            this.mRefereeInterceptor = refereeInterceptor;
            return this;
        }

        public Builder setPrintLogcatForJavaCrash(boolean printLogcatForJavaCrash) {
            this.printLogcatForJavaCrash = printLogcatForJavaCrash;
            return this;
        }

        public Builder setPrintLogcatForNativeCrash(boolean printLogcatForNativeCrash) {
            this.printLogcatForNativeCrash = printLogcatForNativeCrash;
            return this;
        }

        public Builder versionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder versionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder apmStrategy(l9 apmStrategy) {
            this.apmStrategy = apmStrategy;
            return this;
        }

        /**
         * 注意，该方法已废弃，请使用 build(Context)
         */
        @Deprecated
        public UserStrategy build() {
            return new UserStrategy(this);
        }

        /**
         * 构造一个 UserStrategy 时传入 Context；方便其他信息获取的实现
         */
        public UserStrategy build(Context context) {
            // If either version value is missing, both are replaced from the package, so a
            // versionName set without a versionCode is overwritten; setting both skips the lookup.
            if (this.versionName == null || this.versionCode == null) {
                this.versionName = PkgInfoHolder.versionName(context);
                this.versionCode = PkgInfoHolder.versionCode(context);
            }
            return new UserStrategy(this);
        }
    }
}
