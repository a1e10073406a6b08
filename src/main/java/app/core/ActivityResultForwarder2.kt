/*
 * Implements the login result-listener hook by handing each activity result, together with the
 * stored callback, to the owning login manager.
 */
package app.core

import android.content.Intent

/**
 * Bridges [LoginState.ResultListener] activity-result callbacks to [LoginManager.handleActivityResult].
 */
class ActivityResultForwarder2(
    private val owner: LoginManager,
    private val callback: LoginCallback
) : LoginState.ResultListener {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        owner.handleActivityResult(resultCode, data, callback)
    }
}
