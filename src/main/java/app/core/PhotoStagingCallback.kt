/*
 * There is one instance per request index, so instances sharing the arrays write only their own
 * slot. Whoever awaits the latch reads results and errors after the count reaches zero.
 */
package app.core

import com.facebook.FacebookException
import com.facebook.FacebookGraphResponseException
import java.util.concurrent.CountDownLatch

/**
 * Stores the staged image URI at [index], or the failure in the owner's error
 * slot, and then releases the latch.
 */
internal class PhotoStagingCallback(
    private val results: Array<String?>,
    private val index: Int,
    private val owner: DialogOwner.ErrorHolder,
    private val latch: CountDownLatch,
) : AccessTokenRequest.EventListener {
    override fun onCompleted(response: GraphResponse) {
        try {
            val errorResponse = response.error
            if (errorResponse != null) {
                // A graph error becomes an exception carrying its message, with a default when the
                // message is null.
                val errorMessage = errorResponse.errorMessage ?: "Error staging photo."
                throw FacebookGraphResponseException(response, errorMessage)
            }

            val data = response.body ?: throw FacebookException("Error staging photo.")
            val stagedImageURI: String =
                data.optString("uri", null) ?: throw FacebookException("Error staging photo.")

            results[index] = stagedImageURI
        } catch (e: Exception) {
            owner.errors[index] = e
        }

        // This sits outside the try, so the latch is released after success and after every caught
        // failure alike.
        latch.countDown()
    }
}
