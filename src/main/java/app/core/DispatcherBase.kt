package app.core

import kotlinx.coroutines.CoroutineDispatcher

/**
 * A coroutine dispatcher of one of the app's executor pools.
 */
abstract class DispatcherBase : CoroutineDispatcher()
