/*
 * Calls d(true) on the ripple view, then sends the token as input for the fragment's plot; without
 * a plot id, nothing is sent.
 */
package app.core

class TokenReceivedLambda(private val fragment: PlotTheaterFragment) : Function1<String, Unit> {
    override fun invoke(token: String) {
        fragment.rippleView?.d(true)
        val pId = fragment.plotId ?: return
        fragment.sendUserInput(pId, token, "")
    }
}
