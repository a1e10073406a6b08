package app.core

/** What a live-data block emits its values to (TargetCollector sets them on the live data). */
interface ValueCollector<T> {
    suspend fun emit(value: T)
}
