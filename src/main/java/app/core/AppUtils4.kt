/*
 * Gathers unrelated helpers on one class: writing a ByteBuffer to a file as an Encoder, comma
 * joining, "momo"-tagged logging, coroutine context and continuation helpers, byte packing,
 * closing and a lazily created shared instance. The View helpers reach the private setFrame method
 * and mViewFlags field by reflection. They cache the handles in companion fields that every
 * instance shares. The lookup is attempted once, and a flag then records that it ran. None of the
 * methods depends on another being called first, except that the reflective ones fill their cache
 * on first use.
 */
package app.core

import androidx.core.content.ContextCompat
import android.content.Context
import android.graphics.ColorFilter
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.galravan.mdlog.MDLog
import com.google.android.gms.ads.VideoController
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

@Deprecated("Deprecated in Java")
class AppUtils4 : Encoder<ByteBuffer>, ConfigProvider2, ErrorMapper {
    /**
     * Reports failure as false instead of throwing: an IOException from ByteBufferFileWriter.write
     * yields false, and it is logged only when the "ByteBufferEncoder" tag is loggable at DEBUG.
     * The options argument is not read.
     */
    override fun encode(data: ByteBuffer, file: File, options: DecodeOptions): Boolean {
        var result: Boolean
        try {
            ByteBufferFileWriter.write(data, file)
            result = true
        } catch (e: IOException) {
            if (Log.isLoggable(
                    "ByteBufferEncoder",
                    Log.DEBUG
                )
            ) Log.d("ByteBufferEncoder", "Failed to write data", e)
            result = false
        }
        return result
    }

    /**
     * Joins only the non-null elements with bare commas, so ["a", null, "b"] gives "a,b", and an
     * empty or all-null array gives "".
     */
    fun joinWithComma(elements: Array<String?>): String {
        val flags: Int = Equality.flags

        val elementCount: Int = elements.size

        if ((elementCount > 0)) {
            // Capacity is estimated from the length of the first element
            val firstLength: Int = if (elements[0] == null) 16 else elements[0].toString().length
            // Example: first element "abc" with 4 elements gives capacity (1+3)*4 = 16, and a null
            // first element counts as length 16. This only presizes the builder, which grows if
            // later elements are longer.
            val sb = StringBuilder((1 + firstLength) * elementCount)

            var appended = false
            for (i in 0..<elementCount) {
                // Null elements are skipped entirely, and a comma is added only after something
                // was already appended.
                if ((elements[i] != null)) {
                    if (appended) sb.append(",")
                    appended = true
                    sb.append({
                        if ((elements[i] != null)) elements[i].toString()
                        else "null"
                    }())
                }
            }

            return sb.toString()
        }

        return ""
    }

    /**
     * The logDebug, logInfo and logWarn helpers all use the "momo" tag and print a null argument
     * as the text "null".
     */
    fun logDebug(obj: Any?) {
        MDLog.d("momo", StringBuilderUtils.create("").append(if (obj != null) obj.toString() else "null").append("").toString())
    }

    fun logInfo(obj: Any?) {
        MDLog.i("momo", StringBuilderUtils.create("").append(if (obj != null) obj.toString() else "null").append("").toString())
    }

    fun logWarn(obj: Any?) {
        MDLog.w("momo", StringBuilderUtils.create("").append(if (obj != null) obj.toString() else "null").append("").toString())
    }

    fun logError(e: Throwable) {
        MDLog.printErrStackTrace("momo", e, "%s", "momo")
    }

    /**
     * The method lookup runs only on the first call. setFrameResolved is set even when the lookup
     * fails, so a missing method is not searched for again and later calls do nothing. An
     * exception thrown inside setFrame is rethrown as a RuntimeException of its cause, while an
     * access failure is ignored.
     */
    fun setViewFrame(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (!setFrameResolved) {
            try {
                setFrameMethod = View::class.java.getDeclaredMethod(
                    "setFrame", *arrayOf<Class<*>>(
                        Int::class.java,
                        Int::class.java,
                        Int::class.java,
                        Int::class.java
                    )
                )
                setFrameMethod!!.setAccessible(true)
            } catch (fallback: NoSuchMethodException) {
                Log.i(
                    "ViewUtilsBase",
                    "Failed to retrieve setFrame method",
                    fallback
                )
            }
            setFrameResolved = true
        }
        if (setFrameMethod != null) {
            try {
                setFrameMethod!!.invoke(view, left, top, right, bottom)
            } catch (ignored: IllegalAccessException) {
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e.cause)
            }
        }
    }

    /**
     * Uses the same one-time lookup as setViewFrame, caching in viewFlagsField and
     * viewFlagsResolved. If the field is missing, calls silently do nothing.
     */
    fun setViewVisibility(view: View, visibility: Int) {
        if (!viewFlagsResolved) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField!!.setAccessible(true)
            } catch (e: NoSuchFieldException) {
                Log.i(
                    "ViewUtilsBase",
                    "fetchViewFlagsField: "
                )
            }
            viewFlagsResolved = true
        }
        if (viewFlagsField != null) {
            try {
                val oldVisibility: Int = viewFlagsField!!.getInt(view)
                // Clears only the bits of mask 0xC from the old flags and ORs in visibility,
                // keeping every other bit. Example: old flags 0x1C with visibility 0x8 gives (0x1C
                // and ~0xC) = 0x10, then 0x10 or 0x8 = 0x18.
                viewFlagsField!!.setInt(view, visibility or (oldVisibility and 0x0000000C.inv()))
            } catch (ignored: IllegalAccessException) {
                // Impossible
            }
        }
    }

    override fun getSettings(): Any? {
        val flag: SettingFlag = SettingFlags.current
        // Reads the value from a fresh snapshot of the shared SettingsStore on each call.
        return SettingsStore.instance.snapshot().readValue()
    }

    /**
     * The cast throws if obj is null or is not a VideoLifecycleCallbacks.
     */
    override fun dispatchVideoPlay(obj: Any?) {
        (obj as VideoController.VideoLifecycleCallbacks).onVideoPlay()
    }

    companion object {
        /**
         * The companion fields hold the reflective handles and flags for all instances, and they
         * are written without locking.
         */
        @JvmField
        var setFrameMethod: Method? = null

        @JvmField
        var instance: AppUtils4? = null

        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var setFrameResolved = false

        @JvmField
        var viewFlagsResolved = false

        @JvmStatic
        fun wrapForSerialization(value: SafeValue): SafeValue {
            return if (value is PlainValue || value is SerializableValue) value
            else if (value is Serializable) SerializableValue(value)
            else PlainValue(
                value
            )
        }

        @JvmStatic
        fun hasText(): Boolean {
            return !TextUtils.isEmpty(null)
        }

        @JvmStatic
        fun createColorFilter(context: Context?, iconColor: Int): ColorFilter? {
            val icon = ContextCompat.getDrawable(context, iconColor)
            return PorterDuffHelper.createFilter(icon, BlendModeType.SRC_ATOP)
        }

        @JvmStatic
        fun <R, T> callWithContext(
            context: CoroutineContext,
            value: R,
            oldVersion: Any?,
            block: Function2<R, Continuation<T>, Any?>,
            continuation: Continuation<T>
        ): Any? {
            // Installs the thread context of context first, then runs block with a continuation
            // carrying that context. The finally block restores the previous thread context even
            // when block throws.
            val oldValue = updateThreadContext(context, oldVersion)
            try {
                val coroutine = ContinuationWithContext<T>(continuation, context)
                return block.invoke(value, coroutine)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        }

        @JvmStatic
        fun putLongBytes(value: Long, buffer: ByteBuffer, numBytes: Int) {
            // Accepts widths 1, 2, 3, 4 and 8 only, and any other width throws. Narrow widths mask
            // first, so 0x12345 with width 2 writes 0x2345, and width 4 keeps the low 32 bits.
            when (numBytes) {
                1 -> buffer.put(((value and 0xFFL).toByte()))
                2 -> ByteBufferUtils.writeUInt16(buffer, (value and 0xFFFFL).toInt())
                3 -> ByteBufferUtils.writeUInt24(buffer, (value and 0xFFFFFFL).toInt())
                4 -> buffer.putInt(value.toInt())
                8 -> buffer.putLong(value)
                else -> throw RuntimeException("I don't know how to read " + numBytes + " bytes")
            }
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable) {
            try {
                // Only IOException is swallowed; other exceptions propagate to the caller.
                closeable.close()
            } catch (ignored: IOException) {
            }
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // A thread without a Looper gets null here, so it is reported as not main.
            return Looper.myLooper() == Looper.getMainLooper()
        }

        @JvmStatic
        fun push(): AppUtils4? {
            // Creates the shared instance lazily with a double check under a lock on the class
            // object, so concurrent first callers normally get one instance.
            if (instance == null) {
                synchronized(
                    AppUtils4::class.java
                ) {
                    if (instance == null) {
                        instance = AppUtils4()
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun countFormatSpecifiers(format: String): Int {
            // Each match runs from a percent sign to the last digit before the next one, so "%2$d
            // of %1$s" counts 2, while "%s" or "%d" alone counts 0.
            val matcher: Matcher = Pattern.compile("%[^%]*\\d").matcher(format)
            var count = 0
            while (matcher.find()) {
                count++
            }
            return count
        }

        @JvmStatic
        fun <T> Continuation<T>.getOrCreateCancellable(): ReusableContinuation<T> {
            // Fast path: a plain continuation has no reusable instance
            if (this !is ContinuationWrapper)
                // A plain continuation always gets a new instance with 1. A wrapper reuses its
                // existing cancellable when that reports isReusable, and otherwise gets a new
                // instance with 2.
                return ReusableContinuation(this, 1)

            // Check if there is a reusable instance
            var cancellable = cancellable()
            if (cancellable != null && cancellable.isReusable()) return cancellable

            return ReusableContinuation(this, 2)
        }

        @JvmStatic
        fun logEvent(key: String?, id: String?, value: String?) {
            // Builds a "momo-basic" event of type "fep" and category "mk", passing key, id and
            // value through even when null. It is handed to RequestDispatcher when the check
            // holds, and sent directly otherwise.
            val buyBuilder: Event.Builder = createFlagged("momo-basic")
            buyBuilder.type = "fep"
            buyBuilder.category = "mk"
            buyBuilder.addParam(EventParam.key(key))
            buyBuilder.addParam(EventParam("id", id))
            buyBuilder.addParam(EventParam.value(value))
            if (Equality.isEqual("mk", "mk")) RequestDispatcher.instance.dispatchCallback(buyBuilder)
            else buyBuilder.send()
        }

        @JvmStatic
        fun closeAll(vararg closeables: Closeable?) {
            // Skips null entries and prints any IOException, so one failing close does not stop
            // the rest from closing.
            for (closeable in closeables) {
                try {
                    closeable?.close() ?: continue
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }

        @JvmField
        val predicateOne: AppUtils4 = AppUtils4()

        @JvmField
        val predicateTwo: AppUtils4 = AppUtils4()
    }
}
