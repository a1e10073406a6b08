/*
 * Builds a new LiveData holding the account's current session on every call.
 */
package app.core

import androidx.lifecycle.MutableLiveData

object LazySessionProvider : () -> MutableLiveData<Any?> {
    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData(AppState.account.session())
    }
}
