/*
 * Gathers small adapters for several hook interfaces together with stateless helpers kept in the
 * companion: big-endian readers that advance a ByteBuffer, conversions between lightness, sRGB
 * channels and XYZ values, a per-character cost scan that picks one of six modes, view helpers
 * that walk the parent chain, and attribute tables. Each instance method hands its argument to one
 * other type, through a cast, a parser or a stream, and keeps no state of its own. The buffer
 * readers consume bytes from the buffer's current position, so they must be called in the order
 * the fields are stored. computeBreakIndex depends on computeMinIndex to round the costs up and
 * mark ties.
 */
package app.core

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import com.airbnb.lottie.parser.moshi.JsonReader
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlin.ranges.coerceAtLeast
import meow.world.hello.R
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import org.json.JSONObject
import dramero.world.android.network.datakt.Character

/**
 * Internals that shared the class CharacterFormatter (MP4 box readers, colour science,
 * a banner's attributes, line breaking, lottie and media parser hooks); nothing in the app calls
 * them.
 */
class CharacterFormatterInternals : ResourceLoader, Converter2, Callback, Processor, MediaExtractorProvider {

    /**
     * Serialises the whole object to JSON text and encodes it with CharsetHolder.charset, so the
     * returned stream holds that text's bytes rather than the object.
     */
    override fun load(json: JSONObject): Any? {
        return ByteArrayInputStream(json.toString().toByteArray(CharsetHolder.charset))
    }

    /**
     * The cast is unchecked at compile time: a null or any object that is not a ValueSupplier2
     * throws here, before supply is called.
     */
    override fun apply(o: Any?): Any? {
        return (o as ValueSupplier2).supply()
    }

    /**
     * Passes the reader and the float to ValueParser.parse unchanged; any reading of the reader
     * happens there.
     */
    override fun convert(reader: JsonReader, f: Float): Any? {
        return ValueParser.parse(reader, f)
    }

    /**
     * Like apply, this throws for a null or for a task of any other type, and runs the task on the
     * calling thread.
     */
    override fun process(task: Any?) {
        (task as Task).execute()
    }

    override fun createExtractors(): Array<MediaExtractor> {
        // Reads the holder's static state before building the extractors
        ConstantsHolder2.initMarker
        // Builds a fresh array on every call, with the binary parser first, then the text parser,
        // then the image parser.
        return arrayOf(
            BinaryParser(),
            TextParser(),
            ImageParser()
        )
    }

    /**
     * Five separate instances of the class are created when the companion is first used; the
     * helpers below need no instance.
     */
    companion object {
        val primaryInstance = CharacterFormatterInternals()
        val tertiaryInstance = CharacterFormatterInternals()
        val quaternaryInstance = CharacterFormatterInternals()
        val quinaryInstance = CharacterFormatterInternals()
        val senaryInstance = CharacterFormatterInternals()
        /**
         * Reads two bytes high byte first and masks each through toUByte so it cannot go negative,
         * e.g. 0x12, 0x34 gives 0x1234 = 4660 and 0xFF, 0xFF gives 65535.
         */
        fun readUnsignedShort(buffer: ByteBuffer): Int {
            return ((buffer.get().toUByte().toInt() shl 8) + (buffer.get().toUByte().toInt() shl 0))
        }

        /**
         * A 16-bit value shifted up 8 bits plus one more unsigned byte, e.g. 0x01, 0x02, 0x03
         * gives 0x010203 = 66051.
         */
        fun readUnsignedInt24(buffer: ByteBuffer): Int {
            return ((readUnsignedShort(buffer) shl 8) + buffer.get().toUByte().toInt())
        }

        fun readUnsignedInt(buffer: ByteBuffer): Long {
            val value = buffer.getInt().toLong()
            // getInt reads a signed value, so a negative result is lifted by 2^32, e.g. bytes FF
            // FF FF FF read as -1 and return 4294967295.
            return if (value < 0) value + 4294967296L else value
        }

        /**
         * Joins two unsigned 32-bit words, the high word read first, so eight bytes are consumed.
         */
        fun readUInt64(buffer: ByteBuffer): Long {
            val long0 = readUnsignedInt(buffer) shl 32
            // A high word of 2^31 or more turns negative once shifted by 32 bits, so the value
            // cannot fit in a signed Long and the method throws.
            if (long0 < 0)
                throw RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt")
            val long1 = readUnsignedInt(buffer)
            return long0 + long1
        }

        /**
         * Reads the high word first and then the low word, with the same 2^31 limit on the high
         * word as readUInt64.
         */
        fun readUInt64Swapped(buffer: ByteBuffer): Long {
            val long0 = readUnsignedInt(buffer) shl 32
            if (long0 < 0)
                throw RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt")
            val long1 = readUnsignedInt(buffer)
            return long0 + long1
        }

        fun readFixed8Dot8(buffer: ByteBuffer): Float {
            // The masks keep the two bytes apart, and the conversion to Short keeps the sign, e.g.
            // 0x01, 0x80 gives 384, so 1.5, and 0xFF, 0x00 gives -256, so -1.0.
            val short = ((buffer.get().toInt() shl 8) and 0xff00 or (buffer.get().toInt() and 0xff)).toShort()
            return short / 256.0f
        }

        /**
         * Four bytes form a signed 32-bit int that is divided by 2^30, e.g. 0x40 00 00 00 gives
         * 2^30, so 1.0.
         */
        fun readFixed2Dot30(buffer: ByteBuffer): Double {
            val b0 = buffer.get().toInt()
            val b1 = buffer.get().toInt()
            val b2 = buffer.get().toInt()
            val b3 = buffer.get().toInt()
            val int =
                (((b0 shl 24) and 0xff000000.toInt()) or ((b1 shl 16) and 0xff0000) or ((b2 shl 8) and 0xff00) or (b3 and 0xff))
            return int / 1073741824.0
        }

        /**
         * The same signed 32-bit assembly, divided by 2^16, e.g. 0x00 01 80 00 gives 98304, so
         * 1.5.
         */
        fun readFixed16Dot16(buffer: ByteBuffer): Double {
            val b0 = buffer.get().toInt()
            val b1 = buffer.get().toInt()
            val b2 = buffer.get().toInt()
            val b3 = buffer.get().toInt()
            val int =
                (((b0 shl 24) and 0xff000000.toInt()) or ((b1 shl 16) and 0xff0000) or ((b2 shl 8) and 0xff00) or (b3 and 0xff))
            return int / 65536.0
        }

        /**
         * Consumes the bytes up to and including the zero byte, which is left out of the result; a
         * buffer with no zero byte throws BufferUnderflowException once it runs out.
         */
        fun readNullTerminatedString(buffer: ByteBuffer): String {
            val baos = ByteArrayOutputStream(10)
            while (true) {
                val b = buffer.get()
                if (b.toInt() == 0) break
                baos.write(b.toInt())
            }
            val bytes = baos.toByteArray()

            return StringDecoder.decode(bytes)
        }

        fun readFourCC(buffer: ByteBuffer): String {
            val bytes = ByteArray(4)
            buffer.get(bytes)
            // ISO-8859-1 maps each byte to exactly one char, so the result always has four
            // characters.
            return String(bytes, Charsets.ISO_8859_1)
        }

        /**
         * Consumes exactly length bytes and throws if fewer remain; decoding is left to
         * StringDecoder.
         */
        fun readString(buffer: ByteBuffer, length: Int): String {
            val bytes = ByteArray(length)
            buffer.get(bytes)
            return StringDecoder.decode(bytes)
        }

        /**
         * Three 5-bit fields, highest first, each offset by 0x60, e.g. the packed value 5575 holds
         * 5, 14 and 7, which become 'e', 'n', 'g', giving "eng".
         */
        fun readPackedLanguage(buffer: ByteBuffer): String {
            val packedLanguage = readUnsignedShort(buffer)
            val sb = StringBuilder(3)
            for (i in 0..2) {
                val l = (packedLanguage shr (5 * (2 - i)) and 0x1f) + 0x60
                sb.append(l.toChar())
            }
            return sb.toString()
        }
        /**
         * This and the next two constants are 3x3 float matrices, each stored as an array of three
         * row arrays.
         */
        val rgbToLmsMatrixM = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
        )

        val lmsToRgbMatrixM = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
        )

        val rgbToXyzMatrixM = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        /**
         * lStarToArgb multiplies its three scaled values by these entries in order, the middle one
         * being 100.
         */
        val whitePointD65M = floatArrayOf(95.047f, 100.0f, 108.883f)

        /**
         * The result is (66/116)^3 × 100, about 18.42.
         */
        fun getLuminanceThresholdValue(): Float {
            // Y (0-100 range) for a lightness of L* = 50
            val parameterK = (50.0 + 16.0) / 116.0
            val cubed = Math.pow(parameterK, 3.0).toFloat() // Raised to power 3
            val lightnessBreakpoint = cubed * 100.0f // Scales to 0-100 range
            return lightnessBreakpoint
        }

        /**
         * Divides the channel by 255, uses the linear segment up to 0.04045 and the 2.4 power
         * curve above it, then scales to 0-100, e.g. 255 gives 100 and 10 gives about 0.30.
         */
        fun srgbToLinearY(channel8Bit: Int): Float {
            val normalizedChannel = channel8Bit / 255.0f
            val linearChannel = if (normalizedChannel <= 0.04045f) {
                normalizedChannel / 12.92f
            } else {
                Math.pow(((normalizedChannel + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
            }
            return linearChannel * 100.0f
        }

        /**
         * Values below 1 and above 99 are clamped to black and white before any conversion.
         */
        fun lStarToArgb(lStar: Float): Int {
            if (lStar < 1.0f) return Color.BLACK
            if (lStar > 99.0f) return Color.WHITE
            val y = (lStar + 16.0f) / 116.0f
            // The middle value is cubed for lStar above 8 and taken from the linear formula
            // otherwise, e.g. lStar 50 gives y ≈ 0.569 and y2 ≈ 0.184.
            val y2 = if (lStar > 8.0f) {
                y * y * y
            } else {
                lStar / 903.2963f
            }
            val x = y * y * y
            val z = y * y * y
            // x and z are both y cubed, so one threshold test chooses the formula for both, e.g.
            // 0.184 is above it and is used as is, giving roughly 17.5, 18.4 and 20.05 once
            // scaled.
            val isXHigh = x > 0.008856452f
            val linearX = if (isXHigh) {
                x
            } else {
                (y * 116.0f - 16.0f) / 903.2963f
            }
            val linearZ = if (isXHigh) {
                z
            } else {
                (y * 116.0f - 16.0f) / 903.2963f
            }
            return ColorSpaceUtils.argbFromXyz(
                linearX * whitePointD65M[0],
                y2 * whitePointD65M[1],
                linearZ * whitePointD65M[2]
            )
        }

        /**
         * The comparison is exact and case-sensitive, so only "GET" and "HEAD" report false; "get"
         * reports true.
         */
        fun hasRequestBody(method: String): Boolean {
            return !method.equals("GET") && !method.equals("HEAD")
        }


        /**
         * True for carriage return, '*', '>', space, ASCII digits and uppercase ASCII letters;
         * computeBreakIndex counts these as the cheapest characters for cost slot 3.
         */
        fun isBreakChar(ch: Char): Boolean {
            return ch == '\r'
                   || ch == '*'
                   || ch == '>'
                   || ch == ' '
                   || ch in '0'..'9'
                   || ch in 'A'..'Z'
        }

        /**
         * Keeps the text between the last '/' and a later '?', then removes the last extension,
         * e.g. "dir/photo.v2.jpg?w=1" gives "photo.v2"; a '?' before the last '/' is ignored, so
         * "a?b/c.png" gives "c".
         */
        fun extractFileName(value: String): String {
            if (TextUtils.isEmpty(value)) {
                return ""
            }

            val start = value.lastIndexOf("/")
            val end = value.lastIndexOf("?")
            val fileName = if (end > start) {
                value.substring(start + 1, end)
            } else {
                value.substring(start + 1)
            }

            return if (fileName.contains(".")) {
                fileName.substring(0, fileName.lastIndexOf("."))
            } else {
                fileName
            }
        }

        /**
         * Covers the code points 0x80 through 0xFF only.
         */
        fun isHighLatin(ch: Char): Boolean {
            return ch >= '\u0080' && ch <= '\u00ff'
        }

        fun isHighLatin1(ch: Char): Boolean = isHighLatin(ch)

        fun isDigit(ch: Char): Boolean {
            return ch in '0'..'9'
        }

        /**
         * A null or empty package name falls back to PackageNameProvider2; an identifier of 0 or a
         * NotFoundException both give null.
         */
        fun getGoogleAppId(context: Context, packageName: String?): String? {
            val integer = context.resources.getIdentifier(
                "google_app_id",
                "string",
                if (TextUtils.isEmpty(packageName)) PackageNameProvider2.getPackageName(context) else packageName
            )

            var str: String? = null
            if (integer != 0) {
                try {
                    return context.resources.getString(integer)
                } catch (e: Resources.NotFoundException) {
                    return str
                }
            }
            return str
        }

        /**
         * Adds a cost per character for each of six modes, starting at begin, and returns the
         * index of the mode chosen; when begin is already at or past the end, the current mode is
         * returned unchanged.
         */
        fun computeBreakIndex(ca: CharSequence, begin: Int, penaltyMode: Int): Int {
            if (begin >= ca.length) {
                return penaltyMode
            }
            // From mode 0 the costs start at 0, 1, 1, 1, 1 and 1.25; from any other mode they
            // start one higher, with that mode's own slot set to 0.
            val penaltyBuffer = if (penaltyMode == 0) {
                floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
            } else {
                floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f).apply { set(penaltyMode, 0.0f) }
            }
            val lookAheadCount = 4
            var i = 0
            // After at least four characters, every step checks the rounded costs and may return
            // early; otherwise the scan runs to the end of the text.
            while (begin + i != ca.length) {
                val ch = ca[begin + i]
                i++

                if (isDigit(ch)) {
                    penaltyBuffer[0] += 0.5f
                } else if (isHighLatin(ch)) {
                    penaltyBuffer[0] = kotlin.math.ceil(penaltyBuffer[0]) + 2.0f
                } else {
                    penaltyBuffer[0] = kotlin.math.ceil(penaltyBuffer[0]) + 1.0f
                }

                if (ch == ' ' || ch in '0'..'9' || ch in 'A'..'Z') {
                    penaltyBuffer[1] += 2.0f / 3.0f
                } else if (isHighLatin(ch)) {
                    penaltyBuffer[1] += 8.0f / 3.0f
                } else {
                    penaltyBuffer[1] += 4.0f / 3.0f
                }

                if (ch == ' ' || ch in '0'..'9' || ch in 'a'..'z') {
                    penaltyBuffer[2] += 2.0f / 3.0f
                } else if (isHighLatin(ch)) {
                    penaltyBuffer[2] += 8.0f / 3.0f
                } else {
                    penaltyBuffer[2] += 4.0f / 3.0f
                }

                if (isBreakChar(ch)) {
                    penaltyBuffer[3] += 2.0f / 3.0f
                } else if (isHighLatin(ch)) {
                    penaltyBuffer[3] += 13.0f / 3.0f
                } else {
                    penaltyBuffer[3] += 10.0f / 3.0f
                }

                if (ch >= ' ' && ch <= '^') {
                    penaltyBuffer[4] += 0.75f
                } else if (isHighLatin(ch)) {
                    penaltyBuffer[4] += 4.25f
                } else {
                    penaltyBuffer[4] += 3.25f
                }

                penaltyBuffer[5] += 1.0f

                // Worked case from mode 0 on "1234": after four digits the costs are 2, 3.67,
                // 3.67, 3.67, 4 and 5.25, which round up to 2, 4, 4, 4, 4, 6, so slot 0 is
                // strictly lowest and 0 is returned.
                if (i >= lookAheadCount) {
                    val positionBuffer = IntArray(6)
                    val equalityBuffer = ByteArray(6)
                    computeMinIndex(penaltyBuffer, positionBuffer, equalityBuffer)
                    var sum = 0
                    var k = 0
                    while (k < 6) {
                        sum += equalityBuffer[k]
                        k++
                    }

                    if (positionBuffer[0] < positionBuffer[5] &&
                        positionBuffer[0] < positionBuffer[1] &&
                        positionBuffer[0] < positionBuffer[2] &&
                        positionBuffer[0] < positionBuffer[3] &&
                        positionBuffer[0] < positionBuffer[4]
                    ) {
                        return 0
                    }
                    // Mode 5 is returned at once when slot 5 is rounded strictly below slot 0, or
                    // when none of slots 1 to 4 ties for the minimum.
                    if (positionBuffer[5] >= positionBuffer[0] &&
                        equalityBuffer[1] + equalityBuffer[2] + equalityBuffer[3] + equalityBuffer[4] != 0) {
                        if (sum == 1 && equalityBuffer[4] > 0) {
                            return 4
                        }
                        if (sum == 1 && equalityBuffer[2] > 0) {
                            return 2
                        }
                        if (sum == 1 && equalityBuffer[3] > 0) {
                            return 3
                        }
                        // Slot 1 is chosen only when it leads slots 0, 2, 4 and 5 by at least two;
                        // if no rule here returns, the scan reads another character.
                        if (positionBuffer[1] + 1 < positionBuffer[0] &&
                            positionBuffer[1] + 1 < positionBuffer[5] &&
                            positionBuffer[1] + 1 < positionBuffer[4] &&
                            positionBuffer[1] + 1 < positionBuffer[2]) {
                            if (positionBuffer[1] < positionBuffer[3]) {
                                return 1
                            }
                            // On a tie with slot 3, looks ahead from begin + i + 1 through a run
                            // of break characters: a carriage return, '*' or '>' in that run picks
                            // mode 3, and anything else picks mode 1.
                            if (positionBuffer[1] == positionBuffer[3]) {
                                var j = begin + i + 1
                                while (j < ca.length) {
                                    val nextChar = ca[j]
                                    if (nextChar == '\r' || nextChar == '*' || nextChar == '>') {
                                        return 3
                                    }
                                    if (!isBreakChar(nextChar)) {
                                        break
                                    }
                                    j++
                                }
                                return 1
                            }
                        }
                    } else {
                        return 5
                    }
                }
            }

            // End of input reached: pick the cheapest mode from the accumulated penalties
            val positionBuffer = IntArray(6)
            val equalityBuffer = ByteArray(6)
            val minValue = computeMinIndex(penaltyBuffer, positionBuffer, equalityBuffer)
            var sum = 0
            var k = 0
            while (k < 6) {
                sum += equalityBuffer[k]
                k++
            }
            // At the end of the text, slot 0 wins whenever it equals the minimum, even when tied;
            // otherwise a single lowest slot among 5, 4, 2 and 3 is chosen, and mode 1 is the
            // fallback.
            if (positionBuffer[0] == minValue) {
                return 0
            }
            if (sum == 1 && equalityBuffer[5] > 0) {
                return 5
            }
            if (sum == 1 && equalityBuffer[4] > 0) {
                return 4
            }
            if (sum == 1 && equalityBuffer[2] > 0) {
                return 2
            }
            if (sum == 1 && equalityBuffer[3] > 0) {
                return 3
            }
            return 1
        }

        /**
         * Rounds each cost up into positionBuffer and flags in equalityBuffer the slots equal to
         * the final minimum, clearing earlier flags whenever a lower value appears, e.g. 1.2, 2,
         * 2, 3, 2, 1.5 round to 2, 2, 2, 3, 2, 2 and return 2 with flags 1, 1, 1, 0, 1, 1.
         */
        fun computeMinIndex(penaltyBuffer: FloatArray, positionBuffer: IntArray, equalityBuffer: ByteArray): Int {
            var minIndex = Int.MAX_VALUE
            java.util.Arrays.fill(equalityBuffer, 0.toByte())

            var index = 0
            while (index < 6) {
                positionBuffer[index] = kotlin.math.ceil(penaltyBuffer[index]).toInt()

                if (minIndex > positionBuffer[index]) {
                    java.util.Arrays.fill(equalityBuffer, 0.toByte())
                    minIndex = positionBuffer[index]
                }

                if (minIndex == positionBuffer[index]) {
                    equalityBuffer[index]++
                }
                index++
            }
            return minIndex
        }

        /**
         * Only type 1 gives AlternateEncoder; every other value, including 0 and negative numbers,
         * gives DefaultEncoder.
         */
        fun createByType(type: Int): FeatureDetector {
            return when (type) {
                1 -> {
                    AlternateEncoder()
                }
                else -> {
                    DefaultEncoder()
                }
            }
        }

        /**
         * Sets a hint only when the connection is present and no hint is already set, taking the
         * title of the nearest Titled ancestor; the connection is always returned unchanged.
         */
        fun applyHintText(connection: InputConnection?, editorInfo: EditorInfo, view: View): InputConnection? {
            if (connection == null || editorInfo.hintText != null) return connection

            var parent = view.parent
            while (parent is View) {
                if (parent is Titled) {
                    editorInfo.hintText = parent.title
                    return connection
                }
                parent = parent.parent
            }
            return connection
        }

        /**
         * Sets the flag on the entry returned by ImageConstants.create for that url, then returns
         * that same entry.
         */
        fun createFlagged(url: String): CacheEntry {
            val storageEntry = ImageConstants.create(url)
            storageEntry.flagged = true
            return storageEntry
        }

        /**
         * Views whose background is not an ElevationDrawable are left as they are.
         */
        fun setDrawableRadius(view: View, radius: Float) {
            val background = view.background
            if (background is ElevationDrawable) {
                background.setRadius(radius)
            }
        }

        /**
         * Updates the shadow offset based on current parent elevations.
         */
        fun refreshDrawableOffset(view: View) {
            val background = view.background
            if (background is ElevationDrawable) {
                updateParentOffset(view, background)
            }
        }

        /**
         * Adds up the elevation of every View ancestor, e.g. parents at 4 and 2 give 6, and does
         * nothing while the shadow settings are missing or disabled.
         */
        fun updateParentOffset(view: View, drawable: ElevationDrawable) {
            val state = drawable.drawableState
            val shadowSettings = state.shadowSettings

            if (shadowSettings == null || !shadowSettings.isEnabled) {
                return
            }

            // Walk up parent chain and accumulate elevation
            var totalParentElevation = 0f
            var parent = view.parent
            while (parent is View) {
                totalParentElevation += ViewCompat.getElevation(parent)
                parent = parent.parent
            }

            // Only update if changed
            if (state.parentOffset != totalParentElevation) {
                state.parentOffset = totalParentElevation
                drawable.invalidateShadow()
            }
        }

        /**
         * Parallel arrays are matched by index, and only up to the shorter length; the first
         * matching key wins, a null value matches a null key, and null is returned when nothing
         * matches.
         */
        fun mapStringValue(value: String?, keys: Array<String?>, values: Array<String?>): String? {
            val size = min(keys.size, values.size)
            for (i in 0 until size) {
                if (((value == null && keys[i] == null) || (value != null && value == keys[i]))) {
                    return values[i]
                }
            }
            return null
        }

        fun throwIllegalCharacter(ch: Char): Nothing {
            val hex = ch.code.toString(16)
            // Left-pads the code to four hex digits, e.g. 'é' has code e9, which becomes "00e9"; a
            // Char never needs more than four.
            val padded = "0000".substring(0, 4 - hex.length) + hex
            throw IllegalArgumentException("Illegal character: $ch (0x$padded)")
        }

        /**
         * Passes 5000 ms as the time argument of TimeoutLiveData; the block is cast unchecked to
         * the emitter-scope function type that TimeoutLiveData expects.
         */
        fun createLiveData(context: CoroutineContext, block: Function2<*, *, *>): LiveData<Any?> {
            val time = 5_000L
            val liveData = TimeoutLiveData(context, time, block as Function2<EmitterScope<Any?>, Continuation<Unit>, Any?>)
            return liveData as LiveData<Any?>
        }
        /**
         * An attribute's position in this array is the index used to read its value from a
         * TypedArray obtained with it, so reordering entries changes which value each index
         * returns.
         */
        val manifestAttrs = intArrayOf(
            R.attr.banner_auto_loop,
            R.attr.banner_indicator_gravity,
            R.attr.banner_indicator_height,
            R.attr.banner_indicator_margin,
            R.attr.banner_indicator_marginBottom,
            R.attr.banner_indicator_marginLeft,
            R.attr.banner_indicator_marginRight,
            R.attr.banner_indicator_marginTop,
            R.attr.banner_indicator_normal_color,
            R.attr.banner_indicator_normal_width,
            R.attr.banner_indicator_radius,
            R.attr.banner_indicator_selected_color,
            R.attr.banner_indicator_selected_width,
            R.attr.banner_indicator_space,
            R.attr.banner_infinite_loop,
            R.attr.banner_loop_time,
            R.attr.banner_orientation,
            R.attr.banner_radius,
            R.attr.banner_round_bottom_left,
            R.attr.banner_round_bottom_right,
            R.attr.banner_round_top_left,
            R.attr.banner_round_top_right
        )
        /**
         * The normal drawable is at index 0 and the selected drawable at index 1.
         */
        val ciphers = intArrayOf(R.attr.normal_drawable, R.attr.selected_drawable)
    }

}
