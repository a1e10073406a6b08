package app.core

import android.content.Context
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Answers the Flutter calls of one channel type (the call's TYPE_CHANNEL); HandlerRegistry keeps
 * one per type.
 */
interface EventHandler {
    fun handle(context: Context, call: MethodCall, result: MethodChannel.Result)
}
