package app.core

/**
 * A stream of events that screens observe as LiveData or as an rx Observable.
 */
class EventSubject<T> : Subject<T>() {
    companion object {
        @JvmStatic
        fun <T> create(): EventSubject<T> = EventSubject()
    }
}
