package app.core

import android.content.Context

class FlutterChannelInterceptor(flutterEngine: ChannelMessenger, var context: Context) : PlatformChannel.CallHandler {

    var channel = PlatformChannel(flutterEngine, "meow_flutter.channel", JsonCodec.INSTANCE)

    init {
        // Registers this object so calls on meow_flutter.channel reach onMethodCall.
        channel.setHandler(this)
    }

    override fun onMethodCall(call: ChannelCall, result: PlatformChannel.Reply) {
        val ctx = context
        logInfo("ChannelInterceptorHelper", "handler......${call.method}")
        val type = call.argument<String>("TYPE_CHANNEL")
        HandlerRegistry.handlers.apply {
            // A call whose TYPE_CHANNEL has no registered handler gets no reply here.
            if (containsKey(type)) {
                get(type)?.handle(ctx, call, result)
            }
        }
    }
}
