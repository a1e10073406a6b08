/*
 * Abstract request body with a content type, an optional length and a writer into a BufferedSink,
 * plus factories for files, strings and byte arrays; fromString encodes the text and delegates to
 * fromBytes.
 */
package app.core

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Objects

abstract class RequestBody {

    abstract fun contentType(): MediaType?

    @Throws(IOException::class)
    open fun contentLength(): Long {
        // -1 is what a body returns when it does not report its length.
        return -1L
    }

    @Throws(IOException::class)
    abstract fun writeTo(sink: BufferedSink)

    companion object {

        @JvmStatic
        fun fromFile(_contentType: MediaType?, file: File): RequestBody {
            Objects.requireNonNull(file, "file == null")
            return object : RequestBody() {

                override fun contentType() = _contentType

                // The length and the contents are read when asked for, not at creation; each
                // writeTo opens a new stream, which use closes.
                override fun contentLength() = file.length()

                override fun writeTo(sink: BufferedSink) {
                    InputStreamSource(FileInputStream(file), Timeout.NONE).use {
                        sink.writeAll(it)
                    }
                }
            }
        }

        @JvmStatic
        fun fromString(_contentType: MediaType?, content: String): RequestBody {
            var contentType = _contentType
            var charset: Charset? = StandardCharsets.UTF_8
            // A null content type stays null and the text is encoded as UTF-8; a type without a
            // charset gets UTF-8 appended, so text/plain becomes text/plain; charset=utf-8.
            if (contentType != null) {
                charset = contentType.charset(null)
                if (charset == null) {
                    charset = StandardCharsets.UTF_8
                    contentType = MediaType.parse("$contentType; charset=utf-8")
                }
            }
            val bytes = content.toByteArray(charset!!)
            return fromBytes(contentType, bytes)
        }

        @JvmStatic
        fun fromBytes(_contentType: MediaType?, bytes: ByteArray): RequestBody {
            Util.checkOffsetAndCount(bytes.size.toLong(), 0L, bytes.size.toLong())
            return ByteArrayRequestBody(_contentType, bytes.size, bytes)
        }
    }
}
