package app.core

import dramero.world.android.network.datakt.CharactersEnvelop

class RedeemResultCallback(private val fragment: HomeFragment) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        // The dialog closes on every outcome; only success refreshes payments and takes the granted
        // swipes into the card list's quotas.
        fragment.act().dismissProgressDialog()

        val error = result.exceptionOrNull()
        if (error == null) {
            AppState.payRepo.refresh()
            AppState.character.updateQuotas(result.getOrNull() as CharactersEnvelop?)
        }
    }
}
