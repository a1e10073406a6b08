package app.core

/**
 * On success, stores the value in owner.resultState and refreshes payRepo. Failed results are
 * ignored.
 */
class UpdateResultLambda(val owner: SettingsViewModel) : Function1<Result<Any?>, Unit> {
    override fun invoke(result: Result<Any?>) {
        if (MiscHelpers.isResultSuccess(result)) {
            owner.resultState.setValue(result.getOrNull())
            AppState.payRepo.refresh()
        }
    }
}
