/*
 * Hosts a Flutter screen on a cached engine and forwards launch arguments to Dart. Launcher builds
 * the intent with channel, method and params extras, but only when an engine is cached under
 * "common_act". configureFlutterEngine creates the bridge on the engine's messenger and registers
 * three named handlers. dispatchInitialRoute then sends the method call over the bridge and pushes
 * the channel as a route. onDestroy undoes the registration, clears the bridge's channel and
 * resets FlutterPageState.isShowing, which launch sets to true.
 */
package dramero.world.android.flutter

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import app.core.CommonChannelHandler
import app.core.FlutterChannel
import app.core.FlutterChannelInterceptor
import app.core.FlutterMethod
import app.core.FlutterPageState
import app.core.HandlerRegistry
import app.core.LoggerChannelHandler
import app.core.NetChannelHandler
import com.dramero.common.android.app.Act
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister

class FlutterMainActivity : FlutterActivity() {

    companion object {
        @JvmField
        val launcher: Launcher = Launcher()
    }
    /**
     * Created in configureFlutterEngine; while it is still null, dispatchInitialRoute skips the
     * method call.
     */
    var bridge : FlutterChannelInterceptor? = null
    override fun getInitialRoute(): String {
        return "/"
    }

    /**
     * Matches the cache key that Launcher.launch checks before it starts this activity.
     */
    override fun getActName(): String {
        return "common_act"
    }

    override fun dispatchInitialRoute() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            reportFullyDrawn()
        }
        val intent = intent
        val flutterMethod = intent.getStringExtra("flutter_method")
        // isEmpty covers both null and empty, so the !! below cannot fail; an intent started with
        // a null FlutterMethod sends nothing.
        if (!TextUtils.isEmpty(flutterMethod)) {
            val flutterParams = intent.getStringExtra("flutter_params")
            val currentBridge = bridge
            if (currentBridge != null) {
                val mc = currentBridge.channel
                mc?.invokeMethod(flutterMethod!!, flutterParams, null)
            }
        }
        // Both this method and onCreate push the route. Whichever does so first removes the extra,
        // so the other reads null and pushes nothing. Without an engine or navigation channel it
        // returns early and leaves the extra in place.
        pendingChannel = intent.getStringExtra("flutter_channel")
        if (!TextUtils.isEmpty(pendingChannel)) {
            val es = flutterEngine ?: return
            val sc = es.navigationChannel ?: return
            sc.channel.invokeMethod("pushRoute", pendingChannel!!, null)
            intent.removeExtra("flutter_channel")
        }
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        if (!delegate.f) {
            GeneratedPluginRegister.registerGeneratedPlugins(flutterEngine)
        }
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        bridge = FlutterChannelInterceptor(messenger, this)
        // These names must match the ones unregistered in onDestroy.
        HandlerRegistry.register("NetChannel", NetChannelHandler())
        HandlerRegistry.register("LoggerChannel", LoggerChannelHandler())
        HandlerRegistry.register("CommonChannel", CommonChannelHandler())
    }

    var pendingChannel: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pendingChannel = intent.getStringExtra("flutter_channel")
        if (!TextUtils.isEmpty(pendingChannel)) {
            val es = flutterEngine ?: return
            val sc = es.navigationChannel ?: return
            sc.channel.invokeMethod("pushRoute", pendingChannel!!, null)
            intent.removeExtra("flutter_channel")
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        HandlerRegistry.unregister("NetChannel")
        HandlerRegistry.unregister("LoggerChannel")
        HandlerRegistry.unregister("CommonChannel")
        // Clears the bridge's channel, so a later dispatch through this bridge finds null and
        // sends nothing.
        bridge?.channel = null
        FlutterPageState.isShowing = false
    }
    class Launcher {
        companion object {
            @JvmStatic
            fun start(act: Act, channel: FlutterChannel?, method: FlutterMethod?, params: String?) {
                // A requestCode of 0 sends launch down the plain startActivity path.
                launcher.launch(act, channel, method, params, 0)
            }
        }
        /**
         *  接收输出 startActivityForResult(intent, requestCode);
         */
        fun launch(act: Act, channel: FlutterChannel?, method: FlutterMethod?, params: String?, requestCode: Int) {
            // Returns without starting anything or setting isShowing when no engine is cached
            // under this key.
            if (FlutterEngineCache.getInstance().get("common_act") == null) {
                return
            }
            FlutterPageState.isShowing = true
            val intent = Intent(act, FlutterMainActivity::class.java)
            intent.putExtra("flutter_channel", channel?.value)
            intent.putExtra("flutter_method", method?.value)
            intent.putExtra("flutter_params", params)
            // Any requestCode of 0 or below starts the activity without asking for a result.
            if (requestCode > 0) {
                act.startActivityForResult(intent, requestCode)
            } else {
                act.startActivity(intent)
            }
        }
    }

    override fun onFlutterReady() {
    }
}
