/*
 * Reads device details: the model name, the device id from DeviceUtils, and the installed app's
 * version code.
 */
package app.core

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.galravan.mdlog.MDLog
import java.net.URLEncoder
import java.util.HashMap

/** Desc:获取 Device 相关信息，设备型号缓存一下 */
object DeviceInfo {
    @JvmStatic
    fun getDeviceModel(): String {
        // An empty cache means the model is not yet computed. The "unknown" result is never
        // stored, so a device with an empty Build.MODEL re-reads it on every call.
        if (!TextUtils.isEmpty(DeviceCache.cachedModel)) {
            return DeviceCache.cachedModel
        }
        var sModel = Build.MODEL
        val map = HashMap<String, String>()
        map["device"] = sModel
        if (TextUtils.isEmpty(sModel)) {
            return "unknown"
        }
        // A model with any character outside 32..126, such as a non-ASCII letter, is URL-encoded
        // as UTF-8 before caching, e.g. a space-free name with "é" becomes "%C3%A9" in its place.
        if (containsControlChar(sModel)) {
            sModel = try {
                URLEncoder.encode(sModel, "UTF-8")
            } catch (e: Exception) {
                "momo"
            }
        }
        DeviceCache.cachedModel = sModel
        return sModel
    }

    /** The device identifier that the app's account and events carry. */
    @JvmStatic
    fun getDeviceId(): String = DeviceUtils.getDeviceID()

    @JvmStatic
    fun getAppVersionCode(ctx: Context): Long {
        var code: Long = 0
        try {
            val pi =
                ctx.packageManager.getPackageInfo(ctx.packageName, 0) ?: return code
            // From API 28 the full 64-bit version code is available; older levels widen the int
            // versionCode.
            code = if (Build.VERSION.SDK_INT >= 28) {
                pi.longVersionCode
            } else {
                (pi.versionCode).toLong()
            }
        } catch (th: Throwable) {
            // Any failure, such as the package lookup throwing, leaves the returned code at 0.
            MDLog.printErrStackTrace("getName", th)
        }
        return code
    }

    @JvmStatic
    fun containsControlChar(str: String?): Boolean {
        if (TextUtils.isEmpty(str)) return false
        for (t in str!!.toCharArray()) {
            // Matches control characters, DEL (127) and every non-ASCII character alike.
            if (t.code <= 31 || t.code >= 127) {
                return true
            }
        }
        return false
    }
}
