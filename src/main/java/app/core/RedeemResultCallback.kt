package app.core

class RedeemResultCallback(private val fragment: HomeFragment) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        // The dialog closes on every outcome; only success refreshes payments.
        fragment.act().dismissProgressDialog()

        val error = result.exceptionOrNull()
        if (error == null) {
            AppState.payRepo.refresh()
        }
    }
}
