/*
 * Wraps class lookup, method lookup and reflective invocation so that each returns null instead of
 * throwing. Each wrapper checks SafeCall's suppression flag first, stays silent on the expected
 * "not found" or reflective exception, and reports any other Throwable before returning null.
 * parseDnsConfig reads a JSON response, builds a DnsConfig from the first dns entry, saves the
 * update interval to preferences and passes the config to DnsConfigStore.
 */
package app.core

import android.text.TextUtils
import java.lang.reflect.Method
import java.util.ArrayList
import org.json.JSONObject

object ReflectHelper {

    /**
     * 默认的更新间隔（毫秒），即一天
     */
    @JvmField
    var defaultUpdateInterval: Long = 24L * 60 * 60 * 1000
    /**
     * 可能抛出异常的 Class.forName() 方法的安全调用
     */
    @JvmStatic
    fun findClass(className: String): Class<*>? {

        // When SafeCall reports this class as suppressed, the lookup is skipped entirely.
        if (SafeCall.isSuppressed(ReflectHelper::class.java)) {
            return null
        }

        try {
            return Class.forName(className)
        } catch (e: ClassNotFoundException) {
            return null
        } catch (t: Throwable) {
            SafeCall.report(t, ReflectHelper::class.java)
        }

        return null
    }

    /**
     * 可能抛出异常的 Class.getDeclaredMethod 等方法的安全调用
     */
    @JvmStatic
    fun getDeclaredMethodSafe(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {

        if (SafeCall.isSuppressed(ReflectHelper::class.java)) {
            return null
        }

        try {
            return clazz.getDeclaredMethod(methodName, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            return null
        } catch (t: Throwable) {
            SafeCall.report(t, ReflectHelper::class.java)
        }

        return null
    }

    /**
     * 可能抛出异常的 Class.getMethod 等方法的安全调用
     */
    @JvmStatic
    fun getMethodSafe(clazz: Class<*>, methodName: String, vararg parameterTypes: Class<*>): Method? {

        if (SafeCall.isSuppressed(ReflectHelper::class.java)) {
            return null
        }

        try {
            return clazz.getMethod(methodName, *parameterTypes)
        } catch (e: NoSuchMethodException) {
            return null
        } catch (t: Throwable) {
            SafeCall.report(t, ReflectHelper::class.java)
        }

        return null
    }

    /**
     * 可能抛出异常的 Method.invoke 等方法的安全调用
     */
    @JvmStatic
    fun invokeMethodSafe(clazz: Class<*>, method: Method, receiver: Any?, vararg args: Any?): Any? {

        if (SafeCall.isSuppressed(ReflectHelper::class.java)) {
            return null
        }

        try {
            // If the receiver is not an instance of clazz, the cast throws ClassCastException,
            // which is reported rather than silently returned as null.
            val receiver2 = if (receiver == null) { null } else clazz.cast(receiver)
            return method.invoke(receiver2, *args)
        } catch (e: ReflectiveOperationException) {
            return null
        } catch (t: Throwable) {
            SafeCall.report(t, ReflectHelper::class.java)
        }

        return null
    }

    @JvmStatic
    @Throws(Exception::class)
    fun parseDnsConfig(cfg: String?) {
        // A null or empty string leaves the stored config untouched.
        if (TextUtils.isEmpty(cfg)) {
            return
        }

        // Malformed JSON or a missing required key throws JSONException, which reaches the caller.
        val json = JSONObject(cfg)
        val code = json.getInt("ec")
        // Any other ec value is ignored without an error.
        if (code == 200) {
            val data = json.getJSONObject("data")
            // Only the first dns entry is used; an empty array throws.
            val dnsItem = data.getJSONArray("dns").getJSONObject(0)
            val main = dnsItem.getString("domain")
            val ipsJson = dnsItem.getJSONObject("ips")
            val master = ipsJson.getString("master")
            // The master IP comes first, followed by the slaves in their JSON order.
            val ips = ArrayList<String>()
            ips.add(master)
            val slaves = ipsJson.getJSONArray("slaves")
            for (index in 0 until slaves.length()) {
                ips.add(slaves.getString(index))
            }

            val dnsConfig =
                DnsConfig().apply {
                    domain = main
                    this.ips = ips
                    ttl = data.optInt("g_ttl", 900)
                    etag = data.optString("etag")
                    // The fetch time is stored in seconds, not milliseconds.
                    fetchedAt = System.currentTimeMillis() / 1000L
                }

            // Without the key, the interval falls back to defaultUpdateInterval, which is
            // 86,400,000 ms.
            val updateInterval = data.optLong("referee_update_interval", defaultUpdateInterval)
            try {
                val editor = AppPreferences.preferences.edit()
                editor.putLong("referee_update_interval", updateInterval)
                // Any failure while writing is swallowed, so the DNS store is still updated.
                editor.commit()
            } catch (t: Throwable) {
                // 写入失败时忽略
            }

            DnsConfigStore.update(dnsConfig)
        }
    }
}
