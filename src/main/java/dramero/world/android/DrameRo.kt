/*
 * Prepares the process before any activity runs and handles process-wide events. attachBaseContext
 * wraps the base context and, on VMs without built-in multidex, installs the secondary dex files.
 * onCreate then runs setup (tracking, log reporting, media kit and Rx settings, all gated on
 * AnimTimerUtil.isActive()), then setupOtherSdks (Facebook SDK, Crashlytics, crash handler). The
 * AppCallbacks methods react to unauthorized, server and network errors, and the first two share
 * checkTime as a 3-second debounce. Memory callbacks free the cached Flutter engine and pass trim
 * levels to MeowApplication.memoryTrimHandler.
 */
package dramero.world.android

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dramero.world.android.viewmodel.community.common.DefaultRefreshingHeader
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import app.core.AccountProvider
import app.core.ActivityFlags
import app.core.ActivityStack
import app.core.AnimTimerUtil
import app.core.AppBootstrap
import app.core.AppCallbacks
import app.core.AppContext
import app.core.AppEventsActivator
import app.core.AppInitCoroutine
import app.core.AppNamePlugin
import app.core.AppRef
import app.core.AppScope
import app.core.AppState
import app.core.ApplicationHolder
import app.core.AutoLogSettings
import app.core.BackgroundWatcher
import app.core.BasicHandler
import app.core.Checks
import app.core.ConsumerDispatcher
import app.core.ContextHolder
import app.core.ContextUtils
import app.core.CoroutineLauncher
import app.core.CrashHandler
import app.core.CrashPlugin
import app.core.CrashShield
import app.core.CustomLogHandler
import app.core.CustomPlugin
import app.core.DefaultErrorHandler
import app.core.DefaultImageProvider
import app.core.EventLogger
import app.core.ExecutorPools
import app.core.FacebookInit
import app.core.ForegroundMonitor
import app.core.KitConfigProvider
import app.core.KitNetworkProvider
import app.core.KitStatistics
import app.core.LiveDataObserver
import app.core.LiveDataTransforms
import app.core.LogCenter
import app.core.LogConfig
import app.core.LogHandler
import app.core.LogInitializer
import app.core.LogKitDelegate
import app.core.LogKitHolder
import app.core.LogOptions
import app.core.LogPlugin
import app.core.MainThreadPoster
import app.core.MediaKitConfig
import app.core.MediaLogger
import app.core.MediaReporter
import app.core.MeowApplication
import app.core.MultiDexHelper
import app.core.NoopTracker
import app.core.PathUtils
import app.core.PollingController
import app.core.RetentionReporter
import app.core.RxConfig
import app.core.SdkConfig
import app.core.ServiceRegistry
import app.core.SessionClock
import app.core.SessionInfoFactory
import app.core.SessionInfoHolder
import app.core.StartupObserver
import app.core.StartupStats
import app.core.StateObserver
import app.core.StorageConfig
import app.core.StorageHelper
import app.core.StringConcat
import app.core.TextBuilder
import app.core.ToastTask
import app.core.ToastUtils
import app.core.TrackerApi
import app.core.TrackerConfig
import app.core.TrackerCore
import app.core.TrackerListener
import app.core.TrackerPlugin
import app.core.TrackerPluginManager
import app.core.TrackerService
import app.core.TrackerSetup
import meow.world.hello.R
import dramero.world.android.viewmodel.splash.SplashAct
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.flutter.embedding.engine.FlutterEngineCache
import com.talvetra.momo.mulog.exception.MULogIllegalStateException
import com.dramero.common.android.app.GlobalLifecycle
import java.io.File

/**
 * Implements AppCallbacks, so shared code can report auth, server and network failures to the
 * application object.
 */
open class DrameRo : MeowApplication(), AppCallbacks {
    /**
     * Holds the SessionClock.now() value from the last onUnauthorized or onServerError call. Both
     * methods read and overwrite it, so a call to either one mutes the other for 3000 ms. Because
     * it starts at 0, the first call passes once the clock reads above 3000.
     */
    @JvmField
    var checkTime: Long = 0L

    /**
     * This is always null, so callers get no account provider from this class.
     */
    final override val accountProvider: AccountProvider?
        get() = null

    /**
     * Reads AppContext.context on every access instead of caching it.
     */
    final override val appContext
        get() = AppContext.context

    final override fun onTerminate() {
        super.onTerminate()

        // If a polling subscription exists, it is cancelled. running is set to false whether or
        // not there was a subscription.
        val subscription = PollingController.subscription
        if (null != subscription) {
            subscription.unsubscribe()
        }
        PollingController.running = false
    }

    final override fun onLowMemory() {
        super.onLowMemory()

        // The cached "common_act" engine is kept while ActivityFlags.flag is set. Otherwise it is
        // destroyed, and its cache entry is removed even when get returned null.
        if (!ActivityFlags.flag) {
            val eng = FlutterEngineCache.getInstance().get("common_act")
            if (null != eng) {
                eng.destroy()
            }
            FlutterEngineCache.getInstance().remove("common_act")
        }
        // Cleans up the activity stack, then forwards 80, the platform's TRIM_MEMORY_COMPLETE
        // value, so the handler receives the most severe trim level.
        ActivityStack.cleanup()
        val f = MeowApplication.memoryTrimHandler
        if (null != f) {
            f.trimMemory(80)
        }
    }

    final override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        val f = MeowApplication.memoryTrimHandler
        if (null != f) {
            // Unlike onLowMemory, the engine is released only when the handler returns true for
            // this level and ActivityFlags.flag is clear. With no handler, nothing happens beyond
            // the superclass call.
            if (f.trimMemory(level)) {
                if (!ActivityFlags.flag) {
                    val eng = FlutterEngineCache.getInstance().get("common_act")
                    if (null != eng) {
                        eng.destroy()
                    }
                    FlutterEngineCache.getInstance().remove("common_act")
                }
            }
        }
    }

    /**
     * 授权失效时弹出提示，3秒内只处理一次
     */
    final override fun onUnauthorized() {
        // Example: a call at 10000 shows the toast and sets checkTime. A call at 12000 differs by
        // 2000, so it is skipped but still moves checkTime to 12000. A third call at 14500 is
        // skipped again. Only a gap above 3000 ms since the previous call, whether it was shown or
        // not, lets the next one through.
        val curTime = SessionClock.now()
        if (Math.abs(curTime - checkTime) > 3000L) {
            val message = AppContext.context.getString(R.string.DRAMERO_ERROR_AUTHORIZATION)
            MainThreadPoster.post(ToastTask(message, 1))
            // Each call that passes the check adds one more observer to loginState, with AppState
            // as its lifecycle owner.
            AppState.authUser.loginState().observe(AppState, ConsumerDispatcher(this, 0))
        }
        checkTime = curTime
    }

    final override fun onServerError() {
        val curTime = SessionClock.now()
        // 限制在3s以内只接受一次请求
        if (Math.abs(curTime - checkTime) > 3000L) {
            // Goes back to the splash screen with code 103. An onUnauthorized call within the past
            // 3000 ms also blocks this, because both methods share checkTime.
            SplashAct.start(this, 103)
        }
        checkTime = curTime
    }

    final override fun onNetworkFailure() {
        // There is no debounce here, so every call shows a toast.
        ToastUtils.show(R.string.DRAMERO_CONNECT_NETWORK_FAILED)
    }

    final override fun attachBaseContext(base: Context?) {
        // ContextUtils.wrap runs before super, so the application's base context is the wrapped
        // one.
        super.attachBaseContext(ContextUtils.wrap(base))
        Log.i("MultiDex", "Installing application")
        // On VMs with built-in multidex support, nothing is installed here.
        if (MultiDexHelper.vmHasMultidexSupport) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.")
        } else {
            try {
                // A RuntimeException from getApplicationInfo is treated as a test context. It is
                // logged and becomes null, which leads to an early return without installing.
                val applicationInfo: ApplicationInfo? = try {
                    getApplicationInfo()
                } catch (e: RuntimeException) {
                    Log.w(
                        "MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e
                    )
                    null
                }
                if (applicationInfo == null) {
                    Log.i(
                        "MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled."
                    )
                    return
                }
                // Passes the APK path (sourceDir) and the app data directory (dataDir) to the
                // installer.
                MultiDexHelper.doInstallation(this, File(applicationInfo.sourceDir), File(applicationInfo.dataDir))
            } catch (e: Exception) {
                Log.e("MultiDex", "MultiDex installation failure", e)
                throw RuntimeException(
                    TextBuilder.of("MultiDex installation failed (").append(e.message).append(").").toString()
                )
            }
            // Reached only after a successful installation, because the early return skips it.
            Log.i("MultiDex", "install done")
        }
    }

    final override fun onCreate() {
        // setup runs first, then setupOtherSdks, and only then is GlobalLifecycle added as a
        // process lifecycle observer. setup therefore attaches its foreground observers before
        // that happens.
        super.onCreate()

        setup()

        setupOtherSdks()

        ProcessLifecycleOwner.get().lifecycle.addObserver(GlobalLifecycle.INSTANCE)
        // Pull-to-refresh lists (explore, following, notifications) refresh under the app's header
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> DefaultRefreshingHeader(context, null) }
    }

    private fun setupOtherSdks() {
        // Any Exception thrown in this block ends it at that point, and startup continues with
        // Crashlytics below.
        try {
            // The app id comes from resources and is checked for emptiness before the SDK is
            // initialized with it.
            val applicationId: String = this.getString(R.string.facebook_app_id)
            Checks.requireNotEmpty(applicationId, "applicationId")
            FacebookInit.applicationId = applicationId
            FacebookInit.initialize(applicationContext)
            val settings = AutoLogSettings.INSTANCE
            // Unless CrashShield suppresses AutoLogSettings, auto-init is switched on and stamped
            // with the current time. An already initialized settings store gets the setting
            // written directly; otherwise initialize() is called instead. Errors inside go to
            // CrashShield.report.
            if (!CrashShield.isSuppressed(AutoLogSettings::class.java)) {
                try {
                    val setting = AutoLogSettings.autoInitSetting
                    setting.value = true
                    setting.lastTimestamp = System.currentTimeMillis()
                    if (AutoLogSettings.initialized.get()) {
                        settings.writeSetting(setting)
                    } else {
                        settings.initialize()
                    }
                } catch (e: Throwable) {
                    CrashShield.report(e, AutoLogSettings::class.java)
                }
            }
            AppEventsActivator.Companion.activate(this, null)
        } catch (ex: Exception) {

        }

        // Crashlytics collection is enabled on every launch, whether or not the block above
        // succeeded.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        BackgroundWatcher.instance.start()

        val crashHandler = CrashHandler()
        applicationContext
        // The previous default handler is read before the new one is installed. Reversing the two
        // lines would make crashHandler store itself as its own default.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(crashHandler)
    }

    private fun setup() {
        // Everything in setup depends on AnimTimerUtil.isActive(). When it returns false, no
        // tracking, log reporting, media kit or Rx configuration happens.
        if (AnimTimerUtil.isActive()) {
            val files: File? = getFilesDir()
            if (null != files) {
                files.path
            }

            var cacheDir: File? = if (StorageHelper.isExternalStorageMounted()) {
                StorageHelper.externalCacheDir()
            } else null
            if (null == cacheDir) {
                cacheDir = getCacheDir()
                if (cacheDir == null) {
                    cacheDir = File(TextBuilder.of("/data/data/").append(packageName).append("/cache/").toString())
                }
                if (!cacheDir.exists() && !cacheDir.mkdirs() && !cacheDir.isDirectory) {
                    cacheDir = null
                }
            }
            val path = if (null != cacheDir) cacheDir.absolutePath else ""
            if (!TextUtils.isEmpty(path)) {
                path.substring(path.length - 1).equals(File.separator)
            }

            LogConfig.debug = true

            // first_enter defaults to true, so the very first launch reports new=true and flips
            // the stored flag. Every later launch reports new=false.
            val isEnterApp = GlobalLifecycle.trackMmkv.getBoolean("first_enter", true)
            if (isEnterApp) {
                GlobalLifecycle.trackMmkv.putBoolean("first_enter", false)
                AppState.track.track("activation", "new", "true")
            } else {
                AppState.track.track("activation", "new", "false")
            }

            // 初始化埋点
            SdkConfig.getInstance().appName = "meow"
            val trackerConfig = TrackerConfig("")
            trackerConfig.eventTypeMask = 29
            trackerConfig.trackPages = true
            trackerConfig.trackClicks = true
            trackerConfig.trackLaunch = true
            val trackerService = TrackerSetup.service
            val services = ServiceRegistry.services
            // The service and listener are registered under their interface class names, so
            // lookups by the TrackerService or TrackerListener name find these instances.
            services.put(TrackerService::class.java.name, trackerService)
            val trackerListener = TrackerSetup.Listener()
            services.put(TrackerListener::class.java.name, trackerListener)
            // The same startTime value feeds both StartupStats and the session info, so both
            // report one launch timestamp.
            StartupStats.startTime = System.currentTimeMillis()
            SessionInfoHolder.install(this, SessionInfoFactory.create(this, StartupStats.startTime))
            try {
                val core = TrackerApi.sharedInstance(this, TrackerApi.DebugMode.DEBUG_OFF, trackerConfig)
                // Auto-tracking is switched on only if the core has not disabled it and
                // TrackerCore.options has a non-zero event mask. An exception here also skips the
                // plugin registration.
                if (!core.autoTrackDisabled && TrackerCore.options.eventTypeMask != 0) {
                    core.autoTrackEnabled = true
                }
                TrackerPluginManager.getInstance(this).addPlugin(TrackerPlugin())
            } catch (ex: Exception) {

            }
            val tracker: TrackerApi
            // Chooses which tracker to start. A NoopTracker is used when tracking is disabled.
            // Otherwise the instance registered for applicationContext is looked up under the
            // instances lock, and a missing instance logs a warning and also falls back to
            // NoopTracker. Either way, start() is called on a non-null tracker.
            if (TrackerCore.isDisabled()) {
                tracker = NoopTracker()
            } else {
                val instances = TrackerCore.instances
                tracker = synchronized(instances) {
                    var instance = instances[applicationContext] as TrackerApi?
                    if (instance == null) {
                        EventLogger.warn(
                            "MAT.MomoAutoTrackerAPI",
                            "The static method sharedInstance(context, serverURL, debugMode) should be called before calling sharedInstance()"
                        )
                        instance = NoopTracker()
                    }
                    instance
                }
            }
            tracker.start()

            val foreground = GlobalLifecycle.INSTANCE.foreground
            // distinctUntilChanged passes on only real foreground/background changes.
            // observeForever has no lifecycle owner, so RetentionReporter stays subscribed for the
            // life of the process.
            val data = LiveDataTransforms.distinctUntilChanged(foreground)
            data.observeForever(LiveDataObserver(RetentionReporter, 0))

            // The AppBootstrap.initialized flag makes this block run once per process. It is set
            // first, so a repeated setup call skips straight to the Rx configuration.
            if (!AppBootstrap.initialized) {
                AppBootstrap.initialized = true
                AppRef.app = this
                // The delegate is stored in LogKitHolder before its settings are read. Those
                // settings supply the device id used by the first media kit config.
                val kitDelegate = LogKitDelegate()
                LogKitHolder.delegate = kitDelegate
                val kitSettings = kitDelegate.settings()
                LogKitHolder.listener = null
                val imageProvider = DefaultImageProvider()
                LogKitHolder.interceptor = null
                AppRef.app = this
                ContextHolder.context = this

                // 初始化日志上报
                val basicHandler = BasicHandler()
                val webHandler = WebHandler()
                // A custom handler exists only when the config provider's current value is a
                // non-blank String.
                var customHandler: LogHandler? = null
                val config = KitConfigProvider.current()
                if (config != null) {
                    val value = config.value as String?
                    if (value != null && !value.isBlank()) {
                        customHandler = CustomLogHandler(value)
                    }
                }
                // LogCenter.initialized is read under the class lock. If logging is already up,
                // each handler is added only when its key is free, so existing handlers are never
                // replaced. Otherwise logging is initialized from a new builder.
                val logReady = synchronized(LogCenter::class.java) {
                    LogCenter.initialized
                }
                if (logReady) {
                    val handlers = LogCenter.handlers
                    if (handlers != null) {
                        if (handlers["momo-web"] == null) {
                            handlers.put("momo-web", webHandler)
                        }
                        if (handlers["momo-basic"] == null) {
                            handlers.put("momo-basic", basicHandler)
                        }
                        val element = customHandler
                        if (element != null && handlers[element.key()] == null) {
                            handlers.put(element.key(), element)
                        }
                    }
                } else {
                    // In this branch the basic and web handlers are not registered. Only the
                    // custom handler's key reaches logging, as a CustomPlugin.
                    val builder = LogOptions.Builder()
                    if (TextUtils.isEmpty("YOUR_MULOG_APP_ID")) {
                        throw MULogIllegalStateException("appId must not be null")
                    }
                    builder.options.appId = "YOUR_MULOG_APP_ID"
                    if (TextUtils.isEmpty("YOUR_MULOG_SECRET")) {
                        throw MULogIllegalStateException("secret must not be null")
                    }
                    builder.options.secret = "YOUR_MULOG_SECRET"
                    val delegate = LogKitHolder.delegate
                    if (delegate != null) {
                        delegate.prepare()
                    }
                    val options = builder.options
                    options.debug = false
                    options.configProvider = KitConfigProvider(kitDelegate)
                    options.launcher = CoroutineLauncher()
                    // Crash and log plugins are always added. The app-name plugin and the custom
                    // plugin are added only for non-blank names or keys.
                    builder.addPlugins(CrashPlugin(), LogPlugin())
                    if (!"meow".isBlank()) {
                        builder.addPlugins(AppNamePlugin("meow"))
                    }
                    val element = customHandler
                    val key: String? = if (element != null) element.key() else null
                    if (key != null && !key.isBlank()) {
                        builder.addPlugins(CustomPlugin(key))
                    }
                    LogInitializer.init(this, builder.build())
                }

                // 初始化媒体组件
                StorageConfig.mode = StorageConfig.Mode.INNER
                // The storage mode is set to INNER before rootDir() is read. appDir gets a
                // trailing slash when PathUtils asks for one, so homeDir becomes "meow/mkHome"
                // instead of "meowmkHome".
                val appDir: String = if (PathUtils.needsSeparator("meow")) {
                    "meow/"
                } else {
                    "meow"
                }
                val kitConfig = MediaKitConfig()
                val rootDir = StorageConfig.rootDir()
                // With no root directory, the app's files directory is used.
                val rootPath: String = rootDir?.absolutePath ?: filesDir.absolutePath
                kitConfig.rootPath = rootPath
                kitConfig.homeDir = StringConcat.concat(appDir, "mkHome")
                kitConfig.imageDir = StringConcat.concat(appDir, "mkImage")
                // Compares two different literals, so this is always false.
                kitConfig.isOfficialApp = "acmechat" == "meow"
                kitConfig.appName = "meow"
                kitConfig.extraParams = null
                kitConfig.deviceId = kitSettings.deviceId
                kitConfig.legacyMode = false
                val kitLogDelegate = LogKitHolder.delegate
                if (kitLogDelegate != null) {
                    kitLogDelegate.prepare()
                }
                kitConfig.debug = false
                kitConfig.logger = MediaLogger()
                kitConfig.imageProvider = imageProvider
                kitConfig.interceptor = null
                kitConfig.networkProvider = KitNetworkProvider(kitDelegate)
                kitConfig.storage = StorageHelper()
                kitConfig.statistics = KitStatistics(kitDelegate)
                kitConfig.proxy = null
                kitConfig.reporter = MediaReporter()
                MediaKitConfig.install(this, kitConfig)
                // AppInitCoroutine is handed to CoroutineLauncher with AppScope and the
                // rightNowPool dispatcher, after the first kit config has been installed.
                CoroutineLauncher.launch(
                    AppScope.INSTANCE,
                    ExecutorPools.rightNowPool.value.getDispatcher(),
                    AppInitCoroutine(null),
                    2
                )

                // A second config is installed right after the first. It is rooted at filesDir,
                // which is also kept in AppBootstrap.filesPath, and uses bare mkHome and mkImage
                // names. Caching is enabled, and legacyMode is on for API levels below 23.
                val innerKitConfig = MediaKitConfig()
                AppBootstrap.filesPath = filesDir.absolutePath
                innerKitConfig.rootPath = AppBootstrap.filesPath
                innerKitConfig.homeDir = "mkHome"
                innerKitConfig.imageDir = "mkImage"
                innerKitConfig.isOfficialApp = false
                innerKitConfig.debug = false
                innerKitConfig.legacyMode = Build.VERSION.SDK_INT < 23
                innerKitConfig.enableCache = true
                MediaKitConfig.install(this, innerKitConfig)
            }

            // The Rx settings and ApplicationHolder are assigned on every setup call that passes
            // the isActive check, outside the once-only block.
            RxConfig.errorHandler = DefaultErrorHandler.INSTANCE
            RxConfig.dispatcher.register(StartupObserver.INSTANCE)
            ApplicationHolder.getInstance().application = this

            val foregroundState = GlobalLifecycle.INSTANCE.foreground
            // A second distinct chain on the same foreground source feeds ForegroundMonitor. It
            // also uses observeForever, so it is never removed.
            val foregroundData = LiveDataTransforms.distinctUntilChanged(foregroundState)
            foregroundData.observeForever(StateObserver(ForegroundMonitor.INSTANCE, 1))
        }
    }

    companion object {
        @JvmField
        val DEFAULT_STATE = 0
    }
}
