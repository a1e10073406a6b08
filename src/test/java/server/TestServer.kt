package server

import android.content.Context
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric

/**
 * One server stand-in for the whole test run: the app's API client keeps the host it was first built
 * with, so every test points the app's "network" preferences at this same server.
 */
object TestServer {
    val server: StubServer by lazy { StubServer.start() }

    private var started: Context? = null

    fun pointAppAt(context: Context): StubServer {
        // Android runs the manifest's content providers as the app's process starts (androidx.startup's
        // starts the process lifecycle); Robolectric runs none.
        if (started !== context.applicationContext) {
            started = context.applicationContext
            Robolectric.setupContentProvider(InitializationProvider::class.java)
        }
        context.getSharedPreferences("network", 0).edit()
            .putString("protocol", "http").putString("unstableName", "127.0.0.1:${server.port()}")
            .putString("im_host", server.imHost()).commit()
        return server
    }

    /** Sets the diamond balance of the user signed in on [device], as diamonds bought earlier would. */
    fun setBalance(device: String, diamonds: Long) = synchronized(server.state) {
        user(device).balance = diamonds
    }

    /** The swipes left today to the user signed in on [device], as the server counts them. */
    fun swipesLeft(device: String) = synchronized(server.state) {
        server.state.swipesLeft(user(device))
    }

    private fun user(device: String) = server.state.users.values.first { it.deviceId == device }
}
