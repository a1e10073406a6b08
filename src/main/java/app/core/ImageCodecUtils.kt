package app.core

import android.content.Context
import android.text.TextUtils
import com.galravan.mdlog.MDLog
import com.tencent.mars.xlog.Log
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * ImageCodecUtils — the app's log helpers: [logDebug], [logError], [logInfo]. The other static
 * helpers that shared this object stand in ImageCodecInternals.
 */
object ImageCodecUtils : ConfigProvider2 {
    // =========================================================================
    // Logging
    // =========================================================================

    /** Emits a debug-level log line; skipped while logging is disabled. */
    @JvmStatic
    fun logDebug(tag: String?, format: String) { if (!LogConfig.disabled) Log.d(tag, format) }

    /** Emits an error-level log line; skipped while logging is disabled. */
    @JvmStatic
    fun logError(tag: String?, format: String) { if (!LogConfig.disabled) Log.e(tag, format) }

    /** Emits an info-level log line; skipped while logging is disabled. */
    @JvmStatic
    fun logInfo(tag: String?, format: String) { if (!LogConfig.disabled) Log.i(tag, format) }

}
