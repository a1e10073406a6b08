/*
 * Loads and saves values through a ByteBuffer pool inside a ChainedLoader chain. fetch acquires a
 * buffer from the pool. decode copies it to bytes and passes them through BufferUtils.inflate.
 * save writes raw bytes into the shared SvgaCache pool under the key's hash, then releases the
 * buffer pool.
 */
package app.core

import java.nio.ByteBuffer

class ByteBufferCodec(
        val bufferPool: StreamSource<ByteBuffer>,
        other: ChainedLoader<Any, ByteBuffer>
    ) : ChainedLoader<Any, ByteBuffer>(other) {

        override fun save(key: FileHashProvider, raw: Any) {
            // The cast throws for any value that is not a ByteArray, and the !! throws if the
            // cache instance is not set.
            val data = raw as ByteArray
            val cache = SvgaCache.instance!!
            cache.bitmapPool.put(key.computeHash(), data)
            bufferPool.release()
        }

        override fun decode(key: FileHashProvider, buffer: ByteBuffer): Any {
            val data = BufferUtils.copyToBytes(buffer)
            return BufferUtils.inflate(data)
        }

        override fun fetch(key: FileHashProvider): ByteBuffer? {
            return bufferPool.acquire()
        }
    }
