package app.core

/**
 * Tasks that the card list posts for later.
 */
object PendingTasks {
    /** Ends the loading state that CharacterListViewModel.markLoadingWithDelay started. */
    @JvmField
    val loadingTask = Runnable { AppState.character.isLoading.emit(false) }
}
