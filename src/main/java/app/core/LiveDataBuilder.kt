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

    @JvmStatic
    fun <T> liveData(context: CoroutineContext, block: suspend (CoroutineScope) -> T): LiveData<T> = build(context, block)

    @JvmStatic
    fun <T> create(context: CoroutineContext, block: suspend (CoroutineScope) -> T): LiveData<T> = build(context, block)

    /**
     * Like build, with the block's result mapped on the main thread before it is handed on.
     */
    @JvmStatic
    fun <T, R> buildMapped(context: CoroutineContext, block: suspend (CoroutineScope) -> T, mapper: (T) -> R): LiveData<R> {
        val data = MutableLiveData<R>()
        build(context, block).observeForever { data.value = mapper(it) }
        return data
    }

    @JvmStatic
    fun <T, R> createMapped(context: CoroutineContext, block: suspend (CoroutineScope) -> T, mapper: (T) -> R): LiveData<R> =
        buildMapped(context, block, mapper)

    /**
     * Runs block on context; a failure it throws is handed to onError, whose Result stands instead.
     */
    @JvmStatic
    fun <T> liveDataCatching(
        context: CoroutineContext,
        block: suspend () -> Result<T>,
        onError: (Exception) -> Result<T> = { Result.failure(it) },
    ): LiveData<Result<T>> = build(context) {
        try {
            block()
        } catch (e: Exception) {
            onError(e)
        }
    }

    /**
     * Runs block on the main thread, without a LiveData; a failure goes to onError when one is
     * given.
     */
    @JvmStatic
    fun launch(block: suspend (CoroutineScope) -> Unit, onError: ((Throwable) -> Unit)? = null) {
        scope.launch(Dispatchers.Main.immediate) {
            try {
                block(this)
            } catch (e: Exception) {
                if (onError == null) throw e else onError(e)
            }
        }
    }
}
