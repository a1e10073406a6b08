package server

import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.core.ActivityStack
import app.core.AppState
import app.core.HeartbeatSender
import app.core.HttpClientConfigurer
import com.galravan.photon.im.PhotonIMClient
import io.flutter.embedding.engine.FlutterEngineCache
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each test's app starts as a new process on a device does, before its Application is made
 * (Robolectric loads this through META-INF/services). Robolectric keeps the run's earlier apps in the
 * same classes, so what a process's end takes away goes here: the earlier app's screens (still
 * observing the app's shared state), its IM connection and heartbeat, its cached engine, its calls
 * still on their way and its signed-in state. The device has an Android id (Robolectric's has none),
 * and androidx.startup and the process lifecycle start fresh; TestServer.pointAppAt then runs the
 * manifest's start-up provider, as Android does for the process.
 */
class NewProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (RuntimeEnvironment.application != null) endEarlierApp()
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "robolectric-device")
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val owner = ProcessLifecycleOwner.get()
        fun field(name: String) = ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }
        field("registry").set(owner, LifecycleRegistry(owner))
        field("startedCounter").set(owner, 0)
        field("resumedCounter").set(owner, 0)
        field("pauseSent").set(owner, true)
        field("stopSent").set(owner, true)
    }

    private fun endEarlierApp() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        // The lifecycles of each screen, its pages and their views end, so that nothing of theirs observes the
        // app's shared state any more; as in a process that is gone, none of their own lifecycle methods run.
        for (stage in listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED)) {
            monitor.getActivitiesInStage(stage).forEach { screen ->
                if (screen is FragmentActivity) end(screen.supportFragmentManager)
                if (screen is LifecycleOwner) end(screen)
            }
        }
        PhotonIMClient.getInstance().run {
            setPhotonIMStateListener(null)
            setPhotonIMMessageReceiver(null)
            logout()
        }
        ActivityStack.tasks.clear()
        HeartbeatSender.timer?.cancel()
        HeartbeatSender.running = false
        FlutterEngineCache.getInstance().run { get("common_act")?.destroy(); remove("common_act") }
        if (AppState.initialized) AppState.reset()
        // what the sign-out posts (the user's state cleared) arrives before the next app starts
        shadowOf(Looper.getMainLooper()).idle()
        val calls = HttpClientConfigurer.client.dispatcher
        calls.cancelAll()
        val end = System.currentTimeMillis() + 5_000
        while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) Thread.sleep(10)
    }

    private fun end(pages: FragmentManager) {
        for (page in pages.fragments) {
            end(page.childFragmentManager)
            page.viewLifecycleOwnerLiveData.value?.let { end(it) }
            end(page as LifecycleOwner)
        }
    }

    private fun end(owner: LifecycleOwner) {
        val lifecycle = owner.lifecycle as LifecycleRegistry
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) lifecycle.currentState = Lifecycle.State.DESTROYED
    }
}
