package app.core

/** Work that can be cancelled; its Callback is told once the cancellation has happened. */
interface CancelableTask {
    interface Callback {
        fun onCancelled()
    }
}
