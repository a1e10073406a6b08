package app.core

/**
 * The transport runtime's start-up scheduling (Google datatransport, inlined), which shared the
 * class DispatchRunnable as its kind 0; nothing in the app starts it.
 */
class DispatchRunnableInternals(val payload: Any) : Runnable {
 override fun run() {
    val b = payload as ChatViewModel
    b.delegate.submit(NotifyCenterClickListener(b))
 }
}
