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
 * ImageCodecInternals — static helpers of libraries that shared ImageCodecUtils with the app's
 * log helpers; nothing in the app calls them:
 *  - I/O:     [getBaseDir], [getResourceDir] — storage directory resolution
 *  - Parsing: [getLastPathSegment], [readRecordLines], [writeRecord] — path and record-file handling
 *  - Keysets: [buildKeyset]
 *  - Buffers: [writeTrailer]
 *  - Futures: [getUninterruptibly]
 *  - General: [isRowClear], [isColumnClear], [computeRunPenalty],
 *             [objectsEqual], [appendObjectIdentity], [calculateInSampleSize]
 */
object ImageCodecInternals : ConfigProvider2 {

    /**
     * Returns the validated default config of the shared Config2 instance. ConfigDefaults.instance
     * is read first, but its value is not used here.
     */
    override fun getDefaultConfig(): Any? {
        @Suppress("UNUSED_VARIABLE")
        val defaults = ConfigDefaults.instance
        return Config2.commonInstance.defaultConfig().validate()
    }

    // =========================================================================
    // I/O — directory resolution
    // =========================================================================

    /**
     * Returns the base directory for the given sub-root path.
     *
     * When [isExternal] is true the sub-root is placed inside the *parent* of
     * [ExternalStorage.baseDir] (i.e. `external_root/../$subRoot`); `null` is
     * returned when that parent is unavailable.
     *
     * @param subRoot sub-root directory name.
     * @param isExternal `true` to resolve from external storage; `false` from [AppDirectories].
     */
    @JvmStatic
    fun getBaseDir(subRoot: String, isExternal: Boolean): File? {
        // External mode places subRoot next to the external base directory, as its sibling, not
        // inside it.
        return if (isExternal) {
            val parent = ExternalStorage.baseDir()?.parentFile
            if (parent != null) File(parent, subRoot) else null
        } else {
            AppDirectories.resolve(subRoot)
        }
    }

    /**
     * Returns the resource directory inside the base directory, appending the
     * resource prefix as a sub-directory if set, and creating the directory
     * tree if necessary.
     *
     * @param subRoot sub-root directory name.
     * @param resource the [GameResource] whose [GameResource.external] flag and
     *                 [GameResource.prefix] are inspected.
     */
    @JvmStatic
    fun getResourceDir(subRoot: String, resource: GameResource): File {
        // In external mode dir may be null here. With an empty prefix, the `!!` below then throws
        // NullPointerException, so callers need the external parent to exist.
        var dir = getBaseDir(subRoot, resource.external)
        if (!TextUtils.isEmpty(resource.prefix)) {
            dir = File(dir, resource.prefix)
        }
        // mkdirs also creates any missing parent directories.
        if (!dir!!.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    // =========================================================================
    // Parsing — record files and path segments
    // =========================================================================

    /**
     * Reads the lines of `record.ini` inside the resource directory.
     * Returns `null` when the file does not exist or cannot be read.
     *
     * @param subRoot sub-root directory name.
     * @param resource the [GameResource] to read records for.
     */
    @JvmStatic
    fun readRecordLines(subRoot: String, resource: GameResource): ArrayList<String>? {
        // Even a read goes through getResourceDir, so the directory tree is created as a side
        // effect.
        val resourceDir = getResourceDir(subRoot, resource)
        val recordFile = File(resourceDir, "record.ini")
        // The result is null when the file is missing or the read throws. It is an empty list when
        // the file exists but its content is empty.
        var result: ArrayList<String>? = null
        if (recordFile.exists()) {
            try {
                val lines = ArrayList<String>()
                val content = FileIo.readString(recordFile)
                if (!TextUtils.isEmpty(content)) {
                    // Same result as String.split: trailing empty entries are dropped
                    lines.addAll(content.split("\n".toRegex()).dropLastWhile { it.isEmpty() })
                }
                result = lines
            } catch (t: Throwable) {
                // Any Throwable is logged and swallowed, so callers see only a null result.
                MDLog.printErrStackTrace("GameResourceFileUtils", t)
            }
        }
        return result
    }

    /**
     * Overwrites `record.ini` inside the resource directory with [subRoot]
     * when [writeName] is true, or with `"#"` otherwise.
     *
     * @param subRoot sub-root directory name.
     * @param resource the [GameResource] to write the record for.
     * @param writeName whether to record the sub-root name.
     */
    @JvmStatic
    fun writeRecord(subRoot: String, resource: GameResource, writeName: Boolean) {
        val resourceDir = getResourceDir(subRoot, resource)
        val recordFile = File(resourceDir, "record.ini")
        try {
            // Either "#" or subRoot is written with no newline, so a later readRecordLines returns
            // a single-element list.
            FileIo.writeString(recordFile, if (!writeName) "#" else subRoot, false)
        } catch (e: IOException) {
            MDLog.printErrStackTrace("GameResourceFileUtils", e)
        }
    }

    /**
     * Extracts the final segment of a path (everything after the last `/`).
     * Returns `null` when no `/` separator is present.
     *
     * @param path the URL or file path to parse.
     */
    @JvmStatic
    fun getLastPathSegment(path: String): String? {
        var result: String? = null
        // For example, "a/b/c.png" gives "c.png", "dir/" gives "" (not null) and "file" gives
        // null.
        val idx = path.lastIndexOf("/")
        if (idx >= 0) {
            result = path.substring(idx + 1)
        }
        return result
    }

    // =========================================================================
    // Futures
    // =========================================================================

    /**
     * Waits for [future] to complete, retrying when interrupted, and restores
     * the thread's interrupt flag afterwards if an interrupt occurred.
     */
    @JvmStatic
    @Throws(ExecutionException::class)
    fun getUninterruptibly(future: Future<*>): Any? {
        // Set once any interrupt arrives and never cleared. This keeps the interrupt visible to
        // the caller after the wait ends.
        var interrupted = false
        while (true) {
            val result = try {
                future.get()
            } catch (e: InterruptedException) {
                interrupted = true
                // The interrupt is swallowed and get() is called again, so this method only
                // returns or throws once the future completes.
                continue
            } catch (e: Throwable) {
                // The interrupt flag is restored before rethrowing, so failure paths such as
                // ExecutionException also preserve it.
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
                throw e
            }
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
            return result
        }
    }

    // =========================================================================
    // Requests — bounded wait for a task result
    // =========================================================================

    /**
     * Starts a [RequestTask] with the given parameters and waits up to 50 s
     * for its result. Records the outcome in [RequestStats.state] and returns
     * the [Response], or a freshly-constructed empty [Response] when none
     * arrived.
     *
     * @param context Android context forwarded to the task.
     * @param callbackId integer forwarded to the task.
     * @param url string forwarded to the task.
     * @param method string forwarded to the task.
     * @param reqInfo [RequestStats] forwarded to the task.
     */
    @JvmStatic
    fun fetchWithTimeout(
        context: Context,
        callbackId: Int,
        url: String,
        method: String,
        reqInfo: RequestStats
    ): Response {
        val task = RequestTask(context, callbackId, url, method, reqInfo)
        var response: Response? = null
        try {
            // poll returns null if nothing arrives within 50000 ms (50 s).
            response = task.resultQueue.poll(50000L, TimeUnit.MILLISECONDS) as Response?
        } catch (e: InterruptedException) {
            // An interrupt is logged with code 2009 and treated like a timeout.
            task.logEvent(2009, task.requestStart, e)
            response = null
        }
        // Code 3004 is logged on every outcome, including a timeout and an interrupt.
        task.logEvent(3004, task.requestStart, null)
        // RequestStats.state is left unchanged when no response arrived.
        if (response != null) {
            // Status 7 maps to state 3; any other status maps to state 2.
            if (response.status == 7) {
                RequestStats.state = 3
            } else {
                RequestStats.state = 2
            }
        }
        // Callers never receive null. A timeout yields an empty Response.
        return response ?: Response()
    }

    // =========================================================================
    // Keysets
    // =========================================================================

    /**
     * Builds a [KeysetHandle] from the given [KeysetData] container.
     *
     * Iterates every key entry in [data], maps integer key-status codes to
     * [KeyStatus] values, and fills the builder with the annotations, the
     * entries and the optional primary key ID.
     *
     * @param data keyset data to convert.
     * @return the built [KeysetHandle].
     * @throws IllegalStateException if a key status is unknown, the builder
     *                               was already built, or building fails.
     */
    @JvmStatic
    fun buildKeyset(data: KeysetData): KeysetHandle {
        val keysetBuilder = KeysetBuilder()
        val annotations = data.annotations
        // A null entries list marks the builder as already built. Every builder call below checks
        // this first.
        if (keysetBuilder.entries == null) {
            throw IllegalStateException("setAnnotations cannot be called after build()")
        }
        keysetBuilder.annotations = annotations

        for (entries in data.entries.values) {
            // The cast requires each map value to be a List<KeyEntry>; anything else throws
            // ClassCastException.
            for (keyEntry in entries as List<KeyEntry>) {
                val status: KeyStatus
                // Stored codes are offset by 2: 3 maps to ENABLED, 4 to DISABLED and 5 to
                // DESTROYED. Any other code aborts the whole build.
                when (keyEntry.status - 2) {
                    1 -> status = KeyStatus.ENABLED
                    2 -> status = KeyStatus.DISABLED
                    3 -> status = KeyStatus.DESTROYED
                    else -> throw IllegalStateException("Unknown key status")
                }
                val id = keyEntry.id
                val key = keyEntry.key.toKey()
                @Suppress("UNCHECKED_CAST")
                val builderEntries = keysetBuilder.entries as ArrayList<KeysetKeyEntry>?
                    ?: throw IllegalStateException("addEntry cannot be called after build()")
                builderEntries.add(
                    KeysetKeyEntry(
                        status,
                        id,
                        key
                    )
                )
            }
        }

        // The primary key is optional. Without it, primaryKeyId is never set before build().
        data.primary?.let {
            val primaryId = it.id
            if (keysetBuilder.entries == null) {
                throw IllegalStateException("setPrimaryKeyId cannot be called after build()")
            }
            keysetBuilder.primaryKeyId = primaryId
        }
        try {
            return keysetBuilder.build()
        } catch (e: GeneralSecurityException) {
            throw IllegalStateException(e)
        }
    }

    /**
     * Reserves aligned space, writes [value2] as a 64-bit long followed by
     * four zero padding bytes, then adds [value] as a 32-bit int.
     *
     * @param buffer builder to write into.
     * @param value  value added as a 32-bit int.
     * @param value2 value written as a 64-bit long.
     * @return the builder's offset after the write.
     */
    @JvmStatic
    fun writeTrailer(buffer: ByteWriter, value: Long, value2: Long): Int {
        // Reserves 16 bytes at 8-byte alignment: 8 for the long, 4 padding bytes and 4 for the
        // int.
        buffer.prep(8, 16)
        // space counts down, so each later write lands at a lower index than the previous one.
        val localC = buffer.space - 8
        buffer.space = localC
        buffer.bb.putLong(localC, value2)
        var i = 0
        while (i < 4) {
            buffer.bb.put(--buffer.space, 0.toByte())
            i++
        }
        // Only the low 32 bits of value are kept.
        buffer.addInt(value.toInt())
        return buffer.offset()
    }

    // =========================================================================
    // Matrix scanning — run penalty and clear ranges
    // =========================================================================

    /**
     * Computes the run-length penalty contribution for a byte matrix along
     * one of its two dimensions.
     *
     * Scans every lane; whenever a run of ≥ 5 identical values ends, the
     * penalty is updated via [PenaltyUtil]. The lane count and lane length are
     * swapped between the two modes so the same inner logic can be shared.
     *
     * @param matrix byte matrix.
     * @param vertical selects which dimension is scanned.
     * @return accumulated penalty score.
     */
    @JvmStatic
    fun computeRunPenalty(matrix: ByteMatrix, vertical: Boolean): Int {
        // The two modes swap both the lane count and the index order. This lets one loop scan
        // either direction.
        val laneCount = if (vertical) matrix.height else matrix.width
        val laneLength = if (vertical) matrix.width else matrix.height

        var penalty = 0
        for (lane in 0 until laneCount) {
            var runLength = 0
            // The -1 sentinel with runLength 0 still works if the first sample is -1: runLength
            // becomes 1 either way.
            var prevSample: Byte = -1
            for (i in 0 until laneLength) {
                val sample =
                    if (vertical) matrix.bytes[lane][i] else matrix.bytes[i][lane]
                if (sample == prevSample) {
                    runLength++
                } else {
                    // A run is scored only when it ends, so a run of 7 passes runLength 7 once,
                    // not three times.
                    if (runLength >= 5) {
                        penalty = PenaltyUtil.accumulate(runLength, -5, 3, penalty)
                    }
                    runLength = 1
                    prevSample = sample
                }
            }
            // Flushes a run that reaches the end of the lane. Without this, runs touching the edge
            // would never be scored.
            if (runLength >= 5) {
                penalty = PenaltyUtil.accumulate(runLength, -5, 3, penalty)
            }
        }
        return penalty
    }

    /**
     * Returns `true` when no row from [vStart] (inclusive) to [vEnd]
     * (exclusive) in [matrix] has the value 1 at [column].
     * Indices are clamped to the matrix bounds.
     *
     * @param matrix byte matrix to inspect.
     * @param column column index to scan.
     * @param vStart start row (inclusive, clamped to 0).
     * @param vEnd   end row (exclusive, clamped to `matrix.size`).
     */
    @JvmStatic
    fun isColumnClear(
        matrix: Array<ByteArray>, column: Int,
        vStart: Int, vEnd: Int
    ): Boolean {
        // Only the row range is clamped. An out-of-range column throws as soon as the clamped
        // range is non-empty.
        val begin = max(vStart, 0)
        val end = min(vEnd, matrix.size)
        for (row in begin until end) {
            // Only the value 1 blocks; every other byte value counts as clear.
            if (matrix[row][column].toInt() == 1) return false
        }
        return true
    }

    /**
     * Returns `true` when no cell of [array] from [hStart] (inclusive)
     * to [hEnd] (exclusive) has the value 1.
     * Indices are clamped to the array bounds.
     *
     * @param array byte row to inspect.
     * @param hStart start column (inclusive, clamped to 0).
     * @param hEnd   end column (exclusive, clamped to `array.size`).
     */
    @JvmStatic
    fun isRowClear(
        array: ByteArray,
        hStart: Int, hEnd: Int
    ): Boolean {
        // Reversed or fully out-of-range bounds give an empty loop, so the result is true.
        val begin = max(hStart, 0)
        val end = min(hEnd, array.size)
        for (col in begin until end) {
            if (array[col].toInt() == 1) return false
        }
        return true
    }

    // =========================================================================
    // General — generic helpers
    // =========================================================================

    /**
     * Appends a compact identity of [o] to [sb], e.g.
     * `"String{1a2b3c4d"`, or the word `"null"` when [o] is null.
     * Uses the simple class name and the hex identity hash code.
     *
     * @param o   object to describe (may be null).
     * @param sb  [StringBuilder] to append to.
     */
    @JvmStatic
    fun appendObjectIdentity(o: Any?, sb: StringBuilder) {
        if (o == null) {
            sb.append("null")
        } else {
            var typeName = o.javaClass.simpleName
            // Anonymous classes have an empty simpleName. The name after the last dot is used
            // instead, for example "Outer$1".
            if (typeName.isEmpty()) {
                typeName = o.javaClass.name
                val dot = typeName.lastIndexOf('.')
                if (dot > 0) {
                    typeName = typeName.substring(dot + 1)
                }
            }
            sb.append(typeName)
            // Only '{' is appended; no closing brace is written here.
            sb.append('{')
            sb.append(Integer.toHexString(System.identityHashCode(o)))
        }
    }

    /**
     * Returns `true` if [x] and [y] are equal — including both-null equality.
     * Identity comparison is checked first; null checks are applied before
     * structural comparison.
     *
     * @param x first object (may be null).
     * @param y second object (may be null).
     */
    @JvmStatic
    fun objectsEqual(x: Any?, y: Any?): Boolean {
        // The same reference, including both null, is equal. Otherwise x decides via its own
        // equals(), so the result follows x's semantics.
        if (x !== y) {
            if (x == null) return false
            if (!x.equals(y)) return false
        }
        return true
    }

    /**
     * Calls [callbackFn] with (value, index, array) for every present index of
     * [self] and stores the callback result at that index in a new [JsArray].
     * Returns at once when a result's boolean value equals [s1]; when [s2] is
     * non-null, only results whose boolean value equals [s2] are stored.
     *
     * @param self          source [JsArray].
     * @param context       [ExecutionContext] for callback evaluation.
     * @param callbackFn    function of arity 3 (value, index, array).
     * @param s1 boolean value that ends the operation.
     * @param s2 boolean value a result must have to be stored, or null for all.
     * @return new sparse [JsArray] of the stored results.
     */
    @JvmStatic
    fun filterArray(
        self: JsArray,
        context: ExecutionContext,
        callbackFn: JsFunction,
        s1: Boolean?,
        s2: Boolean?
    ): JsArray {
        val result = JsArray()
        val indices = self.indexIterator()
        while (indices.hasNext()) {
            val index = indices.next() as Int
            // Holes are skipped and the callback is never called for them.
            if (self.hasValueAt(index.toInt())) {
                val args = listOf(
                    self.valueAt(index.toInt()),
                    JsNumber(index.toDouble()),
                    self
                )
                val callbackResult = callbackFn.call(context, args)
                // Stops the scan. Results stored so far are kept, and the result that triggered
                // the stop is not stored.
                if (callbackResult.booleanValue().equals(s1)) break
                if (s2 == null || callbackResult.booleanValue().equals(s2)) {
                    // Results keep their source index, so the returned array has holes where
                    // results were skipped.
                    result.setValueAt(index.toInt(), callbackResult)
                }
            }
        }
        return result
    }

    /**
     * Accumulates a value over the elements of [self] using a callback,
     * starting from an optional initial value.
     *
     * Without an initial value, the first array element in iteration
     * [direction] becomes the initial accumulator and iteration continues
     * from the next index. Otherwise the supplied initial value is evaluated
     * first (failure throws [IllegalArgumentException]).
     *
     * The callback receives `(accumulator, elementValue, index, self)` and
     * must return a non-failure [JsValue]; a failure result throws
     * [IllegalStateException].
     *
     * Error thrown if:
     *  - callback argument is not a [JsFunction] → [IllegalArgumentException]
     *  - init value is failure → [IllegalArgumentException]
     *  - array is empty and no init value → [IllegalStateException]
     *  - callback returns failure → [IllegalStateException]
     *
     * @param self      source [JsArray] to reduce.
     * @param evaluator [ExecutionContext] for argument evaluation.
     * @param args        list of [JsValue] args: `[callback]` or `[callback, init]`.
     * @param direction   `true` to iterate left-to-right (index 0 → end);
     *                    `false` for right-to-left.
     * @return the final accumulated [JsValue].
     */
    @JvmStatic
    fun reduceArray(
        self: JsArray,
        evaluator: ExecutionContext,
        args: List<*>,
        direction: Boolean
    ): JsValue? {
        ArgumentValidator.checkMinArgs("reduce", 1, args)
        ArgumentValidator.checkMaxArgs("reduce", 2, args)

        val callbackArg = evaluator.evaluate(args[0] as JsValue)
        if (callbackArg !is JsFunction) {
            throw IllegalArgumentException("Callback should be a method")
        }

        // A null evaluated initial value is treated exactly like an absent one.
        var accumulator: JsValue?

        if (args.size == 2) {
            accumulator = evaluator.evaluate(args[1] as JsValue)
            if (accumulator is JsFailure) {
                throw IllegalArgumentException("Failed to parse initial value")
            }
        } else {
            if (self.length() == 0) {
                throw IllegalStateException("Empty array with no initial value error")
            }
            accumulator = null
        }

        val size = self.length()
        // Left-to-right starts at 0 and ends at size-1; right-to-left is the mirror.
        var accIndex = if (direction) 0 else size - 1
        val endIndex = if (direction) size - 1 else 0
        val iterateDirection = if (true == direction) 1 else -1

        // With no initial value, the first element in iteration order seeds the accumulator and is
        // not passed to the callback.
        if (accumulator == null) {
            accumulator = self.valueAt(accIndex)
            accIndex += iterateDirection
        }

        val getElement = accIndex
        var i = getElement
        // (endIndex - i) * step >= 0 tests "not past the end" in both directions. For example,
        // size 3 left-to-right seeds from index 0 and then visits 1 and 2. A single element with
        // no initial value skips the loop and is returned as is.
        while ((endIndex - i) * iterateDirection >= 0) {
            // Holes are skipped, leaving the accumulator unchanged.
            if (self.hasValueAt(i)) {
                val callbackArgs = listOf(
                    accumulator,
                    self.valueAt(i),
                    JsNumber(i.toDouble()),
                    self
                )
                val result = callbackArg.call(evaluator, callbackArgs)
                if (result is JsFailure) {
                    throw IllegalStateException("Reduce operation failed")
                }
                accumulator = result
            }
            i += iterateDirection
        }
        return accumulator
    }

    // =========================================================================
    // Sampling
    // =========================================================================

    /**
     * Computes the integer downsample factor for decoding [bitmapInfo].
     *
     * Returns 1 when the image metadata is unavailable. The scale ratio is the
     * larger of the target/image width and height ratios (1 when no usable
     * target or image size is known); a ratio above 2/3 keeps a factor of 1.
     * JPEG images use power-of-two factors, others consecutive integers. The
     * factor then grows until the larger image dimension divided by it fits
     * the target's maximum size, or [sizeThreshold] when [encInfo] is null.
     *
     * @param srcInfo   tells whether rotation is applied.
     * @param encInfo   target size, or null.
     * @param bitmapInfo encoded image descriptor (format, dimensions, rotation).
     * @param sizeThreshold maximum dimension used when [encInfo] is null.
     */
    @JvmStatic
    fun calculateInSampleSize(
        srcInfo: ImageSource,
        encInfo: TargetSize?,
        bitmapInfo: ImageInfo,
        sizeThreshold: Int
    ): Int {
        // Without metadata no scaling is attempted.
        if (!ImageInfo.isMetadataAvailable(bitmapInfo)) {
            return 1
        }
        ImageConstants.checkArgument(ImageInfo.isMetadataAvailable(bitmapInfo))

        var sampledFactor = 1
        var ratio = 1.0f

        val encInfo2 = encInfo
        // If the target or image size is unusable, ratio stays 1 and only the max-size loop below
        // can raise the factor.
        if (encInfo2 != null && encInfo2.height > 0 && encInfo2.width > 0) {
            // Called before each metadata field is read, so the fields are populated first.
            bitmapInfo.parseMetadataIfNeeded()
            if (bitmapInfo.width != 0) {
                bitmapInfo.parseMetadataIfNeeded()
                if (bitmapInfo.height != 0) {
                    // width and height in bitmap info can swap for 90 and 270 rotated images
                    val hasRot = srcInfo.rotationEnabled()

                    val rotation = if (hasRot) {
                        bitmapInfo.parseMetadataIfNeeded()
                        val rotate = bitmapInfo.rotationAngle
                        val validRotation = rotate == 0 || rotate == 90 || rotate == 180 || rotate == 270
                        ImageConstants.checkArgument(validRotation)
                        rotate
                    } else {
                        0
                    }

                    // For 90 and 270 degrees the image's width and height are swapped, so the
                    // ratios compare the target to the displayed orientation.
                    val swapped = rotation == 90 || rotation == 270

                    val imageWidth = if (swapped) {
                        bitmapInfo.parseMetadataIfNeeded()
                        bitmapInfo.height
                    } else {
                        bitmapInfo.parseMetadataIfNeeded()
                        bitmapInfo.width
                    }
                    val imageHeight = if (swapped) {
                        bitmapInfo.parseMetadataIfNeeded()
                        bitmapInfo.width
                    } else {
                        bitmapInfo.parseMetadataIfNeeded()
                        bitmapInfo.height
                    }

                    val widthRatio = encInfo2.width.toFloat() / imageWidth.toFloat()
                    val heightRatio = encInfo2.height.toFloat() / imageHeight.toFloat()
                    // The larger ratio means the axis needing less reduction decides. For example,
                    // a 400x300 target and a 1600x1200 image give 0.25.
                    ratio = max(widthRatio, heightRatio)
                    @Suppress("UNUSED_VARIABLE")
                    val logLevel = ImageLog.level
                }
            }
        }

        bitmapInfo.parseMetadataIfNeeded()
        if (bitmapInfo.format === ImageConstants.jpeg) {
            // A ratio above 2/3 keeps a factor of 1 before the max-size loop.
            if (!(ratio > 0.6666667f)) {
                sampledFactor = 2
                while (true) {
                    val next = sampledFactor * 2
                    val n = 1.0 / next
                    // Doubles while (4/3)/next is above ratio. With ratio 0.25, next=4 gives
                    // 0.333, so the factor becomes 4; next=8 gives 0.167, which stops the loop at
                    // 4.
                    if (n * 0.3333333432674408 + n <= ratio) {
                        break
                    }
                    sampledFactor = next
                }
            }
        } else if (!(ratio > 0.6666667f)) {
            var n = 2
            while (true) {
                val d = n.toDouble()
                // Finds the smallest n whose bound fits and uses n-1. With ratio 0.25: n=4 gives
                // 0.278, which does not fit; n=5 gives 0.217, which fits, so the factor is 4.
                if (1.0 / (d.pow(2.0) - d) * 0.3333333432674408 + 1.0 / d <= ratio) {
                    sampledFactor = n - 1
                    break
                }
                n++
            }
        }

        bitmapInfo.parseMetadataIfNeeded()
        val height = bitmapInfo.height
        bitmapInfo.parseMetadataIfNeeded()
        // max() is taken of the unrotated dimensions; a rotation does not change the larger side.
        val maxDim = max(height, bitmapInfo.width)
        // encInfo's maxSize is used even when its width or height were unusable above.
        val targetSize = if (encInfo2 == null) {
            sizeThreshold.toFloat()
        } else {
            encInfo2.maxSize.toFloat()
        }
        // Integer division, as the threshold compares whole pixels
        while (maxDim / sampledFactor > targetSize) {
            bitmapInfo.parseMetadataIfNeeded()
            if (bitmapInfo.format === ImageConstants.jpeg) {
                sampledFactor *= 2
            } else {
                sampledFactor++
            }
        }

        return sampledFactor
    }
}
