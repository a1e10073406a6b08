/*
 * Routes method calls from Flutter to handlers kept in a process-wide map keyed by channel name.
 * Each call names its target in the "TYPE_CHANNEL" argument. Handlers must be registered before
 * calls for their name arrive. The constants give the three expected names, but nothing in this
 * object registers them.
 */
package dramero.world.android.flutter.channel

import android.content.Context

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import common.LogUtil

object ChannelInterceptorHelper {
    const val COMMON_CHANNEL: String = "CommonChannel"
    const val NET_CHANNEL: String = "NetChannel"
    const val LOGGER_CHANNEL: String = "LoggerChannel"

    /**
     * Keys are nullable so a call with no TYPE_CHANNEL can be looked up directly without a
     * separate null check.
     */
    private val cacheChannel = mutableMapOf<String?, BaseChannelHandler>()

    // Dispatches the call to the handler registered for its "TYPE_CHANNEL" argument.
    fun handler(context: Context?, call: MethodCall, result: MethodChannel.Result) {
        LogUtil.log("ChannelInterceptorHelper","handler......${call.method}")
        // If TYPE_CHANNEL is missing or has no handler, the call is answered with notImplemented.
        val info = call.argument<String>("TYPE_CHANNEL")
        if (cacheChannel.containsKey(info)) {
            cacheChannel[info]?.handler(context, call, result)
        } else {
            result.notImplemented()
        }
    }

    /**
     * The first registration for a key wins and later ones are silently ignored, so replacing a
     * handler needs unRegisterChannelHandler first.
     */
    fun registerChannelHandler(key: String, handler: BaseChannelHandler) {
        if (cacheChannel.containsKey(key)) {
            return
        }
        cacheChannel[key] = handler
    }

    fun unRegisterChannelHandler(key: String) {
        if (cacheChannel.containsKey(key)) {
            cacheChannel.remove(key)
        }
    }

    fun clearHandler() {
        cacheChannel.clear()
    }
}
