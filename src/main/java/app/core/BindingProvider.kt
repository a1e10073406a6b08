package app.core

/** A view that creates the binding of its own layout. */
interface BindingProvider<T> {
    fun createBinding(): T
}
