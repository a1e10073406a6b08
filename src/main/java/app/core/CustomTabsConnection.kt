/*
 * Keeps a single Custom Tabs client and session in the companion object, shared across instances
 * and guarded by one lock. When the service connects, the client is warmed up, stored, and a
 * session is opened. On disconnect, both the client and the session are cleared. launchUrl makes
 * sure a session exists, then sends the URL request through that session's service.
 */
package app.core

import android.app.PendingIntent
import android.content.ComponentName
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import java.util.concurrent.locks.ReentrantLock

class CustomTabsConnection : TabsServiceConnection() {

    override fun onCustomTabsServiceConnected(name: ComponentName, newClient: TabsClient) {
        newClient.warmup()
        client = newClient
        ensureSession()
    }

    /**
     * Clearing under the lock means launchUrl, which reads session under the same lock, sees
     * either the old session or none.
     */
    override fun onServiceDisconnected(componentName: ComponentName) {
        lock.lock()
        client = null
        session = null
        lock.unlock()
    }

    companion object CustomTabsSessionHelper {
        var client: TabsClient? = null
        var session: TabsSession? = null
        val lock = ReentrantLock()

        @JvmStatic
        fun launchUrl(url: Uri) {
            // This may create the session when a client has connected but no session exists yet;
            // with no client, launchUrl sends nothing.
            ensureSession()
            lock.lock()
            val it = session
            if (it != null) {
                val bundle = Bundle()
                // The session id extra is added only when the session carries one.
                val pendingIntent = it.sessionId as PendingIntent?
                if (pendingIntent != null) {
                    bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", pendingIntent)
                }
                // A RemoteException is swallowed, so a failed request returns normally with no URL
                // opened.
                try {
                    (it.service as TabsServiceBinder).requestUrl(it.callback as TabsCallback, url, bundle)
                } catch (e: RemoteException) {
                }
            }
            lock.unlock()
        }

        // opens a session once a client is connected
        fun ensureSession() {
            lock.lock()
            // The session is created once; later calls keep it until a disconnect clears it.
            if (session == null) {
                val it = client
                if (it != null) {
                    session = it.newSession()
                }
            }
            lock.unlock()
        }
    }
}
