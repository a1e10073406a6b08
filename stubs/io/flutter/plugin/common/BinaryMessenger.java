/*
 * Stand-in for Flutter's BinaryMessenger (not served). The engine and its message codecs are not
 * rebuilt, so messages travel as MethodCalls: send() hands a call to the handler set for the
 * channel, or answers notImplemented when there is none.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    void send(String channel, MethodCall call, MethodChannel.Result result);
}
