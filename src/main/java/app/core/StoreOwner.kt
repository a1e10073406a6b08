package app.core

/** Something that keeps an EventStore. */
interface StoreOwner {
    val store: EventStore
}
