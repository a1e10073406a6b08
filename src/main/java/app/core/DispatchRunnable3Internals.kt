/*
 * Fills in the PerfInitializer target step by step: app context, config, context holder and state
 * monitor. It then builds the log transport with a chosen log source name, registers with the
 * state monitor, and builds the application info. Later steps read fields that earlier steps set
 * on the target, so the order must stay: config before the log source lookup, and appContext
 * before the package name and version reads. initialized is set to true only after all fields are
 * filled, and then the queued events are handed to the executor.
 */
package app.core

import android.content.pm.PackageManager

import com.google.firebase.perf.v1.AndroidApplicationInfo
import com.google.firebase.perf.v1.ApplicationInfo

import java.lang.ref.WeakReference
import java.util.Objects

/**
 * Firebase Performance's start-up step (inlined), which shared the class DispatchRunnable3 as its
 * kind 0; nothing in the app starts it. target must be the PerfInitializer.
 */
class DispatchRunnable3Internals(val target: Any) :
    Runnable {
    override fun run() {
        val initializer = this.target as PerfInitializer
        val app = initializer.app
        app.ensureReady()
        initializer.appContext = app.context

        initializer.config = PerfConfig.getInstance()
        val context = initializer.appContext
        initializer.contextHolder = PerfContextHolder(context)
        initializer.stateMonitor = StateMonitor.getInstance()

        val shared = LogTransport.shared
        val transportProvider = initializer.transportProvider
        val config = initializer.config
        // Throws NullPointerException if no config instance was obtained, before any remote value
        // is read.
        Objects.requireNonNull(config)
        // Creates the LogSourceNames singleton lazily under its class lock, so concurrent runs
        // share one instance.
        val logSourceNames = synchronized(LogSourceNames::class.java) {
            if (LogSourceNames.instance == null) LogSourceNames.instance = LogSourceNames()

            LogSourceNames.instance
        }
        Objects.requireNonNull(logSourceNames)
        // The remote value fpr_log_source, or -1 when absent, is looked up in the names map.
        val longValue = config.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L).toLong()
        val sourceNames: Map<Long, String> = LogSourceNames.names

        val mapped = if (sourceNames.containsKey(longValue)) sourceNames[longValue] else null
        var logSource: String

        // A mapped name wins and is written to the cache; with no mapping, for example -1 when the
        // map lacks it, the cached name is used, else FIREPERF.
        if (mapped != null) {
            logSource = mapped
            config.cache.putString("com.google.firebase.perf.LogSourceName", logSource)
        } else {
            val cached = config.readCached(logSourceNames)
            logSource = if (cached.isPresent()) cached.get() else "FIREPERF"
        }
        initializer.logTransport = LogTransport(transportProvider, logSource)

        val monitor = initializer.stateMonitor
        val instance = PerfInitializer.instance
        // A weak reference lets the monitor hold the initializer without keeping it alive; the add
        // is synchronized on the listener list.
        val reference = WeakReference(instance);
        synchronized(monitor.listeners) {
            monitor.listeners.add(reference)
        }

        initializer.applicationInfoBuilder = ApplicationInfo.newBuilder()
        val builder = initializer.applicationInfoBuilder
        val currentApp = initializer.app
        currentApp.ensureReady()
        val appInfoBuilder = builder.setGoogleAppId(currentApp.options.appId)

        val androidInfoBuilder = AndroidApplicationInfo.newBuilder().setPackageName(initializer.appContext.packageName).setSdkVersion("20.0.0")
        val packageContext = initializer.appContext
        // Stays empty when the package lookup fails or versionName is null.
        var version = ""
        try {
            val versionName = packageContext.packageManager.getPackageInfo(packageContext.packageName, 0).versionName
            if (versionName != null) {
                version = versionName
            }
        } catch (e : PackageManager.NameNotFoundException) {
            //Name not found
        }
        appInfoBuilder.setAndroidAppInfo(androidInfoBuilder.setVersionName(version))

        initializer.initialized.set(true)
        // poll can return null if the queue empties after isEmpty, which the null check skips.
        while (!initializer.pendingEvents.isEmpty()) {
            val event = initializer.pendingEvents.poll()
            if (event != null) {
                initializer.executor.execute(ActionRunnable2(initializer, event, 2))
            }
        }
    }
}
