package app.core

/** Hands out a result when asked. */
interface ResultProvider {
    fun getResult(): Any?
}
