package app.core

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher for network and disk work. */
object IoDispatcher2 {
    @JvmField
    val io: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val IO: CoroutineDispatcher = io

    @JvmField
    val dispatcher: CoroutineDispatcher = io
}
