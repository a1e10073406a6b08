/*
 * Stand-in for Flutter's PlatformViewsController (not served): platform views are not rebuilt; an
 * engine only holds one.
 */
package io.flutter.plugin.platform;

public class PlatformViewsController {
}
