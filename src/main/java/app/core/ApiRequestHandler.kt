/*
 * processRequest runs a request on the calling thread and stores its response; finishRequest later
 * removes it and passes it to onResult.
 */
package app.core

import android.os.Bundle
import com.facebook.FacebookServiceException
import com.facebook.GraphRequest
import com.facebook.GraphResponse

/** Runs graph requests with given parameters and hands each result or error on. */
class ApiRequestHandler(
    private val onResult: (GraphRequest, GraphResponse?) -> Unit,
    private val onError: (GraphRequest, String?, String?, String?) -> Unit,
) {
    private val responses = HashMap<GraphRequest, GraphResponse>()

    fun processRequest(request: GraphRequest, bundle: Bundle) {
        request.parameters = bundle
        val response = request.executeAndWait()
        val error = response.error
        // An error throws before anything is stored, so a later finishRequest for that request
        // passes null.
        if (error != null) throw FacebookServiceException(error, error.errorMessage)
        responses[request] = response
    }

    /**
     * Because the entry is removed, a second call for the same request also gets null.
     */
    fun finishRequest(request: GraphRequest, bundle: Bundle) = onResult(request, responses.remove(request))

    fun dispatchError(request: GraphRequest, type: String?, message: String?, code: String?) = onError(request, type, message, code)
}
