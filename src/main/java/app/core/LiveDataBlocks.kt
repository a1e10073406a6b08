package app.core

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/*
 * The block forms of LiveDataBuilder.build that repositories use: each runs its block on the
 * context and hands the block's value (a Result) to the LiveData.
 */

fun <T> liveData(context: CoroutineContext, block: suspend CoroutineScope.() -> T): LiveData<T> =
    LiveDataBuilder.build(context) { it.block() }

fun <T> resultLiveData(context: CoroutineContext, block: suspend CoroutineScope.() -> Result<T>): LiveData<Result<T>> =
    LiveDataBuilder.build(context) { it.block() }

fun <T> suspendLiveData(context: CoroutineContext, block: suspend CoroutineScope.() -> T): LiveData<T> =
    LiveDataBuilder.build(context) { it.block() }

/** The one-off event LiveData, under the name some callers use. */
typealias LiveEvent<T> = SingleLiveEvent<T>
