/*
 * Entry point of a crash and exception collector that must be set up with init once per process
 * before the setters and reporters work; before that they log an error and return. init records
 * the context, process name, strategy and version type in Global. It sets up the k9 instance and
 * Radar only in the process whose name equals the package name, routes uncaught exceptions from
 * ThreadUtils to CrashHelper, and starts whichever native and Java collectors the strategy
 * enables. Later calls add user key-values and device or user ids, or pass custom exceptions to
 * RifleHandler on a ThreadUtils worker.
 */
package com.mm.rifle

import android.app.Application
import android.content.Context
import com.mm.rifle.exception.RifleException
import com.mm.rifle.exception.RifleExceptionHandler
import com.mm.rifle.exception.RifleExceptionType
import java.util.UUID
import l.k9
import l.wr2
import l.xr4

/**
 * Rifle
 *
 * <p> 提供接口公共类，使用前需 init
 */
object Rifle {

    /**
     * 初始化
     *
     * @param context 上下文
     * @param appId 应用标识
     * @param versionType 服务类型
     * @param strategy 用户对异常收集策略的控制
     * @param curProcessName 当前进程名，为空时自动获取
     */
    @JvmStatic
    @JvmOverloads
    fun init(context: Context, appId: String, versionType: xr4, strategy: UserStrategy? = null, curProcessName: String? = null) {
        // A second init is ignored entirely, so a strategy, appId or version type passed later
        // never replaces the first.
        if (Global.isInitialized) {
            return
        }
        Global.context = context.applicationContext
        // An explicit process name wins; otherwise it is looked up from the context, and Global
        // then takes whatever CrashUtil holds.
        if (!curProcessName.isNullOrEmpty()) {
            CrashUtil.setProcessName(curProcessName)
        } else {
            CrashUtil.setProcessName(ProcessNameImpl.getProcessName(context))
        }
        Global.curProcessName = CrashUtil.getProcessName()
        if (strategy == null) {
            Global.strategy = CrashHelper.defaultStrategy(versionType)
        } else {
            // The caller's strategy object is changed in place: a missing APM strategy is filled
            // with one built from this versionType.
            if (strategy.apmStrategy == null) {
                strategy.apmStrategy = wr2.b(versionType)
            }
            Global.strategy = strategy
        }

        // determine if it is curProcess
        if (context.packageName == Global.curProcessName) {
            // Only the process named like the package, which is the app's main process by default,
            // builds the k9 instance and starts Radar; other processes go straight to the crash
            // setup.
            val apm: k9
            if (strategy != null) {
                // A missing versionCode becomes -1, the same value used when no strategy was
                // given.
                val version: Long = strategy.versionCode?.toLong() ?: -1L
                apm = k9(context,
                    versionType,
                    appId,
                    version,
                    strategy.versionName,
                    null,
                    strategy.channel,
                    PageNameProviderAdapter(strategy.pageNameProvider))
            } else {
                apm = k9(context,
                    versionType,
                    appId,
                    -1L,
                    null,
                    null,
                    null,
                    null)
            }
            // Stored statically so that setUserId can later copy the user id into it.
            k9.k = apm
            apm.a()

            // APM start
            Radar.init(context.applicationContext as Application,
                Global.strategy.apmStrategy,
                versionType,
                Global.strategy.libraryLoader)
        }
        // Uncaught exceptions seen by ThreadUtils are passed to CrashHelper, and its Boolean
        // result is returned to ThreadUtils.
        ThreadUtils.setUnCatchExceptionCallback(object : ThreadUtils.UnCatchExceptionCallback {
            override fun onCrash(e: Throwable): Boolean {
                return CrashHelper.onRifleCrash(e)
            }
        })
        Global.crashHomeDir = CrashUtil.getDefaultCrashDir(context)
        Global.versionType = versionType
        // Only xr4.Debug turns on debuggable, which also decides whether RifleLog prints to the
        // console.
        Global.debuggable = versionType == xr4.Debug
        Global.commonInfo.setStartTimeMillis(System.currentTimeMillis())
        RifleLog.setPrintConsole(Global.debuggable)

        // Reads the final Global.strategy, so with a null strategy the values from
        // CrashHelper.defaultStrategy decide which collectors start.
        if (Global.strategy.isEnableNativeCollector) {
            NativeCollector.init()
        }
        if (Global.strategy.isEnableJavaCollector) {
            JavaCollector.init()
        }
        MacAddressHelper.canReadMacAddress = Global.strategy.isCanReadMacAddress
        // The flag is set after the collectors start and before appId is stored; the public
        // setters check only this flag.
        Global.isInitialized = true
        Global.appId = appId
        PageManager.getInstance().registerAppEventListener(AppEventListener())
        // Local crash files go to CrashUploader only in the same process that started Radar.
        if (context.packageName == Global.curProcessName) {
            CrashUploader.handleLocalFiles()
        }
        MacAddressHelper.tryReportCodeBoot()
    }

    /**
     * @param key key
     * @param value value
     */
    @JvmStatic
    fun putUserKeyValue(key: String, value: String) {
        if (!Global.isInitialized) {
            CrashLog.e("putUserKeyValue error, crash collector do not initialized")
            return
        }
        Global.commonInfo.putUserKeyValue(key, value)
    }

    /**
     * 上报异常，自定义异常上报时调用
     *
     * @param exception 异常对象
     * @param happenThread 异常发生线程
     * @param throwable 异常
     */
    @JvmStatic
    @JvmOverloads
    fun reportException(exception: RifleException? = RifleException.Builder(RifleExceptionType.JAVA).build(),
                        happenThread: Thread = Thread.currentThread(),
                        throwable: Throwable? = Throwable()) {
        // Both a null exception and an uninitialized collector end the call here, and nothing is
        // reported.
        if (exception == null || !Global.isInitialized) {
            CrashLog.i("reportException error, rifle is not isInitialized")
            return
        }
        // Captured before the hand-off, so the handler gets the reporting thread rather than the
        // ThreadUtils worker that runs it; the default Throwable is likewise created on the
        // calling thread.
        val dumpThread: Thread = Thread.currentThread()
        ThreadUtils.execute(Runnable {
            RifleHandler.get().handle(RifleExceptionHandler(
                happenThread,
                dumpThread,
                exception,
                throwable
            ))
        })
    }

    /**
     * 上报异常，自定义java异常上报时调用
     *
     *
     * @param throwable 异常
     * @param happenThread 异常发生线程
     */
    @JvmStatic
    @JvmOverloads
    fun reportException(throwable: Throwable, happenThread: Thread = Thread.currentThread()) {
        // Wraps a plain throwable in a JAVA-type RifleException and reuses the full overload.
        reportException(RifleException.Builder(RifleExceptionType.JAVA).build(),happenThread, throwable)
    }

    /**
     * @param key key
     * @param value value
     */
    @JvmStatic
    fun putUserKeyValue(key: String, value: Number) {
        if (!Global.isInitialized) {
            CrashLog.e("putUserKeyValue error, crash collector do not initialized")
            return
        }
        Global.commonInfo.putUserKeyValue(key, value)
    }

    /**
     * Returns whatever Global.commonInfo holds, without checking initialization.
     */
    @JvmStatic
    fun getAndroidId() = Global.commonInfo.deviceId

    @JvmStatic
    @JvmOverloads
    fun setAndroidId(androidId: String?, useLast : Boolean = true) {
        if (!Global.isInitialized) {
            CrashLog.e("set userId error, crash collector do not initialized")
            return
        }

        val preference =  Global
            .context
            .getSharedPreferences(
                "rifle_configs_androidid",
                Context.MODE_PRIVATE
            )
        // With useLast, or with blank input, a stored id is reused if one exists; for example,
        // with "x" stored, setAndroidId("y") gives "x", and setAndroidId("y", false) gives "y" and
        // stores it.
        if (useLast || androidId.isNullOrEmpty() || androidId.isNullOrBlank()) {
            val getId = preference.getString("aid", null)
            if (!getId.isNullOrEmpty()) {
                Global.commonInfo.deviceId = getId
                return
            }
        }
        // Blank input with nothing stored gets a random UUID; apply() writes it asynchronously,
        // and later calls with useLast return it.
        val id = if (androidId.isNullOrEmpty() || androidId.isNullOrBlank()) UUID.randomUUID().toString() else androidId
        Global.commonInfo.deviceId = id
        preference.edit().putString("aid", id).apply()
    }

    @JvmStatic
    fun setCanReadMacAddress(canReadMacAddress: Boolean) {
        if (!Global.isInitialized) {
            CrashLog.e("setCanReadMacAddress error, crash collector do not initialized")
            return
        }
        MacAddressHelper.setCanReadMacAddress(canReadMacAddress)
    }

    @JvmStatic
    fun setUserId(userId: String?) {
        if (!Global.isInitialized) {
            CrashLog.e("set userId error, crash collector do not initialized")
            return
        }
        // A null or blank id becomes "unknown" and is also copied into k9.k when init has created
        // it.
        Global.commonInfo.userId = if (userId.isNullOrEmpty() || userId.isNullOrBlank())  "unknown" else userId
        k9.k?.let {
            it.h = Global.commonInfo.userId
        }
    }

    @JvmStatic
    fun setLogger(crashLog: ICrashLog) {
        // This has no initialization check, so a logger can be set before init.
        CrashLog.sCrashLogImpl = crashLog
    }

    /**
     * The three test methods delegate to the collectors to raise a Java, native or native-thread
     * crash.
     */
    @JvmStatic
    fun testJavaCrash() {
        JavaCollector.javaCrash()
    }

    @JvmStatic
    fun testNativeCrash() {
        NativeCollector.testNativeCrash()
    }

    @JvmStatic
    fun testNativeThreadCrash() {
        NativeCollector.testNativeThreadCrash()
    }
}
