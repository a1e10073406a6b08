/*
 * Loads a body from streamSource in three steps: fetch opens the stream, decode reads it fully and
 * hands the bytes to BufferUtils.inflate, and save caches the bytes under the hash from
 * FileHashProvider.
 */
package app.core

import java.io.InputStream

class InputStreamConverter(val streamSource: StreamSource<InputStream>) : BodyConverter(null) {

    override fun fetch(gn: FileHashProvider): Any? {
        return streamSource.open()
    }

    override fun decode(gn: FileHashProvider, inputStream: Any?): Any? {
        inputStream as InputStream
        // A null read makes decode return null instead of inflating.
        val read = BufferUtils.copyToBytes(BufferUtils.readToDirect(inputStream))
        return if (read != null) {
            BufferUtils.inflate(read)
        } else null
    }

    override fun save(gn: FileHashProvider, o: Any?) {
        val data = o as ByteArray
        // Throws NullPointerException if SvgaCache.instance is unset; the source is released only
        // after the store succeeds.
        SvgaCache.instance!!.bitmapPool.store(gn.computeHash(), data)
        streamSource.release()
    }
}
