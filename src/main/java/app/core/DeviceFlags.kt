package app.core

/** Hooks of the web container: who is told when the devtools script was injected into a page. */
object DeviceFlags {
    interface InjectListener {
        fun onInjected()
    }

    @JvmField
    var injectListener: InjectListener? = null
}
