package app.core

class SettingsHolder2 {
    /**
     * Resolved once, at construction, from the database held by AppState.
     */
    @JvmField
    val repository: DataRepository = AppState.getDatabase().dataRepository()

    init {
        // state holders are created but not kept
        MutableState<Any?>()
        MutableState<Any?>()
        MutableState<Any?>()
    }
}
