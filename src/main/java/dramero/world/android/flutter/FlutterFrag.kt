/*
 * Hosts a Flutter screen in a fragment that takes the engine cached under "community_act" and
 * opens it at the "community" route. When that engine is configured, it attaches a method-channel
 * interceptor to the engine's binary messenger and registers the net, logger and common handlers
 * with HandlerRegistry by name.
 */
package dramero.world.android.flutter

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.FlutterEngine

import app.core.CommonChannelHandler
import app.core.FlutterChannelInterceptor
import app.core.HandlerRegistry
import app.core.LoggerChannelHandler
import app.core.NetChannelHandler

class FlutterFrag : FlutterFragment() {
    companion object {
        const val CHANNEL = "flutter.channel"
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // context!! throws if the fragment has no context when the engine is configured.
        FlutterChannelInterceptor(flutterEngine.dartExecutor.binaryMessenger, context!!)
        HandlerRegistry.apply {
            register("NetChannel", NetChannelHandler())
            register("LoggerChannel", LoggerChannelHandler())
            register("CommonChannel", CommonChannelHandler())
        }
    }

    override fun getInitialRoute(): String {
        return "community"
    }

    override fun getCachedEngineId(): String {
        return "community_act"
    }
}
