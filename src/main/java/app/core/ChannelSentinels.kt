/*
 * Groups a list transformer, a feature-flag supplier and a pending-item completer with shared
 * sentinel markers and static helpers. The helpers wrap sockets and streams as timed Sink and
 * Source objects and map enum numbers to values and back. Instances hold no fields, so the shared
 * primary and secondary objects behave the same.
 */
package app.core

import android.os.SystemClock
import java.io.IOException
import java.io.InputStream
import java.net.Socket

/**
 * 哨兵值、Socket/流 I/O 桥接函数以及若干回调接口的实现。
 */
class ChannelSentinels : Transformer, ValueSupplier, ValueConsumer {

    /** 超过 4 个元素时截断为前 4 个；否则在缓存配置过期时触发刷新。 */
    override fun apply(o: Any?): Any? {
        // The input must be a List; any other type makes this cast throw ClassCastException.
        var list = o as List<*>
        val size = list.size
        // A list of 5 items comes back as a view of its first 4. Lists of 4 or fewer are returned
        // unchanged but may trigger a config refresh.
        if (size > 4) {
            if (list.size > 4) {
                list = list.subList(0, 4)
            }
        } else {
            val config = ConfigRepository.current()
            val updatedAt = config.updatedAt
            // Refresh only when updatedAt is set (positive) and updatedAt + ttl is behind the
            // elapsedRealtime clock. For example, updatedAt 1000, ttl 500 and a clock of 2000
            // refreshes.
            if (updatedAt > 0L && updatedAt + config.ttl < SystemClock.elapsedRealtime()) {
                val latest = ConfigRepository.current()
                ConfigRefresher.refresh(RefreshTarget, latest.source)
            }
        }
        return list
    }

    override fun get(): Any? {
        return FeatureFlags.supplier.get().isEnabled()
    }

    override fun accept(o: Any?) {
        (o as PendingItem).complete()
    }

    companion object {
        @JvmField
        val EMPTY_MARKER = Sentinel("EMPTY")
        @JvmField
        val OFFER_SUCCESS_MARKER = Sentinel("OFFER_SUCCESS")
        @JvmField
        val OFFER_FAILED_MARKER = Sentinel("OFFER_FAILED")
        @JvmField
        val POLL_FAILED_MARKER = Sentinel("POLL_FAILED")
        @JvmField
        val ENQUEUE_FAILED_MARKER = Sentinel("ENQUEUE_FAILED")
        @JvmField
        val ON_CLOSE_HANDLER_MARKER = Sentinel("ON_CLOSE_HANDLER_INVOKED")

        @JvmField
        val primary: ChannelSentinels = ChannelSentinels()
        @JvmField
        val secondary: ChannelSentinels = ChannelSentinels()

        @JvmField
        val stateLock = StateLock()

        /** 包装 Sink 为缓冲 Sink。 */
        @JvmStatic
        fun sinkBuffer(sink: Sink): BufferedSink {
            return RealBufferedSink(sink)
        }

        /** 包装 Source 为缓冲 Source。 */
        @JvmStatic
        fun sourceBuffer(source: Source): BufferedSource {
            return RealBufferedSource(source)
        }

        /** 检测 getsockname 断言错误。 */
        @JvmStatic
        fun isGetsockNameFailure(error: AssertionError): Boolean {
            // True only for an AssertionError that has a cause and whose message contains the
            // getsockname text; a null message yields false.
            return error.cause != null && error.message?.contains("getsockname failed") == true
        }

        /** 从 Socket 构造 Sink。 */
        @JvmStatic
        @Throws(IOException::class)
        fun socketSink(socket: Socket): Sink {
            // The timeout is built from the socket, used by the raw sink and then wraps it, so
            // writes run under that socket's timeout.
            val timeout = SocketAsyncTimeout(socket)
            val sink = OutputStreamSink(socket.getOutputStream(), timeout)
            return timeout.sink(sink)
        }

        /** 从 InputStream 构造 Source。 */
        @JvmStatic
        fun streamSource(input: InputStream): Source {
            // Plain streams get a fresh Timeout, not a socket-bound async one like the socket
            // variants.
            return InputStreamSource(input, Timeout())
        }

        /** 从 Socket 构造 Source。 */
        @JvmStatic
        @Throws(IOException::class)
        fun socketSource(socket: Socket): Source {
            val timeout = SocketAsyncTimeout(socket)
            val source = InputStreamSource(socket.getInputStream(), timeout)
            return timeout.source(source)
        }

        /** 从枚举值获取序号。 */
        @JvmStatic
        fun numberFromValue(value: Int): Int {
            // Value 1 is rejected and any other value shifts down by 2, so 4 gives 2. This inverts
            // valueFromNumber for numbers 0 to 5.
            if (value == 1) {
                throw IllegalArgumentException("Can't get the number of an unknown enum value.")
            }
            return value - 2
        }

        /** 从序号获取枚举值，未知序号返回 0。 */
        @JvmStatic
        fun valueFromNumber(number: Int): Int {
            // Numbers 0 to 5 map to number + 2; anything else, including negatives, gives 0.
            return when (number) {
                0 -> 2
                1 -> 3
                2 -> 4
                3 -> 5
                4 -> 6
                5 -> 7
                else -> 0
            }
        }
    }
}
