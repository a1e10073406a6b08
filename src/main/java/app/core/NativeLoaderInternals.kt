/*
 * Gathers native library loading, media codec string building and the debugging socket's
 * heartbeat. Library loading goes through one delegate that init must set first, and a class-wide
 * lock guards that delegate. The codec builders depend only on their arguments. accept sends a
 * heartbeat with the device and page snapshot, then pings the socket client if one exists.
 */
package app.core

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.galravan.mdlog.MDLog
import talvetra.com.mklibrary.core.fdt.HeartbeatData
import talvetra.com.mklibrary.core.fdt.SocketProtocol
import java.io.FileInputStream
import java.io.FileOutputStream
import app.core.a83
import app.core.wj9

/**
 * Internals that shared the class NativeLoader (SoLoader's native library loading, codec
 * strings, the web debugging socket's heartbeat); nothing in the app calls them.
 */
class NativeLoaderInternals : CodecStringProvider, ConfigProvider2 {

    companion object {
        @JvmField
        var delegate: SystemLibraryLoader? = null

        @JvmField
        val instance = NativeLoaderInternals()

        @JvmField
        var defaultLibraries = arrayOf(
            "1415",
        )

        /**
         * Allowed once per process; a second call throws IllegalStateException and keeps the first
         * delegate.
         */
        @JvmStatic
        fun init(delegate: SystemLibraryLoader) {
            synchronized(NativeLoaderInternals::class.java) {
                check(Companion.delegate == null) { "Cannot re-initialize NativeLoaderInternals." }
                Companion.delegate = delegate
            }
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
        }

        @JvmStatic
        fun loadNative(lib: String): Boolean = loadLibrary(lib)

        @JvmField
        val sharedInstance = NativeLoaderInternals()

        @JvmField
        val NAL_START_CODE = byteArrayOf(0, 0, 0, 1)

        /**
         * Before init this throws IllegalStateException. The lock covers only reading the
         * delegate; the load itself runs outside it.
         */
        @JvmStatic
        fun loadLibrary(libraryName: String): Boolean {
            val loader = synchronized(NativeLoaderInternals::class.java) {
                checkNotNull(delegate) { "NativeLoaderInternals has not been initialized.  To use standard native library loading, call NativeLoaderInternals.init(new SystemDelegate())." }
            }
            return loader.loadLibrary(libraryName)
        }

        /**
         * Each value prints as two uppercase hex digits, so (100, 0, 31) gives avc1.64001F.
         */
        @JvmStatic
        fun buildAvcCodecString(i: Int, i2: Int, i3: Int): String {
            return String.format("avc1.%02X%02X%02X", i, i2, i3)
        }

        /**
         * For example, space 0, tier false, profile 1, flags 0x60, constraints [0x90, 0, 0, 0, 0,
         * 0] and level 93 give hvc1.1.60.L93.90. profileSpace must be 0 to 3 to index the
         * prefixes.
         */
        @JvmStatic
        fun buildHevcCodecString(
            profileSpace: Int,
            tierFlag: Boolean,
            profileIdc: Int,
            profileCompatibilityFlags: Int,
            constraintBytes: IntArray,
            levelIdc: Int,
        ): String {
            val codecBuilder = StringBuilder(
                StringFormatter.format(
                    "hvc1.%s%d.%X.%c%d",
                    PROFILE_SPACE_PREFIXES[profileSpace],
                    profileIdc,
                    profileCompatibilityFlags,
                    if (tierFlag) 'H' else 'L',
                    levelIdc
                )
            )
            // Only the first six constraint bytes are considered; trailing zero bytes are dropped
            var trimmedLength = 6
            // constraintBytes needs at least six entries; if all six are zero, no suffix is added.
            while (trimmedLength > 0 && constraintBytes[trimmedLength - 1] == 0)
                --trimmedLength
            for (i in 0 until trimmedLength)
                codecBuilder.append(String.format(".%02X", constraintBytes[i]))
            return codecBuilder.toString()
        }

        @JvmField
        val PROFILE_SPACE_PREFIXES = arrayOf("", "A", "B", "C")
    }

    /**
     * A failed load, including UnsatisfiedLinkError, is logged and not rethrown, so callers cannot
     * tell that it failed.
     */
    fun tryLoadLibrary(libName: String) {
        try {
            System.loadLibrary(libName)
        } catch (tw: Throwable) {
            MDLog.printErrStackTrace("momoenc", tw)
        }
    }

    override fun zza(): Any {
        return wj9.b.zza().zzh().toInt()
    }

    /**
     * The argument is ignored. The heartbeat is sent through the socket manager before the ping.
     * The ping's connection object is created on first use and then reused, and a ping failure is
     * only logged.
     */
    override fun accept(t: Any?) {
        val manager = FdtSocketManager
        val protocol = SocketProtocol()
        protocol.setType("heartBeat")
        val data = HeartbeatData()
        data.setDevice(manager.deviceInfo())
        data.setPages(PageTracker.instance.snapshot().pages)
        protocol.setData(data)
        manager.send(protocol)
        val client = FdtSocketManager.client
        if (client != null) {
            try {
                MDLog.i(client.tag, "sendPing")
                val connection = client.connection
                if (connection.G == null) {
                    connection.G = a83()
                }
                connection.l(connection.G)
            } catch (e: Exception) {
                MDLog.e(client.tag, "sendPing fail")
            }
        }
    }
}
