/*
 * Keeps one shared Flutter engine in FlutterEngineCache under "common_act". ensureFlutterCache
 * creates and starts it on first request, and getEngine looks up any key. clearEngine destroys and
 * removes it unless the shared flutterUsed flag is set, and nothing in this object ever sets that
 * flag.
 */
package dramero.world.android.flutter

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor

import app.core.AppContext as AppEnv

object FlutterManager {
    const val COMMON_ACT = "common_act"

    /**
     * While true, clearEngine returns early and leaves the cached engine alive.
     */
    var flutterUsed = false

    /**
     * Only COMMON_ACT is ever created here; any other name, such as "community_act", returns
     * without touching the cache.
     */
    fun ensureFlutterCache(name: String) {
        if (name != COMMON_ACT) {
            return
        }

        if (FlutterEngineCache.getInstance().get(name) != null) {
            // do nothing
        } else {
            val flutterEngine = FlutterEngine(AppEnv.context)
            // The default Dart entrypoint starts before caching, so whoever later takes the engine
            // finds Dart already running.
            flutterEngine.dartExecutor.executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
            )
            FlutterEngineCache.getInstance().put(name, flutterEngine)
        }
    }

    fun clearEngine() {
        if (flutterUsed) {
            return
        }
        val cachedFlutterEngine = FlutterEngineCache.getInstance().get(COMMON_ACT)
        if (cachedFlutterEngine != null) {
            cachedFlutterEngine.destroy()
        }
        // The remove runs whether or not an engine was found, so after this point the key is
        // absent from the cache.
        FlutterEngineCache.getInstance().remove(COMMON_ACT)
    }

    fun getEngine(name: String): FlutterEngine? {
        return FlutterEngineCache.getInstance().get(name)
    }
}
