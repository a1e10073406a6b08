/*
 * Starts the monitoring stack once per process. init stores the caller's strategy and version
 * type; startPlugins then merges the strategy with stored local and server configuration, loads
 * native libraries, builds the plugin host with the trace, memory-leak, I/O and SQL-lint plugins
 * that the strategy enables, and starts them. If the merged strategy is disabled, nothing starts,
 * and a config fetch task scheduled after ten seconds retries startup. apmStrategy and versionType
 * are lateinit, so init must set them before any other method runs.
 */
package com.mm.rifle

import android.app.Application
import android.content.Context
import apm.ApmConfigStore
import apm.ApmStrategy
import apm.ConfigFetchTask
import apm.DefaultPluginListener
import apm.IOConfig
import apm.IOPlugin
import apm.PageInfoExtension
import apm.PluginHost
import apm.PluginLog
import apm.ResourceConfig
import apm.ResourcePlugin
import apm.ServiceRegistry
import apm.TraceConfig
import apm.TracePlugin
import apm.VersionType
import com.tencent.sqlitelint.SQLiteLint
import com.tencent.sqlitelint.SQLiteLintPlugin
import com.tencent.sqlitelint.config.SQLiteLintConfig
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONObject

object Radar {
    /**
     * Set only after initInternal returns; after that, later init calls return at once.
     */
    private var inited = false
    private var is64Bit = true
    private var libraryLoader: LibraryLoader? = null
    lateinit var apmStrategy: ApmStrategy
        private set
    lateinit var versionType: VersionType
        private set

    private fun initInternal(context: Application) {
        // applied is true only when the plugins started on the first attempt.
        val applied = startPlugins(context)
        ThreadUtils.execute(
            ConfigFetchTask(Runnable {
                if (!applied) {
                    if (startPlugins(context)) {
                        configServices()
                    }
                }
            }), 10, TimeUnit.SECONDS
        )
        if (!applied) return
        configServices()
    }

    private fun newTracePlugin(context: Context): TracePlugin? {
        // Returns null when neither trace nor ANR monitoring is on; with only anrEnabled,
        // evil-method, startup and signal-ANR tracing stay off.
        if (!apmStrategy.traceEnabled && !apmStrategy.anrEnabled) return null
        // Trace output files are kept under the app's private files directory.
        val tracerLogDir = File(context.filesDir, "_radar_trace_")
        if (!tracerLogDir.exists()) {
            tracerLogDir.mkdirs()
        }
        val c = TraceConfig()
        c.dynamicConfig = DynamicConfigImpl
        c.devEnv = false
        c.fpsEnabled = false
        c.evilMethodEnabled = apmStrategy.traceEnabled
        c.anrEnabled = apmStrategy.anrEnabled
        c.startupEnabled = apmStrategy.traceEnabled
        c.signalAnrEnabled = apmStrategy.traceEnabled
        c.anrTraceFilePath = File(tracerLogDir, "anr_trace").absolutePath
        c.printTraceFilePath = File(tracerLogDir, "print_trace").absolutePath
        c.idleHandlerTraceEnabled = false
        c.debug = versionType == VersionType.Debug
        return TracePlugin(c)
    }

    private fun newMemLeakPlugin(context: Application): ResourcePlugin? {
        if (!apmStrategy.memoryLeakEnabled) return null
        // Uses fork-analyse dumping, the only mode whose leak details the release listener parses.
        val config = ResourceConfig(
            DynamicConfigImpl,
            ResourceConfig.DumpMode.FORK_ANALYSE, true, true
        )
        return ResourcePlugin(config)
    }

    private fun newIoPlugin(): IOPlugin? {
        if (!apmStrategy.ioEnabled) return null
        val ioFactory = IOConfig(DynamicConfigImpl)
        return IOPlugin(ioFactory)
    }

    private fun newSqlLintPlugin(): SQLiteLintPlugin? {
        if (!apmStrategy.sqlLintEnabled) return null
        // A supplied loader is used instead of System.loadLibrary for the native library.
        if (libraryLoader != null) {
            libraryLoader?.loadLibrary("SqliteLint-lib")
        } else {
            System.loadLibrary("SqliteLint-lib")
        }
        return SQLiteLintPlugin(SQLiteLintConfig(SQLiteLint.SqlExecutionCallbackMode.HOOK))
    }

    internal fun configServices() {
        ServiceRegistry.Holder.instance.extensions.add(PageInfoExtension())
    }

    internal fun startPlugins(context: Application): Boolean {
        // An existing stored strategy is merged with the caller's; otherwise the caller's strategy
        // is stored as is.
        val current = ApmConfigStore.strategy
        if (current == null) {
            ApmConfigStore.strategy = apmStrategy
        } else {
            ApmConfigStore.strategy = current.merge(apmStrategy)
        }
        // Labelled so that the missing-local-config case can leave early and skip loading server
        // config and scheduling a fetch.
        run loadConfig@{
            if (ApmConfigStore.localConfig == null) {
                val localJson = ApmConfigStore.prefs.getString("radar_local_config", null)
                ApmConfigStore.localConfig = if (localJson != null) {
                    try {
                        // Empty or unparsable stored JSON is treated as absent.
                        if (localJson.isNotEmpty()) JSONObject(localJson) else null
                    } catch (e: Throwable) {
                        null
                    }
                } else {
                    null
                }
                // Without a stored local config, start from an empty one and leave the rest for later.
                if (ApmConfigStore.localConfig == null) {
                    ApmConfigStore.localConfigMissing = true
                    ApmConfigStore.localConfig = JSONObject()
                    return@loadConfig
                }
                // Overwrites the store's strategy with the caller's strategy merged with the local
                // one, replacing the merge done just above.
                ApmConfigStore.strategy = apmStrategy.merge(ApmConfigStore.localStrategy())
            }
            // Loaded once per process; applyServerConfig runs even when nothing was stored.
            if (ApmConfigStore.serverConfig == null) {
                val serverJson = ApmConfigStore.prefs.getString("radar_server_config", null)
                ApmConfigStore.serverConfig = if (serverJson != null) {
                    try {
                        if (serverJson.isNotEmpty()) JSONObject(serverJson) else null
                    } catch (e: Throwable) {
                        null
                    }
                } else {
                    null
                }
                ApmConfigStore.applyServerConfig()
            }
            // Reached with the missing flag only on a later call, because the first pass that sets
            // it returns from the block before this point.
            if (ApmConfigStore.localConfigMissing && !apmStrategy.isDisabled()) {
                ThreadUtils.execute(ConfigFetchTask(null), 10, TimeUnit.SECONDS)
            }
        }
        // Whatever the store now holds becomes the working strategy read by the plugin factories
        // below.
        apmStrategy = ApmConfigStore.strategy!!
        if (apmStrategy.isDisabled()) return false
        // The shared C++ runtime is loaded before any plugin is created.
        if (libraryLoader != null) {
            libraryLoader?.loadLibrary("c++_shared")
        } else {
            System.loadLibrary("c++_shared")
        }
        PluginLog.logImpl = null
        val builder = PluginHost.Builder(context).apply {
            // Debug builds log every lifecycle event and issue; other builds only report issues.
            listener = if (versionType == VersionType.Debug) MatrixDebugPluginListener
            else MatrixPluginListener
            newTracePlugin(context)?.let { addPlugin(it) }
            newMemLeakPlugin(context)?.let { addPlugin(it) }
            newIoPlugin()?.let { addPlugin(it) }
            newSqlLintPlugin()?.let { addPlugin(it) }
        }
        if (builder.listener == null) {
            builder.listener = DefaultPluginListener()
        }
        val host = PluginHost(builder.plugins, builder.listener, builder.application, builder.options, null)
        // Synchronizing on the class makes check-and-set atomic; a second host is discarded with a
        // warning.
        synchronized(PluginHost::class.java) {
            if (PluginHost.instance == null) {
                PluginHost.instance = host
            } else {
                PluginLog.warn("Matrix.Matrix", "Matrix instance is already set. this invoking will be ignored")
            }
        }
        // Starts the plugins of the registered host, which after an ignored second host are the
        // first host's plugins.
        for (plugin in PluginHost.instance!!.plugins) {
            plugin.start()
        }
        return true
    }

    fun init(
        context: Application, strategy: ApmStrategy, vt: VersionType, libLoader: LibraryLoader
    ) {
        // Repeated calls are ignored, even when they pass a different strategy or loader.
        if (inited) return
        libraryLoader = libLoader
        is64Bit = is64BitRuntime()
        apmStrategy = strategy
        versionType = vt
        initInternal(context)
        inited = true
    }
}
