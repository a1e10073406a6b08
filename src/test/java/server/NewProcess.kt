package server

import android.provider.Settings
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each test's app starts as a new process on a device does, before its Application is made
 * (Robolectric loads this through META-INF/services): the device has an Android id (Robolectric's
 * has none), and the process-wide state of androidx.startup and of the process lifecycle, which
 * Robolectric keeps from the run's earlier apps, starts fresh; TestServer.pointAppAt then runs the
 * manifest's start-up provider, as Android does for the process.
 */
class NewProcess : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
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
}
