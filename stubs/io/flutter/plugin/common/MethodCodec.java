/*
 * Stand-in for Flutter's MethodCodec (not served): the codec a channel is made with. The engine's
 * wire format is not rebuilt, so calls pass between the ends as MethodCall objects uncoded.
 */
package io.flutter.plugin.common;

public interface MethodCodec {
}
