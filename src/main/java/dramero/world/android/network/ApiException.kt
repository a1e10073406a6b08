package dramero.world.android.network

import okhttp3.Response

/**
 * A failed API call (see ApiCaller.executeCall): the HTTP response and the error code and message,
 * the server's own where its error body gives them, else the HTTP status and reason.
 */
open class ApiException(
    val response: Response?,
    val code: Int,
    message: String?
) : RuntimeException(message) {

    /**
     * HTTP 429: the caller may try again after retrySecond seconds (at most 10).
     */
    class TooManyRequests(response: Response?, val retrySecond: Int) :
        ApiException(response, 429, "too many requests")
}
