package app.core

import android.content.Context
import com.google.gson.Gson

/**
 * A named resource that a task fetches: its value is kept in state(), and, when persisted, in the
 * preferences under its id, so that the last value is there again at the next start.
 */
class TaskDefinition<T>(
    @JvmField val id: String,
    private val persist: Boolean,
    private val clazz: Class<T>,
    private val source: () -> Any?,
) {
    private val state = MutableState<T?>()

    init {
        if (persist) {
            val json = prefs()?.getString(id, null)
            if (json != null) {
                state.value = try {
                    Gson().fromJson(json, clazz)
                } catch (e: RuntimeException) {
                    null
                }
            }
        }
    }

    private fun prefs() = AppContext.context?.getSharedPreferences("cached_resources", Context.MODE_PRIVATE)

    fun state(): MutableState<T?> = state

    /**
     * Fetches the value again; a fetch that fails keeps the last value and is rethrown.
     */
    @Suppress("UNCHECKED_CAST")
    fun refresh(): T? {
        val value = source() as T?
        if (value != null) {
            if (persist) prefs()?.edit()?.putString(id, Gson().toJson(value))?.apply()
            state.emit(value)
        }
        return value
    }
}

/** A resource kept by a TaskDefinition, under the name some callers use. */
typealias CachedResource<T> = TaskDefinition<T>
