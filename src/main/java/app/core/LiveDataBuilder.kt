package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Runs a suspend block on the given dispatcher and hands its result to a LiveData on the main
 * thread. The block starts at once, whether or not the LiveData is observed yet. The blocks return
 * a Result and throw on failure; a thrown failure is handed on as Result.failure.
 */
object LiveDataBuilder {
    private val scope = MainScope()

    @JvmStatic
    fun <T> build(context: CoroutineContext, block: suspend (CoroutineScope) -> T): LiveData<T> {
        val data = MutableLiveData<T>()
        scope.launch(Dispatchers.Main.immediate) {
            @Suppress("UNCHECKED_CAST")
            data.value = try {
                withContext(context) { block(this) }
            } catch (e: Exception) {
                Result.failure<Any?>(e) as T
            }
        }
        return data
    }
}
