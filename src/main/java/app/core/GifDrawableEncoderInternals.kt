/*
 * Holds an object that writes a GIF drawable's encoded bytes to a file, plus static helpers that
 * work only on what is passed in and keep no state. fillSymmetric draws square rings with corner
 * marks into a module matrix. applyReedSolomon packs bits into words and adds check words.
 * stuffBits rewrites bits so that no word comes out all zeros or all ones.
 */
package app.core

import android.util.Log
import java.io.File
import java.io.IOException

/**
 * Internals that shared the class GifDrawableEncoder (a GIF drawable's encoder, a QR code's
 * module patterns, Reed-Solomon stuffing, view model extras); nothing in the app calls them.
 *
 * GIF drawable 数据编码器
 * 将 GifDrawable 的编码数据写入文件
 */
class GifDrawableEncoderInternals : RequestFactory, ConfigProvider2 {

    companion object {
        const val TAG = "GifEncoder"

        @JvmField
        val BLOCK_SIZES = intArrayOf(
            4, 6, 6, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 10, 10, 10,
            10, 10, 10, 10, 10, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12
        )

        @JvmField
        val STYLEABLE_ATTRS = intArrayOf(
            meow.world.hello.R.attr.autoPlay,
            meow.world.hello.R.attr.frameMode,
            meow.world.hello.R.attr.repeatCount,
            meow.world.hello.R.attr.source
        )

        @JvmField
        val SHARED = GifDrawableEncoderInternals()

        @JvmField
        val DEFAULT_ONE = IndexedFactory(2)

        @JvmField
        val FALLBACK = IndexedHandler(3)

        @JvmStatic
        fun getDefaultCreationExtras(owner: ExtrasOwner): ValueStore {
            // An owner that is a DefaultExtrasOwner hands over its own extras; any other owner
            // gets the shared empty store.
            return if (owner is DefaultExtrasOwner) {
                owner.defaultCreationExtras
            } else {
                ValueStore.EmptyValueStore.EMPTY
            }
        }

        // 以 center 为中心绘制同心方环及方向标记
        @JvmStatic
        fun fillSymmetric(matrix: ModuleMatrix, center: Int, alignSize: Int) {
            // Draws square rings around center with radius 0, 2, 4 and so on, below alignSize;
            // radius 0 sets only the center. For example, center 10 and alignSize 5 give rings of
            // side 1, 5 and 9.
            for (ring in 0 until alignSize step 2) {
                val low = center - ring
                var pos = low
                val high = center + ring
                while (pos <= high) {
                    matrix.set(pos, low)
                    matrix.set(pos, high)
                    matrix.set(low, pos)
                    matrix.set(high, pos)
                    pos++
                }
            }

            // Sets three corner marks just outside the rings: with center 10 and alignSize 5,
            // start is 5 and end is 15, so (5,5), (6,5), (5,6), (15,5), (15,6) and (15,14) are
            // set.
            val start = center - alignSize
            matrix.set(start, start)
            val next = start + 1
            matrix.set(next, start)
            matrix.set(start, next)

            val end = center + alignSize
            matrix.set(end, start)
            matrix.set(end, next)
            matrix.set(end, end - 1)
        }

        // 按字长分组并追加纠错字
        @JvmStatic
        @Throws(IllegalArgumentException::class)
        fun applyReedSolomon(bits: BitBuffer, totalBits: Int, wordSize: Int): BitBuffer {
            // Any word size other than 4, 6, 8, 10 or 12 throws, and trailing bits that do not
            // fill a whole word are ignored.
            val dataWords = bits.size / wordSize
            val field = when (wordSize) {
                4 -> GaloisFields.WORD_4
                6 -> GaloisFields.WORD_6
                8 -> GaloisFields.WORD_8
                10 -> GaloisFields.WORD_10
                12 -> GaloisFields.WORD_12
                else -> throw IllegalArgumentException("Unsupported word size $wordSize")
            }

            val encoder = ErrorCodeEncoder(field)
            val totalWords = totalBits / wordSize
            val words = IntArray(totalWords)

            val wordCount = bits.size / wordSize
            for (w in 0 until wordCount) {
                var value = 0
                for (b in 0 until wordSize) {
                    // Packs each word with its most significant bit first, so the bits 1,0,1,1
                    // with wordSize 4 give 11.
                    value = value or (if (bits.get((w * wordSize) + b)) (1 shl ((wordSize - b) - 1)) else 0)
                }
                words[w] = value
            }

            encoder.encode(words, totalWords - dataWords)

            // Leading zero bits make the result exactly totalBits long: totalBits 26 and wordSize
            // 4 give 2 zero bits and then 6 words of 4 bits.
            val padding = totalBits % wordSize
            val result = BitBuffer()
            result.appendBits(0, padding)

            for (w in 0 until totalWords) {
                result.appendBits(words[w], wordSize)
            }

            return result
        }

        // 按字长填充比特，避免出现全 0 或全 1 的字
        @JvmStatic
        fun stuffBits(bits: BitBuffer, wordSize: Int): BitBuffer {
            val result = BitBuffer()
            val bitCount = bits.size
            // Keeps every bit but the lowest, for example 14 (1110) for wordSize 4.
            val mask = (1 shl wordSize) - 2
            var pos = 0

            while (pos < bitCount) {
                var word = 0
                for (j in 0 until wordSize) {
                    val bitPos = pos + j
                    // Bits past the end count as ones, so a short last word is filled with ones.
                    if (bitPos >= bitCount || bits.get(bitPos)) {
                        word = word or (1 shl (wordSize - 1 - j))
                    }
                }

                val masked = word and mask
                when {
                    // When every bit above the lowest is one, the word is written with a zero low
                    // bit and only wordSize - 1 input bits are used, so 1111 becomes 1110 and the
                    // last 1 starts the next word.
                    masked == mask -> {
                        result.appendBits(masked, wordSize)
                        pos += wordSize - 1
                    }
                    masked != 0 -> {
                        result.appendBits(word, wordSize)
                        pos += wordSize
                    }
                    else -> {
                        // When every bit above the lowest is zero, a one is forced into the low
                        // bit, so 0000 becomes 0001, again using only wordSize - 1 input bits.
                        result.appendBits(word or 1, wordSize)
                        pos += wordSize - 1
                    }
                }
            }

            return result
        }
    }

    constructor()

    constructor(repo: AppState)

    override fun encode(resource: Any, file: File, decodeOptions: DecodeOptions): Boolean {
        @Suppress("UNCHECKED_CAST")
        val obj = (resource as ResourceHolder<GifImageDrawable>).get()
        var success = false

        try {
            // Writing through a read-only view means the file write cannot change the drawable's
            // buffer or move its position; only an IOException turns into a false result.
            val buffer = obj.state.frameLoader.decoder.data.asReadOnlyBuffer()
            ByteBufferFileWriter.write(buffer, file)
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable(TAG, 5)) {
                Log.w(TAG, "Failed to encode GIF drawable data", e)
            }
        }

        return success
    }

    override fun getConfig(): Any {
        return ServiceLocator.supplier.get().value()
    }

    override fun createRequest(options: DecodeOptions): EncodeMode {
        return EncodeMode.SOURCE
    }
}
