package app.core

/** Hands one result on to whoever waits for it. */
fun interface ResultEmitter<T> {
    fun emit(value: T)
}
