/*
 * Gathers unrelated helpers in one place. The class implements several single-method interfaces
 * with constant or thin delegating answers, and its companion holds static utilities for system
 * properties, coroutine jobs, sorted-array search and sizing, view tags and animation. The
 * system-property readers form a chain: the Int and positive variants call systemPropLong, and
 * systemPropLong and systemPropBoolean read the raw text through systemPropString. The class has
 * no instance fields, so its shared instances carry no state.
 */
package app.core

import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.gms.ads.internal.util.zzbb
import talvetra.com.mklibrary.core.fdt.LogData
import talvetra.com.mklibrary.core.fdt.SocketProtocol
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.Provider
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import meow.world.hello.R
import org.json.JSONObject

class ViewHelper2 : EngineFactory, zzbb, ModeSource, JsonMapper.Factory, FdtLogger.LogCallback, Releasable, ValueSupplier, CallbackMarker {

    /**
     * Looks up a MessageDigest from the default providers when provider is null, and from the
     * given provider otherwise. An unknown algorithm name raises a GeneralSecurityException
     * subtype.
     */
    @Throws(GeneralSecurityException::class)
    override fun getInstance(s: String, provider: Provider?): Any {
        return if (provider == null) MessageDigest.getInstance(s) else MessageDigest.getInstance(s, provider)
    }

    /**
     * Wraps the message and source in a LogData, puts it in a SocketProtocol of type "log", and
     * sends it through the shared FdtSocketClient.
     */
    override fun onLog(msg: String?, source: String?) {
        val data = LogData()
        data.setLogMsg(msg)
        data.setSource(source)
        val protocol = SocketProtocol()
        protocol.setType("log")
        protocol.setData(data)
        FdtSocketClient.INSTANCE.send(protocol)
    }

    override fun zza(): Any {
        return -1
    }

    override fun zza(o: Any?) {
        (o as AdsCallbackTarget).zzm()
    }

    /**
     * Wraps the JSON object in a JsonRecord without reading any of its fields.
     */
    override fun fromJson(json: JSONObject?): Any {
        return JsonRecord(json)
    }

    override fun getMode(): Int {
        return 2
    }

    override fun release() {}

    override fun get(): Any {
        return 3
    }

    companion object {
        @JvmField
        val EMPTY_INTS = IntArray(0)

        @JvmField
        val EMPTY_LONGS = LongArray(0)

        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        @JvmField
        val MATCH_VALUES = arrayOf("e30")

        /**
         * INSTANCE, SHARED_INSTANCE and DEFAULT_INSTANCE are three separate objects, but because
         * the class is stateless they behave the same.
         */
        @JvmField
        val INSTANCE = ViewHelper2()

        @JvmField
        val SHARED_INSTANCE = ViewHelper2()

        @JvmField
        val SIZED_FACTORY = SizedFactory(2)

        @JvmField
        val DEFAULT_INSTANCE = ViewHelper2()

        @JvmStatic
        fun callPoolingContainerOnRelease(view: View) {
            @Suppress("UNCHECKED_CAST")
            val views = sequence(AllViewsSequenceBlock(view, null) as suspend SequenceScope<View>.() -> Unit)
            for (child in views) {
                var holder = child.getTag(R.id.pooling_container_listener_holder_tag) as PoolingListenerHolder?
                if (holder == null) {
                    holder = PoolingListenerHolder()
                    child.setTag(R.id.pooling_container_listener_holder_tag, holder)
                }
                holder.onRelease()
            }
        }

        @JvmStatic
        fun ensureActive(context: CoroutineContext) {
            val job = context.get(CoroutineJob.JobKey.INSTANCE)
            // A context with no job never throws. A job that has finished or been cancelled throws
            // its own CancellationException, which stops the caller.
            if (job != null && !job.isActive()) {
                throw job.getCancellationException()
            }
        }

        @JvmStatic
        fun findTextViewWithText(toolbar: Toolbar, text: CharSequence?): TextView? {
            // Only direct children of the toolbar are checked, and the first match wins.
            // TextUtils.equals also treats two null texts as equal.
            for (i in 0 until toolbar.childCount) {
                val childAt = toolbar.getChildAt(i)
                if (childAt is TextView) {
                    if (TextUtils.equals(childAt.text, text)) {
                        return childAt
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun rotateArrow(view: ImageView?, expanded: Boolean) {
            var from = 0.0f
            var to = 180.0f
            // When expanded, the arrow turns from 0 to 180 degrees; when collapsed, it turns back
            // from 180 to 0. Either way the turn takes 250 ms at a constant speed.
            if (!expanded) {
                from = 180.0f
                to = 0.0f
            }
            val animator = ObjectAnimator.ofFloat(view, "rotation", from, to)
            animator.duration = 250L
            animator.interpolator = LinearInterpolator()
            animator.start()
        }

        @JvmStatic
        fun systemPropLong(propertyName: String, defaultValue: Long, minValue: Long, maxValue: Long): Long {
            var value = defaultValue
            val raw = systemPropString(propertyName)
            // An unset or unreadable property returns defaultValue without any range check. A
            // value such as "abc" throws, and so does a value outside minValue..maxValue.
            if (raw != null) {
                val parsed = raw.toLongOrNull()
                    ?: throw IllegalStateException("System property '$propertyName' has unrecognized value '$raw'")
                value = parsed
                if (!(minValue <= value && value <= maxValue)) {
                    throw IllegalStateException(
                        "System property '$propertyName' should be in range $minValue..$maxValue, but is '$value'"
                    )
                }
            }
            return value
        }

        @JvmStatic
        fun systemPropString(propertyName: String): String? {
            var value: String? = null
            try {
                // A SecurityException leaves value null, so every caller falls back to its
                // default.
                value = System.getProperty(propertyName)
            } catch (e: SecurityException) {
            }
            return value
        }

        @JvmStatic
        fun newJob(): CompletableJobHandle {
            return DefaultJob(null)
        }

        // returns the index of value, or ~insertionPoint when it is missing
        @JvmStatic
        fun binarySearch(array: IntArray, size: Int, value: Int): Int {
            var lo = 0
            var hi = size - 1
            while (lo <= hi) {
                // Shifting with ushr gives the correct midpoint even when lo + hi overflows Int.
                // For example, searching [2, 5, 9] for 6 moves lo to 2, then hi to 1, and returns
                // ~2, which is -3.
                val mid = (lo + hi) ushr 1
                val midVal = array[mid]
                if (midVal < value) {
                    lo = mid + 1
                } else if (midVal > value) {
                    hi = mid - 1
                } else {
                    return mid
                }
            }
            return lo.inv()
        }

        @JvmStatic
        fun binarySearch(array: LongArray, size: Int, value: Long): Int {
            var lo = 0
            var hi = size - 1
            while (lo <= hi) {
                val mid = (lo + hi) ushr 1
                val midVal = array[mid]
                if (midVal < value) {
                    lo = mid + 1
                } else if (midVal > value) {
                    hi = mid - 1
                } else {
                    return mid
                }
            }
            return lo.inv()
        }

        @JvmStatic
        fun cancel(context: CoroutineContext, cause: CancellationException?) {
            val job = context.get(CoroutineJob.JobKey.INSTANCE)
            // A context with no job is left as it is.
            if (job != null) {
                job.cancel(cause)
            }
        }

        @JvmStatic
        fun equal(a: Any?, b: Any?): Boolean {
            // Returns true when both are null. A null a with a non-null b returns false, and
            // equals is never called on null.
            return a === b || (a != null && a.equals(b))
        }

        @JvmStatic
        fun idealIntArraySize(need: Int): Int {
            // Rounds the byte count up to the smallest (2^i − 12) that fits. For example, need 10
            // gives 40 bytes, the first fit is 64 − 12 = 52, and the result is 13 ints.
            var bytes = need * 4
            for (i in 4 until 32) {
                val size = (1 shl i) - 12
                if (bytes <= size) {
                    bytes = size
                    break
                }
            }
            return bytes / 4
        }

        @JvmStatic
        fun idealLongArraySize(need: Int): Int {
            // Works the same way with 8-byte elements: need 5 gives 40 bytes, which rounds up to
            // 52, and 52 / 8 gives 6 longs.
            var bytes = need * 8
            for (i in 4 until 32) {
                val size = (1 shl i) - 12
                if (bytes <= size) {
                    bytes = size
                    break
                }
            }
            return bytes / 8
        }

        @JvmStatic
        fun isMatchedValue(value: String?): Boolean {
            // Compares value against the single entry in MATCH_VALUES; a null value never matches.
            for (i in 0 until 1) {
                if (MATCH_VALUES[i].equals(value)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun setViewTreeViewModelStoreOwner(view: View, owner: StoreOwner?) {
            // Stores the owner as a view tag, and passing null clears it.
            view.setTag(R.id.view_tree_view_model_store_owner, owner)
        }

        @JvmStatic
        fun systemPropBoolean(propertyName: String, defaultValue: Boolean): Boolean {
            val raw = systemPropString(propertyName)
            // Only "true" in any letter case gives true. Any other text that is present gives
            // false, even when the default is true.
            return if (raw != null) raw.toBoolean() else defaultValue
        }

        // bit 4 of mask selects the default minimum, bit 8 the default maximum
        @JvmStatic
        fun systemPropInt(propertyName: String, defaultValue: Int, minValue: Int, maxValue: Int, mask: Int): Int {
            // For example, mask 4 allows values from 1 to maxValue, and mask 12 allows 1 to
            // Int.MAX_VALUE. Because the range check keeps the value inside Int bounds, toInt()
            // cannot wrap.
            return systemPropLong(
                propertyName,
                defaultValue.toLong(),
                (if ((mask and 4) != 0) 1 else minValue).toLong(),
                (if ((mask and 8) != 0) Int.MAX_VALUE else maxValue).toLong()
            ).toInt()
        }

        @JvmStatic
        fun systemPropPositiveLong(propertyName: String, defaultValue: Long): Long {
            // Rejects zero and negative values, but a default below 1 is still returned when the
            // property is not set.
            return systemPropLong(propertyName, defaultValue, 1L, Long.MAX_VALUE)
        }
    }
}
