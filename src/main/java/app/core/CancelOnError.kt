/*
 * Error callback that cancels the held API request for any throwable it receives.
 */
package app.core

class CancelOnError(val request: ApiRequest) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        this.request.cancel()
    }
}
