/*
 * Drains a channel into a collector until it closes, rethrowing any close cause; with
 * cancelConsumed, the channel is cancelled on both normal and failing exit.
 */
package app.core

/**
 * 从通道逐个接收元素并交给 collector，直到通道关闭。
 * cancelConsumed 为 true 时，结束或出错后都会取消通道。
 */
suspend fun <T> collect(collector: FlowCollector<T>, channel: ChannelSender<T>, cancelConsumed: Boolean) {
    // 此类 collector 不允许继续收集
    if (collector is ConflatedFlow) {
        throw NullPointerException()
    }
    try {
        while (true) {
            val panResult = channel.receiveCatching()
            if (panResult is ChannelResult.Closed) {
                // Throwing here goes through the catch below, so the channel is cancelled with the
                // close cause.
                if (panResult.cause != null) throw panResult.cause!!
                break
            }
            collector.emit(ChannelResult.getOrThrow(panResult) as T)
        }
    } catch (th: Throwable) {
        if (cancelConsumed) JsonFlattener.cancelChannel(channel, th)
        throw th
    }
    // Reached only after a clean close; the channel is cancelled with no cause.
    if (cancelConsumed) JsonFlattener.cancelChannel(channel, null)
}
