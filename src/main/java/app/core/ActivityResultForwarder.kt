/*
 * Forwards each activity result to the owner's handleResult, passing null as the third argument.
 */
package app.core

import android.content.Intent

class ActivityResultForwarder(private val owner: LoginHandler) :
    LoginState.ResultCallback {
    override fun onResult(requestCode: Int, data: Intent?) {
        owner.handleResult(
            requestCode,
            data,
            null
        )
    }
}
