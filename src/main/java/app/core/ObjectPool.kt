package app.core

/** Objects kept for reuse: ViewRecyclingAdapter collects the views its list scraps here. */
class ObjectPool<T> private constructor() {
    private val items = ArrayList<T>()

    fun add(item: T) {
        items.add(item)
    }

    companion object {
        @JvmStatic
        fun <T> create(): ObjectPool<T> = ObjectPool()
    }
}
