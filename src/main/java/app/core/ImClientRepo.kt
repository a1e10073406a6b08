package app.core

import android.os.Handler
import android.os.Looper
import com.galravan.photon.im.DefaultDomain
import com.galravan.photon.im.PhotonIMClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's IM session. connect() registers the signed-in user with the IM service and signs the
 * IM client in with the user id and token it hands out; ImStateListener hears how that went.
 * The IM server is the one stored in the "network" prefs under im_host ("host:port"), else the
 * default one.
 */
class ImClientRepo {
    private val connectHost = StringPreference(AppContext.context, "im_host", "", false, "network")
    private val scope = CoroutineScope(Dispatchers.IO)

    private val commonListener = object : PhotonIMClient.PhotonIMCommonListener {
        override fun getDefaultDomain(): DefaultDomain = DefaultDomain("im.service.example:443")

        override fun onConnectHost(): String = connectHost.get()

        override fun onAppVersion(): String = try {
            AppContext.context.packageManager.getPackageInfo(AppContext.context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }

        override fun onHttpReqHost(): String = ""
    }

    fun connect() {
        val client = PhotonIMClient.getInstance()
        client.setCommonListener(commonListener)
        client.setPhotonIMStateListener(ImStateListener(this))
        scope.launch {
            try {
                val info = fetchRegisterInfo().getOrThrow()
                client.login(info.userId, info.token)
            } catch (e: Exception) {
                AppLogger.info("ImClientRepo", "registerIM failed: $e")
            }
        }
    }

    fun disconnect() {
        PhotonIMClient.getInstance().logout()
    }

    /** The IM server refused the session or another sign-in replaced it: the app signs out. */
    fun handleSessionLost() {
        Handler(Looper.getMainLooper()).post { AppContext.instance.onUnauthorized() }
    }
}
