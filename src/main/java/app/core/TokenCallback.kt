package app.core

class TokenCallback(val owner: ChatBotFragment) : (String) -> Unit {
    override fun invoke(token: String) {
        owner.rippleView?.d(true)
        val plotId = owner.plotId
        // Without a plotId the input is dropped, after the ripple was already set.
        if (plotId != null) {
            ChatBotFragment.sendUserInput(owner, plotId, token, "")
        }
    }
}
