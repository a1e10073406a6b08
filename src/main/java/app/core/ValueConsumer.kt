package app.core

import rx.functions.Action1

/**
 * Takes values one at a time, also as an rx action.
 */
interface ValueConsumer<T> : Action1<T> {
    fun accept(t: T)

    override fun call(t: T) = accept(t)
}
