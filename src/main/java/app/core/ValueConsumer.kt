package app.core

import io.reactivex.functions.Consumer

/**
 * Takes values one at a time: an Rx consumer that throws nothing checked.
 */
interface ValueConsumer<T> : Consumer<T> {
    override fun accept(t: T)
}
