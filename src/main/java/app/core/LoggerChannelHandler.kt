package app.core

import android.content.Context
import android.util.Log
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The Flutter side's log lines: the method names the level (d, i, w, e; any other logs as info)
 * and the "params" argument is the text.
 */
class LoggerChannelHandler : EventHandler {
    override fun handle(context: Context, call: MethodCall, result: MethodChannel.Result) {
        val text = call.argument<String>("params") ?: ""
        when (call.method) {
            "d" -> Log.d(TAG, text)
            "w" -> Log.w(TAG, text)
            "e" -> Log.e(TAG, text)
            else -> Log.i(TAG, text)
        }
        result.success("")
    }

    companion object {
        private const val TAG = "Flutter"
    }
}
