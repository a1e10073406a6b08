package app.core

/**
 * The list owner that a load-more footer asks for the next page.
 */
interface RefreshHost {
    /** Whether a new page may be asked for now (e.g. no pull-to-refresh is running). */
    fun canRefresh(): Boolean

    /** Loads the next page. */
    fun onRefresh()
}
