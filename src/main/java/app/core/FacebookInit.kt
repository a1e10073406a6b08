/*
 * Exposes the Facebook SDK's application id as a property and starts the SDK from a Context.
 */
package app.core

import android.content.Context
import com.facebook.FacebookSdk

/**
 * Starts the Facebook SDK with the app's id.
 */
object FacebookInit {
    var applicationId: String?
        get() = FacebookSdk.getApplicationId()
        set(value) {
            // Setting null throws here.
            FacebookSdk.setApplicationId(value!!)
        }

    @JvmStatic
    @Suppress("DEPRECATION")
    fun initialize(context: Context) {
        FacebookSdk.sdkInitialize(context)
    }
}
