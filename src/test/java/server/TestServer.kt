package server

import android.content.Context

/**
 * One server stand-in for the whole test run: the app's API client keeps the host it was first built
 * with, so every test points the app's "network" preferences at this same server.
 */
object TestServer {
    val server: StubServer by lazy { StubServer.start() }

    fun pointAppAt(context: Context): StubServer {
        context.getSharedPreferences("network", 0).edit()
            .putString("protocol", "http").putString("unstableName", "127.0.0.1:${server.port()}").commit()
        return server
    }
}
