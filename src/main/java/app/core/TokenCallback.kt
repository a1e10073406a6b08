package app.core

/**
 * Calls the ripple view, then sends the token as user input, but only when the fragment has a plot
 * id.
 */
class TokenCallback(val owner: PlotTheaterFragment) : (String) -> Unit {
    override fun invoke(token: String) {
        owner.rippleView?.d(true)
        val plotId = owner.plotId
        if (plotId != null) {
            owner.sendUserInput(plotId, token, "")
        }
    }
}
