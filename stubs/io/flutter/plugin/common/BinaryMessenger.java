/*
 * Stand-in for Flutter's BinaryMessenger (not served). The engine and its message codecs are not
 * rebuilt, so messages travel as MethodCalls: send() carries the app's call to the Dart side;
 * the handler set for a channel gets the calls that come from Dart.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    void send(String channel, MethodCall call, MethodChannel.Result result);
}
