package app.core

/**
 * The state of a list's trailing page load, shown by its [LoadStateAdapter2] footer.
 */
sealed class LoadState {
    /** No page is loading; [endOfPaginationReached] tells that the last page is in. */
    data class LoadStateNotLoading(val endOfPaginationReached: Boolean) : LoadState()

    /** The next page is being loaded. */
    object LoadStateLoading : LoadState()

    /** No page has been loaded yet, or the last load failed. */
    object LoadStateError : LoadState()
}
