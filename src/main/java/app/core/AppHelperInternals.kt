/*
 * Collects unrelated helpers: a host lookup that tries the DNS entrance first and falls back to
 * system resolution, empty view callbacks, a component factory, an integrity check run through
 * ModelRunner, and static utilities for animation timing, reflective player messages, ad sizes,
 * files and directories, and scripts sent to a ScriptRunner. The lookup's own exception handling
 * wraps both resolution paths, so callers see only its thrown exceptions. Shared mutable state
 * lives in the companion: the ready and ads flags and the player class, which sendUnityMessage
 * caches on first use. resolveFile depends on ensureSubDirectory, which depends on
 * ensureDirectory.
 */
package app.core

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.galravan.mdlog.MDLog
import com.google.android.gms.ads.AdSize
import com.google.firebase.iid.Registrar
import com.talvetra.mmdns.MDDNSEntrance
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Arrays
import java.util.Objects
import kotlin.jvm.JvmStatic
import kotlin.jvm.functions.Function1
import kotlin.math.max
import org.json.JSONObject

open class AppHelperInternals : HostResolver, ComponentCreator, ViewCallback {

    /**
     * When useDNS accepts the host, the list holds the first IPv6 candidate (only if IPv6 is
     * enabled), then the IPv4 host, or the hostname itself if that is empty. Every entry is
     * resolved and the results are joined in that order. For example, IPv6 on with candidate
     * "2001:db8::1" and an empty IPv4 gives ["2001:db8::1", hostname].
     */
    override fun lookup(hostname: String?): MutableList<InetAddress> {
        try {
            val momoDNSResult: MDDNSEntrance? = MDDNSEntrance.getInstance()

            try {
                if (momoDNSResult!!.useDNS(hostname)) {
                    var isIpV6 = false
                    val allIps = ArrayList<String?>()
                    if (MomoIpv6Util.isIpv6Enabled()) {
                        val ipv6s: Array<String?>? =
                            momoDNSResult.getUsableHostList(hostname, true)
                        if (ipv6s != null && ipv6s.isNotEmpty()) {
                            allIps.add(ipv6s[0])
                        }
                        isIpV6 = true
                    }
                    val ipv4: String? = momoDNSResult.getUsableHost(hostname)
                    if (!TextUtils.isEmpty(ipv4)) {
                        allIps.add(ipv4)
                    } else {
                        allIps.add(hostname)
                    }
                    if (allIps.size > 0) {
                        MDLog.i(
                            "MMDNS",
                            "MomoDNSImp %s replace %s to %s",
                            (if (isIpV6) "MomoIpv6Util" else "IPV4"),
                            hostname,
                            allIps
                        )
                        val addresses = ArrayList<InetAddress>()
                        for (ip in allIps) {
                            val mockhost: Array<InetAddress> =
                                InetAddress.getAllByName(ip)
                            addresses.addAll(Arrays.asList(*mockhost))
                        }
                        return addresses
                    }
                }
            } catch (e: UnknownHostException) {
                // A failure to resolve any entry is only logged, and the code goes on to the
                // system lookup below.
                MDLog.printErrStackTrace("MMDNS", e)
            }
            // 如果mmdns未解析成功，则自动fallback到系统DNS
            if (hostname == null) {
                throw UnknownHostException("hostname == null")
            }
            try {
                val fallback: Array<InetAddress> =
                    InetAddress.getAllByName(hostname)
                return Arrays.asList(*fallback)
            } catch (npe: NullPointerException) {
                val broken = UnknownHostException("Broken system behaviour for dns lookup of $hostname")
                broken.initCause(npe)
                throw broken
            }
        } catch (undeclared: Throwable) {
            // rethrow throws the caught Throwable itself, so every error leaves unchanged. Its
            // RuntimeException return type only lets this throw statement compile.
            throw rethrow(undeclared)
        }
    }

    override fun onBind(view: View) {
    }

    override fun onUnbind() {
    }

    private fun rethrow(thrown: Throwable): RuntimeException {
        throw thrown
    }

    override fun create(kc: DependencyContainer): Any {
        return Registrar.`_lambda$getComponents$1$Registrar`(kc)
    }

    companion object {
        @JvmField
        var unityReady = false

        @JvmField
        var adsEnabled = false

        @JvmField
        var unityPlayerClass: Class<*>? = null

        @JvmField
        val INSTANCE: AppHelperInternals = AppHelperInternals()

        @JvmField
        val instanceAlt: AppHelperInternals = AppHelperInternals()

        @JvmField
        val sampleRates: IntArray = intArrayOf(48000, 44100, 32000)

        @JvmField
        val channelCounts: IntArray = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)

        @JvmField
        val dispatcher = DispatchRunnable(1)

        @JvmStatic
        fun failedFuture(e: Throwable): ListenableResult {
            // Returns a result that has already failed with e. requireNonNull makes a null e fail
            // at once with a NullPointerException instead of being stored.
            val y1 = SettableResult<Any>()
            Objects.requireNonNull(e)
            y1.setFailure(e, null)
            return y1
        }

        @JvmStatic
        fun playTogetherWithDelay(set: AnimatorSet, list: MutableList<Animator>) {
            var total = 0L
            for (i in list.indices) {
                val anim = list[i]
                val delay = anim.startDelay
                total = max(total, anim.duration + delay)
            }
            val delay = ValueAnimator.ofInt(0, 0)
            delay.duration = total
            list.add(0, delay)
            set.playTogether(list)
        }

        @JvmStatic
        fun sendUnityMessage(methodName: String?, message: String?) {
            try {
                if (unityPlayerClass == null) {
                    unityPlayerClass = Class.forName("com.unity3d.player.UnityPlayer")
                }
                val method = unityPlayerClass!!.getMethod(
                    "UnitySendMessage",
                    String::class.java,
                    String::class.java,
                    String::class.java
                )
                method.invoke(unityPlayerClass, "UnityFacebookSDKPlugin", methodName, message)
            } catch (ex: Exception) {
                Log.e("l.nw1", "Failed to send message to Unity", ex)
            }
        }

        @JvmStatic
        fun buildAdSizes(context: Context, list: List<ClickAction>): Array<AdSize> {
            val sizes = ArrayList<AdSize>()
            for (info in list) {
                if (info.isFluid) {
                    sizes.add(AdSize.FLUID)
                } else {
                    sizes.add(AdSize(info.width, info.height))
                }
            }
            return sizes.toTypedArray()
        }

        @JvmStatic
        fun ensureDirectory(file: File, replaceFile: Boolean): File {
            if (replaceFile && file.exists() && !file.isDirectory) {
                file.delete()
            }
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }

        @JvmStatic
        fun resolveFile(parent: String?, child: String?, file: File): File? {
            if (TextUtils.isEmpty(parent) || TextUtils.isEmpty(child)) {
                return null
            }
            val dir = ensureSubDirectory(parent, file)
            return File(dir, child)
        }

        @JvmStatic
        fun dispatchAfmaEvent(c: ScriptRunner, s: String?, `object`: JSONObject) {
            val sb = StringBuilder()
            sb.append("(window.AFMA_ReceiveMessage || function() {})('")
            sb.append(s)
            sb.append("',")
            sb.append(`object`.toString())
            sb.append(");")
            AdLog.debug("Dispatching AFMA event: ".plus(sb.toString()))
            c.runScript(sb.toString())
        }

        @JvmStatic
        fun ensureSubDirectory(s: String?, cacheDir: File): File? {
            // An empty name gives null and creates nothing.
            return if (TextUtils.isEmpty(s)) {
                null
            } else {
                val newFile = File(cacheDir, s)
                ensureDirectory(newFile, false)
                newFile
            }
        }

        @JvmStatic
        fun invokeJavascript(c: ScriptRunner, s: String?, s1: String?) {
            // For "f" and "1" this runs "f(1);". Both values are inserted as they are.
            c.runScript("$s($s1);")
        }

        @JvmStatic
        fun deleteRecursively(file: File): Boolean {
            if (!file.exists()) {
                return true
            }
            val files = file.listFiles()
            var allDeleted = true
            if (files != null) {
                for (child in files) {
                    // The recursive call comes before allDeleted, so later children are still
                    // deleted after an earlier one fails. The failure still makes the result
                    // false.
                    allDeleted = child != null && deleteRecursively(child) && allDeleted
                }
            }
            return file.delete() && allDeleted
        }

        @JvmStatic
        fun writeBytes(file: File, bytes: ByteArray): Boolean {
            var fos: FileOutputStream? = null
            return try {
                fos = FileOutputStream(file)
                fos.write(bytes)
                fos.flush()
                true
            } catch (ignored: IOException) {
                false
            } finally {
                IoUtils.closeQuietly(fos)
            }
        }

        @JvmStatic
        fun mapIndex(index: Int): Int {
            return when (index) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                else -> 0
            }
        }

        @JvmStatic
        fun toSizeInfo(zzq1: AdSize): ClickAction {
            return if (zzq1.isFluid) {
                ClickAction(-3, 0, true)
            } else {
                ClickAction(zzq1.width, zzq1.height, false)
            }
        }
    }

    /**
     * Returns false when CrashGuard has disabled this instance, or when any step throws, after the
     * throwable is handed to CrashGuard. Otherwise it runs the integrity task on 30 zero features
     * with namespace as the text. The result is true only if the first label is not "none".
     */
    fun checkIntegrity(namespace: String?): Boolean {
        if (CrashGuard.isDisabled(this)) {
            return false
        }
        val disabled: Boolean
        try {
            disabled = CrashGuard.isDisabled(this)
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, this)
            return false
        }
        var result: String? = null
        if (!disabled) {
            try {
                val features = FloatArray(30)
                for (i in 0 until 30) {
                    features[i] = 0.0f
                }
                val labels = ModelRunner.predict(
                    ModelRunner.Task.MTML_INTEGRITY_DETECT,
                    arrayOf<FloatArray>(features),
                    arrayOf<String?>(namespace)
                )
                // A null label array or a null first label both count as "none", so the check
                // returns false.
                result = if (labels != null) {
                    labels[0] ?: "none"
                } else {
                    "none"
                }
            } catch (t: Throwable) {
                CrashGuard.handleThrowable(t, this)
                return false
            }
        }
        try {
            return "none" != result
        } catch (t: Throwable) {
            CrashGuard.handleThrowable(t, this)
            return false
        }
    }
}
