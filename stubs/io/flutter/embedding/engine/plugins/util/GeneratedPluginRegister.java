/*
 * Stand-in for Flutter's GeneratedPluginRegister (not served): the engine stand-in runs no Dart
 * code, so there are no generated plugins to attach to it.
 */
package io.flutter.embedding.engine.plugins.util;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegister {
    private GeneratedPluginRegister() {
    }

    public static void registerGeneratedPlugins(FlutterEngine flutterEngine) {
    }
}
