/*
 * A coroutine dispatcher that must also be closed. Its Key narrows a lookup by
 * CoroutineDispatcher.Key to this subtype and gives null for other dispatchers.
 */
package app.core

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.ExperimentalStdlibApi
import kotlin.coroutines.AbstractCoroutineContextKey

abstract class CloseableDispatcher : CoroutineDispatcher(), Closeable {
  @ExperimentalStdlibApi
  companion object Key : AbstractCoroutineContextKey<CoroutineDispatcher, CloseableDispatcher>(
      CoroutineDispatcher.Key, { it as? CloseableDispatcher })
}
