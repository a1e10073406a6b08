/*
 * Listens on the "meow_flutter.channel" method channel with the JSON codec, registering itself as
 * the handler at construction. Each call goes to the HandlerRegistry entry keyed by its
 * TYPE_CHANNEL argument, together with the current context and the result.
 */
package app.core

import android.content.Context
import app.core.ImageCodecUtils.logInfo
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterChannelInterceptor(flutterEngine: BinaryMessenger, var context: Context) : MethodChannel.MethodCallHandler {

    var channel: MethodChannel? = MethodChannel(flutterEngine, "meow_flutter.channel", JSONMethodCodec.INSTANCE)

    init {
        channel?.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val ctx = context
        logInfo("ChannelInterceptorHelper", "handler......${call.method}")
        // A missing TYPE_CHANNEL gives a null key, which is looked up like any other key.
        val type = call.argument<String>("TYPE_CHANNEL")
        HandlerRegistry.handlers.apply {
            // A call whose TYPE_CHANNEL has no registered handler is answered with notImplemented.
            if (containsKey(type)) {
                get(type)?.handle(ctx, call, result)
            } else {
                result.notImplemented()
            }
        }
    }
}
