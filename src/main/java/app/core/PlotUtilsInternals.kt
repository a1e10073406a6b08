/*
 * Collects unrelated helpers under one class. The companion holds two attribute-id arrays, a
 * config lookup with a default, RxJava error routing, and EXIF-to-degrees mapping. The instance
 * methods turn a buffer-backed resource into a byte-array resource, run one step of a barcode
 * encoder's ASCII mode, and forward an overlay release. The members share no state, so they can be
 * called in any order.
 */
package app.core

import android.media.ExifInterface
import com.google.android.gms.ads.internal.overlay.zzo
import java.nio.Buffer
import meow.world.hello.R
import rx.exceptions.CompositeException
import rx.exceptions.OnCompletedFailedException
import rx.exceptions.OnErrorFailedException
import rx.exceptions.OnErrorNotImplementedException
import rx.exceptions.OnErrorThrowable

/**
 * Internals that shared the class PlotUtils (the refresh layout's attribute tables, RxJava error
 * helpers, a buffer converter, a barcode encoder's ASCII mode, an ad overlay's release); nothing
 * in the app calls them.
 */
class PlotUtilsInternals : ScrollListener, ReadOnlyConverter, UrlInterceptor, TitledItem, ErrorMapper {
    companion object {
        /**
         * Values read from a TypedArray obtained with this array are indexed by position in it, so
         * inserting an entry shifts every later index.
         */
        @JvmField
        val srlAttrs = intArrayOf(
                android.R.attr.clipChildren,
                android.R.attr.clipToPadding,
                R.attr.srlAccentColor,
                R.attr.srlDisableContentWhenLoading,
                R.attr.srlDisableContentWhenRefresh,
                R.attr.srlDragRate,
                R.attr.srlEnableAutoLoadMore,
                R.attr.srlEnableClipFooterWhenFixedBehind,
                R.attr.srlEnableClipHeaderWhenFixedBehind,
                R.attr.srlEnableFooterFollowWhenLoadFinished,
                R.attr.srlEnableFooterFollowWhenNoMoreData,
                R.attr.srlEnableFooterTranslationContent,
                R.attr.srlEnableHeaderTranslationContent,
                R.attr.srlEnableLoadMore,
                R.attr.srlEnableLoadMoreWhenContentNotFull,
                R.attr.srlEnableNestedScrolling,
                R.attr.srlEnableOverScrollBounce,
                R.attr.srlEnableOverScrollDrag,
                R.attr.srlEnablePreviewInEditMode,
                R.attr.srlEnablePureScrollMode,
                R.attr.srlEnableRefresh,
                R.attr.srlEnableScrollContentWhenLoaded,
                R.attr.srlEnableScrollContentWhenRefreshed,
                R.attr.srlFixedFooterViewId,
                R.attr.srlFixedHeaderViewId,
                R.attr.srlFooterHeight,
                R.attr.srlFooterInsetStart,
                R.attr.srlFooterMaxDragRate,
                R.attr.srlFooterTranslationViewId,
                R.attr.srlFooterTriggerRate,
                R.attr.srlHeaderHeight,
                R.attr.srlHeaderInsetStart,
                R.attr.srlHeaderMaxDragRate,
                R.attr.srlHeaderTranslationViewId,
                R.attr.srlHeaderTriggerRate,
                R.attr.srlPrimaryColor,
                R.attr.srlReboundDuration
        )
        @JvmField
        val layoutAttrs = intArrayOf(R.attr.layout_srlBackgroundColor, R.attr.layout_srlSpinnerStyle)

        @JvmField
        val instance = PlotUtilsInternals()

        @JvmField
        val queue = ArrayQueue(1)

        /**
         * Nothing is cached: each call reloads the config. A fresh AppConfig is returned when
         * there is no configSource or its loadConfig gives null.
         */
        @JvmStatic
        fun getCurrentConfig() = DeviceFlags.configSource?.loadConfig()
                ?: AppConfig()

        @JvmStatic
        fun getDataSource(): DataSource = getCurrentConfig().dataSource

        /**
         * A null or empty list returns normally. Two or more errors are thrown together as one
         * CompositeException. A single error is thrown as described below.
         */
        @JvmStatic
        fun throwIfErrors(errors: List<Throwable>?) {
            val errorCount = errors?.size ?: 0
            if (errorCount == 0) {
                // ...nothing? - 没有错误
                return
            } else if (errorCount != 1) {
                // 多个错误合并抛出
                throw CompositeException(errors!!)
            } else {
                // ...only one? - 只有一个错误
                val error = errors!![0]

                // A RuntimeException or Error is rethrown as it is. Any other error, for example
                // an IOException, is wrapped as the cause of a new RuntimeException, because
                // checked exceptions cannot otherwise pass through this signature.
                when {
                    error is RuntimeException-> throw error
                    error is Error-> throw error
                    else -> throw RuntimeException(error)
                }
            }
        }

        /**
         * 若为致命异常或rxJava专门抛出的异常（[OnErrorNotImplementedException]，[OnErrorFailedException]，[OnCompletedFailedException]），则重新抛出；否则不做处理
         * @param e 要检查的异常
         */
        @JvmStatic
        fun rethrowFatal(e: Throwable) {
            // Only the three Rx failure types and the JVM's VirtualMachineError, ThreadDeath and
            // LinkageError escape. Any other throwable returns, so the caller can pass it to an
            // observer.
            when {
                e is OnErrorNotImplementedException -> throw e
                e is OnErrorFailedException -> throw e
                e is OnCompletedFailedException -> throw e
                e is VirtualMachineError -> throw e
                e is ThreadDeath -> throw e
                e is LinkageError -> throw e
                else -> {
                }
            }
        }

        @JvmStatic
        fun handleError(e: Throwable, observer: Observer<*>) {
            // Calling rethrowFatal first means a fatal error propagates up the stack and never
            // reaches onError.
            rethrowFatal(e)
            observer.onError(e)
        }

        @JvmStatic
        fun handleErrorWithValue(e: Throwable, observer: Observer<*>, value: Any?) {
            rethrowFatal(e)
            // The value being processed is attached as the last cause, so the observer's error
            // shows which item failed.
            OnErrorThrowable.addValueAsLastCause(e, value)
            observer.onError(e)
        }
        @JvmStatic
        fun exifToDegrees(exifOrientation: Int): Int {
            // Only the three rotation constants map to an angle. Any other value, including the
            // flip and transpose orientations, gives 0.
            return when (exifOrientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }
    }

    override fun convertToReadOnly(resource: Resource, options: EncodeOptions): Resource {
        val cache = ByteBufferFileWriter.cache
        val readOnlyBuffer = (resource.get() as BufferResource).payload.frame.buffer.data.asReadOnlyBuffer()

        val slice = if (readOnlyBuffer.isReadOnly || !readOnlyBuffer.hasArray()) {
            null
        } else ByteBufferFileWriter.Slice(
                readOnlyBuffer.array(),
                readOnlyBuffer.arrayOffset(),
                readOnlyBuffer.limit()
        )
        // When the slice covers the whole backing array, that array is used without copying.
        // Otherwise the bytes from index 0 up to the limit are copied into a new array.
        val array = if (slice != null && slice.offset == 0 && slice.limit == slice.array.size) {
            readOnlyBuffer.array()
        } else {
            // A separate view is used, so resetting its position leaves readOnlyBuffer's position
            // unchanged.
            val wrapper = readOnlyBuffer.asReadOnlyBuffer()
            val arrayOfBytes = ByteArray(wrapper.limit())
            (wrapper as Buffer).position(0)
            wrapper.get(arrayOfBytes)
            arrayOfBytes
        }
        return ByteArrayResource(array)
    }

    // ASCII mode: packs two digits into one codeword, or switches mode when the look-ahead asks for it
    override fun encode(e: DecodeInput) {
        val text = e.text
        var pos = e.position
        val length = text.length
        // digitCount counts the run of digits that starts at e.position. Only the local pos
        // advances, so e.position is unchanged until a codeword is written.
        var digitCount = 0
        if (pos < length) {
            var c = text[pos]
            // count consecutive digits from the current position
            while (CharacterFormatterInternals.isDigit(c) && pos < length) {
                digitCount++
                pos++
                if (pos < length) {
                    c = text[pos]
                }
            }
        }

        // Two leading digits are packed into one char as tens*10+units+130. For example, "57"
        // gives 5*10+7+130 = 187, and e.position advances by 2.
        if (digitCount >= 2) {
            var n = e.text[e.position].code
            val n1 = e.text[e.position + 1]
            if (!CharacterFormatterInternals.isDigit(n.toChar()) || !CharacterFormatterInternals.isDigit(n1)) {
                throw IllegalArgumentException("not digits: " + n.toChar() + n1)
            }
            // 48 is the char code of '0', so this turns the digit character into its numeric
            // value.
            n -= 48
            e.writeChar((n1.code - 48 + n * 10 + 130).toChar())
            e.position += 2
            return
        }
        var j = e.getNextChar().code
        // computeBreakIndex is given the current mode, 0. Its result is either 0, which stays in
        // this mode, or 1 to 5, which are latch choices. Any other result throws.
        val mode = CharacterFormatterInternals.computeBreakIndex(e.text, e.position, 0)
        when (mode) {
            0 -> {
                // A char is written as its code plus 1. For example, 'A' (65) becomes 66. A high
                // Latin-1 char is first preceded by a prefix char and then written as code-128+1,
                // so 200 becomes 73. Either way e.position advances by one.
                if (CharacterFormatterInternals.isHighLatin1(j.toChar())) {
                    e.writeChar('ë')
                    j -= 128
                    e.writeChar((j + 1).toChar())
                    e.position++
                    return
                }
                e.writeChar((j + 1).toChar())
                e.position++
                return
            }
            // Each latch writes one marker char and sets e.mode, but it does not advance
            // e.position. The next step therefore encodes the same char in the new mode.
            1 -> {
                e.writeChar('æ')
                e.mode = 1
                return
            }
            2 -> {
                e.writeChar('ï')
                e.mode = 2
                return
            }
            3 -> {
                e.writeChar('î')
                e.mode = 3
                return
            }
            4 -> {
                e.writeChar('ð')
                e.mode = 4
                return
            }
            5 -> {
                e.writeChar('ç')
                e.mode = 5
                return
            }
            else -> throw IllegalStateException("Illegal mode: $mode")
        }
    }

    override val title: String
        get() = JsfAssets.standardScriptUrl

    override val subtitle: String
        get() = "0.0.0.0"

    /**
     * Any argument that is not a zzo, including null, throws ClassCastException before zze runs.
     */
    override fun releaseOverlay(d: Any?) {
        (d as zzo).zze()
    }
}
