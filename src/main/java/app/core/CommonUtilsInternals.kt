/*
 * Gathers unrelated helpers on one class that serves as a config provider and a rewarded-ad
 * listener, with two ready-made instances in its companion. The instance methods read a long flag
 * as an Int and ignore earned rewards. The companion's static helpers hold no fields of their own
 * and need no call order. They cover escaping bytes, wrapping results, comparing byte ranges,
 * building and hashing shingles, skipping stream bytes, checking permissions and app ops,
 * formatting numbers, swapping bytes, keeping A/B test keys, keeping a bounded candidate queue,
 * and checking the FIPS mode.
 */
package app.core

import android.app.AppOpsManager
import android.content.Context
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.quaneren.JSValue
import java.io.IOException
import java.io.InputStream
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.PriorityQueue
import java.util.logging.Level

/**
 * Internals that shared the class CommonUtils (Tink's FIPS check, ad reward and flag hooks,
 * AB-test keys, shingle hashing); nothing in the app calls them.
 */
class CommonUtilsInternals : ConfigProvider2, OnUserEarnedRewardListener {
    override fun getSdkVersion(): Any {
        val flags: FlagSet = FlagRegistry.flags
        // Takes the long flag from the holder's supplier and narrows it to Int; the flag set read
        // on the line before is not used.
        return (LongFlagHolder.instance.supplier.get() as LongFlag).value().toInt()
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) = Unit

    companion object {
        @JvmField
        val instance = CommonUtilsInternals()

        @JvmField
        val fallbackInstance = CommonUtilsInternals()

        @JvmStatic
        fun allUndefined(vararg objs: Any?): Boolean {
            // Starting from isNotEmpty() makes a call with no arguments return false; otherwise
            // every argument must be a JSValue that reports undefined.
            var all = objs.isNotEmpty()
            for (obj in objs) {
                if (obj !is JSValue || !obj.isUndefined) {
                    all = false
                    break
                }
            }
            return all
        }

        /**
         * Escapes each byte in C style: quotes, backslash and the named control codes get letter
         * escapes, and any other value outside 0x20..0x7e becomes a backslash and three octal
         * digits, so byte 1 gives \001 and 255 gives \377.
         */
        @JvmStatic
        fun escapeBytes(bytes: BytesView?): String {
            val out = StringBuilder(bytes!!.size)
            for (i in 0 until bytes.size) {
                val b = bytes[i].toInt()
                when (b) {
                    '\\'.code -> out.append("\\\\")
                    '\''.code -> out.append("\\'")
                    '\"'.code -> out.append("\\\"")
                    '\n'.code -> out.append("\\n")
                    '\r'.code -> out.append("\\r")
                    '\t'.code -> out.append("\\t")
                    7 -> out.append("\\a")
                    8 -> out.append("\\b")
                    11 -> out.append("\\v")
                    12 -> out.append("\\f")
                    else -> {
                        if (b < 0x20 || b > 0x7e) {
                            out.append('\\')
                            out.append((b ushr 6 and 0x3 or '0'.code).toChar())
                            out.append((b ushr 3 and 0x7 or '0'.code).toChar())
                            out.append((b and 0x7 or '0'.code).toChar())
                        } else {
                            out.append(b.toChar())
                        }
                    }
                }
            }
            return out.toString()
        }

        @JvmStatic
        fun asResult(value: Any?): Result<Any?> {
            return when (value) {
                is FailureHolder -> Result.failure(value.exception)
                else -> Result.success(value)
            }
        }

        @JvmStatic
        fun mapResult(value: Result<Any?>, transform: ((Any?) -> Any?)?): Any? {
            val exception = value.exceptionOrNull()
            return if (exception == null) {
                transform?.let { CancellableResult(value.getOrNull(), it) } ?: value.getOrNull()
            } else {
                FailureHolder(exception)
            }
        }

        @JvmStatic
        fun regionMatches(
            thisBytes: ByteArray,
            thisOffset: Int,
            otherBytes: ByteArray,
            otherOffset: Int,
            byteCount: Int
        ): Boolean {
            // Expects both ranges to lie inside their arrays; returns true at once when byteCount
            // is 0.
            for (i in 0 until byteCount) {
                if (thisBytes[i + thisOffset] != otherBytes[i + otherOffset]) {
                    return false
                }
            }
            return true
        }

        // Rolling hash of the first [size] shingles modulo a large prime.
        @JvmStatic
        fun hashShingles(shingles: Array<String>, size: Int): Long {
            // Each step multiplies the running value by a constant and adds the next shingle's
            // offset hash, all reduced by the same modulus; size must be between 1 and the array's
            // length.
            var combined = (StringHasher.hash(shingles[0]) + 2147483647L) % 1073807359L
            for (i in 1 until size) {
                val shifted = combined * 16785407L % 1073807359L
                combined =
                    ((StringHasher.hash(shingles[i]) + 2147483647L) % 1073807359L + shifted) %
                            1073807359L
            }
            return combined
        }

        @JvmStatic
        fun buildShingle(shingles: Array<String>, start: Int, length: Int): String {
            // With ["a","b","c","d"], start 1 and length 3, end is 4 and the result is "b c d"; an
            // end past the array logs a warning and gives an empty string.
            val end = start + length
            if (shingles.size < end) {
                AdLog.warn("Unable to construct shingle")
                return ""
            }
            val builder = StringBuilder()
            for (i in start until end - 1) {
                builder.append(shingles[i]).append(' ')
            }
            return builder.append(shingles[end - 1]).toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun skipFully(input: InputStream, toSkip: Long): Long {
            ImageConstants.checkArgument(toSkip >= 0L)
            var remaining = toSkip
            while (remaining > 0L) {
                // When skip() moves nothing, one read() tells a stall from the end of the stream:
                // at the end the count skipped so far is returned, and otherwise that byte counts
                // as skipped.
                val skipped = input.skip(remaining)
                if (skipped <= 0L) {
                    if (input.read() == -1) {
                        return toSkip - remaining
                    }
                    remaining--
                } else {
                    remaining -= skipped
                }
            }
            return toSkip
        }

        @JvmStatic
        fun checkAppPermission(context: Context, permission: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName
            // Returns 0 when granted, -1 when the permission itself is denied or no package is
            // found, and -2 when the app op for the permission is not allowed; a permission with
            // no app op counts as granted.
            if (context.checkPermission(permission, pid, uid) == -1) {
                return -1
            }
            val op = PermissionOps.toOpString(permission) ?: return 0
            if (packageName == null) {
                val packages = context.packageManager.getPackagesForUid(uid)
                if (packages == null || packages.isEmpty()) {
                    return -1
                }
                packageName = packages[0]
            }
            val noteResult =
                if (Process.myUid() == uid && context.packageName == packageName) {
                    // From API 29 the op is noted for the calling uid first, and only when that is
                    // allowed is it noted again for this uid and the default package; that second
                    // result decides.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val appOps: AppOpsManager = PermissionOps.Api29.appOpsManager(context)
                        val noted = PermissionOps.Api29.noteOp(
                            appOps,
                            op,
                            Binder.getCallingUid(),
                            packageName
                        )
                        if (noted == 0) {
                            PermissionOps.Api29.noteOp(
                                appOps,
                                op,
                                uid,
                                PermissionOps.Api29.defaultPackage(context)
                            )
                        } else {
                            noted
                        }
                    } else {
                        PermissionOps.checkOp(context, op, packageName)
                    }
                } else {
                    PermissionOps.checkOp(context, op, packageName)
                }
            return if (noteResult == 0) 0 else -2
        }

        @JvmStatic
        fun formatNumber(num: Double): String {
            // Whole values drop the fraction, so 7.0 gives "7", while others keep one decimal
            // rounded half up, so 2.26 gives "2.3".
            return if (num.toString().endsWith(".0")) {
                num.toInt().toString()
            } else {
                DecimalFormat("0.0").apply {
                    roundingMode = RoundingMode.HALF_UP
                }.format(num)
            }
        }

        @JvmStatic
        fun restoreInterruptIfNeeded(throwable: Throwable) {
            if (throwable is InterruptedException) {
                // Sets the thread's interrupt flag again, so code further up can still see the
                // interruption that the caught exception cleared.
                Thread.currentThread().interrupt()
            }
        }

        @JvmStatic
        fun reverseLongBytes(value: Long): Long {
            // Swaps the eight bytes end for end: 0x0102030405060708 becomes 0x0807060504030201.
            return value and 0xFFL shl 56 or
                    (value and -0x100000000000000L ushr 56) or
                    (value and 0xFF000000000000L ushr 40) or
                    (value and 0xFF0000000000L ushr 24) or
                    (value and 0xFF00000000L ushr 8) or
                    (value and 0xFF000000L shl 8) or
                    (value and 0xFF0000L shl 24) or
                    (value and 0xFF00L shl 40)
        }

        @JvmStatic
        fun toHexString(data: Byte): String {
            val b = data.toInt()
            val digits = HexChars.DIGITS
            // Picks the high nibble and then the low nibble from the digit table; masking with 15
            // keeps negative bytes in range.
            return charArrayOf(digits[(b shr 4) and 15], digits[b and 15]).concatToString()
        }

        @JvmStatic
        fun abTestKey(key: String?): String? {
            return key?.let { "FepABConfig_" + key }
        }

        @JvmStatic
        fun clearAbTest(key: String?, config: AbTestConfig?) {
            // A blank key or missing config does nothing; without an abTest extra the stored entry
            // for the prefixed key is removed, and otherwise the extra's string is stored under
            // that key.
            if (key.isNullOrBlank() || config == null) {
                return
            }
            val extras = config.extras ?: return
            val abTest = extras.get("abTest")
            if (abTest == null) {
                val testKey = abTestKey(key)
                if ((AbTestRepo.get() as ConfigStore).contains(testKey)) {
                    (AbTestRepo.get() as ConfigStore).remove(testKey)
                }
            } else {
                PermissionStore.put(abTestKey(key), abTest.toString())
            }
        }

        @JvmStatic
        fun addTopCandidate(
            next: Int,
            left: Long,
            prefix: String,
            prefixLength: Int,
            queue: PriorityQueue<Candidate>
        ) {
            val candidate = Candidate(left, prefix, prefixLength)
            // Keeps at most next candidates, with the queue's head as the first to go: once the
            // queue is full, a candidate is dropped when the head's length is greater than
            // prefixLength or its id greater than left; an equal candidate is never added twice.
            if (queue.size == next && (queue.peek().length > prefixLength || queue.peek().id > left)) {
                return
            }
            if (queue.contains(candidate)) {
                return
            }
            queue.add(candidate)
            if (queue.size > next) {
                queue.poll()
            }
        }

        @JvmStatic
        fun toIntExact(value: Long): Int {
            val result = value.toInt()
            // For example 5L gives 5, while 2147483648L does not fit an Int and throws.
            if (result.toLong() != value) {
                throw IllegalArgumentException(
                    ApkSignatureReader.format("Out of range: %s", value)
                )
            }
            return result
        }

        @JvmStatic
        fun modPow(value: Long, power: Int): Long {
            // Expects power of at least 1 and squares on the way down, so power 5 gives (v²)²
            // times v, reduced at each step; power 1 returns the value as given.
            if (power == 1) {
                return value
            }
            val next = (value * value) % 1073807359L
            return if (power and 1 == 0) {
                modPow(next, power shr 1) % 1073807359L
            } else {
                modPow(next, power shr 1) % 1073807359L * value % 1073807359L
            }
        }

        @JvmStatic
        fun checkFipsMode(mode: Int): Boolean {
            // Mode 1 passes only when FIPS support is off; any other mode passes when FIPS is off,
            // and when it is on it needs Conscrypt to report a FIPS BoringSSL build through
            // reflection, a failed lookup counting as no.
            if (mode - 1 != 0) {
                if (FipsSupport.isEnabled()) {
                    val usesFips: Boolean = try {
                        Class.forName("org.conscrypt.Conscrypt")
                            .getMethod("isBoringSslFIPSBuild")
                            .invoke(null) as Boolean
                    } catch (e: Exception) {
                        FipsSupport.logger.logp(
                            Level.INFO,
                            "com.google.crypto.tink.config.internal.TinkFipsUtil",
                            "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                            "Conscrypt is not available or does not support checking for FIPS build."
                        )
                        false
                    }
                    if (!usesFips) {
                        return false
                    }
                }
                return true
            } else {
                return !FipsSupport.isEnabled()
            }
        }
    }
}
