package app.core

/** Turns a value into its encoded payload. */
fun interface PayloadEncoder<T, R> {
    fun apply(value: T): R
}
