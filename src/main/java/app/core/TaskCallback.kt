package app.core

/** Receives a task's result, or the exception that ended it. */
interface TaskCallback {
    fun onSuccess(result: Any?)
    fun onError(e: Exception)
}
