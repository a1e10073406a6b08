package app.core

/** Hooks of the web container: who is told when the devtools script was injected into a page. */
object DeviceFlags {
    interface InjectListener {
        fun onInjected()
    }

    @JvmField
    var injectListener: InjectListener? = null

    /** The app's part of the web views' user agent. */
    @JvmStatic
    fun getUserAgent(): String = NetworkHeaderInterceptor.headerProvider.getUserAgent()
}
