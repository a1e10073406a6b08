/*
 * Opens a MethodChannel named "meow_flutter.channel" on the given messenger at construction. It
 * forwards every incoming call, with the stored context, to ChannelInterceptorHelper.
 * invokeChannel sends calls the other way. dispose only drops the local reference, after which
 * invokeChannel does nothing.
 */
package dramero.world.android.flutter.channel

import android.content.Context

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterChannelInterceptor(flutterEngine: BinaryMessenger, context: Context) :
    MethodChannel.MethodCallHandler {

    private val channelName = "meow_flutter.channel"

    private var mContext: Context? = null

    private var channel: MethodChannel? = null

    init {
        // The handler is set in init, so calls are routed as soon as the object exists; nothing
        // else needs to be called first.
        channel = MethodChannel(flutterEngine, channelName).also {
            it.setMethodCallHandler(this)
        }
        mContext = context
    }

    fun dispose() {
        channel = null
    }

    fun invokeChannel(method: String, arguments: String? = null) {
        channel?.invokeMethod(method, arguments)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        ChannelInterceptorHelper.handler(mContext, call, result)
    }
}
