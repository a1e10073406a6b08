/*
 * Passes the host fragment's fromSource and false to the shared chat repository's updateState.
 */
package app.core

class ChatStateCallback(private val host: PlotTheaterFragment2) : (Unit) -> Unit {
  override fun invoke(flag: Unit) {
    val repo = AppState.chatRepo
    repo.updateState(host.fromSource, false)
  }
}
